package shadow.framework.input;

/**
 * A touch in view pixels: type 0 is down, 1 up and 2 dragged; pointer is the finger's id.
 */
public class TouchEvent {

    public int type;
    public int x, y;
    public int pointer;

    public TouchEvent (int type, int x, int y, int pointer) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.pointer = pointer;
    }
}

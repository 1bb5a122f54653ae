/*
 * Holds an axis-aligned rectangle as a corner position plus a width and height, which Collision
 * reads directly.
 */
package shadow.geometry;

public class Rect {

    /**
     * Only the reference is final. Its x and y stay mutable, so moving the rect means changing
     * them in place.
     */
    public final Vector2 position;
    public float width, height;

    public Rect (float x, float y, float width, float height) {
        this.position = new Vector2(x, y);
        this.width = width;
        this.height = height;
    }

}

package shadow.engine;

import shadow.geometry.Rect;
import shadow.geometry.Vector2;

/**
 * A thing in the world: position is its centre, and bounds is the rect of its size around it.
 */
public class GameObject {

    public final Vector2 position;
    public final Rect bounds;

    public GameObject (float x, float y, float width, float height) {
        position = new Vector2(x, y);
        bounds = new Rect(x - width / 2, y - height / 2, width, height);
    }

    /**
     * Moves the bounds back around position, after position has changed.
     */
    public void updateBounds () {
        bounds.position.set(position.x - bounds.width / 2, position.y - bounds.height / 2);
    }

    public void setSize (float width, float height) {
        bounds.width = width;
        bounds.height = height;
    }
}

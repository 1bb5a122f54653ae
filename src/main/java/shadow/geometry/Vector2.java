/*
 * A mutable 2D float vector. Its set, add and subtract methods change this instance and return it,
 * so calls can be chained.
 */
package shadow.geometry;

public class Vector2 {

    public float x;
    public float y;

    /**
     * Multiply degrees by degToRad to get radians, and radians by radToDeg to get degrees. Both
     * fields are static and not final.
     */
    public static float degToRad = 0.017453294f;
    public static float radToDeg = 57.295776f;

    public Vector2 () {
    }

    public Vector2 (float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2 set (float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    /**
     * Copies the two components, so later changes to v do not affect this vector.
     */
    public Vector2 set (Vector2 v) {
        this.x = v.x;
        this.y = v.y;
        return this;
    }

    public Vector2 add (float x, float y) {
        this.x += x;
        this.y += y;
        return this;
    }

    public Vector2 add (Vector2 v) {
        this.x += v.x;
        this.y += v.y;
        return this;
    }

    public Vector2 subtract (float x, float y) {
        this.x -= x;
        this.y -= y;
        return this;
    }
}

/*
 * Tests axis-aligned rectangles built from Rect and Vector2: overlap ignores edges that only
 * touch, while containment counts points on an edge.
 */
package shadow.geometry;

public class Collision {

    public static boolean overlaps(Rect r1, Rect r2) {
        // The comparisons are strict. For two rects of width 10 at x 0 and x 10, the test 10 > 10
        // is false, so rects that only share an edge do not overlap.
        return r1.position.x < r2.position.x + r2.width && r1.position.x + r1.width > r2.position.x && r1.position.y < r2.position.y + r2.height && r1.position.y + r1.height > r2.position.y;
    }

    public static boolean contains (Rect r1, Vector2 point ) {
        // Bounds are inclusive, so a point exactly on an edge or a corner counts as inside.
        return r1.position.x <= point.x && r1.position.x + r1.width >= point.x && r1.position.y <= point.y && r1.position.y + r1.height >= point.y;
    }

}

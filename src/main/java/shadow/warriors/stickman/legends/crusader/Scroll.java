/*
 * Animates one shared scroll position at 1440 units per second between a minimum and a maximum.
 * startBackward jumps to the maximum and moves down. When update reaches the minimum it turns
 * around once and reports it, and the forward move then stops at the maximum.
 */
package shadow.warriors.stickman.legends.crusader;

public class Scroll {

    public static float position;
    public static float minPosition;
    public static float maxPosition;

    public static boolean movingForward = false;
    public static boolean movingBack = false;

    public static void startBackward() {
        movingForward = false;
        movingBack = true;
        position = maxPosition;
    }

    public static boolean isMoving () {
        return movingForward || movingBack;
    }

    /**
     * The argument order is maximum then minimum, and the position is placed at the maximum.
     */
    public static void setRange (int maxPosition, int minPosition) {
        Scroll.minPosition = minPosition;
        position = Scroll.maxPosition = maxPosition;
    }

    /**
     * Returns true only on the frame the backward move reaches the minimum. For example, a range
     * of 0 to 1440 takes one second down, then one second back up with false returned throughout.
     */
    public static boolean update (float deltaTime) {
        if (movingForward) {
            position += 1440f * deltaTime;
            if (position >= maxPosition) {
                position = maxPosition;
                movingForward = false;
            }
        } else if (movingBack) {
            position -= 1440f * deltaTime;
            if (position <= minPosition) {
                position = minPosition;
                movingBack = false;
                movingForward = true;
                return true;
            }
        }
        return false;
    }

}

package shadow.framework.graphics;

/**
 * Keyframes that move and turn a sprite over time, one per frameDuration. A looping tween starts
 * over after its last keyframe, any other holds it. Only a rotating tween applies its angles.
 */
public class Tween {

    final float frameDuration;
    final boolean looping;
    public final boolean rotating;
    public final int[] offsetX, offsetY, angles;
    int keyframeCount;

    public Tween (float frameDuration, int keyframes, boolean looping, boolean rotating) {
        this.frameDuration = frameDuration;
        this.looping = looping;
        this.rotating = rotating;
        offsetX = new int[keyframes];
        offsetY = new int[keyframes];
        angles = new int[keyframes];
    }

    public Tween addKeyframe (int x, int y, int angle) {
        offsetX[keyframeCount] = x;
        offsetY[keyframeCount] = y;
        angles[keyframeCount] = angle;
        keyframeCount++;
        return this;
    }

    public int getKeyframe (float stateTime) {
        return Animation.frameIndex(stateTime, frameDuration, keyframeCount, looping);
    }
}

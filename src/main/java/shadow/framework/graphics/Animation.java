package shadow.framework.graphics;

/**
 * Frames shown one after another. Mode 0 loops; mode 1 plays once and holds the last frame.
 */
public class Animation {

    public static final int LOOPING = 0;

    final TextureRegion[] keyFrames;
    final float frameDuration;

    public Animation (float frameDuration, TextureRegion... keyFrames) {
        this.frameDuration = frameDuration;
        this.keyFrames = keyFrames;
    }

    public TextureRegion getFrame (float stateTime, int mode) {
        return getScaledFrame(stateTime, frameDuration, mode);
    }

    /**
     * The same lookup with a frame duration of the caller's, for things that animate at their own
     * speed.
     */
    public TextureRegion getScaledFrame (float stateTime, float frameDuration, int mode) {
        return keyFrames[frameIndex(stateTime, frameDuration, keyFrames.length, mode == LOOPING)];
    }

    static int frameIndex (float stateTime, float frameDuration, int frameCount, boolean looping) {
        int frame = (int) (stateTime / frameDuration);
        return looping ? frame % frameCount : Math.min(frame, frameCount - 1);
    }
}

package shadow.framework.impl;

import javax.microedition.khronos.opengles.GL10;

/**
 * The GL of the current surface and the surface's size in pixels, as the renderer was given them.
 */
public class GLGraphics {

    GL10 gl;
    int width;
    int height;

    public GL10 getGL () {
        return gl;
    }

    public int getWidth () {
        return width;
    }

    public int getHeight () {
        return height;
    }
}

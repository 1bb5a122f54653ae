/*
 * Fits a world window of frustum size, centred on position, to the whole surface, and maps touches
 * back into it. setViewportAndMatrices reads the surface size and position when it is called, so a
 * moved position shows only after the next call.
 */
package shadow.framework.gl;

import javax.microedition.khronos.opengles.GL10;

import shadow.framework.impl.GLGraphics;
import shadow.geometry.Vector2;

/**
 * Shows a frustumWidth x frustumHeight world, centred on position, stretched over the whole view.
 */
public class Camera2D {

    public final Vector2 position;
    public final float frustumWidth;
    public final float frustumHeight;
    final GLGraphics glGraphics;

    public Camera2D (GLGraphics glGraphics, float frustumWidth, float frustumHeight) {
        this.glGraphics = glGraphics;
        this.frustumWidth = frustumWidth;
        this.frustumHeight = frustumHeight;
        // Starts centred, so the window spans 0 to frustumWidth and 0 to frustumHeight.
        this.position = new Vector2(frustumWidth / 2, frustumHeight / 2);
    }

    public void setViewportAndMatrices () {
        GL10 gl = glGraphics.getGL();
        gl.glViewport(0, 0, glGraphics.getWidth(), glGraphics.getHeight());
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glOrthof(position.x - frustumWidth / 2, position.x + frustumWidth / 2, position.y - frustumHeight / 2, position.y + frustumHeight / 2, 1, -1);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    /**
     * Turns a touch in view pixels, y down, into world units, y up.
     */
    public void touchToWorld (Vector2 touch) {
        // For example, with a 480x320 view and a 960x640 frustum centred at 480,320, a touch at
        // 240,80 scales to 480 and (1 - 0.25) * 640 = 480; adding position and taking away half
        // the frustum leaves 480,480.
        touch.x = touch.x / glGraphics.getWidth() * frustumWidth;
        touch.y = (1 - touch.y / glGraphics.getHeight()) * frustumHeight;
        touch.add(position).subtract(frustumWidth / 2, frustumHeight / 2);
    }
}

package shadow.framework.gl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

import shadow.framework.graphics.Texture;
import shadow.framework.graphics.TextureRegion;
import shadow.framework.graphics.Tween;
import shadow.framework.impl.GLGraphics;
import shadow.geometry.Vector2;

/**
 * Draws sprites of one texture as one batch of quads. A sprite is given by its centre, and a
 * negative width draws it mirrored. A full batch is drawn at once and the batch goes on.
 */
public class SpriteBatcher {

    final GLGraphics glGraphics;
    final float[] verticesBuffer;
    final FloatBuffer vertices;
    final ShortBuffer indices;
    final int maxSprites;
    int bufferIndex;
    int numSprites;

    public SpriteBatcher (GLGraphics glGraphics, int maxSprites) {
        this.glGraphics = glGraphics;
        this.maxSprites = maxSprites;
        verticesBuffer = new float[maxSprites * 4 * 4];
        vertices = ByteBuffer.allocateDirect(verticesBuffer.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        indices = ByteBuffer.allocateDirect(maxSprites * 6 * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        for (int i = 0, j = 0; i < maxSprites; i++, j += 4) {
            indices.put(new short[]{(short) j, (short) (j + 1), (short) (j + 2), (short) (j + 2), (short) (j + 3), (short) j});
        }
        indices.flip();
    }

    public void beginBatch (Texture texture) {
        texture.bind();
        numSprites = 0;
        bufferIndex = 0;
    }

    public void endBatch () {
        GL10 gl = glGraphics.getGL();
        vertices.clear();
        vertices.put(verticesBuffer, 0, bufferIndex);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        vertices.position(0);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 16, vertices);
        vertices.position(2);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 16, vertices);
        indices.position(0);
        gl.glDrawElements(GL10.GL_TRIANGLES, numSprites * 6, GL10.GL_UNSIGNED_SHORT, indices);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        numSprites = 0;
        bufferIndex = 0;
    }

    public void drawSprite (float x, float y, float width, float height, TextureRegion region) {
        drawRotated(x, y, width, height, 0, region);
    }

    /**
     * Draws the region at its own size, mirrored when direction is -1.
     */
    public void drawFacing (float x, float y, int direction, TextureRegion region) {
        drawSprite(x, y, region.width * direction, region.height, region);
    }

    /**
     * Draws the region at its own size, moved and turned by the tween's keyframe at stateTime;
     * direction -1 mirrors the move, the turn and the region.
     */
    public void drawTweened (float x, float y, int direction, float stateTime, Tween tween, TextureRegion region) {
        int keyframe = tween.getKeyframe(stateTime);
        int angle = tween.rotating ? tween.angles[keyframe] * direction : 0;
        drawRotated(x + tween.offsetX[keyframe] * direction, y + tween.offsetY[keyframe], region.width * direction, region.height, angle, region);
    }

    /**
     * Draws the region turned counter-clockwise by angle degrees around its centre.
     */
    public void drawRotated (float x, float y, float width, float height, float angle, TextureRegion region) {
        if (numSprites == maxSprites) {
            endBatch();
        }
        float cos = (float) Math.cos(angle * Vector2.degToRad);
        float sin = (float) Math.sin(angle * Vector2.degToRad);
        float halfWidth = width / 2;
        float halfHeight = height / 2;
        addVertex(x, y, -halfWidth, -halfHeight, cos, sin, region.u1, region.v2);
        addVertex(x, y, halfWidth, -halfHeight, cos, sin, region.u2, region.v2);
        addVertex(x, y, halfWidth, halfHeight, cos, sin, region.u2, region.v1);
        addVertex(x, y, -halfWidth, halfHeight, cos, sin, region.u1, region.v1);
        numSprites++;
    }

    private void addVertex (float x, float y, float cornerX, float cornerY, float cos, float sin, float u, float v) {
        verticesBuffer[bufferIndex++] = x + cornerX * cos - cornerY * sin;
        verticesBuffer[bufferIndex++] = y + cornerX * sin + cornerY * cos;
        verticesBuffer[bufferIndex++] = u;
        verticesBuffer[bufferIndex++] = v;
    }
}

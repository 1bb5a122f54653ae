/*
 * Loads an asset PNG into a new GL texture and keeps its pixel size, which TextureRegion divides
 * by. The constructor uploads at once, so it has to run where the GL context is current; reload
 * repeats the upload under a fresh id, and bind uses the latest one.
 */
package shadow.framework.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

import shadow.framework.FileIO;
import shadow.framework.impl.GLGraphics;
import shadow.framework.impl.GameHost;

/**
 * An asset PNG uploaded to GL. A new surface loses every texture, so reload uploads it again
 * under a new id.
 */
public class Texture {

    final GLGraphics glGraphics;
    final FileIO fileIO;
    final String fileName;
    int textureId;
    public int width;
    public int height;

    public Texture (GameHost gameHost, String fileName) {
        this.glGraphics = gameHost.getGLGraphics();
        this.fileIO = gameHost.getFileIO();
        this.fileName = fileName;
        reload();
    }

    public void reload () {
        GL10 gl = glGraphics.getGL();
        int[] textureIds = new int[1];
        gl.glGenTextures(1, textureIds, 0);
        textureId = textureIds[0];
        try (InputStream in = fileIO.readAsset(fileName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
            // Nearest filtering samples single pixels without blending, both when shrunk and when
            // enlarged.
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
            // Leaves no texture bound; drawing binds it again through bind.
            gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
            // The size is set only after a good decode, so regions must be built after this runs.
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            // The pixels now live in GL, so the bitmap's memory is freed at once.
            bitmap.recycle();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        }
    }

    public void bind () {
        glGraphics.getGL().glBindTexture(GL10.GL_TEXTURE_2D, textureId);
    }

    public void dispose () {
        glGraphics.getGL().glDeleteTextures(1, new int[]{textureId}, 0);
    }
}

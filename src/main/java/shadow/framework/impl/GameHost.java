package shadow.framework.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.SystemClock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import shadow.engine.Screen;
import shadow.framework.Audio;
import shadow.framework.FileIO;
import shadow.framework.Game;
import shadow.framework.gl.SpriteBatcher;
import shadow.framework.input.Input;

/**
 * The game's activity: a full-screen GLSurfaceView whose renderer updates, then presents, the
 * current screen once a frame. The first surface opens the start screen. The activity's pause,
 * resume and destroy reach the current screen on the UI thread, after the view has paused its GL
 * thread and before it resumes it; nothing here waits for the GL thread itself.
 */
public abstract class GameHost extends Activity implements Game, GLSurfaceView.Renderer {

    GLSurfaceView glView;
    GLGraphics glGraphics;
    FileIO fileIO;
    Audio audio;
    Input input;
    Screen screen;
    long frameStart;
    /**
     * Shared by every screen and by NumberRenderer.
     */
    public SpriteBatcher batcher;
    /**
     * Set from the first frame on, once the first surface has loaded the game.
     */
    public boolean loaded;
    public boolean menuVisible;

    public abstract Screen getStartScreen ();

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glView = new GLSurfaceView(this);
        glView.setRenderer(this);
        setContentView(glView);
        glGraphics = new GLGraphics();
        fileIO = new FileIO(this);
        audio = new Audio(this);
        input = new Input(glView);
        batcher = new SpriteBatcher(glGraphics, 1000);
    }

    @Override
    public void onSurfaceCreated (GL10 gl, EGLConfig config) {
        glGraphics.gl = gl;
        if (screen == null) {
            screen = getStartScreen();
        }
        frameStart = SystemClock.elapsedRealtimeNanos();
    }

    @Override
    public void onSurfaceChanged (GL10 gl, int width, int height) {
        glGraphics.width = width;
        glGraphics.height = height;
    }

    @Override
    public void onDrawFrame (GL10 gl) {
        long now = SystemClock.elapsedRealtimeNanos();
        float deltaTime = (now - frameStart) / 1000000000.0f;
        frameStart = now;
        loaded = true;
        screen.update(deltaTime);
        screen.present(deltaTime);
    }

    @Override
    protected void onResume () {
        super.onResume();
        if (screen != null) {
            screen.resume();
        }
        glView.onResume();
    }

    @Override
    protected void onPause () {
        super.onPause();
        glView.onPause();
        if (screen != null) {
            screen.pause();
        }
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
        if (screen != null) {
            screen.dispose();
        }
    }

    /**
     * The old screen is paused and disposed, the new one resumed.
     */
    @Override
    public void setScreen (Screen screen) {
        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        this.screen = screen;
    }

    public Screen getCurrentScreen () {
        return screen;
    }

    /**
     * Opens the game's page in the store.
     */
    public void rateApp () {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    @Override
    public Input getInput () {
        return input;
    }

    @Override
    public FileIO getFileIO () {
        return fileIO;
    }

    public Audio getAudio () {
        return audio;
    }

    public GLGraphics getGLGraphics () {
        return glGraphics;
    }
}

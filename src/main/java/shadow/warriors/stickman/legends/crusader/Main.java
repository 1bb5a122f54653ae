/*
 * The Android activity for the game, which hooks the ad, analytics and Play Games helpers into the
 * GameHost lifecycle. onCreate initializes those helpers, and the first GL surface loads saved
 * data and splash assets. Pause, resume and destroy pass on to the matching helper calls, and
 * pause also saves game data.
 */
package shadow.warriors.stickman.legends.crusader;

import android.os.Bundle;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Main extends shadow.framework.impl.GameHost {

    /**
     * Set false after the first onSurfaceCreated, so every later surface takes the reload branch.
     */
    boolean firstSurface = true;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each init receives this activity, and AdManager and GamesHelper later synchronize on it.
        AdManager.init(this, this);
        Analytics.init(this);
        GamesHelper.init(this);
    }

    @Override
    protected void onStart () {
        super.onStart();
        AdManager.startChartboost();
    }

    @Override
    protected void onResume () {
        super.onResume();
        AdManager.resumeAds();
    }

    @Override
    public void onBackPressed () {
        // Chartboost receives the back event before the default handling runs.
        AdManager.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public shadow.engine.Screen getStartScreen () {
        return new SplashScreen(this);
    }

    @Override
    public void onSurfaceCreated (GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        // first surface: load game data and assets; later surfaces only reload atlases
        if (firstSurface) {
            // The number renderer and GameData.host are set before GameData.load and the splash
            // asset load run.
            NumberRenderer.setDrawer(batcher);
            GameData.host = this;
            GameData.load(getFileIO());
            GameAssets.loadSplash(this);
            firstSurface = false;
            Analytics.pause();
            Analytics.resume();
        } else {
            GameAssets.reload();
        }
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        GameAssets.dispose();
        AdManager.releaseAds();
    }

    @Override
    public void onPause () {
        super.onPause();
        GameAssets.pauseMenuMusic();
        if (loaded) {
            // Data is saved before the ad and analytics pause calls.
            GameData.save(getFileIO());
        }
        AdManager.pauseAds();
        Analytics.pause();
    }

}

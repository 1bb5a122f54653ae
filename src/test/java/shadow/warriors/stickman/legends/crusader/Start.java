package shadow.warriors.stickman.legends.crusader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import shadow.engine.Screen;
import stubgl.GL10Stub;

/**
 * Starts the game under Robolectric and plays the GL thread's part, which Robolectric never runs:
 * surface created, surface changed, then frames at about 60 a second. Taps come from -Dtaps, each
 * WAIT@X,Y or WAIT@X,Y~HOLD (seconds, and a point of the 720x480 world, y up); after the last one
 * the game runs -Dseconds more (10 by default). Prints each screen as it opens, and at the end,
 * after the app is paused, the saved progress.
 *
 * mvn -q test -Dtest=Start -Dtaps="2@168,130 0.5@260,162 0.5@168,130" -Dseconds=3
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    static final int WIDTH = 1280, HEIGHT = 800;

    ActivityController<Main> controller;
    Main main;
    GL10 gl = GL10Stub.create();
    Screen shown;

    @Test
    public void start () throws Exception {
        launch();
        for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
            if (tap.isEmpty()) {
                continue;
            }
            String[] parts = tap.split("[@,~]");
            run(Float.parseFloat(parts[0]), true);
            touch(MotionEvent.ACTION_DOWN, Float.parseFloat(parts[1]), Float.parseFloat(parts[2]));
            run(parts.length > 3 ? Float.parseFloat(parts[3]) : 0.05f, true);
            touch(MotionEvent.ACTION_UP, Float.parseFloat(parts[1]), Float.parseFloat(parts[2]));
        }
        run(Float.parseFloat(System.getProperty("seconds", "10")), true);
        controller.pause();
        System.out.println("saved progress (.save):\n" + new String(Files.readAllBytes(new File(main.getFilesDir(), ".save").toPath())));
    }

    /**
     * Starts Main as a device would and hands its renderer a surface.
     */
    void launch () {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        controller = Robolectric.buildActivity(Main.class).setup();
        main = controller.get();
        main.onSurfaceCreated(gl, null);
        main.onSurfaceChanged(gl, WIDTH, HEIGHT);
    }

    /**
     * Draws frames for the given seconds of game time, in real time when paced.
     */
    void run (float seconds, boolean paced) throws InterruptedException {
        for (int frame = 0; frame < seconds * 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.onDrawFrame(gl);
            if (main.getCurrentScreen() != shown) {
                shown = main.getCurrentScreen();
                System.out.println("screen: " + shown.getClass().getSimpleName());
            }
            if (paced) {
                Thread.sleep(16);
            }
        }
    }

    /**
     * Feeds a touch at a world point through the view's touch listener.
     */
    void touch (int action, float x, float y) {
        View view = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x / 720 * WIDTH, (1 - y / 480) * HEIGHT, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}

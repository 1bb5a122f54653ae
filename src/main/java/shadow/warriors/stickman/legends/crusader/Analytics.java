/*
 * Static entry point for analytics. init stores the FirebaseAnalytics instance for the activity,
 * and AdManager and Main call logEvent, pause and resume through this class.
 */
package shadow.warriors.stickman.legends.crusader;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {

    public static FirebaseAnalytics firebaseAnalytics;

    /**
     * Main calls this in onCreate, right after AdManager.init.
     */
    public static void init (Activity activity) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    public static void logEvent (String category, String action, String label, long value) {

    }

    public static void trackScreen (String screen) {

    }

    public static void pause () {

    }

    public static void resume () {

    }

}

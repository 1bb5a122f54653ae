package shadow.engine.games;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Signs the player in to the games service through its API client, and tells the listener how
 * each sign-in ended.
 */
public class PlayGamesHelper {

    public interface Listener {
        void onSignInFailed ();

        void onSignInSucceeded ();
    }

    final Activity activity;
    final GoogleApiClient apiClient = new GoogleApiClient();
    Listener listener;
    boolean debugLog;
    boolean showErrorDialogs = true;

    /**
     * clients names the services asked for; the games service is the only one there is.
     */
    public PlayGamesHelper (Activity activity, int clients) {
        this.activity = activity;
    }

    public void setup (Listener listener) {
        this.listener = listener;
    }

    public void onStart () {
        connect(activity);
    }

    public void onStop () {
        disconnect();
    }

    public void connect (Activity activity) {
        apiClient.connect();
        if (debugLog) {
            Log.d("PlayGamesHelper", "connected: " + apiClient.d());
        }
        if (apiClient.d()) {
            listener.onSignInSucceeded();
        } else {
            if (showErrorDialogs) {
                new AlertDialog.Builder(activity).setMessage("Sign-in failed").setPositiveButton(android.R.string.ok, null).show();
            }
            listener.onSignInFailed();
        }
    }

    public void disconnect () {
        apiClient.disconnect();
    }

    public boolean isConnected () {
        return apiClient.d();
    }

    /**
     * The service's sign-in needs no screen of its own, so no result comes back for it.
     */
    public void onActivityResult (int request, int response, Intent data) {
    }

    public GoogleApiClient getApiClient () {
        return apiClient;
    }

    public void setDebugLogEnabled (boolean enabled) {
        debugLog = enabled;
    }

    public void setShowErrorDialogs (boolean show) {
        showErrorDialogs = show;
    }
}

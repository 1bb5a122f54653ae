package com.google.android.gms.common.api;

/**
 * Stand-in for the Google Play services API client, under the member names the game calls. The
 * games service is not rebuilt: connect signs the player in at once, or fails while
 * serviceAvailable is false.
 */
public class GoogleApiClient {

    /**
     * Whether the device can reach the games service; a test may set it false.
     */
    public static boolean serviceAvailable = true;

    boolean connected;
    boolean failed;

    public void connect () {
        connected = serviceAvailable;
        failed = !serviceAvailable;
    }

    public void disconnect () {
        connected = false;
        failed = false;
    }

    /**
     * Whether the player is signed in.
     */
    public boolean d () {
        return connected;
    }

    /**
     * Whether the last connection failed.
     */
    public boolean e () {
        return failed;
    }
}

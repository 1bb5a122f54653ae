package com.chartboost.sdk;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Chartboost SDK, under the member names the game calls. No ad service is
 * reached: caching a location gives an ad at once, and showing it closes it at once.
 */
public class Chartboost {

    static ChartboostDelegate delegate;
    static final Set<String> cached = new HashSet<>();

    public static void startWithAppId (Activity activity, String appId, String appSignature) {
    }

    public static void setDelegate (ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    /**
     * A setting of the SDK's that nothing here depends on.
     */
    public static void a (boolean enabled) {
    }

    /**
     * The activity's lifecycle: a is its create, d start, b resume, e pause and f destroy; c is
     * its back press, which no ad on screen takes.
     */
    public static void a (Activity activity) {
    }

    public static void d (Activity activity) {
    }

    public static void b (Activity activity) {
    }

    public static void e (Activity activity) {
    }

    public static void f (Activity activity) {
    }

    public static boolean c (Activity activity) {
        return false;
    }

    /**
     * Caches an ad for the location, when the delegate asks for one.
     */
    public static void b (String location) {
        if (delegate.a(location)) {
            cached.add(location);
            delegate.c(location);
        }
    }

    public static boolean a (String location) {
        return cached.contains(location);
    }

    /**
     * Shows the location's cached ad, when the delegate lets it; the player closes it at once.
     */
    public static void c (String location) {
        if (cached.contains(location) && delegate.b(location)) {
            cached.remove(location);
            delegate.p(location);
        }
    }

    public static boolean a () {
        return !cached.isEmpty();
    }
}

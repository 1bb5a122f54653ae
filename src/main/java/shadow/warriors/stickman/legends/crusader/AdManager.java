/*
 * Shows full-screen interstitial ads from two networks, Google Mobile Ads and Chartboost, for the
 * game activity. init must run first: it stores the activity, configures both SDKs and starts
 * loading, and the listener callbacks then keep the admobLoaded and chartboostCached flags
 * current. tryShowInterstitial reads those flags under a lock on the activity, picks a network by
 * an alternating preference with a fallback, and posts the actual show onto the UI thread. The
 * other static methods are called from Main's lifecycle and pass those events to the Chartboost
 * SDK.
 */
package shadow.warriors.stickman.legends.crusader;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.android.gms.ads.AdRequest;

public class AdManager {

    public static shadow.framework.impl.GameHost game;
    public static Activity activity;
    public static com.google.android.gms.ads.InterstitialAd admobAd;
    /**
     * These flags are volatile because listener callbacks and UI-thread runnables write them while
     * tryShowInterstitial reads them on the calling thread.
     */
    public static volatile boolean admobLoaded;
    public static volatile boolean chartboostCached;
    public static boolean chartboostClosed;
    /**
     * When this is false, Chartboost is tried first. Only a Chartboost show from that branch sets
     * it true, and only an AdMob show from the preferred branch clears it.
     */
    public static boolean preferAdmobNext;
    /**
     * tryShowInterstitial refuses while this is below 60 and resets it to 0 after any show. init
     * sets it to 60 so the first request is not blocked.
     */
    public static float adCooldown;

    public static void init (Activity activity, shadow.framework.impl.GameHost game) {
        AdManager.activity = activity;
        AdManager.game = game;

        com.google.android.gms.ads.MobileAds.a(activity, "YOUR_ADMOB_APP_ID");
        admobAd = new com.google.android.gms.ads.InterstitialAd(AdManager.activity);
        admobAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");
        admobLoaded = false;
        // The listener is attached before the first load so that the load result reaches the
        // callbacks that update admobLoaded.
        setAdmobListener();
        loadAdmobInterstitial();

        Chartboost.startWithAppId(AdManager.activity, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
        Chartboost.setDelegate(chartboostListener);
        Chartboost.a(true);
        Chartboost.a(AdManager.activity);
        // Both Chartboost flags start false, and only the delegate callbacks set them true.
        chartboostCached = false;
        chartboostClosed = false;

        preferAdmobNext = false;
        adCooldown = 60f;
    }

    public static boolean tryShowInterstitial () {
        // This check comes before the lock, so a request during the cooldown returns false without
        // logging anything.
        if (adCooldown < 60f) {
            return false;
        }
        // Locks the same Activity that GamesHelper synchronizes on, because Main passes itself to
        // both init methods.
        synchronized (activity) {
            Analytics.logEvent("ADCALL", "interstitial", "adCall", 1);
            // Example from a fresh start with both networks ready: Chartboost shows and sets the
            // preference, the next call shows AdMob and clears it, and so on. If the preferred
            // network is not ready, the other one is shown and the preference stays as it was.
            if (preferAdmobNext) {
                if (admobLoaded) {
                    preferAdmobNext = false;
                    showAdmobInterstitial();
                    Analytics.logEvent("ADMOB_SHOW", "interstitial", "show", 1);
                    adCooldown = 0f;
                    return true;
                } else if (chartboostCached) {
                    showChartboostInterstitial();
                    Analytics.logEvent("CB_SHOW", "interstitial", "show", 1);
                    adCooldown = 0f;
                    return true;
                }
            } else {
                if (chartboostCached) {
                    preferAdmobNext = true;
                    showChartboostInterstitial();
                    Analytics.logEvent("CB_SHOW", "interstitial", "show", 1);
                    adCooldown = 0f;
                    return true;
                } else if (admobLoaded) {
                    showAdmobInterstitial();
                    Analytics.logEvent("ADMOB_SHOW", "interstitial", "show", 1);
                    adCooldown = 0f;
                    return true;
                }
            }
            // Reached only when neither ready flag is set. The cooldown is left at 60 or more, so
            // the next call tries again straight away.
            Analytics.logEvent("ALL_FAILED", "interstitial", "failed", 1);
        }
        return false;
    }

    public static void showAdmobInterstitial () {
        // Runs on the UI thread. admobLoaded is not touched here; only the listener callbacks
        // change it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run () {
                admobAd.a();
            }
        });
    }

    public static void showChartboostInterstitial () {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run () {
                // chartboostCached is cleared only when this check passes, so a failed check
                // leaves it set for the next attempt.
                if (Chartboost.a("Default")) {
                    Chartboost.c("Default");
                    chartboostCached = false;
                }
            }
        });
    }

    public static void startChartboost () {
        Chartboost.d(activity);
    }

    public static void releaseAds () {
        // With admobAd null, the listener callbacks skip their flag updates and reloads.
        admobAd = null;
        Chartboost.f(activity);
    }

    public static void resumeAds () {
        Chartboost.b(activity);
        cacheChartboostAd();
        onChartboostFailed();
    }

    public static void pauseAds () {
        Chartboost.e(activity);
    }

    public static void onBackPressed () {
        Chartboost.c(activity);
    }

    public static boolean isInterstitialReady () {
        return Chartboost.a();
    }

    private static void loadAdmobInterstitial () {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run () {
                admobAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    private static void setAdmobListener () {
        admobAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad (int errorCode) {
                // A failed load clears the flag and immediately posts another load through
                // loadAdmobInterstitial.
                if (admobAd != null) {
                    admobLoaded = false;
                    loadAdmobInterstitial();
                }
            }

            @Override
            public void a () {
                // Sets the flag that lets tryShowInterstitial pick AdMob. The null check stops
                // callbacks from changing state after releaseAds.
                if (admobAd != null) {
                    admobLoaded = true;
                }
            }

            @Override
            public void c () {
                if (admobAd != null) {
                    // Clears readiness and posts the next load, so a new AdMob request starts at
                    // once.
                    admobLoaded = false;
                    loadAdmobInterstitial();
                }
            }
        });
    }

    /**
     * The delegate registered with Chartboost in init. From here the code sets chartboostCached
     * and chartboostClosed and posts new cacheChartboostAd requests.
     */
    private static ChartboostDelegate chartboostListener = new ChartboostDelegate() {
        @Override
        public boolean a (String s) {
            return true;
        }

        @Override
        public void g (String s) {}

        @Override
        public void c (String s) {
            // This is the only place chartboostCached becomes true; showChartboostInterstitial
            // clears it.
            chartboostCached = true;
        }

        @Override
        public void p (String s) {
            chartboostClosed = true;
        }

        @Override
        public boolean b (String s) {
            return true;
        }

        @Override
        public void a (String s, int i) {
            onChartboostFailed();
        }

        @Override
        public void a (String s, com.chartboost.sdk.c.a.b cbImpressionError) {
            // Matches on the error's string form, so the branch depends on its String.valueOf
            // result equalling NO_AD_FOUND; on a match it posts another cacheChartboostAd.
            if (String.valueOf(cbImpressionError).equals("NO_AD_FOUND")) {
                cacheChartboostAd();
            }
        }

        @Override
        public void d (String s) {
            cacheChartboostAd();
        }

        @Override
        public void c (String s, com.chartboost.sdk.c.a.b cbClickError) {
            if (String.valueOf(cbClickError).equals("NO_AD_FOUND")) {
                onChartboostFailed();
            }

        }

        @Override
        public void f(String s) {

        }

        @Override
        public void e (String s) {
            cacheChartboostAd();
        }
    };

    private static void onChartboostFailed () {

    }

    /**
     * Posted to the UI thread like the load and show methods, using the same "Default" string that
     * showChartboostInterstitial checks.
     */
    private static void cacheChartboostAd () {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run () {
                Chartboost.b("Default");
            }
        });
    }

}

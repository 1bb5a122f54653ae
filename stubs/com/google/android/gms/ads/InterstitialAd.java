package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for an AdMob interstitial. No ad service is reached: every load gives an ad at once,
 * and a() shows a loaded ad, which the player closes at once.
 */
public class InterstitialAd {

    String adUnitId;
    AdListener listener;
    boolean loaded;

    public InterstitialAd (Context context) {
    }

    public void setAdUnitId (String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener (AdListener listener) {
        this.listener = listener;
    }

    public void loadAd (AdRequest request) {
        loaded = true;
        listener.a();
    }

    public void a () {
        if (loaded) {
            loaded = false;
            listener.c();
        }
    }
}

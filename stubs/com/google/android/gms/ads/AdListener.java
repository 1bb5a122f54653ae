package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad listener: a() is told of a loaded ad, c() of a closed one.
 */
public abstract class AdListener {

    public void onAdFailedToLoad (int errorCode) {
    }

    public void a () {
    }

    public void c () {
    }
}

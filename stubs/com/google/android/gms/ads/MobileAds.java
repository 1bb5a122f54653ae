package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob SDK's start-up call; no ad service is reached.
 */
public class MobileAds {

    public static void a (Context context, String appId) {
    }
}

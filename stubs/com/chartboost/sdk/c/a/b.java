package com.chartboost.sdk.c.a;

/**
 * Stand-in for Chartboost's impression and click errors.
 */
public enum b {
    NO_AD_FOUND
}

package com.chartboost.sdk;

/**
 * Stand-in for Chartboost's delegate, under the member names the game overrides. The stand-in
 * calls c(location) when an ad is cached and p(location) when a shown ad is closed.
 */
public abstract class ChartboostDelegate {

    public boolean a (String location) {
        return true;
    }

    public boolean b (String location) {
        return true;
    }

    public void a (String location, int reward) {
    }

    public void a (String location, com.chartboost.sdk.c.a.b error) {
    }

    public void c (String location) {
    }

    public void c (String location, com.chartboost.sdk.c.a.b error) {
    }

    public void d (String location) {
    }

    public void e (String location) {
    }

    public void f (String location) {
    }

    public void g (String location) {
    }

    public void p (String location) {
    }
}

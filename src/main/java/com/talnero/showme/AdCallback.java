package com.talnero.showme;

/** Tells the screen when the ad banner was shown or closed. */
public interface AdCallback {
    void onAdShown();

    void onAdClosed();
}

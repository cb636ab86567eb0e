package com.xdad;

import android.app.Activity;

/** Stand-in for the ad SDK's interstitial (the real SDK is not available here): shows nothing. */
public final class qq {
    private qq() {
    }

    public static void show(Activity activity) {
    }
}

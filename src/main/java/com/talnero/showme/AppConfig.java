package com.talnero.showme;

/** Facts of this run of the app. */
public final class AppConfig {
    /** Launches so far, this one included; set by LaunchSource.save. */
    public static int launchCount;

    private AppConfig() {
    }
}

package com.talnero.showme;

import android.content.Context;

public final class ResourceReleaser {
    private ResourceReleaser() {
    }

    /** Stops what runs in the background for the main screen: the pack downloads. */
    public static void releaseAll() {
        CardManager.getInstance().cancelDownloads();
    }

    /** Records an event for the statistics. */
    public static void logEvent(Context context, String name) {
        EventLogger.logEvent(name);
    }
}

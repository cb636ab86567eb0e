package com.talnero.showme;

import android.content.Context;

public final class ResourceReleaser {
    private ResourceReleaser() {
    }

    /** Records an event for the statistics. */
    public static void logEvent(Context context, String name) {
        EventLogger.logEvent(name);
    }
}

package com.talnero.showme;

import android.content.Context;

/** Records which screens are opened, as statistics events. */
public final class ActivityTracker {
    private ActivityTracker() {
    }

    /** The screen was opened at the given step (0 is its start). */
    public static void track(Context context, int step) {
        EventLogger.logEvent(context.getClass().getSimpleName() + "_" + step);
    }
}

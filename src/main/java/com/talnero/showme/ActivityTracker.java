package com.talnero.showme;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Records which screens are opened, as statistics events, and which main screens are open. */
public final class ActivityTracker {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private ActivityTracker() {
    }

    /** The screen was opened at the given step (0 is its start). */
    public static void track(Context context, int step) {
        EventLogger.logEvent(context.getClass().getSimpleName() + "_" + step);
    }

    public static void add(Activity activity) {
        if (!ACTIVITIES.contains(activity)) {
            ACTIVITIES.add(activity);
        }
    }

    public static void remove(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /** The last pack of the grid came into view. */
    public static void trackLastCardVisible(Context context) {
        EventLogger.logEvent("last_card_visible");
    }
}

/*
 * Reads and writes the player's settings in a private preferences file. Push and sound are on and
 * a round lasts 60 seconds until they are set.
 */
package com.talnero.showme;

import android.content.Context;
import android.content.SharedPreferences;

/** The player's settings: push, sound and the round length in seconds (60, 90 or 120). */
public final class DisplayInfo {
    private static final String PREFS = "display_info";

    private DisplayInfo() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isPushEnabled(Context context) {
        return prefs(context).getBoolean("push", true);
    }

    public static void setPushEnabled(Context context, boolean enabled) {
        // apply writes to disk in the background, but a read right after it still sees the new
        // value from memory.
        prefs(context).edit().putBoolean("push", enabled).apply();
    }

    public static boolean isSoundEnabled(Context context) {
        return prefs(context).getBoolean("sound", true);
    }

    public static void setSoundEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("sound", enabled).apply();
    }

    public static int getDuration(Context context) {
        return prefs(context).getInt("duration", 60);
    }

    public static void setDuration(Context context, int seconds) {
        // Stores any value it is given; DurationSeekListener passes only 60, 90 or 120.
        prefs(context).edit().putInt("duration", seconds).apply();
    }
}

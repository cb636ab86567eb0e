/*
 * Records how the app started and counts the launch: save reads the stored count, adds one, copies
 * it into AppConfig.launchCount and writes both the count and the source name.
 */
package com.talnero.showme;

import android.content.Context;
import android.content.SharedPreferences;

/** How the app was started. Saving it counts the launch. */
public enum LaunchSource {
    FM_LAUNCHER, FM_PUSH, FM_UNKNOWN;

    public static void save(Context context, LaunchSource source) {
        SharedPreferences prefs = context.getSharedPreferences(DeviceUtils.PREFS, Context.MODE_PRIVATE);
        AppConfig.launchCount = prefs.getInt("launch_count", 0) + 1;
        prefs.edit().putInt("launch_count", AppConfig.launchCount).putString("launch_source", source.name()).apply();
    }
}

/*
 * Static helpers that read device facts from the context's resources and package manager, plus the
 * launch counter that LaunchSource.save keeps in the shared PREFS preferences.
 */
package com.talnero.showme;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

/** Device and package facts. */
public final class DeviceUtils {
    /** The preferences that hold the app's own counters and flags. */
    public static final String PREFS = "device";
    /**
     * Set by setIdClass and null until that call.
     */
    private static Class<?> idClass;

    private DeviceUtils() {
    }

    public static void setIdClass(Class<?> ids) {
        idClass = ids;
    }

    /** Launches before this one (LaunchSource.save counts them). */
    public static int getLaunchCount(Context context) {
        // Reads the same key that LaunchSource.save increments, and gives 0 until the first save.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("launch_count", 0);
    }

    public static String getVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** A large or extra-large screen is a pad. */
    public static DeviceType getDeviceType(Context context) {
        // The mask drops the other bits that share screenLayout and leaves a size constant from
        // SMALL to XLARGE, which can be compared in order.
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? DeviceType.DEVICE_PAD : DeviceType.DEVICE_PHONE;
    }
}

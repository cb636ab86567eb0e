/*
 * Answers connectivity questions from the ConnectivityManager's active network, and stores boolean
 * flags and the last active time in the shared DeviceUtils.PREFS preferences.
 */
package com.talnero.showme;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The network's state, and the app's flags kept in preferences. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        // getActiveNetworkInfo returns null when there is no default network, and both checks
        // below treat that as offline.
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static void setLastActiveTime(Context context, long time) {
        context.getSharedPreferences(DeviceUtils.PREFS, Context.MODE_PRIVATE).edit().putLong("last_active", time).apply();
    }

    /**
     * An unset flag reads as false, and nothing here can clear a flag once it is set.
     */
    public static boolean isFlagSet(Context context, String flag) {
        return context.getSharedPreferences(DeviceUtils.PREFS, Context.MODE_PRIVATE).getBoolean(flag, false);
    }

    public static void setFlag(Context context, String flag) {
        // commit writes synchronously, so the flag is on disk before this returns, unlike the
        // apply used by setLastActiveTime.
        context.getSharedPreferences(DeviceUtils.PREFS, Context.MODE_PRIVATE).edit().putBoolean(flag, true).commit();
    }
}

package com.talnero.showme;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;

public final class OrientationHelper {
    private OrientationHelper() {
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** A video can be saved to the device while its shared storage is mounted. */
    public static boolean canSave(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

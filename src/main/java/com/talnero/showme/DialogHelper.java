/*
 * Runs a task on the activity's UI thread, but skips it once the activity is finishing.
 */
package com.talnero.showme;

import android.app.Activity;

public final class DialogHelper {
    public static void execute(Activity activity, Runnable task) {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(task);
        }
    }
}

/*
 * Shows a support DialogFragment under the tag "dialog" when run, so DialogHelper.execute can post
 * the show to the UI thread.
 */
package com.talnero.showme;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

public class DialogShowTask implements Runnable {
    private FragmentActivity activity;
    private DialogFragment dialog;

    public DialogShowTask(FragmentActivity activity, DialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.show(activity.getSupportFragmentManager(), "dialog");
    }
}

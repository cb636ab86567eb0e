/*
 * Runs the main screen's delayed messages; any message code other than 4096 is ignored.
 */
package com.talnero.showme;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talnero.showme.main.AdView;
import com.talnero.showme.main.MainActivity;

/** The main screen's delayed work: message 4096 starts the ad banner. */
public class MainHandler extends Handler {
    private final MainActivity activity;

    public MainHandler(MainActivity activity) {
        // Bound to the main looper, so handleMessage may touch views even when messages come from
        // other threads.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 4096) {
            AdView adView = activity.findViewById(com.xdad.R.string.appdownloader_button_start_now);
            // The callback is set before the fetch, so it is in place for whatever the fetch
            // reports.
            adView.setAdCallback(MainActivity.getAdCallback(activity));
            adView.getAndShowAdData();
        }
    }
}

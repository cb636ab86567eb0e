/*
 * Reacts to connectivity broadcasts by asking the main screen's topic grid to check for new packs,
 * but only while a network is connected.
 */
package com.talnero.showme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talnero.showme.main.MainActivity;

/** When the network comes back, the main screen checks again for new packs. */
public class ConnectivityReceiver extends BroadcastReceiver {
    private final MainActivity activity;

    public ConnectivityReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The grid may not exist yet, and without it the broadcast is ignored.
        if (NetworkUtils.isNetworkAvailable(context) && MainActivity.getTopicCard(activity) != null) {
            MainActivity.getTopicCard(activity).showPopupIfNeeded();
        }
    }
}

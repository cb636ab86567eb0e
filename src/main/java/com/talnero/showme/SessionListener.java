package com.talnero.showme;

import com.talnero.showme.main.MainActivity;

/** Records the start of a session with the launch it belongs to. */
public class SessionListener implements SessionCallback {
    private final MainActivity activity;

    public SessionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSessionStart() {
        EventLogger.logEvent("session_start:" + DeviceUtils.getLaunchCount(activity));
    }
}

package com.talnero.showme;

/** Told when a session of play starts: the topic grid is shown. */
public interface SessionCallback {
    void onSessionStart();
}

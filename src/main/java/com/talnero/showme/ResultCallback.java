package com.talnero.showme;

/** What the result screen asks of the round's screen. */
public interface ResultCallback {
    /** The round's video, or null. */
    VideoInfo getRoundVideo();

    /** Starts a new round of the same pack. */
    void onPlayAgain();

    /** Leaves the result for the topic screen. */
    void onResultBack();
}

package com.talnero.showme;

/** Told when the splash has finished. */
public interface FlashCallback {
    void onFlashFinished();
}

package com.talnero.showme;

/** Told of a pack download's progress and end, on the main thread. */
public interface CardStatusListener {
    void onProgress(CardResource resource);

    void onFinished(CardResource resource, boolean ok);
}

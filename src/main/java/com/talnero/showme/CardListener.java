package com.talnero.showme;

/** Told when the topic grid has shown its packs. */
public interface CardListener {
    void onCardsLoaded();
}

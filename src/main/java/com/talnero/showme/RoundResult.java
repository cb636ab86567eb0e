package com.talnero.showme;

/** One word of a pack: what the player must guess and a hint under it. */
public class RoundResult {
    public final String title;
    public final String subtitle;

    public RoundResult(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}

package com.talnero.showme;

/** The server's current ad: its slot type, its image path on the server and its link. */
public class AdItem {
    private final AdSlot slot;
    private final String image;
    private final String link;

    public AdItem(AdSlot slot, String image, String link) {
        this.slot = slot;
        this.image = image;
        this.link = link;
    }

    public AdSlot getSlot() {
        return slot;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}

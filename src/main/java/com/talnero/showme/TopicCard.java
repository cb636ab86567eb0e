package com.talnero.showme;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** A topic pack: its label and description, cover and words; size is the pack file's bytes. */
public class TopicCard {
    public String label;
    public String content;
    public Bitmap cover;
    /** Where the server keeps the cover of a pack it offers. */
    public String coverPath;
    public final List<RoundResult> words = new ArrayList<>();
    private final int id;
    private final long size;

    public TopicCard(int id, long size) {
        this.id = id;
        this.size = size;
    }

    public int getId() {
        return id;
    }

    public long getSize() {
        return size;
    }
}

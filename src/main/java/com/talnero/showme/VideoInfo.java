package com.talnero.showme;

/** A video filmed during a round. saveState 1 means it was saved to the device. */
public class VideoInfo {
    public String id;
    public String file;
    public int width;
    public int height;
    public int saveState;
}

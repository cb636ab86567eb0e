/*
 * Single callback that the grid's delete handler fires after removing a video.
 */
package com.talnero.showme;

public interface VideoActionListener {
    void onVideoDeleted();
}

/*
 * When a video is deleted, asks the video activity for a refresh through its static
 * requestRefresh.
 */
package com.talnero.showme;

import com.talnero.showme.video.VideoActivity;

public class VideoActionHandler implements VideoActionListener {
    private VideoActivity activity;

    public VideoActionHandler(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoDeleted() {
        VideoActivity.requestRefresh(activity);
    }
}

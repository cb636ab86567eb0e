/*
 * A click leaves full-screen playback through the player widget instead of finishing the player
 * activity.
 */
package com.talnero.showme;

import android.view.View;

import com.talnero.showme.video.VideoPlayerActivity;

public class FullScreenBackListener implements View.OnClickListener {
    private VideoPlayerActivity activity;

    public FullScreenBackListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoPlayerActivity.getPlayerWidget(activity).exitFullScreen();
    }
}

/*
 * A click closes the video player by finishing its activity, which returns to the screen beneath
 * it.
 */
package com.talnero.showme;

import android.view.View;

import com.talnero.showme.video.VideoPlayerActivity;

public class PlayerBackListener implements View.OnClickListener {
    private VideoPlayerActivity activity;

    public PlayerBackListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

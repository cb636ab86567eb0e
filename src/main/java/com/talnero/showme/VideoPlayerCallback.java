/*
 * Entering full screen hides the activity's player background, save-or-share bar and player back
 * button and shows the full-screen back button; leaving does the reverse.
 */
package com.talnero.showme;

import android.view.View;

import com.talnero.showme.video.VideoPlayerActivity;

/** Full screen hides the page and shows the player's back. */
public class VideoPlayerCallback implements VideoPlayerListener {
    private VideoPlayerActivity activity;

    public VideoPlayerCallback(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFullScreenChanged(boolean fullScreen) {
        // normal is the visibility of the parts that appear only outside full screen.
        int normal = fullScreen ? View.GONE : View.VISIBLE;
        VideoPlayerActivity.getPlayerBackground(activity).setVisibility(normal);
        VideoPlayerActivity.getSaveOrShareBar(activity).setVisibility(normal);
        VideoPlayerActivity.getPlayerBackButton(activity).setVisibility(normal);
        VideoPlayerActivity.getFullScreenBackButton(activity).setVisibility(fullScreen ? View.VISIBLE : View.GONE);
    }
}

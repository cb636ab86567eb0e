/*
 * Fetches my videos from VideoInfoManager on the thread that runs the task, then on the UI thread
 * puts them in the activity's list and hands that list to my grid.
 */
package com.talnero.showme;

import com.talnero.showme.video.VideoActivity;

import java.util.ArrayList;
import java.util.TimerTask;

/** Loads my videos into my grid. */
public class RefreshRunnable extends TimerTask {
    private VideoActivity activity;

    public RefreshRunnable(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList<VideoInfo> loaded = VideoInfoManager.getInstance().getMyVideos();
        activity.runOnUiThread(() -> {
            ArrayList mine = VideoActivity.getMyVideos(activity);
            // Clearing and refilling keeps the same list object the activity holds instead of
            // replacing it.
            mine.clear();
            mine.addAll(loaded);
            VideoActivity.getMyVideosGrid(activity).setVideos(mine);
        });
    }
}

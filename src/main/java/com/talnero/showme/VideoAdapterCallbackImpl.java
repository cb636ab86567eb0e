/*
 * Handles a delete tap by removing the video's row and file through VideoInfoManager, then calling
 * onVideoDeleted on the action listener VideoGridView keeps for the grid.
 */
package com.talnero.showme;

import com.talnero.showme.video.VideoGridView;

public class VideoAdapterCallbackImpl implements AdapterCallback {
    private VideoGridView grid;

    public VideoAdapterCallbackImpl(VideoGridView grid) {
        this.grid = grid;
    }

    @Override
    public void onDeleteClick(VideoInfo video) {
        VideoInfoManager.getInstance().delete(video);
        VideoGridView.getActionListener(grid).onVideoDeleted();
    }
}

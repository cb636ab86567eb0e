/*
 * Opens VideoPlayerActivity for the tapped cell, passing the video's id as "video_id" and the
 * current screen orientation as "orientation".
 */
package com.talnero.showme;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talnero.showme.video.VideoGridView;
import com.talnero.showme.video.VideoPlayerActivity;

public class VideoItemClickListener implements AdapterView.OnItemClickListener {
    private VideoGridView grid;

    public VideoItemClickListener(VideoGridView grid) {
        this.grid = grid;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the grid's video list directly, so that list has to be in the same
        // order as the adapter's items.
        VideoInfo video = (VideoInfo) VideoGridView.getVideos(grid).get(position);
        Context context = VideoGridView.getHostContext(grid);
        context.startActivity(new Intent(context, VideoPlayerActivity.class).putExtra("video_id", video.id)
                .putExtra("orientation", context.getResources().getConfiguration().orientation));
    }
}

package com.talnero.showme;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talnero.showme.video.VideoPlayerActivity;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {
    private VideoPlayerActivity activity;

    public ShareClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("video/mp4")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(VideoPlayerActivity.getVideoInfo(activity).file)));
        activity.startActivity(Intent.createChooser(send, null));
    }
}

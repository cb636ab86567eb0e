/*
 * Shares a video with another app. The static builder makes an ACTION_SEND intent for an mp4,
 * points it at a FileProvider content URI and wraps it in a chooser. The click handler shares the
 * video player's current video, and SaveClickListener2 reuses the builder when saving is not
 * possible.
 */
package com.talnero.showme;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.niyan.wocai121.R;
import com.talnero.showme.video.VideoPlayerActivity;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {
    private VideoPlayerActivity activity;

    public ShareClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    /** A chooser handing the video to another app, which reads it through the app's FileProvider. */
    public static Intent shareIntent(Context context, String file) {
        // The read grant lets the chosen app open the content URI. FileProvider.getUriForFile
        // throws IllegalArgumentException if the file lies outside the paths set up for the
        // package name plus ".videos".
        Intent send = new Intent(Intent.ACTION_SEND).setType("video/mp4")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).putExtra(Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(context, context.getPackageName() + ".videos", new File(file)));
        return Intent.createChooser(send, context.getString(R.string.anyshare_play_video_play_share));
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(shareIntent(activity, VideoPlayerActivity.getVideoInfo(activity).file));
    }
}

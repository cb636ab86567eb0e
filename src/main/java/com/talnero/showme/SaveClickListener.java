/*
 * On a click, copies the video player's current video into the public movies folder on a pooled
 * background thread. It then marks the video saved and, back on the UI thread, updates the save
 * button and asks for the success dialog.
 */
package com.talnero.showme;

import android.os.Environment;
import android.view.View;

import com.talnero.showme.video.VideoPlayerActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class SaveClickListener implements View.OnClickListener {
    private VideoPlayerActivity activity;

    public SaveClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The video is read on the UI thread before the task starts, so the background copy keeps
        // working on that one video.
        VideoInfo video = VideoPlayerActivity.getVideoInfo(activity);
        TaskScheduler.execute(() -> {
            File src = new File(video.file);
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            dir.mkdirs();
            // The file keeps its name, so a movie of the same name already in the folder is
            // overwritten.
            try (FileChannel in = new FileInputStream(src).getChannel();
                    FileChannel out = new FileOutputStream(new File(dir, src.getName())).getChannel()) {
                in.transferTo(0, in.size(), out);
            } catch (IOException e) {
                Logger.log("SaveClickListener", e.toString());
                // After a failed copy the video is not marked saved and the screen is left
                // unchanged.
                return;
            }
            VideoInfoManager.getInstance().setSaved(video);
            activity.runOnUiThread(() -> {
                VideoPlayerActivity.refreshSaveButton(activity, true);
                VideoPlayerActivity.requestSaveSuccessDialog(activity);
            });
        });
    }
}

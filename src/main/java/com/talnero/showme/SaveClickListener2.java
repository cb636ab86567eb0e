/*
 * On a click, asks the result callback for the round's video and does nothing if there is none.
 * Where OrientationHelper.canSave is false it opens the share chooser instead. Otherwise it copies
 * the file to the movies folder on a background thread, has the media scanner index the copy,
 * marks the video saved and shows a toast.
 */
package com.talnero.showme;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.niyan.wocai121.R;
import com.talnero.showme.game.GameResultView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/** Copies the round's video into the movies folder, or shares it where saving is not possible. */
public class SaveClickListener2 implements View.OnClickListener {
    private final GameResultView view;

    public SaveClickListener2(GameResultView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Context context = view.getContext();
        VideoInfo video = GameResultView.getResultCallback(view).getRoundVideo();
        if (video == null) {
            return;
        }
        File src = new File(video.file);
        if (!OrientationHelper.canSave(context)) {
            context.startActivity(ShareClickListener.shareIntent(context, video.file));
            return;
        }
        // Disabling the button stops a second tap from starting another copy while this one runs.
        // It is enabled again only after a failure; after a success it stays disabled.
        v.setEnabled(false);
        TaskScheduler.execute(() -> {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            File dst = new File(dir, src.getName());
            dir.mkdirs();
            try (FileChannel in = new FileInputStream(src).getChannel();
                    FileChannel out = new FileOutputStream(dst).getChannel()) {
                in.transferTo(0, in.size(), out);
            } catch (IOException e) {
                Logger.log("SaveClickListener2", "save failed: " + e);
                // Views may only be changed on the UI thread, so the re-enable is posted to the
                // button rather than run on the worker.
                v.post(() -> v.setEnabled(true));
                return;
            }
            // The scan lets gallery and media apps see the new file without waiting for a system
            // rescan.
            MediaScannerConnection.scanFile(context, new String[] {dst.getPath()}, null, null);
            VideoInfoManager.getInstance().setSaved(video);
            // The toast is posted to the UI thread because this code runs on the worker.
            v.post(() -> Toast.makeText(context, R.string.anyshare_play_video_play_saved, Toast.LENGTH_SHORT).show());
        });
    }
}

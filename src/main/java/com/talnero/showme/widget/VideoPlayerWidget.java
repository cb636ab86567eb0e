/*
 * Inflates a layout holding a VideoView and a full-screen control. setVideo has to come first, as
 * it records the activity that leaving full screen uses. setFullScreen saves the widget's layout
 * size on entering and stretches it to the parent, restores that size and the default orientation
 * on leaving, and tells the VideoPlayerListener each time.
 */
package com.talnero.showme.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.niyan.wocai121.R;
import com.talnero.showme.VideoInfo;
import com.talnero.showme.VideoPlayerListener;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;

/** Plays a video; its operator view makes it fill the window. */
public class VideoPlayerWidget extends FrameLayout {
    private VideoView videoView;
    private View operatorView;
    private Activity activity;
    private VideoPlayerListener listener;
    private int defaultOrientation;
    private boolean fullScreen;
    private int normalWidth, normalHeight;

    public VideoPlayerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.anyshare_video_player_widget, this);
        videoView = findViewById(R.id.video_view);
        operatorView = findViewById(R.id.full_screen);
        operatorView.setOnClickListener(v -> enterFullScreen());
    }

    public void setOnVideoPlayerListener(VideoPlayerListener listener) {
        this.listener = listener;
    }

    public void setDefaultOrientation(int orientation) {
        defaultOrientation = orientation;
    }

    /**
     * The widget's context has to be an Activity; with FLAG_FULLSCREEN as the mask, setFlags sets
     * that flag when hidden and clears it when visible.
     */
    public void setDefaultStatusBarVisibility(boolean visible) {
        ((Activity) getContext()).getWindow().setFlags(visible ? 0 : FLAG_FULLSCREEN, FLAG_FULLSCREEN);
    }

    public void setOperatorViewVisible(boolean visible) {
        operatorView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setVideo(Activity activity, VideoInfo video) {
        this.activity = activity;
        videoView.setVideoPath(video.file);
    }

    public void bindVideo(FragmentActivity activity, VideoInfo video) {
        // Same as setVideo; the FragmentActivity is used only as an Activity.
        setVideo(activity, video);
    }

    public void startPlayback(long delayMs) {
        // start runs on the UI thread once delayMs has passed.
        postDelayed(videoView::start, delayMs);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void enterFullScreen() {
        setFullScreen(true);
    }

    public void exitFullScreen() {
        setFullScreen(false);
    }

    private void setFullScreen(boolean full) {
        // Entering and leaving need to alternate, as every entry overwrites the saved size with
        // the current one.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (full) {
            normalWidth = params.width;
            normalHeight = params.height;
        } else {
            activity.setRequestedOrientation(defaultOrientation);
        }
        params.width = full ? MATCH_PARENT : normalWidth;
        params.height = full ? MATCH_PARENT : normalHeight;
        setLayoutParams(params);
        fullScreen = full;
        operatorView.setVisibility(full ? GONE : VISIBLE);
        // A listener has to be set beforehand; it is called on every change.
        listener.onFullScreenChanged(full);
    }
}

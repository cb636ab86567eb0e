/*
 * Plays one video, found through the "video_id" intent extra in VideoInfoManager, with save and
 * share buttons under the player. onCreate sets up full screen, keeps the screen on, reads the
 * intent, may request an orientation and wires the views. It then configures the player widget and
 * starts playback, and finally fills the buttons and sizes the layout from the video's aspect
 * ratio. The back key goes to XDAPI first; after that, landscape finishes the activity and
 * portrait full screen leaves full screen. Listener classes in another package reach the player,
 * views and VideoInfo through the static accessors, and call back into updateSaveButton and
 * showSaveSuccessDialog.
 */
package com.talnero.showme.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.niyan.wocai121.R;
import com.talnero.showme.FullScreenBackListener;
import com.talnero.showme.PlayerBackListener;
import com.talnero.showme.VideoPlayerCallback;
import com.talnero.showme.SaveClickListener;
import com.talnero.showme.SaveSuccessDialog;
import com.talnero.showme.DialogShowTask;
import com.talnero.showme.ShareClickListener;
import com.talnero.showme.CommonDialogFragment;
import com.talnero.showme.DialogButtonMode;
import com.talnero.showme.DialogStyle;
import com.talnero.showme.VideoPlayerListener;
import com.talnero.showme.DeviceUtils;
import com.talnero.showme.BaseActivity;
import com.talnero.showme.OrientationHelper;
import com.talnero.showme.VideoInfo;
import com.talnero.showme.VideoInfoManager;
import com.talnero.showme.widget.VideoPlayerWidget;
import com.talnero.showme.DialogHelper;
import com.talnero.showme.EventLogger;
import com.talnero.showme.IconTextFormatter;
import com.xdad.XDAPI;

public class VideoPlayerActivity extends BaseActivity {
    private VideoInfo videoInfo;
    private VideoPlayerWidget playerWidget;

    private View playerBackground;
    private View saveOrShareBar;
    private Button saveButton;
    private Button shareButton;
    private View fullScreenBackButton;
    private View playerBackButton;
    
    /**
     * Read from the "orientation" extra, defaulting to 0, and passed both to
     * setRequestedOrientation and to the player widget.
     */
    private int defaultOrientation;
    private VideoPlayerListener playerListener = new VideoPlayerCallback(this);
    private View.OnClickListener saveClickListener = new SaveClickListener(this);
    private View.OnClickListener shareClickListener = new ShareClickListener(this);

    public static VideoPlayerWidget getPlayerWidget(VideoPlayerActivity activity) {
        return activity.playerWidget;
    }

    public static void refreshSaveButton(VideoPlayerActivity activity, boolean saved) {
        activity.updateSaveButton(saved);
    }

    public static View getPlayerBackground(VideoPlayerActivity activity) {
        return activity.playerBackground;
    }

    public static View getSaveOrShareBar(VideoPlayerActivity activity) {
        return activity.saveOrShareBar;
    }

    public static View getPlayerBackButton(VideoPlayerActivity activity) {
        return activity.playerBackButton;
    }

    public static View getFullScreenBackButton(VideoPlayerActivity activity) {
        return activity.fullScreenBackButton;
    }

    public static VideoInfo getVideoInfo(VideoPlayerActivity activity) {
        return activity.videoInfo;
    }

    public static void requestSaveSuccessDialog(VideoPlayerActivity activity) {
        activity.showSaveSuccessDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setupFullScreen();
        // The screen stays on while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setContentView(R.layout.anyshare_play_video_play);

        Intent intent = this.getIntent();
        // videoInfo is read without a null check later in onCreate, so the "video_id" extra and a
        // matching entry are required.
        if (intent.hasExtra("video_id")) {
            String videoId = intent.getStringExtra("video_id");
            this.videoInfo = VideoInfoManager.getInstance().getVideoInfo(videoId);
        }
        this.defaultOrientation = intent.getIntExtra("orientation", 0);
        // An orientation is requested only when the extra differs from the current configuration's
        // orientation.
        if (defaultOrientation != getResources().getConfiguration().orientation) {
            setRequestedOrientation(defaultOrientation);
        }
        this.playerWidget = (VideoPlayerWidget) findViewById(R.id.video_player);
        // Found inside the player widget, while the other views come from the activity layout.
        this.fullScreenBackButton = playerWidget.findViewById(R.id.back_in_full_screen);
        this.playerBackButton = findViewById(R.id.back_in_player);
        this.saveButton = (Button) findViewById(R.id.save);
        this.shareButton = (Button) findViewById(R.id.share);
        this.playerBackground = findViewById(R.id.video_player_bg);
        this.saveOrShareBar = findViewById(R.id.save_or_share);

        this.fullScreenBackButton.setOnClickListener(new FullScreenBackListener(this));
        this.playerBackButton.setOnClickListener(new PlayerBackListener(this));
        // The listener is registered before the video is set and playback is started.
        this.playerWidget.setOnVideoPlayerListener(this.playerListener);
        this.playerWidget.setDefaultOrientation(defaultOrientation);
        this.playerWidget.setDefaultStatusBarVisibility(false);
        this.playerWidget.setOperatorViewVisible(true);
        this.playerWidget.setVideo(this, this.videoInfo);
        this.playerWidget.startPlayback(500);
        
        // A saveState of 1 shows the saved label with the button disabled and no click listener
        // attached.
        this.updateSaveButton(this.videoInfo.saveState == 1);
        this.updateShareButton();
        // Must run after videoInfo is loaded, because the aspect ratio comes from its width and
        // height.
        this.adjustLayoutSize();
        EventLogger.onPagePause();
        // In landscape the player enters full screen at once, and onKeyDown then finishes the
        // activity on back instead of leaving full screen.
        if (OrientationHelper.isLandscape(this)) {
            this.playerWidget.enterFullScreen();
        }
    }

    @Override
    public void onReady() {
        
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // The back key is offered to the ad SDK first.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Checked in order: XDAPI, then landscape (finish), then portrait full screen (exit full
        // screen); for example, back in portrait outside full screen falls through to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && XDAPI.inspect()) {
            handled = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (OrientationHelper.isLandscape(this)) {
                this.finish();
                handled = true;
            } else if (this.playerWidget.isFullScreen()) {
                this.playerWidget.exitFullScreen();
                handled = true;
            }
        }
        if (!handled) {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
    
    private void adjustLayoutSize() {
        int width = DeviceUtils.getScreenWidth(this);
        int height = DeviceUtils.getScreenHeight(this);
        // Example on a 1080 by 1920 screen with a 40-pixel margin: min is 1080 and minScreen is
        // 1040.
        int min = width <= height ? width : height;
        int minScreen = (int) (min - this.getResources().getDimension(R.dimen.anyshare_play_video_margin));
        float ratio = 4.0F / 3.0F;
        // Either dimension at 0 or below keeps the 4:3 default and avoids a division by zero.
        if (this.videoInfo.width > 0 && this.videoInfo.height > 0) {
            ratio = (float) this.videoInfo.width / this.videoInfo.height;
        }

        // Height is always 75% of minScreen and width follows the ratio; with minScreen 1040 and
        // 4:3, that is 780 by 1040, and a 1920 by 1080 video gives width 1386.
        float playerHeight = minScreen * 0.75F;
        float playerWidth = ratio * playerHeight;
        ViewGroup.LayoutParams videoLayoutParams = this.playerWidget.getLayoutParams();
        videoLayoutParams.height = (int) playerHeight;
        videoLayoutParams.width = (int) playerWidth;
        this.playerWidget.setLayoutParams(videoLayoutParams);

        // The background is 20 density-scaled pixels larger in each dimension; at density 3 the
        // 780 by 1040 player gets an 840 by 1100 background.
        float bgHeight = playerHeight + DeviceUtils.getDensity(this) * 20.0F;
        float bgWidth = playerWidth + DeviceUtils.getDensity(this) * 20.0F;
        ViewGroup.LayoutParams bgLayoutParams = this.playerBackground.getLayoutParams();
        bgLayoutParams.height = (int) bgHeight;
        bgLayoutParams.width = (int) bgWidth;
        this.playerBackground.setLayoutParams(bgLayoutParams);

        ViewGroup.LayoutParams saveOrShareLayoutParams = this.saveOrShareBar.getLayoutParams();
        // Height comes from minScreen and width from the background; continuing the example, 208
        // by 1045.
        saveOrShareLayoutParams.height = (int) (0.2F * minScreen);
        saveOrShareLayoutParams.width = (int) (0.95F * bgWidth);
        this.saveOrShareBar.setLayoutParams(saveOrShareLayoutParams);
    }

    private void showSaveSuccessDialog() {
        // The dialog's text and layout options reach the fragment through setArguments.
        Bundle bundle = new Bundle();
        String content = this.getString(R.string.anyshare_play_video_save_success);
        bundle.putString("content", content);
        bundle.putString("title", this.getString(R.string.anyshare_common_dialog_hint));
        bundle.putString("dialog_ok", this.getString(R.string.anyshare_common_dialog_quit_ok));
        bundle.putInt("content_gravity", Gravity.CENTER);
        bundle.putBoolean("is_full_screen", true);
        CommonDialogFragment dialogFragment = new SaveSuccessDialog(this);
        dialogFragment.setArguments(bundle);
        dialogFragment.setMode(DialogButtonMode.ONE_BUTTON_MODE, DialogStyle.COMMON_MODE);
        // The dialog is not shown directly but handed to DialogHelper.execute wrapped in a
        // DialogShowTask.
        DialogHelper.execute(this, new DialogShowTask(this, dialogFragment));
    }

    private void updateSaveButton(boolean saved) {
        // Neither branch enables the button, so once the saved branch disables it, it stays
        // disabled for this activity.
        if (saved) {
            this.saveButton.setEnabled(false);
            String format = "[icon]" + getString(R.string.anyshare_play_video_play_saved);
            // IconTextFormatter.format receives the label, the "[icon]" marker within it and a
            // drawable id.
            this.saveButton.setText(IconTextFormatter.format(this, format, "[icon]", com.xdad.R.drawable.tt_detail_video_btn_bg));
        } else {
            String format = "[icon]" + getString(R.string.anyshare_play_video_play_save);
            this.saveButton.setText(IconTextFormatter.format(this, format, "[icon]", com.xdad.R.drawable.tt_detail_video_btn_bg));
            this.saveButton.setOnClickListener(saveClickListener);
        }
    }

    private void updateShareButton() {
        String text = "[icon]" + this.getString(R.string.anyshare_play_video_play_share);
        this.shareButton.setText(IconTextFormatter.format(this, text, "[icon]", com.xdad.R.drawable.tt_dislike_bottom_seletor));
        // Unlike save, share always gets its listener, whatever the video's state.
        this.shareButton.setOnClickListener(this.shareClickListener);
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Mirrors onKeyDown's first check on key release, using XDAPI.onBackPress.
        if (keyCode == KeyEvent.KEYCODE_BACK && XDAPI.onBackPress()) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}

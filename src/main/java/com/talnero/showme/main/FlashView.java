/*
 * Splash view that shows a progress bar with a percentage label, plus optional icons chosen when
 * the view is built. startFlashTimer hands a FlashAnimationTask for this view to
 * TaskScheduler.schedule with arguments 0 and 400. setProgress maps a 0..1 fraction onto the bar's
 * 0..100 range and the label. updateVisibility shows the bar and label only while the cards-ready
 * flag is unset. The registered FlashCallback is reachable through the static getter.
 */
package com.talnero.showme.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.niyan.wocai121.R;
import com.talnero.showme.ChannelProvider;
import com.talnero.showme.TaskScheduler;
import com.talnero.showme.DateRangeChecker;
import com.talnero.showme.DeviceUtils;
import com.talnero.showme.FlashAnimationTask;
import com.talnero.showme.FlashCallback;
import com.talnero.showme.CardFileHelper;
import com.talnero.showme.widget.HorizontalProgressBar;
import com.talnero.showme.NetworkUtils;

/**
 * 启动页视图
 */
public class FlashView extends FrameLayout {
    private HorizontalProgressBar progressBar;
    private TextView progressText;
    private FlashCallback flashCallback;

    public FlashView(Context mContext) {
        super(mContext);
        initView(mContext);
    }

    public FlashView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        this.initView(mContext);
    }

    public FlashView(Context mContext, AttributeSet attrs, int defStyle) {
        super(mContext, attrs, defStyle);
        this.initView(mContext);
    }

    /**
     * 注册启动页回调
     */
    public void setFlashCallback(FlashCallback callback) {
        this.flashCallback = callback;
    }

    /**
     * 更新下载进度
     */
    public void startFlashTimer() {
        TaskScheduler.schedule(new FlashAnimationTask(this), 0L, 400L);
    }

    /**
     * 设置下载进度
     *
     * @param percent 0~1
     */
    public void setProgress(float percent) {
        // Example: 0.456 becomes (int) 45.6 = 45, so the bar shows 45 and the label gets "45%".
        // The value is not clamped here, so input outside 0..1 passes through as is.
        progressBar.setProgress((int) (percent * 100.0F));
        progressText.setText(getResources()
                .getString(R.string.anyshare_play_flash, (int) (percent * 100.0F) + "%"));
    }

    /**
     * 显示或隐藏进度条
     */
    public void updateVisibility() {
        // The flag is read through NetworkUtils using the key from CardFileHelper. Once it is set,
        // both views are removed from layout with GONE.
        if (!NetworkUtils.isFlagSet(getContext(), CardFileHelper.CARDS_READY)) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.progressText.setVisibility(View.VISIBLE);
        } else {
            progressText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    private void initView(Context mContext) {
        DeviceUtils.setIdClass(com.talnero.showme.R.id.class);
        inflate(mContext, R.layout.anyshare_main_flash_view, this);
        progressBar = (HorizontalProgressBar) findViewById(com.xdad.R.string.appdownloader_download_percent);
        // A maximum of 100 matches the scaling of 100 used in setProgress.
        progressBar.setMax(100);
        // 进度条背景色
        progressBar.setBackgroundColor(0xff1c55a3);
        // 进度色
        progressBar.setProgressColor(0xff18a4ec, 0xff18a4ec);
        progressText = (TextView) findViewById(com.xdad.R.string.appdownloader_download_remaining);
        // Starts the label at "0%" so it never shows the layout's placeholder text.
        setProgress(0.0F);
        // An odd launch count shows one fixed element. An even count may show the play icon
        // instead, but only inside the date window checked by DateRangeChecker.
        if (DeviceUtils.getLaunchCount(mContext) % 2 != 0) {
            findViewById(com.xdad.R.string.appdownloader_download_unknown_title).setVisibility(View.VISIBLE);
        } else {
            String channel = ChannelProvider.getChannel();
            if (DateRangeChecker.isAfter(2015, 8, 24, 0, 0, 0)
                    && DateRangeChecker.isBefore(2015, 8, 31, 0, 0, 0)) {
                ImageView playIcon = (ImageView) findViewById(com.xdad.R.string.appdownloader_duration_hours);
                // The literal is on the left of equalsIgnoreCase, so a null channel simply matches
                // neither branch. Any other channel leaves the icon as the layout defines it.
                if ("1002".equalsIgnoreCase(channel)) {
                    playIcon.setBackgroundResource(com.xdad.R.drawable.tt_new_pause_video_press);
                    playIcon.setVisibility(View.VISIBLE);
                } else if ("1001".equalsIgnoreCase(channel)) {
                    playIcon.setBackgroundResource(com.xdad.R.drawable.tt_mute);
                    playIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public static FlashCallback getFlashCallback(FlashView view) {
        return view.flashCallback;
    }
}

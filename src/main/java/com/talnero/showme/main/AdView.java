/*
 * Displays one ad inside a FrameLayout built from an inflated layout with an ad image, an icon and
 * a close view. getAndShowAdData hands a RefreshAdTask for this view to the scheduler. The static
 * accessors at the end give helper objects access to adData, the callback, showAd and closeAd.
 * showAd uses the ad's downloaded image if it is ready, reports the impression and tells the
 * callback. If the image is not ready, it starts a DownloadAdTask instead. closeAd reports how
 * long the ad was on screen and tells the callback.
 */
package com.talnero.showme.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.niyan.wocai121.R;
import com.talnero.showme.AdEventTracker;
import com.talnero.showme.AdLoader;
import com.talnero.showme.AdItem;
import com.talnero.showme.ClickableAdSlot;
import com.talnero.showme.ImageAdSlot;
import com.talnero.showme.AdSlot;
import com.talnero.showme.AdResource;
import com.talnero.showme.BitmapLoader;
import com.talnero.showme.TaskScheduler;
import com.talnero.showme.RefreshAdTask;
import com.talnero.showme.CloseClickListener;
import com.talnero.showme.DownloadAdTask;
import com.talnero.showme.ImageClickListener;
import com.talnero.showme.ActionClickListener;
import com.talnero.showme.AdCallback;
import com.talnero.showme.widget.imageview.RoundedImageView;

public class AdView extends FrameLayout {
    private RoundedImageView adImage;
    /**
     * 顶层LOGO
     */
    private ImageView adIconView;
    private View closeView;
    /**
     * Both showAd and closeAd call this without a null check, so setAdCallback must run before an
     * ad is shown or closed.
     */
    private AdCallback callback;
    /**
     * 当前广告信息
     */
    private AdItem adData = null;
    /**
     * 广告图数据
     */
    private AdResource adResource = null;
    /**
     * Stamped when an image is actually displayed and stays 0 until then. closeAd subtracts it
     * from the current time to get the display duration.
     */
    private long startTime;
    /**
     * Both listeners are built once with a reference to this view and are reused on every showAd
     * call.
     */
    private View.OnClickListener imageClickListener = new ImageClickListener(this);
    private View.OnClickListener actionClickListener = new ActionClickListener(this);

    public AdView(Context context) {
        super(context);
        this.initViews();
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews();
    }

    /**
     * 设置广告回调，用于通知上层视图广告视图的变化
     */
    public void setAdCallback(AdCallback callback) {
        this.callback = callback;
    }

    public void getAndShowAdData() {
        // The task is bound to this view. Besides showAd, only this scheduled task and the static
        // accessors below feed adData into the view.
        TaskScheduler.schedule(new RefreshAdTask(this), 0L, 200L);
    }

    private void initViews() {
        ((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.anyshare_play_adview, this);
        // All three views come from the inflated layout. If an id is missing, findViewById returns
        // null and the setOnClickListener calls below fail.
        this.closeView = findViewById(com.xdad.R.string.appdownloader_label_ok);

        this.adImage = (RoundedImageView) this.findViewById(com.xdad.R.string.appdownloader_notification_download);
        this.adIconView = (ImageView) this.findViewById(com.xdad.R.string.appdownloader_notification_download_complete);
        // Clicks on the icon go to ActionClickListener. Clicks on the image are only wired in
        // showAd, and only for clickable slots.
        this.adIconView.setOnClickListener(actionClickListener);

        this.closeView.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * 展示广告
     */
    private void showAd() {
        // adData must already be set through setAdData, since it is dereferenced here.
        AdSlot slot = adData.getSlot();
        // Both slot kinds fetch the resource the same way. Any other slot kind skips the fetch, so
        // it only shows an image if an earlier resource is still ready.
        if (slot instanceof ImageAdSlot) {
            // A resource that is already ready is reused, so repeated calls do not ask AdLoader
            // again.
            if (this.adResource == null || !adResource.isReady()) {
                this.adResource = AdLoader.getResource(this.adData, false);
            }
        } else if (slot instanceof ClickableAdSlot) {
            if (this.adResource == null || !adResource.isReady()) {
                this.adResource = AdLoader.getResource(this.adData, false);
            }
            this.adImage.setOnClickListener(this.imageClickListener);
        }
        // 图片资源已下载
        if (adResource != null && adResource.isReady()) {
            // The file is decoded against the image view's current width and height, so the result
            // depends on the view having been laid out.
            Bitmap bitmap = BitmapLoader.decode(adResource.getFile().getAbsolutePath(), this.adImage.getWidth(),
                    this.adImage.getHeight());
            this.adImage.setImageBitmap(bitmap);
            this.startTime = System.currentTimeMillis();
            // The impression is reported only on this branch, after the bitmap is set. A download
            // that has not finished reports nothing.
            AdEventTracker.PROVIDER.get("AdView.showAdView").reportShow(this.adData);
            this.callback.onAdShown();
        } else {
            // Not ready yet: a download task for this view runs instead. No impression or callback
            // happens on this path.
            TaskScheduler.execute(new DownloadAdTask(this, "AdView.download"));
        }
    }

    /**
     * 关闭广告
     */
    private void closeAd() {
        // A close is only reported when an ad was loaded, but the callback is told either way.
        if (adData != null) {
            AdEventTracker.PROVIDER.get("AdView.mCloseClickListener.onClick").reportClose(adData, System.currentTimeMillis() - startTime);
        }
        this.callback.onAdClosed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Any key other than back returns false, so the caller can pass it on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the ad and consumes the event. MainActivity relies on this true result
            // to stop its own back handling.
            this.closeAd();
            return true;
        }
        return false;
    }

    public static AdItem getAdData(AdView adview) {
        return adview.adData;
    }

    public static AdItem setAdData(AdView adview, AdItem adData) {
        // Returns the value just assigned.
        return adview.adData = adData;
    }

    public static AdCallback getCallback(AdView adview) {
        return adview.callback;
    }

    public static void triggerShowAd(AdView adview) {
        adview.showAd();
    }

    public static void triggerCloseAd(AdView adview) {
        adview.closeAd();
    }
}

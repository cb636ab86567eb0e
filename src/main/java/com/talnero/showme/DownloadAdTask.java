package com.talnero.showme;

import android.os.Handler;
import android.os.Looper;

import com.talnero.showme.main.AdView;

/** Downloads the view's ad image, then shows the ad again; a failed download shows nothing. */
public class DownloadAdTask implements Runnable {
    private final AdView view;
    private final String tag;

    public DownloadAdTask(AdView view, String tag) {
        this.view = view;
        this.tag = tag;
    }

    @Override
    public void run() {
        if (AdLoader.getResource(AdView.getAdData(view), true).isReady()) {
            new Handler(Looper.getMainLooper()).post(() -> AdView.triggerShowAd(view));
        } else {
            Logger.log(tag, "ad image not ready");
        }
    }
}

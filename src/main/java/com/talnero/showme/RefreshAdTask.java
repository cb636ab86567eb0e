package com.talnero.showme;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.talnero.showme.main.AdView;

import java.util.TimerTask;

/** Polls AdLoader until an ad is there, shows it and stops; it stops too once the screen closes. */
public class RefreshAdTask extends TimerTask {
    private final AdView view;

    public RefreshAdTask(AdView view) {
        this.view = view;
    }

    @Override
    public void run() {
        final AdItem ad = AdLoader.getAd();
        if (((Activity) view.getContext()).isFinishing()) {
            cancel();
        } else if (ad != null) {
            cancel();
            new Handler(Looper.getMainLooper()).post(() -> {
                AdView.setAdData(view, ad);
                AdView.triggerShowAd(view);
            });
        }
    }
}

package com.talnero.showme;

import android.view.View;

import com.talnero.showme.main.MainActivity;

/** Shows the main screen's ad view when an ad is shown and hides it when it closes. */
public class AdCallbackImpl implements AdCallback {
    private final MainActivity activity;

    public AdCallbackImpl(MainActivity activity) {
        this.activity = activity;
    }

    private void setAdVisibility(int visibility) {
        activity.findViewById(com.xdad.R.string.appdownloader_button_start_now).setVisibility(visibility);
    }

    @Override
    public void onAdShown() {
        setAdVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClosed() {
        setAdVisibility(View.GONE);
    }
}

/*
 * A click selects the others tab by calling MyTabClickListener.select with false, which moves the
 * pager to page 1.
 */
package com.talnero.showme;

import android.view.View;

import com.talnero.showme.video.VideoActivity;

public class OthersTabClickListener implements View.OnClickListener {
    private VideoActivity activity;

    public OthersTabClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyTabClickListener.select(activity, false);
    }
}

/*
 * Keeps the tab selection in step with the pager: MyTabClickListener.select gets true for page 0
 * and false for any other page.
 */
package com.talnero.showme;

import android.support.v4.view.ViewPager;

import com.talnero.showme.video.VideoActivity;

public class VideoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private VideoActivity activity;

    public VideoPageChangeListener(VideoActivity activity) {
        this.activity = activity;
        // Marks the first tab at construction, before any swipe.
        onPageSelected(0);
    }

    @Override
    public void onPageSelected(int position) {
        MyTabClickListener.select(activity, position == 0);
    }
}

/*
 * A click selects my tab. select is shared with OthersTabClickListener: it gives the others tab
 * the opposite state and moves the pager to page 0 for mine or 1 for others.
 */
package com.talnero.showme;

import android.view.View;

import com.talnero.showme.video.VideoActivity;

public class MyTabClickListener implements View.OnClickListener {
    private VideoActivity activity;

    public MyTabClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        select(activity, true);
    }

    static void select(VideoActivity activity, boolean mine) {
        // The value returned by setMyTabSelected sets my tab's selected state.
        VideoActivity.getMyTab(activity).setSelected(VideoActivity.setMyTabSelected(activity, mine));
        VideoActivity.getOthersTab(activity).setSelected(!mine);
        VideoActivity.getViewPager(activity).setCurrentItem(mine ? 0 : 1);
    }
}

/*
 * Shows the page views VideoActivity holds in videoPages; each page view is itself the key object
 * for its position, which is why isViewFromObject compares identity.
 */
package com.talnero.showme;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.talnero.showme.video.VideoActivity;

public class VideoPagerAdapter extends PagerAdapter {
    private VideoActivity activity;

    public VideoPagerAdapter(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.videoPages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = (View) activity.videoPages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the container drops the view; it stays in videoPages for the next instantiateItem.
        container.removeView((View) object);
    }
}

/*
 * Page-change listener for the walkthrough pager. On each selection it stores the position in the
 * activity, shows the filled dot for that page and the empty dot for the others, and sets that
 * page's step text.
 */
package com.talnero.showme;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnero.showme.study.StudyActivity;

/** Keeps the current page, marks its indicator and shows its step text. */
public class StudyPageChangeListener implements ViewPager.OnPageChangeListener {
    private final StudyActivity activity;

    public StudyPageChangeListener(StudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        StudyActivity.setCurrentPage(activity, position);
        // Each indicator id and each step text needs an entry at every page position; a page with
        // no entry in stepTextIds throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < StudyActivity.pageIds.length; i++) {
            ((ImageView) activity.findViewById(StudyActivity.pageIds[i])).setImageResource(
                    i == position ? R.drawable.study_dot_on : R.drawable.study_dot_off);
        }
        ((TextView) activity.findViewById(R.id.study_step_text)).setText(StudyActivity.stepTextIds[position]);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

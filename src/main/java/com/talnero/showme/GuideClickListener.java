/*
 * Any click on the view it is attached to hides the topic view's guide; which view was clicked is
 * ignored.
 */
package com.talnero.showme;

import android.view.View;

import com.talnero.showme.topic.TopicCardView;

/** A tap on the guide hides it. */
public class GuideClickListener implements View.OnClickListener {
    private final TopicCardView view;

    public GuideClickListener(TopicCardView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        TopicCardView.setGuideVisible(view, false);
    }
}

package com.talnero.showme;

import android.widget.AbsListView;

import com.talnero.showme.topic.TopicCardView;

/** Each scroll of the grid over its packs checks whether the last pack has come into view. */
public class CardScrollCallback implements AbsListView.OnScrollListener {
    private final TopicCardView view;

    public CardScrollCallback(TopicCardView view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(AbsListView list, int state) {
    }

    @Override
    public void onScroll(AbsListView list, int first, int visible, int total) {
        if (total > 0) {
            TopicCardView.checkGuide(view);
        }
    }
}

package com.talnero.showme;

import com.talnero.showme.topic.TopicCardView;

/** Reloads the grid from the cards folder. */
public class CardRefreshTask extends CardLoadTask {
    public CardRefreshTask(TopicCardView view) {
        super(view, null, false);
    }
}

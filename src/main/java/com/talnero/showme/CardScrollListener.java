package com.talnero.showme;

import com.talnero.showme.topic.TopicCardView;

/** On the first launch the guide to the walkthrough shows over the loaded grid. */
public class CardScrollListener implements CardListener {
    private final TopicCardView view;

    public CardScrollListener(TopicCardView view) {
        this.view = view;
    }

    @Override
    public void onCardsLoaded() {
        if (AppConfig.launchCount == 1) {
            TopicCardView.setGuideVisible(view, true);
        }
    }
}

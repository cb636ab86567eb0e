/*
 * Listens on CardManager for the downloads held in the TopicCardView's resource list and updates
 * the view's update card on the main thread. Each finished download adds its pack to the pending
 * topics if it succeeded, and then redraws the progress. The last download to end unregisters this
 * listener, hides the update card, refreshes the grid and empties both lists.
 */
package com.talnero.showme;

import com.talnero.showme.topic.TopicCardView;

import java.util.List;

/**
 * Moves the update card's bar (per mille of all bytes) and its "n/total" tip (n: the pack that
 * reports); when every download has ended it closes the card and reloads the grid.
 */
public class CardStatusCallback implements CardStatusListener {
    private final TopicCardView view;

    public CardStatusCallback(TopicCardView view) {
        this.view = view;
    }

    @Override
    public void onProgress(CardResource resource) {
        List<CardResource> resources = TopicCardView.getResourceList(view);
        long loaded = 0;
        long size = 0;
        for (CardResource r : resources) {
            loaded += r.getLoaded();
            size += r.getSize();
        }
        // The bar is drawn only while the update container shows one child and size is above 0.
        // For example, 300 of 1200 bytes gives 250.
        if (TopicCardView.getUpdateContainer(view).getChildCount() == 1 && size > 0) {
            // The last argument is the reporting pack's 1-based place, so the second of three
            // gives "2" against the total "3".
            TopicCardView.getUpdateView(view).setProgress((int) (loaded * 1000 / size),
                    String.valueOf(resources.size()), String.valueOf(resources.indexOf(resource) + 1));
        }
    }

    @Override
    public void onFinished(CardResource resource, boolean ok) {
        if (ok) {
            TopicCardView.getPendingTopics(view).add(resource.getCard());
        }
        onProgress(resource);
        List<CardResource> resources = TopicCardView.getResourceList(view);
        // Returns while any download in the list has not ended. CardManager marks a download
        // finished just before calling onFinished.
        for (CardResource r : resources) {
            if (!r.isFinished()) {
                return;
            }
        }
        // The listener is removed before the refresh, so later events no longer reach this view.
        CardManager.getInstance().removeListener(this);
        if (TopicCardView.getUpdateContainer(view).getChildCount() == 1) {
            TopicCardView.hideSplash(view, TopicCardView.getUpdateContainer(view));
        }
        TopicCardView.refreshCardsFor(view);
        // The lists are emptied after the refresh so the next batch of downloads starts from zero.
        TopicCardView.getPendingTopics(view).clear();
        TopicCardView.getResourceList(view).clear();
    }
}

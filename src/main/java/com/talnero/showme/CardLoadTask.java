/*
 * Reads every pack on a background thread into its list. It then posts to the view's thread, where
 * it refills the grid's shown list in place, installs a new adapter, hides the progress bar, and
 * notifies the card listener and, when present, topicInfo.
 */
package com.talnero.showme;

import android.view.View;

import com.talnero.showme.topic.TopicCardView;

import java.util.ArrayList;
import java.util.List;

/** Reads the packs in the cards folder in the background and shows them in the grid. */
public class CardLoadTask implements Runnable {
    private final TopicCardView view;
    private final TopicInfo topicInfo;
    private final boolean forceUpdate;
    /**
     * run fills this list. The subclass constructor that takes a list lets the caller's own list
     * receive the packs that were read.
     */
    private final List<TopicCard> cards;

    public CardLoadTask(TopicCardView view, TopicInfo topicInfo, boolean forceUpdate) {
        this(view, topicInfo, forceUpdate, new ArrayList<>());
    }

    CardLoadTask(TopicCardView view, TopicInfo topicInfo, boolean forceUpdate, List<TopicCard> cards) {
        this.view = view;
        this.topicInfo = topicInfo;
        this.forceUpdate = forceUpdate;
        this.cards = cards;
    }

    @Override
    public void run() {
        // Disk and zip reading happen here, so run belongs on a background thread. addAll appends,
        // so a list that is reused keeps its earlier entries.
        cards.addAll(CardFileHelper.readCards(TopicCardView.getHostContext(view)));
        // View changes are posted because views may only be touched on their own thread.
        view.post(() -> {
            TopicCardView.setForceUpdate(view, forceUpdate);
            List shown = TopicCardView.getCards(view);
            // The view's own list is cleared and refilled rather than replaced, so every holder of
            // that list sees the new packs.
            shown.clear();
            shown.addAll(cards);
            TopicCardAdapter adapter = new TopicCardAdapter(TopicCardView.getHostContext(view), shown);
            TopicCardView.setCardAdapter(view, adapter);
            TopicCardView.getTopicGrid(view).setAdapter(adapter);
            TopicCardView.getProgressBar(view).setVisibility(View.GONE);
            TopicCardView.getCardListener(view).onCardsLoaded();
            // topicInfo is null for the refresh tasks, which only redraw the grid.
            if (topicInfo != null) {
                topicInfo.onTopicLoaded(cards);
            }
        });
    }
}

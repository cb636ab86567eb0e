/*
 * Maps a tap on a grid position to the TopicCard at the same index in the view's card list, and
 * hands it, with its cover, to TopicCardView.showUpdateConfirm.
 */
package com.talnero.showme;

import android.view.View;
import android.widget.AdapterView;

import com.talnero.showme.topic.TopicCardView;

/** A tap on a pack opens its start dialog. */
public class GridItemListener implements GridItemClickListener {
    private final TopicCardView view;

    public GridItemListener(TopicCardView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        TopicCard card = (TopicCard) TopicCardView.getCards(view).get(position);
        TopicCardView.showUpdateConfirm(view, card, card.cover);
    }
}

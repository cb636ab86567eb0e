package com.talnero.showme;

import com.talnero.showme.topic.TopicCardView;

import java.util.List;

/** Reloads the grid from the cards folder into the given list. */
public class CardFileLoadTask extends CardLoadTask {
    public CardFileLoadTask(TopicCardView view, List cards) {
        super(view, null, false, cards);
    }
}

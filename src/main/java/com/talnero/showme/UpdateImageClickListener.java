package com.talnero.showme;

import android.view.View;

import com.talnero.showme.topic.TopicCardUpdateView;

/** The update card's close image: cancels what runs and closes the card. */
public class UpdateImageClickListener implements View.OnClickListener {
    private final TopicCardUpdateView view;

    public UpdateImageClickListener(TopicCardUpdateView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.handleUpdateClick();
    }
}

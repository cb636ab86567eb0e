package com.talnero.showme;

import android.view.View;

import com.niyan.wocai121.R;
import com.talnero.showme.topic.TopicCardUpdateView;

/**
 * The update card's button: starts the downloads; while they run, closes the card and lets them go
 * on in the background; on the no-space card, confirms and closes.
 */
public class UpdateButtonClickListener implements View.OnClickListener {
    private final TopicCardUpdateView view;

    public UpdateButtonClickListener(TopicCardUpdateView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (TopicCardUpdateView.getProgressBar(view).getVisibility() == View.VISIBLE) {
            TopicCardUpdateView.getListener(view).onClose();
        } else if (TopicCardUpdateView.getTitleText(view).getText().toString()
                .equals(v.getContext().getString(R.string.anyshare_topic_no_space))) {
            view.handleUpdateClick();
        } else {
            TopicCardUpdateView.getListener(view).onUpdate();
        }
    }
}

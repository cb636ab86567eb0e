package com.talnero.showme;

import com.talnero.showme.topic.TopicCardUpdateView;
import com.talnero.showme.topic.TopicCardView;

public class UpdateActionListener implements UpdateListener {
    private final TopicCardView view;

    public UpdateActionListener(TopicCardView view) {
        this.view = view;
    }

    /** Switches the card to its progress layout and starts the downloads. */
    @Override
    public void onUpdate() {
        TopicCardUpdateView.resetLayout(TopicCardView.getUpdateView(view));
        TopicCardView.prepareCardFilesFor(view);
    }

    @Override
    public void onCancelDownload() {
        view.releaseCards();
    }

    /** The no-space card is not offered again. */
    @Override
    public void onNoSpaceConfirmed() {
        TopicCardView.setForceUpdate(view, false);
    }

    @Override
    public void onClose() {
        TopicCardView.hideSplash(view, TopicCardView.getUpdateContainer(view));
    }
}

package com.talnero.showme;

import android.view.View;

import com.talnero.showme.topic.TopicCardView;

/** Shows the update card over the dimmed grid, once the screen may show it. */
public class PermissionCallback implements Runnable {
    private final TopicCardView view;
    private final View child;

    public PermissionCallback(TopicCardView view, View child) {
        this.view = view;
        this.child = child;
    }

    @Override
    public void run() {
        TopicCardView.showSplash(view, child, null);
    }
}

package com.talnero.showme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.talnero.showme.topic.TopicCardView;

/** Once the update card goes, the topic view is idle again. */
public class HideStartCallback extends AnimatorListenerAdapter {
    private final TopicCardView view;

    public HideStartCallback(TopicCardView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        TopicCardView.setIdle(view, true);
    }
}

package com.talnero.showme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.talnero.showme.topic.TopicCardView;

/** While the update card shows, the topic view is busy. */
public class SplashStartCallback extends AnimatorListenerAdapter {
    private final TopicCardView view;

    public SplashStartCallback(TopicCardView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        TopicCardView.setIdle(view, false);
    }
}

/*
 * Serves as both update and end listener of a hide animation: it moves the child by each animated
 * value and clears the detail view at the end.
 */
package com.talnero.showme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.talnero.showme.topic.TopicCardView;

/** Slides the update card up by the animated value, then empties and hides its container. */
public class HideEndCallback extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    private final TopicCardView view;
    private final View child;

    public HideEndCallback(TopicCardView view, View child) {
        this.view = view;
        this.child = child;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        child.setTranslationY((Float) animation.getAnimatedValue());
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        TopicCardView.clearDetailViewFor(view);
        // The offset goes back to 0 so a reused child does not reappear at the final offset.
        child.setTranslationY(0f);
    }
}

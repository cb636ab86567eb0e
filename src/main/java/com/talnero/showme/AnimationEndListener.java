/*
 * Drives the guide's cancel icon horizontally. It is registered as an animator's update listener,
 * and on each animation frame it sets the icon's X translation to the animator's current value.
 */
package com.talnero.showme;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.talnero.showme.topic.TopicCardView;

/** Slides the guide's cancel icon sideways by the animated value. */
public class AnimationEndListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    private final TopicCardView view;

    public AnimationEndListener(TopicCardView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float-valued animator such as ValueAnimator.ofFloat, because an
        // int-valued one would throw ClassCastException here.
        TopicCardView.getGuideCancelIcon(view).setTranslationX((Float) animation.getAnimatedValue());
    }
}

/*
 * Drives the guide's cancel icon vertically. It is registered as an animator's update listener,
 * and on each animation frame it sets the icon's Y translation to the animator's current value.
 */
package com.talnero.showme;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.talnero.showme.topic.TopicCardView;

/** Moves the guide's cancel icon down by the animated value. */
public class AnimationCancelListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    private final TopicCardView view;

    public AnimationCancelListener(TopicCardView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float-valued animator such as ValueAnimator.ofFloat, because an
        // int-valued one would throw ClassCastException here.
        TopicCardView.getGuideCancelIcon(view).setTranslationY((Float) animation.getAnimatedValue());
    }
}

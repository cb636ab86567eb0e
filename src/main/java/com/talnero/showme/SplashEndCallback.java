/*
 * Serves as both update and end listener of the update card's fade. Each frame sets the child's
 * alpha, and at the end the detail background becomes clickable.
 */
package com.talnero.showme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.talnero.showme.topic.TopicCardView;

/** Fades the update card in (0 to 100); then the dimmed background takes the taps beneath. */
public class SplashEndCallback extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    private final TopicCardView view;
    private final View child;

    public SplashEndCallback(TopicCardView view, View child) {
        this.view = view;
        this.child = child;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator runs from 0 to 100, so a value of 50 gives alpha 0.5. It must produce Float
        // values, or the cast fails.
        child.setAlpha((Float) animation.getAnimatedValue() / 100f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        TopicCardView.getDetailBackground(view).setClickable(true);
    }
}

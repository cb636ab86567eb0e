package com.talnero.showme;

import android.animation.ValueAnimator;

/** A ValueAnimator over float values; a listener that also takes updates gets them. */
public class FloatAnimator extends ValueAnimator {
    public static FloatAnimator ofFloat(float... values) {
        FloatAnimator animator = new FloatAnimator();
        animator.setFloatValues(values);
        return animator;
    }

    @Override
    public void addListener(AnimatorListener listener) {
        super.addListener(listener);
        if (listener instanceof AnimatorUpdateListener) {
            addUpdateListener((AnimatorUpdateListener) listener);
        }
    }
}

package com.talnero.showme;

import android.animation.ValueAnimator;

/** A ValueAnimator over float values. */
public class FloatAnimator extends ValueAnimator {
    public static FloatAnimator ofFloat(float... values) {
        FloatAnimator animator = new FloatAnimator();
        animator.setFloatValues(values);
        return animator;
    }
}

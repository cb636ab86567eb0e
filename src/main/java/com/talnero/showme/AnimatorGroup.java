/*
 * Wraps one AnimatorSet so callers can gather animators to play together, then delay, listen to
 * and start them as a single unit.
 */
package com.talnero.showme;

import android.animation.Animator;
import android.animation.AnimatorSet;

/** Animators that run together. */
public class AnimatorGroup {
    private final AnimatorSet set = new AnimatorSet();

    public void play(Animator... animators) {
        set.playTogether(animators);
    }

    public void setStartDelay(long delay) {
        set.setStartDelay(delay);
    }

    /**
     * A listener added here fires for the set as a whole, not once for each animator in it.
     */
    public void addListener(Animator.AnimatorListener listener) {
        set.addListener(listener);
    }

    public boolean isRunning() {
        return set.isRunning();
    }

    public void start() {
        set.start();
    }
}

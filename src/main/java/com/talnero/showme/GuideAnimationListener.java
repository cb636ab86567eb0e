/*
 * Restarts the guide's animation one second after each time it ends, which forms a loop.
 */
package com.talnero.showme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.talnero.showme.topic.TopicCardView;

/** The guide's animation plays again a second later while the guide shows. */
public class GuideAnimationListener extends AnimatorListenerAdapter {
    private final TopicCardView view;

    public GuideAnimationListener(TopicCardView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.postDelayed(() -> {
            // This is checked when the delay runs, not when the animation ends, so hiding the
            // guide during the pause stops the loop.
            if (TopicCardView.getGuideView(view).getVisibility() == View.VISIBLE) {
                TopicCardView.getGuideAnimation(view).start();
            }
        }, 1000);
    }
}

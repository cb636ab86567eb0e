/*
 * End listener for the countdown panel's slide-out, paired with QuestionSlideListener. It sets the
 * panel to INVISIBLE, so the panel still takes its space in the layout.
 */
package com.talnero.showme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.talnero.showme.game.GameView;

/** Hides the countdown panel once it has slid out. */
public class QuestionSlideEndListener extends AnimatorListenerAdapter {
    private final GameView view;

    public QuestionSlideEndListener(GameView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        GameView.getQuestionPanel(view).setVisibility(View.INVISIBLE);
    }
}

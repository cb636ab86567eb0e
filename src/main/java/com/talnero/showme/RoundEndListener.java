package com.talnero.showme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.talnero.showme.game.GameView;

/** Ends one word: the card takes the next word as the feedback slides out, then the panel hides. */
public class RoundEndListener extends AnimatorListenerAdapter {
    private final GameView view;
    private final RoundResult next;

    public RoundEndListener(GameView view, RoundResult next) {
        this.view = view;
        this.next = next;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        GameView.getCardView(view).setContent(next.title, next.subtitle);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        GameView.getFeedbackPanel(view).setVisibility(View.INVISIBLE);
    }
}

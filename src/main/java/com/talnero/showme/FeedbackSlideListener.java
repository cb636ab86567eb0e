package com.talnero.showme;

import android.animation.ValueAnimator;

import com.talnero.showme.game.GameView;

/** Pushes the feedback panel out to the left while the next word's card follows it in. */
public class FeedbackSlideListener implements ValueAnimator.AnimatorUpdateListener {
    private final GameView view;
    private final int width;

    public FeedbackSlideListener(GameView view, int width) {
        this.view = view;
        this.width = width;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float x = (Float) animation.getAnimatedValue();
        ViewAnimator.setTranslationX(GameView.getFeedbackPanel(view), x);
        ViewAnimator.setTranslationX(GameView.getCardView(view), x + width);
    }
}

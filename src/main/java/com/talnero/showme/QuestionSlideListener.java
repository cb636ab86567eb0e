package com.talnero.showme;

import android.animation.ValueAnimator;

import com.talnero.showme.game.GameView;

/** Pushes the countdown panel out to the left while the word card follows it in from the right. */
public class QuestionSlideListener implements ValueAnimator.AnimatorUpdateListener {
    private final GameView view;
    private final int width;

    public QuestionSlideListener(GameView view, int width) {
        this.view = view;
        this.width = width;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float x = (Float) animation.getAnimatedValue();
        ViewAnimator.setTranslationX(GameView.getQuestionPanel(view), x);
        ViewAnimator.setTranslationX(GameView.getCardView(view), x + width);
    }
}

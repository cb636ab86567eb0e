/*
 * Animator update listener that scales the result view's badge by the same factor on both axes
 * each frame.
 */
package com.talnero.showme;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.talnero.showme.game.GameResultView;

/** Grows the badge with the tween's value. */
public class ResultAnimListener implements ValueAnimator.AnimatorUpdateListener {
    private final GameResultView view;

    public ResultAnimListener(GameResultView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; an int animator here would fail the cast.
        float scale = (Float) animation.getAnimatedValue();
        ImageView badge = GameResultView.getResultBadge(view);
        badge.setScaleX(scale);
        badge.setScaleY(scale);
    }
}

package com.talnero.showme;

import android.animation.Animator;

import com.talnero.showme.game.GameResultView;

/** After the badge's entrance the panel is built, then shown a moment later with its video playing. */
public class ShowResultListener extends TweenListener {
    private final GameResultView view;

    public ShowResultListener(GameResultView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        GameResultView.doInflateResultView(view);
        view.postDelayed(() -> {
            GameResultView.doShowResultView(view);
            if (GameResultView.isShowVideo(view)) {
                GameResultView.getVideoPlayer(view).startPlayback(500);
            }
        }, 1500);
    }
}

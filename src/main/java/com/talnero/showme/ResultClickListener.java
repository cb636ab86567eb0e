/*
 * Click listener that passes a tap to the result view's callback, which takes the player from the
 * result to the topic screen.
 */
package com.talnero.showme;

import android.view.View;

import com.talnero.showme.game.GameResultView;

/** Leaves the result for the topic screen. */
public class ResultClickListener implements View.OnClickListener {
    private final GameResultView view;

    public ResultClickListener(GameResultView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        GameResultView.getResultCallback(view).onResultBack();
    }
}

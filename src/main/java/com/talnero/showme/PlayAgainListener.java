package com.talnero.showme;

import android.content.Intent;
import android.view.View;

import com.talnero.showme.game.GameResultView;
import com.talnero.showme.study.StudyActivity;

/** With a video: a new round of the same pack; without: the walkthrough shows how to record. */
public class PlayAgainListener implements View.OnClickListener {
    private final GameResultView view;

    public PlayAgainListener(GameResultView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (GameResultView.isShowVideo(view)) {
            GameResultView.getResultCallback(view).onPlayAgain();
        } else {
            view.getContext().startActivity(new Intent(view.getContext(), StudyActivity.class));
        }
    }
}

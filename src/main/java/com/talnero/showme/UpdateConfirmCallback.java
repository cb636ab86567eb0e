package com.talnero.showme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talnero.showme.game.GameActivity;
import com.talnero.showme.topic.TopicCardView;

/** The start dialog of a pack: its button starts a round of that pack. */
@SuppressLint("ValidFragment")
public class UpdateConfirmCallback extends UpdateConfirmDialog {
    private final TopicCardView view;
    private final TopicCard card;

    /** Restored by the system after the screen was recreated: it closes, having no pack. */
    public UpdateConfirmCallback() {
        this(null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (card == null) {
            dismissAllowingStateLoss();
        }
    }

    public UpdateConfirmCallback(TopicCardView view, TopicCard card) {
        this.view = view;
        this.card = card;
    }

    @Override
    protected void onOk() {
        Context context = TopicCardView.getHostContext(view);
        context.startActivity(new Intent(context, GameActivity.class).putExtra("card_id", card.getId()));
    }
}

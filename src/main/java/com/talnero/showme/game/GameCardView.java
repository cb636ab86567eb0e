/*
 * Wraps the game card layout: onFinishInflate finds the title, subtitle, time and reward views, so
 * the setters work only on a card inflated from that layout.
 */
package com.talnero.showme.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.niyan.wocai121.R;

/** The word card: the word and its hint, the time left and the bonus tip. */
public class GameCardView extends LinearLayout {
    private TextView title, subtitle, time, reward;

    public GameCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = findViewById(R.id.game_card_title);
        subtitle = findViewById(R.id.game_card_subtitle);
        time = findViewById(R.id.game_card_time);
        reward = findViewById(R.id.game_card_reward);
    }

    public void setContent(String title, String subtitle) {
        this.title.setText(title);
        this.subtitle.setText(subtitle);
    }

    /** add marks time just won in the bonus colour. */
    public void setCountTime(String text, boolean add) {
        // The colour is set on every call, so a later call with add false returns the time to its
        // normal colour.
        time.setText(text);
        time.setTextColor(add ? 0xFFFFD600 : 0xFFFFFFFF);
    }

    public void setRewardStr(String text) {
        reward.setText(text);
        // Stays shown until hideReward is called.
        reward.setVisibility(View.VISIBLE);
    }

    public void hideReward() {
        reward.setVisibility(View.GONE);
    }
}

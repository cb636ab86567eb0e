/*
 * Hosts the in-round game screen: a countdown area, a question panel, a feedback panel and a
 * GameCardView, all found in a layout inflated into this FrameLayout. Callers drive it through
 * public methods; showFeedback and showTimesOver place the feedback panel and shift the card right
 * by the panel's width, while showRoundResult sets the card text and starts the question
 * slide-out. Each slide-out runs a 400 ms tween from 0 to minus the panel width and hands this
 * view and the width to listener classes, which the static getters give access to the panels and
 * card.
 */
package com.talnero.showme.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.niyan.wocai121.R;
import com.talnero.showme.AnimationCallback;
import com.talnero.showme.DeviceUtils;
import com.talnero.showme.FeedbackSlideListener;
import com.talnero.showme.FloatAnimator;
import com.talnero.showme.LocaleHelper;
import com.talnero.showme.QuestionSlideEndListener;
import com.talnero.showme.QuestionSlideListener;
import com.talnero.showme.RoundEndListener;
import com.talnero.showme.RoundResult;
import com.talnero.showme.ViewAnimator;

public class GameView extends FrameLayout {
    private Context context;
    private LinearLayout countdownLayout;
    private LinearLayout questionPanel;
    private GameCardView cardView;
    private TextView countdownText;
    private LinearLayout feedbackPanel;
    private TextView feedbackText;

    /**
     * The score image is made half the screen height, read through the application context;
     * backClickListener is attached to one view in the inflated layout.
     */
    public GameView(Context cx, OnClickListener backClickListener) {
        super(cx);
        context = cx;
        View gameView = View.inflate(context, R.layout.anyshare_play_game_view, this);
        countdownLayout = (LinearLayout) gameView.findViewById(com.xdad.R.string.tt_comment_num);
        ImageView scoreView = (ImageView) gameView.findViewById(com.xdad.R.string.tt_comment_score);
        ViewGroup.LayoutParams params = scoreView.getLayoutParams();
        params.height = (int) (DeviceUtils.getScreenHeight(context.getApplicationContext()) * 0.5);
        scoreView.setLayoutParams(params);
        cardView = (GameCardView) gameView.findViewById(com.xdad.R.string.tt_confirm_download_have_app_name);
        questionPanel = (LinearLayout) gameView.findViewById(com.xdad.R.string.tt_dislike_header_tv_back);
        feedbackPanel = (LinearLayout) gameView.findViewById(com.xdad.R.string.tt_label_cancel);
        countdownText = (TextView) gameView.findViewById(com.xdad.R.string.tt_full_screen_skip_tx);
        feedbackText = (TextView) gameView.findViewById(com.xdad.R.string.tt_label_ok);
        findViewById(com.xdad.R.string.tt_no_network).setOnClickListener(backClickListener);
    }

    public static LinearLayout getQuestionPanel(GameView gameView) {
        return gameView.questionPanel;
    }

    public static GameCardView getCardView(GameView gameView) {
        return gameView.cardView;
    }

    public static LinearLayout getFeedbackPanel(GameView gameView) {
        return gameView.feedbackPanel;
    }

    /**
     * Resets the countdown text to "3" each time, so a repeated countdown starts from the same
     * label.
     */
    public void showCountdown() {
        countdownLayout.setVisibility(View.INVISIBLE);
        questionPanel.setVisibility(View.VISIBLE);
        countdownText.setText("3");
    }

    /**
     * The feedback panel's translation is reset to 0 to undo any earlier slide-out offset.
     * getWidth is 0 before layout, so the card is not shifted until the panel has been measured. A
     * correct answer returns early after setting its text and background; otherwise the pass
     * wording and background apply.
     */
    public void showFeedback(boolean correct) {
        questionPanel.setVisibility(View.INVISIBLE);
        feedbackPanel.setVisibility(View.VISIBLE);
        ViewAnimator.setTranslationX(feedbackPanel, 0.0f);
        ViewAnimator.setTranslationX(cardView, feedbackPanel.getWidth());
        if (correct) {
            feedbackText.setText(context.getString(R.string.anyshare_playgame_tips_correct));
            feedbackPanel.setBackgroundResource(com.xdad.R.drawable.notification_bg_low);
            return;
        }
        feedbackText.setText(context.getString(R.string.anyshare_playgame_tips_pass));
        feedbackPanel.setBackgroundResource(com.xdad.R.drawable.notification_bg_low_normal);
    }

    /**
     * Unlike showFeedback, the question panel keeps its visibility here.
     */
    public void showTimesOver() {
        feedbackPanel.setVisibility(View.VISIBLE);
        ViewAnimator.setTranslationX(feedbackPanel, 0.0f);
        ViewAnimator.setTranslationX(cardView, feedbackPanel.getWidth());
        feedbackText.setText(context.getString(R.string.anyshare_playgame_tips_timesover));
        feedbackPanel.setBackgroundResource(com.xdad.R.drawable.notification_bg_low_pressed);
    }

    public void updateCountTime(int time, boolean add) {
        this.cardView.setCountTime(formatTime(time), add);
    }

    public void showRoundResult(RoundResult result) {
        this.cardView.setContent(result.title, result.subtitle);
        slideOutQuestion();
    }

    /**
     * The time is in milliseconds and integer division truncates, so 2500 shows "2".
     */
    public void updateCountdown(int time) {
        countdownText.setText(String.valueOf(time / 1000));
    }

    public void showRewardTip(boolean show) {
        if (show) {
            this.cardView.setRewardStr(context.getString(R.string.anyshare_playgame_tips_reward_time));
        } else {
            this.cardView.hideReward();
        }
    }

    public void slideOutQuestion() {
        int width = this.questionPanel.getWidth();
        FloatAnimator valueTweener = FloatAnimator.ofFloat(0.0f, -width);
        valueTweener.setDuration(400L);
        valueTweener.setInterpolator(new AccelerateDecelerateInterpolator());
        valueTweener.addUpdateListener(new QuestionSlideListener(this, width));
        valueTweener.addListener(new QuestionSlideEndListener(this));
        valueTweener.start();
    }

    /**
     * Synchronized on this view; animationCallback is added before RoundEndListener, so both
     * receive the tween's events.
     */
    public synchronized void slideOutFeedback(RoundResult roundResult, AnimationCallback animationCallback) {
        int width = this.feedbackPanel.getWidth();
        FloatAnimator valueTweener = FloatAnimator.ofFloat(0.0f, -width);
        valueTweener.setDuration(400L);
        valueTweener.setInterpolator(new AccelerateDecelerateInterpolator());
        valueTweener.addUpdateListener(new FeedbackSlideListener(this, width));
        valueTweener.addListener(animationCallback);
        valueTweener.addListener(new RoundEndListener(this, roundResult));
        valueTweener.start();
    }


    // Formats seconds as mm:ss; negative values give an empty string.
    private String formatTime(int time) {
        if (time < 0) {
            return "";
        }
        int minute = time / 60;
        // The remainder gives the seconds, e.g. 125 becomes minute 2 and 5 seconds, shown as
        // "02:05"; 100 minutes or more print three digits.
        return LocaleHelper.format("%1$02d:%2$02d", minute, time - minute * 60);
    }
}

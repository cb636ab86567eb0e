/*
 * Builds the end-of-game results screen inside a FrameLayout. The constructor stores the lists of
 * correct and given answers, the callback and an optional video lookup, then inflates a summary
 * layout and picks a badge from the number of correct answers. show() puts the right-answer text
 * on screen and runs a 400 ms overshoot tween from 0 to 1, handing this instance to
 * ResultAnimListener and ShowResultListener. The detailed panel waits in a ViewStub:
 * inflateResultView fills it with the answer list, an optional video player, two action icons and
 * a play-again button, sized by resizeViews, and showResultView then swaps the summary layout for
 * it. The static helpers take an instance and reach its private steps and fields, so code outside
 * the class can drive the sequence, which must run inflateResultView before showResultView.
 */
package com.talnero.showme.game;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.niyan.wocai121.R;
import com.talnero.showme.AnswerListAdapter;
import com.talnero.showme.DeviceType;
import com.talnero.showme.DeviceUtils;
import com.talnero.showme.DisplayInfo;
import com.talnero.showme.EventLogger;
import com.talnero.showme.FloatAnimator;
import com.talnero.showme.OrientationHelper;
import com.talnero.showme.PlayAgainListener;
import com.talnero.showme.ResultAnimListener;
import com.talnero.showme.ResultCallback;
import com.talnero.showme.ResultClickListener;
import com.talnero.showme.SaveClickListener2;
import com.talnero.showme.ShowResultListener;
import com.talnero.showme.TweenListener;
import com.talnero.showme.VideoInfo;
import com.talnero.showme.VideoInfoManager;
import com.talnero.showme.widget.VideoPlayerWidget;

import java.util.List;

public class GameResultView extends FrameLayout {
    /**
     * Set only when the constructor gets a non-empty videoId, so otherwise null; inflateResultView
     * and resizeViews read it whenever showVideo is true.
     */
    private VideoInfo videoInfo;
    private Context context;
    /**
     * Raw lists: only correctAnswers.size() is read here, and both lists go unchanged to
     * AnswerListAdapter.
     */
    private List answerItems;
    private List correctAnswers;
    private ResultCallback resultCallback;

    private ViewStub resultStub;
    private LinearLayout resultLayout;
    private View resultView;
    private TextView resultText, resultNums;
    private ListView answerList;

    private Button playAgainButton;
    private ImageView firstActionIcon;
    private ImageView secondActionIcon;
    /**
     * Computed once in initViews and reused by show() and inflateResultView, so a later change to
     * correctAnswers is not reflected.
     */
    private String rightAnswersText;
    private boolean showVideo;
    private ImageView resultBadge;
    private VideoPlayerWidget videoPlayer;


    /**
     * Every field is assigned before initViews runs, because initViews formats text and chooses
     * the badge from correctAnswers and context.
     */
    public GameResultView(Context context, boolean withVideo, List corrects, List answers, ResultCallback callback, String videoId) {
        super(context);
        this.context = context;
        this.correctAnswers = corrects;
        this.answerItems = answers;
        this.resultCallback = callback;
        this.showVideo = withVideo;

        if (!DeviceUtils.isEmpty(videoId)) {
            this.videoInfo = VideoInfoManager.getInstance().getVideoInfo(videoId);
        }
        initViews();
    }

    public static void doInflateResultView(GameResultView resultView) {
        resultView.inflateResultView();
    }

    public static void doShowResultView(GameResultView resultView) {
        resultView.showResultView();
    }

    public static boolean isShowVideo(GameResultView resultView) {
        return resultView.showVideo;
    }

    public static VideoPlayerWidget getVideoPlayer(GameResultView resultView) {
        return resultView.videoPlayer;
    }

    public static ImageView getResultBadge(GameResultView resultView) {
        return resultView.resultBadge;
    }

    public static ResultCallback getResultCallback(GameResultView resultView) {
        return resultView.resultCallback;
    }

    /**
     * Passing this as the inflate root attaches the layout's children directly to this
     * FrameLayout. resultBadge must be found before updateResultBadge runs, since that method sets
     * its image.
     */
    private void initViews() {
        View rootView = View.inflate(context, R.layout.anyshare_play_result_display, this);
        resultNums = (TextView) rootView.findViewById(R.id.result_display_nums);
        resultBadge = (ImageView) rootView.findViewById(R.id.result_display_doing_great);
        resultStub = (ViewStub) rootView.findViewById(R.id.result_stub);
        resultLayout = (LinearLayout) rootView.findViewById(R.id.ll_result);
        updateRightAnswerText();
        updateResultBadge();
    }


    private void updateRightAnswerText() {
        // The count of correct answers is the format argument, so four right answers fill the
        // string's placeholder with 4.
        rightAnswersText = context.getString(R.string.anyshare_playgame_result_rightanswers, correctAnswers.size());
    }


    // Picks the badge from the number of right answers for each game mode.
    private void updateResultBadge() {
        // Thresholds per duration: for 60, 10+ is best, 7–9, 5–6 and 2–4 are good, 0–1 bad; 90
        // uses 15, 10, 7, 5; 120 uses 20, 15, 10, 5. For example, duration 90 and score 8 falls
        // into the 7–9 branch, setting the track drawable and logging "good". A duration other
        // than 60, 90 or 120 sets no image and logs nothing.
        int score = correctAnswers.size();
        int type = DisplayInfo.getDuration(context);
        if (type == 60) {
            if (score >= 10) {
                resultBadge.setImageResource(com.xdad.R.drawable.abc_tab_indicator_mtrl_alpha);
                EventLogger.logEvent("best");
            } else {
                if (score >= 7 && score < 10) {
                    resultBadge.setImageResource(com.xdad.R.drawable.abc_seekbar_thumb_material);
                    EventLogger.logEvent("good");
                } else {
                    if (score >= 5 && score < 7) {
                        resultBadge.setImageResource(com.xdad.R.drawable.abc_seekbar_track_material);
                        EventLogger.logEvent("good");
                    } else {
                        if (score >= 2 && score < 5) {
                            resultBadge.setImageResource(com.xdad.R.drawable.abc_tab_indicator_material);
                            EventLogger.logEvent("good");
                        } else {
                            resultBadge.setImageResource(com.xdad.R.drawable.abc_text_cursor_material);
                            EventLogger.logEvent("bad");
                        }
                    }
                }
            }
        } else {
            if (type == 90) {
                if (score >= 15) {
                    resultBadge.setImageResource(com.xdad.R.drawable.abc_tab_indicator_mtrl_alpha);
                    EventLogger.logEvent("best");
                } else {
                    if (score >= 10 && score < 15) {
                        resultBadge.setImageResource(com.xdad.R.drawable.abc_seekbar_thumb_material);
                        EventLogger.logEvent("good");
                    } else {
                        if (score >= 7 && score < 10) {
                            resultBadge.setImageResource(com.xdad.R.drawable.abc_seekbar_track_material);
                            EventLogger.logEvent("good");
                        } else {
                            if (score >= 5 && score < 7) {
                                resultBadge.setImageResource(com.xdad.R.drawable.abc_tab_indicator_material);
                                EventLogger.logEvent("good");
                            } else {
                                resultBadge.setImageResource(com.xdad.R.drawable.abc_text_cursor_material);
                                EventLogger.logEvent("bad");
                            }
                        }
                    }
                }
            } else {
                if (type == 120) {
                    if (score >= 20) {
                        resultBadge.setImageResource(com.xdad.R.drawable.abc_tab_indicator_mtrl_alpha);
                        EventLogger.logEvent("best");
                    } else {
                        if (score >= 15 && score < 20) {
                            resultBadge.setImageResource(com.xdad.R.drawable.abc_seekbar_thumb_material);
                            EventLogger.logEvent("good");
                        } else {
                            if (score >= 10 && score < 15) {
                                resultBadge.setImageResource(com.xdad.R.drawable.abc_seekbar_track_material);
                                EventLogger.logEvent("good");
                            } else {
                                if (score >= 5 && score < 10) {
                                    resultBadge.setImageResource(com.xdad.R.drawable.abc_tab_indicator_material);
                                    EventLogger.logEvent("good");
                                } else {
                                    resultBadge.setImageResource(com.xdad.R.drawable.abc_text_cursor_material);
                                    EventLogger.logEvent("bad");
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    public void show() {
        resultNums.setText(rightAnswersText);
        animateIn(new ShowResultListener(this));
    }

    /**
     * A null tweenListener is allowed; only the update listener is then attached to the 0-to-1
     * tween.
     */
    private void animateIn(TweenListener tweenListener) {
        FloatAnimator valueTweener = FloatAnimator.ofFloat(0.0f, 1.0f);
        valueTweener.setDuration(400L);
        valueTweener.setInterpolator(new OvershootInterpolator());
        valueTweener.addUpdateListener(new ResultAnimListener(this));
        if (tweenListener != null) {
            valueTweener.addListener(tweenListener);
        }
        valueTweener.start();
    }

    /**
     * ViewStub.inflate removes the stub from its parent, so a second call throws
     * IllegalStateException; call this once per instance.
     */
    private void inflateResultView() {
        resultView = resultStub.inflate();
        // Kept invisible until showResultView, so the panel can be built and sized before it is
        // shown.
        resultView.setVisibility(View.INVISIBLE);
        resultText = (TextView) resultView.findViewById(com.xdad.R.string.tt_video_bytesize_MB);
        resultText.setText(rightAnswersText);
        answerList = (ListView) resultView.findViewById(com.xdad.R.string.tt_video_bytesize_M);

        AnswerListAdapter answerListAdapter = new AnswerListAdapter(context, correctAnswers, answerItems);
        answerList.setAdapter(answerListAdapter);
        // The video branch casts context to FragmentActivity, so it holds only when the view was
        // created from one.
        if (showVideo) {
            videoPlayer = (VideoPlayerWidget) resultView.findViewById(com.xdad.R.string.tt_video_download_apk);
            videoPlayer.bindVideo((FragmentActivity) context, videoInfo);
            videoPlayer.setOperatorViewVisible(false);
        } else {
            resultView.findViewById(com.xdad.R.string.tt_video_download_apk).setVisibility(View.GONE);
            resultView.findViewById(com.xdad.R.string.tt_video_mobile_go_detail).setVisibility(View.VISIBLE);
        }
        firstActionIcon = (ImageView) resultView.findViewById(com.xdad.R.string.tt_request_permission_descript_location);
        secondActionIcon = (ImageView) resultView.findViewById(com.xdad.R.string.tt_request_permission_descript_read_phone_state);
        playAgainButton = (Button) resultView.findViewById(com.xdad.R.string.tt_video_without_wifi_tips);

        Resources res = getResources();
        // The second half of the button label depends on OrientationHelper.canSave, giving either
        // the save or the share wording.
        String actionText = OrientationHelper.canSave(context) ? res.getString(R.string.anyshare_play_video_play_save) : res.getString(R.string.anyshare_play_video_play_share);
        String playAgainText = res.getString(R.string.anyshare_playgame_result_play_again);
        playAgainButton.setText(playAgainText + "/" + actionText);

        // Must follow the lookups above: resizeViews resizes playAgainButton and, with video, uses
        // videoPlayer as the frame to size.
        resizeViews(resultView);
        firstActionIcon.setOnClickListener(new ResultClickListener(this));
        secondActionIcon.setOnClickListener(new SaveClickListener2(this));
        // Without video the combined label set above is overwritten, the second icon's container
        // is hidden, and the text size becomes 16 on phones and 30 on every other device type.
        if (!showVideo) {
            playAgainButton.setText(R.string.anyshare_playgame_result_how_to_record);
            ((View) secondActionIcon.getParent()).setVisibility(View.GONE);
            if (DeviceUtils.getDeviceType(context).equals(DeviceType.DEVICE_PHONE)) {
                playAgainButton.setTextSize(16.0f);
            } else {
                playAgainButton.setTextSize(30.0f);
            }
        }
        playAgainButton.setOnClickListener(new PlayAgainListener(this));
    }

    /**
     * Relies on inflateResultView having run; resultView is null before that.
     */
    private void showResultView() {
        resultLayout.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
    }

    // Sizes the result panels relative to the longer and the shorter screen side.
    private void resizeViews(View rootView) {
        // Taking the longer side as width and the shorter as height gives the same sizes in
        // portrait and landscape.
        int windowWidth = DeviceUtils.getScreenWidth(context);
        int windowHeight = DeviceUtils.getScreenHeight(context);
        int width = Math.max(windowWidth, windowHeight);
        int height = Math.min(windowWidth, windowHeight);
        FrameLayout resultTitleBar = (FrameLayout) rootView.findViewById(com.xdad.R.string.tt_permission_denied);
        ViewGroup.LayoutParams params0 = resultTitleBar.getLayoutParams();
        // For 1920x1080 the title bar becomes 314 wide (1920 × 0.164 = 314.88, truncated) and 903
        // tall; the inner layout is then 219 × 495 (70% and 54.9% of those).
        params0.width = (int) (width * 0.164d);
        params0.height = (int) (height * 0.837d);
        resultTitleBar.setLayoutParams(params0);
        LinearLayout logPhotoLayout = (LinearLayout) rootView.findViewById(com.xdad.R.string.tt_request_permission_descript_external_storage);
        ViewGroup.LayoutParams params1 = logPhotoLayout.getLayoutParams();
        params1.width = (int) (params0.width * 0.7d);
        params1.height = (int) (params0.height * 0.549d);
        logPhotoLayout.setLayoutParams(params1);
        View photoFrame = rootView.findViewById(com.xdad.R.string.tt_video_dial_phone);
        // Height-to-width ratio of the frame; 0.75 by default, replaced by the video's own ratio,
        // with the player as the resized view, only when both video dimensions are positive.
        float videoAspect = 0.75f;
        if (showVideo && videoInfo.width > 0 && videoInfo.height > 0) {
            photoFrame = videoPlayer;
            videoAspect = (float) videoInfo.height / videoInfo.width;
        }
        float frameWidth;
        float frameHeight;
        // Screens squarer than 1.4:1, such as 4:3 (1.33), size from the long side. Wider screens
        // size from the short side. For example, 1920x1080 has a ratio of 1.78, so the height is
        // 1080 * 0.45 = 486 and the width 486 / 0.75 = 648.
        if ((double) width / height < 1.4d) {
            frameWidth = width * 0.41f;
            frameHeight = frameWidth * videoAspect;
        } else {
            frameHeight = height * 0.45f;
            frameWidth = frameHeight / videoAspect;
        }
        ViewGroup.LayoutParams frameParams = photoFrame.getLayoutParams();
        frameParams.width = (int) frameWidth;
        frameParams.height = (int) frameHeight;
        photoFrame.setLayoutParams(frameParams);
        // The no-video image and the frame image get the same size as the photo or video frame, so
        // the layers stay aligned whichever one is visible.
        ImageView noVideoImage = (ImageView) findViewById(com.xdad.R.string.tt_video_mobile_go_detail);
        ViewGroup.LayoutParams noVideoParams = noVideoImage.getLayoutParams();
        noVideoParams.width = (int) frameWidth;
        noVideoParams.height = (int) frameHeight;
        noVideoImage.setLayoutParams(noVideoParams);
        ImageView frameImage = (ImageView) findViewById(com.xdad.R.string.tt_video_retry_des);
        ViewGroup.LayoutParams frameImageParams = frameImage.getLayoutParams();
        frameImageParams.width = (int) frameWidth;
        frameImageParams.height = (int) frameHeight;
        frameImage.setLayoutParams(frameImageParams);
        ViewGroup.LayoutParams buttonParams = playAgainButton.getLayoutParams();
        // Continuing the 1920x1080 case, a 648 × 486 frame gives a 473 × 168 button.
        buttonParams.width = (int) (frameWidth * 0.73d);
        buttonParams.height = (int) (frameHeight * 0.347d);
        playAgainButton.setLayoutParams(buttonParams);

    }
}

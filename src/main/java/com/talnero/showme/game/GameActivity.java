/*
 * A round runs through timed callbacks on one main-thread Handler and a small state machine fed by
 * the accelerometer. onReady starts a three-beep countdown; startRound then shows the first word
 * and starts the one-second clock, the sensor and front-camera recording. Each tilt moves the
 * state from WORD to FEEDBACK, then through SLIDING back to WORD. endRound, reached when the clock
 * runs out or the words end, cancels all pending callbacks, stops the sensor and keeps the video,
 * then shows GameResultView, which reports back through the ResultCallback methods.
 */
package com.talnero.showme.game;

import android.animation.Animator;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.talnero.showme.AnimationCallback;
import com.talnero.showme.BaseActivity;
import com.talnero.showme.CardFileHelper;
import com.talnero.showme.DisplayInfo;
import com.talnero.showme.Logger;
import com.talnero.showme.ResultCallback;
import com.talnero.showme.RoundResult;
import com.talnero.showme.TopicCard;
import com.talnero.showme.VideoInfo;
import com.talnero.showme.VideoInfoManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays a round of the pack given by the "card_id" extra: countdown, one word at a time marked by
 * tilting the phone, the clock with its bonus, filmed with the front camera; then the result.
 */
public class GameActivity extends BaseActivity implements SensorEventListener, ResultCallback {
    static final int UPRIGHT = 0, DOWN = 1, UP = 2, BETWEEN = 3;
    /**
     * IDLE before and after play; WORD accepts an answer; FEEDBACK waits for the phone to come
     * back upright; SLIDING ignores the sensor until the next word's animation ends.
     */
    private static final int IDLE = 0, WORD = 1, FEEDBACK = 2, SLIDING = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<RoundResult> answers = new ArrayList<>();
    private final List<RoundResult> corrects = new ArrayList<>();
    private SensorManager sensors;
    private ToneGenerator tone;
    private TopicCard card;
    private GameView gameView;
    private SurfaceView preview;
    private Camera camera;
    private MediaRecorder recorder;
    private File videoFile;
    private VideoInfo video;
    private int videoWidth, videoHeight;
    /**
     * countdown is milliseconds still to count before play, left is seconds on the clock, index is
     * the word shown and streak counts correct answers in a row.
     */
    private int state = IDLE, index, left, countdown = 3000, streak;
    /**
     * reward tells the clock view that the last answer won time; over records that the round
     * finished, so onPause no longer ends the activity.
     */
    private boolean reward, over;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
        try {
            // Falls back to card 0 when the extra is missing; an unreadable pack ends the activity
            // before any sound or view is set up.
            card = CardFileHelper.readCard(this, getIntent().getIntExtra("card_id", 0));
        } catch (IOException e) {
            Logger.log("GameActivity", "pack not readable: " + e);
            finish();
            return;
        }
        if (DisplayInfo.isSoundEnabled(this)) {
            // Left null when sound is off, which makes beep silent.
            tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        gameView = new GameView(this, v -> finish());
        preview = new SurfaceView(this);
        FrameLayout root = new FrameLayout(this);
        // The camera needs a preview surface; at 1 by 1 pixels and added first, it sits under the
        // game view.
        root.addView(preview, 1, 1);
        root.addView(gameView);
        setContentView(root);
    }

    @Override
    public void onReady() {
        gameView.showCountdown();
        countdown();
    }

    private void countdown() {
        // Starting from 3000 it beeps at 3000, 2000 and 1000, one second apart, and the fourth
        // call, at 0, starts the round.
        if (countdown == 0) {
            startRound();
            return;
        }
        gameView.updateCountdown(countdown);
        beep(ToneGenerator.TONE_PROP_BEEP, 150);
        countdown -= 1000;
        handler.postDelayed(this::countdown, 1000);
    }

    private void startRound() {
        left = DisplayInfo.getDuration(this);
        gameView.updateCountTime(left, false);
        gameView.showRoundResult(card.words.get(0));
        state = WORD;
        // The sensor is registered only now, so tilts during the countdown are ignored.
        sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        startRecording();
        handler.postDelayed(this::tick, 1000);
    }

    private void tick() {
        // One second goes per call; bonus seconds added in answer lengthen the run because left is
        // checked after each decrement.
        gameView.updateCountTime(--left, reward);
        if (left <= 0) {
            endRound();
        } else {
            handler.postDelayed(this::tick, 1000);
        }
    }

    /** The tilt of the phone held to the forehead, from gravity on the screen's axis (m/s²). */
    static int tiltOf(float z) {
        // Examples: z = -9 gives DOWN, 9 gives UP, 1 gives UPRIGHT, and 5 or -5 gives BETWEEN,
        // which neither answers nor advances.
        return z < -7 ? DOWN : z > 7 ? UP : Math.abs(z) < 3 ? UPRIGHT : BETWEEN;
    }

    /** Seconds won by a run of correct answers: 5 for every 5th in a row. */
    static int bonus(int streak) {
        // Examples: streak 5 or 10 gives 5; streak 4 or 6 gives 0; streak 0 after a miss gives 0.
        return streak > 0 && streak % 5 == 0 ? 5 : 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int tilt = tiltOf(event.values[2]);
        // A held tilt answers only once, since FEEDBACK needs the phone back upright before the
        // next word can be answered.
        if (state == WORD && (tilt == DOWN || tilt == UP)) {
            answer(tilt == DOWN);
        } else if (state == FEEDBACK && tilt == UPRIGHT) {
            next();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void answer(boolean correct) {
        // Each answered word goes to answers and the correct ones also to corrects; both lists go
        // to the result view.
        RoundResult word = card.words.get(index);
        answers.add(word);
        if (correct) {
            corrects.add(word);
        }
        // Example: the fifth correct answer in a row makes streak 5, adds 5 seconds and turns
        // reward on; a miss resets streak to 0.
        streak = correct ? streak + 1 : 0;
        left += bonus(streak);
        reward = bonus(streak) > 0;
        gameView.showRewardTip(reward);
        gameView.updateCountTime(left, reward);
        gameView.showFeedback(correct);
        beep(correct ? ToneGenerator.TONE_PROP_ACK : ToneGenerator.TONE_PROP_NACK, 200);
        state = FEEDBACK;
    }

    private void next() {
        // After the last word the round ends at once, whatever time is left.
        if (++index == card.words.size()) {
            endRound();
            return;
        }
        state = SLIDING;
        gameView.slideOutFeedback(card.words.get(index), new AnimationCallback() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // If endRound ran while the slide played, state is IDLE and must stay so.
                if (state == SLIDING) {
                    state = WORD;
                }
            }
        });
    }

    private void endRound() {
        state = IDLE;
        over = true;
        // Cancels a pending tick or countdown so nothing restarts the clock; showResult is posted
        // after this, so it is not cancelled.
        handler.removeCallbacksAndMessages(null);
        sensors.unregisterListener(this);
        // video is null when there was no front camera, recording failed or the recorder could not
        // stop cleanly.
        video = stopRecording(true);
        gameView.showTimesOver();
        beep(ToneGenerator.TONE_PROP_PROMPT, 600);
        handler.postDelayed(this::showResult, 2000);
    }

    private void showResult() {
        GameResultView result = new GameResultView(this, video != null, corrects, answers, this, video == null ? null : video.id);
        setContentView(result);
        result.show();
    }

    private void beep(int toneType, int ms) {
        if (tone != null) {
            tone.startTone(toneType, ms);
        }
    }

    private void startRecording() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int front = -1;
        // Stops at the first front-facing camera; with none, the round plays without filming.
        for (int i = 0; i < Camera.getNumberOfCameras() && front < 0; i++) {
            Camera.getCameraInfo(i, info);
            front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? i : -1;
        }
        if (front < 0) {
            return;
        }
        try {
            camera = Camera.open(front);
            Camera.Size size = camera.getParameters().getPreviewSize();
            videoWidth = size.width;
            videoHeight = size.height;
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
            // The camera is unlocked so MediaRecorder can take it over, and the video size is the
            // preview size read above.
            camera.unlock();
            File dir = new File(getFilesDir(), "videos");
            dir.mkdirs();
            // A timestamp keeps each round's file apart within the app's private videos folder.
            videoFile = new File(dir, "round_" + System.currentTimeMillis() + ".mp4");
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoSize(videoWidth, videoHeight);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(videoFile.getPath());
            recorder.setPreviewDisplay(preview.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Logger.log("GameActivity", "no video: " + e);
            // A failure at any step releases what was opened and removes any partial file.
            stopRecording(false);
        }
    }

    // Stops filming; a kept, finished video joins the store, anything else is dropped.
    private VideoInfo stopRecording(boolean keep) {
        if (camera == null) {
            return null;
        }
        // Only a kept stop with a recorder counts; recorder.stop throws when nothing usable was
        // recorded, which also drops the file.
        boolean ok = keep && recorder != null;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                ok = false;
            }
            recorder.release();
            recorder = null;
        }
        camera.release();
        camera = null;
        // camera is null from here on, so later calls, such as the one in onDestroy, return null
        // at once.
        if (ok) {
            return VideoInfoManager.getInstance().addVideo(videoFile, videoWidth, videoHeight);
        }
        if (videoFile != null) {
            videoFile.delete();
        }
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving during a round ends it.
        if (!over) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Each step here also works when onCreate finished early, with camera null and tone unset.
        handler.removeCallbacksAndMessages(null);
        sensors.unregisterListener(this);
        stopRecording(false);
        if (tone != null) {
            tone.release();
        }
        super.onDestroy();
    }

    @Override
    public VideoInfo getRoundVideo() {
        return video;
    }

    @Override
    public void onPlayAgain() {
        // Starts a fresh activity for the same pack and finishes this one, so all round state
        // starts over.
        startActivity(new Intent(this, GameActivity.class).putExtra("card_id", card.getId()));
        finish();
    }

    @Override
    public void onResultBack() {
        finish();
    }
}

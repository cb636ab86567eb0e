package com.talnero.showme.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.niyan.wocai121.R;
import com.talnero.showme.CardFileHelper;
import com.talnero.showme.TopicCard;
import com.talnero.showme.VideoInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    final Context app = RuntimeEnvironment.getApplication();
    final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    static final float DOWN = -9.8f, UP = 9.8f;

    File writePack(int id, String entries) throws IOException {
        File file = new File(app.getFilesDir(), "cards/cards_" + id + ".zip");
        file.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (String e : entries.split("#")) {
                zip.putNextEntry(new ZipEntry(e.substring(0, e.indexOf('\n'))));
                zip.write(e.substring(e.indexOf('\n') + 1).getBytes("UTF-8"));
            }
        }
        return file;
    }

    static final String PACK = "pack.properties\nlabel=Animals\ncontent=Zoo#cover.png\npng#words.txt\n";

    GameActivity startRound() throws IOException {
        writePack(7, PACK + "word1\thint1\nword2\nword3\nw4\nw5\nw6\nw7\nw8\nw9\nw10\nw11\nw12");
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        return Robolectric.buildActivity(GameActivity.class, new Intent(app, GameActivity.class).putExtra("card_id", 7)).setup().get();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Gravity on the screen's axis becomes z m/s². */
    void turn(float z) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {9.8f, 0, z}).build());
    }

    /** Each tilt, back upright, the next word's slide. */
    void play(float... tilts) {
        for (float z : tilts) {
            turn(z);
            turn(0);
            idle(500);
        }
    }

    String card(View v) {
        return text(v, com.xdad.R.string.tt_label_ok) + " " + text(v, R.id.game_card_title) + " " + text(v, R.id.game_card_subtitle)
                + " " + text(v, R.id.game_card_time) + " " + text(v, R.id.game_card_reward);
    }

    @Test
    public void roundRunsFromCountdownToTimeOverAndIsFilmed() throws IOException {
        View v = startRound().getWindow().getDecorView();
        String countdown = "";
        for (int i = 0; i < 3; i++, idle(1000)) {
            countdown += text(v, com.xdad.R.string.tt_full_screen_skip_tx);
        }
        idle(500);
        assertEquals("321 word1 hint1 01:00 ", countdown + card(v));
        turn(DOWN);
        assertEquals("Correct! word1 hint1 01:00 ", card(v));
        play(0, UP);
        assertEquals("Pass word3  00:59 ", card(v));
        play(DOWN, DOWN, DOWN, DOWN, DOWN);
        assertEquals("Correct! w8  01:01 +5 s for 5 in a row!", card(v));
        idle(70_000);
        assertTrue(card(v).startsWith("Time's up!"));
        assertEquals(1, VideoInfoManager.getInstance().getMyVideos().size());

        GameActivity b = startRound();
        idle(3500);
        b.findViewById(com.xdad.R.string.tt_no_network).performClick();
        assertTrue(b.isFinishing());
        assertEquals(1, VideoInfoManager.getInstance().getMyVideos().size());
    }

    @Test
    public void timerShowsMinutesAndSeconds() {
        GameView view = new GameView(app, null);
        String shown = "";
        for (int t : new int[] {125, 60, 9, 0, -1}) {
            view.updateCountTime(t, false);
            shown += text(view, R.id.game_card_time) + " ";
        }
        assertEquals("02:05 01:00 00:09 00:00  ", shown);
    }

    @Test
    public void everyFifthCorrectAnswerInARowAddsFiveSecondsAndTiltsHaveThresholds() {
        String rules = "";
        for (int streak = 0; streak <= 10; streak++) {
            rules += GameActivity.bonus(streak);
        }
        for (float z : new float[] {DOWN, -7.1f, -6.9f, -3.1f, -2.9f, 0, 2.9f, 3.1f, 6.9f, 7.1f, UP}) {
            rules += GameActivity.tiltOf(z);
        }
        assertEquals("00000500005" + "11330003322", rules);
    }

    @Test
    public void packIsReadAndBrokenOrMissingPacksThrow() throws IOException {
        File file = writePack(3, PACK + "Lion\tBig cat\nOwl\n");
        TopicCard c = CardFileHelper.readCard(app, 3);
        assertEquals("Animals Zoo 3 true 2 Big cat Owl", c.label + " " + c.content + " " + c.getId() + " " + (c.getSize() == file.length())
                + " " + c.words.size() + " " + c.words.get(0).subtitle + " " + c.words.get(1).title + c.words.get(1).subtitle);
        writePack(4, "cover.png\npng#pack.properties\nlabel=A");
        writePack(5, PACK);
        new FileOutputStream(new File(file.getParent(), "cards_6.zip")).close();
        for (int id = 4; id < 8; id++) {
            try {
                CardFileHelper.readCard(app, id);
                fail();
            } catch (IOException expected) {
            }
        }
    }
}

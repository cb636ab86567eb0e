/*
 * Tests GameActivity and its views without AppTest. writePack builds card pack zips in the app's
 * files folder, and startRound adds an accelerometer and a front camera, then starts the activity
 * for card 7. play answers words by sending z-axis accelerometer values. Other tests check timer
 * text, streak bonuses, tilt classes, pack reading, the result screen with its video list and save
 * button, and the badge for each score and round length.
 */
package com.talnero.showme.game;

import static com.xdad.R.string.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.hardware.*;
import android.os.*;
import android.view.View;
import android.widget.*;

import com.niyan.wocai121.R;
import com.talnero.showme.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.time.Duration;
import java.util.*;
import java.util.zip.*;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Plus or minus 9.8 on z; as roundPlaysWordsByTilt shows, DOWN answers Correct and UP answers
     * Pass.
     */
    static final float DOWN = -9.8f, UP = 9.8f;
    /**
     * A pack text: entries are split on '#', and in each entry the text before the first newline
     * is the entry name and the rest is its content. PACK gives pack.properties with
     * label=Animals, cover.png holding "png", and a words.txt whose content the caller appends.
     */
    static final String PACK = "pack.properties\nlabel=Animals#cover.png\npng#words.txt\n";
    final Context app = RuntimeEnvironment.getApplication();
    final SensorManager sensors = app.getSystemService(SensorManager.class);

    /**
     * Example: "a\nx#b\ny" writes entry a containing "x" and entry b containing "y". Every entry
     * needs a newline, because its name is cut at the first one.
     */
    void writePack(int id, String entries) throws IOException {
        File file = new File(app.getFilesDir(), "cards/cards_" + id + ".zip");
        file.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (String e : entries.split("#")) {
                zip.putNextEntry(new ZipEntry(e.substring(0, e.indexOf('\n'))));
                zip.write(e.substring(e.indexOf('\n') + 1).getBytes());
            }
        }
    }

    GameActivity startRound() throws IOException {
        // Twelve words, one per line; the first carries a hint after a tab, and w8 is the eighth.
        writePack(7, PACK + "word1\thint1\nword2\nword3\nw\nw\nw\nw\nw8\nw\nw\nw\nw");
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        return Robolectric.buildActivity(GameActivity.class, new Intent(app, GameActivity.class).putExtra("card_id", 7)).setup().get();
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Each tilt sends its value and then 0, back to level, then idles 500 ms, so one tilt gives
     * one answer.
     */
    void play(float... tilts) {
        for (float z : tilts) {
            for (float g : new float[] {z, 0}) {
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                        .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {0, 0, g}).build());
            }
            idle(500);
        }
    }

    /**
     * Five texts joined by spaces; empty ones leave double spaces in the expected strings.
     */
    String card(View v) {
        return text(v, tt_label_ok) + " " + text(v, R.id.game_card_title) + " " + text(v, R.id.game_card_subtitle)
                + " " + text(v, R.id.game_card_time) + " " + text(v, R.id.game_card_reward);
    }

    @Test
    public void roundPlaysWordsByTilt() throws IOException {
        GameActivity a = startRound();
        View v = a.getWindow().getDecorView();
        String countdown = "";
        // The countdown is read once per second of looper time, giving "321".
        for (int i = 0; i < 3; i++, idle(1000)) {
            countdown += text(v, tt_full_screen_skip_tx);
        }
        idle(500);
        assertEquals("321 word1 hint1 01:00 ", countdown + card(v));
        play(DOWN);
        assertEquals("Correct! word2  00:59 ", card(v));
        play(UP);
        assertEquals("Pass word3  00:59 ", card(v));
        // The fifth correct answer in a row adds 5 s. That lifts the timer from 00:59 to 01:01
        // despite the 2.5 s played.
        play(DOWN, DOWN, DOWN, DOWN, DOWN);
        assertEquals("Correct! w8  01:01 +5 s for 5 in a row!", card(v));
        v.findViewById(tt_no_network).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void timerBonusAndTiltRules() {
        GameView view = new GameView(app, null);
        String rules = "";
        // 125 seconds shows as "02:05", and -1 leaves the time empty, hence the two spaces.
        for (int t : new int[] {125, -1}) {
            view.updateCountTime(t, false);
            rules += text(view, R.id.game_card_time) + " ";
        }
        // Streaks 0 to 10 give "00000500005": a 5 s bonus at streaks 5 and 10, otherwise 0.
        for (int streak = 0; streak <= 10; streak++) {
            rules += GameActivity.bonus(streak);
        }
        // The results "13300332" show the rule. Values within 3 of zero (-2.9, 2.9) give 0, and
        // magnitudes from 3 to 7 give 3. Beyond 7, negative values give 1 and positive values give
        // 2.
        for (float z : new float[] {-7.1f, -6.9f, -3.1f, -2.9f, 2.9f, 3.1f, 6.9f, 7.1f}) {
            rules += GameActivity.tiltOf(z);
        }
        assertEquals("02:05  " + "00000500005" + "13300332", rules);
    }

    @Test
    public void packReading() throws IOException {
        // A tab splits title from subtitle; "Owl" has no tab, so its subtitle is empty.
        writePack(3, PACK + "Lion\tBig cat\nOwl\n");
        TopicCard c = CardFileHelper.readCard(app, 3);
        assertEquals("Animals Big cat Owl", c.label + " " + c.words.get(0).subtitle + " " + c.words.get(1).title + c.words.get(1).subtitle);
        // Pack 4 has no words.txt, pack 5 has an empty one, pack 6 is an empty file that is not a
        // zip, and pack 7 is never written in this test. Each must throw IOException; a successful
        // read reaches fail instead.
        writePack(4, "cover.png\npng#pack.properties\nlabel=A");
        writePack(5, PACK);
        new FileOutputStream(new File(app.getFilesDir(), "cards/cards_6.zip")).close();
        for (int id = 4; id < 8; id++) {
            try {
                fail(CardFileHelper.readCard(app, id).label);
            } catch (IOException expected) {
            }
        }
    }

    @Test
    public void resultWithAndWithoutVideo() throws Exception {
        // External storage is mounted so the save can write to the Movies folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GameActivity a = startRound();
        int before = VideoInfoManager.getInstance().getMyVideos().size();
        // 3.5 s clears the countdown. The eleven tilts include eight DOWNs, giving 8 right
        // answers, and then 60 s ends the round.
        idle(3500);
        play(DOWN, UP, DOWN, DOWN, DOWN, DOWN, DOWN, UP, DOWN, DOWN, UP);
        idle(60_000);
        View v = a.getWindow().getDecorView();
        List<VideoInfo> videos = VideoInfoManager.getInstance().getMyVideos();
        assertEquals("Time's up! " + (before + 1), text(v, tt_label_ok) + " " + videos.size());
        idle(5000);
        ListView list = v.findViewById(tt_video_bytesize_M);
        String marks = badge(v) + " " + text(v, R.id.result_display_nums) + " " + text(v, tt_video_without_wifi_tips) + " " + v.findViewById(tt_video_download_apk).isShown() + " ";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            marks += ((TextView) list.getAdapter().getView(i, null, list)).getText().charAt(0);
        }
        // The expected text is the badge resource, the count of right answers, the button text and
        // whether that view is shown. Then comes the first character of each list row, in play
        // order, ✓ for each correct and ✗ for each pass.
        assertEquals(R.drawable.abc_seekbar_thumb_material + " Right answers: 8 Play again/Save true ✓✗✓✓✓✓✓✗✓✓✗", marks);
        File video = new File(videos.get(0).file);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), video.getName());
        // An empty file is put at the recorded video's path so the save has something to copy. The
        // loop then waits up to 4 s (200 × 20 ms) for the copy in Movies.
        new FileOutputStream(video).close();
        v.findViewById(tt_request_permission_descript_read_phone_state).performClick();
        for (int i = 0; i < 200 && !saved.exists(); i++) {
            Thread.sleep(20);
        }
        assertTrue(saved.exists());
        v.findViewById(tt_video_without_wifi_tips).performClick();
        assertEquals(7, shadowOf(a).getNextStartedActivity().getIntExtra("card_id", 0));
        v.findViewById(tt_request_permission_descript_location).performClick();
        assertTrue(a.isFinishing());

        // A result with no answers and no video must offer "How to record" and open StudyActivity.
        GameResultView none = new GameResultView(a, false, List.of(), List.of(), a, "");
        none.show();
        idle(2000);
        none.findViewById(tt_video_without_wifi_tips).performClick();
        assertEquals("How to record com.talnero.showme.study.StudyActivity", text(none, tt_video_without_wifi_tips) + " "
                + shadowOf(a).getNextStartedActivity().getComponent().getShortClassName());
    }

    int badge(View v) {
        return shadowOf(((ImageView) v.findViewById(R.id.result_display_doing_great)).getDrawable()).getCreatedFromResId();
    }

    /** Scores: best, two per good tier, then bad. */
    void assertTiers(int mode, int... scores) {
        DisplayInfo.setDuration(app, mode);
        List answers = Collections.nCopies(20, null);
        int[] badges = {R.drawable.abc_tab_indicator_mtrl_alpha, R.drawable.abc_seekbar_thumb_material,
                R.drawable.abc_seekbar_track_material, R.drawable.abc_tab_indicator_material, R.drawable.abc_text_cursor_material};
        // badges[(i + 1) / 2] maps score index 0 to the best badge, 1 and 2 to the second, 3 and 4
        // to the third, 5 and 6 to the fourth, and 7 and 8 to the last. The score is the size of
        // the sublist taken from the 20 answers.
        for (int i = 0; i < scores.length; i++) {
            assertEquals(badges[(i + 1) / 2], badge(new GameResultView(app, false, answers.subList(0, scores[i]), answers, null, null)));
        }
    }

    @Test
    public void badgeTiers() {
        // For mode 60, 10 earns the best badge, 9 and 7 the next, 6 and 5 the third, 4 and 2 the
        // fourth, and 1 and 0 the last.
        assertTiers(60, 10, 9, 7, 6, 5, 4, 2, 1, 0);
        assertTiers(90, 15, 14, 10, 9, 7, 6, 5, 4, 3);
        assertTiers(120, 20, 19, 15, 14, 10, 9, 5, 4, 0);
    }
}

/*
 * Tests the main screen on top of AppTest. The tests cover the progress text of a first launch and
 * of later ones, the pack dialog that starts a round, the three buttons, the last-card event while
 * scrolling, and quitting with back twice.
 */
package com.talnero.showme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.niyan.wocai121.R;
import com.talnero.showme.game.GameActivity;
import com.talnero.showme.main.FlashView;
import com.talnero.showme.main.MainActivity;
import com.talnero.showme.settings.UserSettingsActivity;
import com.talnero.showme.study.StudyActivity;
import com.talnero.showme.video.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {
    @Test
    public void firstLaunchShowsTheRisingProgressThenTheGridAndLaterLaunchesGoStraightThere() throws Exception {
        // Only create runs here, so the text watcher is attached before start and resume, when
        // loading starts, and sees every progress text.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).create();
        MainActivity a = controller.get();
        List<String> percents = texts(a.findViewById(com.xdad.R.string.appdownloader_download_remaining));
        controller.start().postCreate(null).resume().visible();
        until(() -> grid(a).getChildCount() > 0);
        assertEquals(Arrays.asList("Animals", "Hobbies", "Jobs"), labels(a));
        assertTrue(percents.size() >= 3);
        int last = 0;
        for (String p : percents) {
            // All non-digits are stripped, so "Preparing the topics… 42%" gives 42. The values
            // must never fall and must end at 100.
            int value = Integer.parseInt(p.replaceAll("\\D", ""));
            assertTrue(percents + "", value >= last);
            last = value;
        }
        assertEquals(100, last);
        assertFalse(shown(a.findViewById(com.xdad.R.string.appdownloader_download_percent)));
        // launchCount must read 1 after the first launch and 2 after the second.
        assertEquals(1, AppConfig.launchCount);
        FlashView flash = a.findViewById(com.xdad.R.string.appdownloader_button_queue_for_wifi);
        // 0.999 is shown as 99%, so the percent is cut off, not rounded.
        flash.setProgress(0.999f);
        assertEquals("Preparing the topics… 99%", percents.get(percents.size() - 1));

        controller.pause().stop().destroy();
        MainActivity b = start();
        percents = texts(b.findViewById(com.xdad.R.string.appdownloader_download_remaining));
        until(() -> grid(b).getChildCount() > 0);
        // On the second launch the packs are already prepared, so every progress text must read
        // 100%.
        for (String p : percents) {
            assertTrue(p.endsWith(" 100%"));
        }
        assertEquals(2, AppConfig.launchCount);
    }

    @Test
    public void aTappedPackOpensItsDialogWhoseButtonStartsARoundOfIt() throws Exception {
        MainActivity a = launch();
        // Position 2 is the third card, "Jobs"; the id argument 3 must come back as the card_id
        // extra.
        grid(a).performItemClick(grid(a).getChildAt(2), 2, 3);
        idle(100);
        View dialog = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("update confirm dialog")).getView();
        assertEquals("Jobs", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("Act out the work without saying it.", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        dialog.findViewById(R.id.dialog_ok).performClick();
        Intent round = shadowOf(a).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), round.getComponent().getClassName());
        assertEquals(3, round.getIntExtra("card_id", 0));
    }

    @Test
    public void theButtonsOpenSettingsTheWalkthroughAndTheVideos() throws Exception {
        MainActivity a = launch();
        for (Object[] button : new Object[][] {{R.id.btn_setting, UserSettingsActivity.class},
                {R.id.btn_study, StudyActivity.class}, {R.id.btn_video, VideoActivity.class}}) {
            a.findViewById((Integer) button[0]).performClick();
            assertEquals(((Class<?>) button[1]).getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * A 320 by 300 dp screen keeps some cards off screen. Copying both packs into the cards folder
     * makes five cards, so position 4 is the last one. Selecting it three times must log
     * last_card_visible only once.
     */
    @Test
    @Config(qualifiers = "w320dp-h300dp")
    public void scrollingToTheLastPackReportsItOnce() throws Exception {
        File cards = CardFileHelper.getCardsDir(app);
        for (String f : new String[] {"cards_201.zip", "cards_202.zip"}) {
            Files.copy(new File(data, "cards/" + f).toPath(), new File(cards, f).toPath());
        }
        MainActivity a = launch();
        assertFalse(events().contains("last_card_visible"));
        for (int i = 0; i < 3; i++) {
            grid(a).setSelection(4);
            idle(100);
        }
        assertEquals(1, events().split("last_card_visible").length - 1);
    }

    @Test
    public void backShowsTheQuitTipAndASecondPressWithinThreeSecondsQuits() throws Exception {
        // The ad file is removed before launch, so no ad is loaded during this test.
        new File(data, "ad/ad.properties").delete();
        MainActivity a = launch();
        back(a);
        assertEquals("Press back again to quit", ShadowToast.getTextOfLatestToast());
        // After 3.1 s of real time the second press falls outside the three-second window and only
        // shows the tip again. After 2.9 s the third press falls inside it and finishes the
        // activity.
        Thread.sleep(3100);
        back(a);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(a.isFinishing());
        Thread.sleep(2900);
        back(a);
        assertTrue(a.isFinishing());
    }
}

/*
 * Drives the settings screen through its views under Robolectric: the version label, the push and
 * sound switches, the duration bar, the back key, the back control and the locale-dependent
 * contact block. open() builds a new activity on each call, so the first test checks persistence
 * by reading back in a second instance what the first one stored. drag() is the only way the tests
 * move the duration bar; the checks then read the stored duration through DisplayInfo and the bar
 * position the activity sets.
 */
package com.talnero.showme.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.niyan.wocai121.R;
import com.talnero.showme.DisplayInfo;
import com.talnero.showme.widget.SlipButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UserSettingsActivityTest {
    /**
     * setup() runs create, start and resume, so the returned activity has its views bound and its
     * initial values loaded.
     */
    private static UserSettingsActivity open() {
        return Robolectric.buildActivity(UserSettingsActivity.class).setup().get();
    }

    private static void drag(UserSettingsActivity a, int progress) {
        SeekBar bar = a.findViewById(R.id.durationBar);
        bar.setProgress(progress);
        // setProgress does not call onStopTrackingTouch, so the registered listener is fetched
        // from the shadow and called directly, as on a finger lift.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void settingsAreShownChangedKeptAndClosed() {
        UserSettingsActivity a = open();
        assertEquals("Version 1.2.1", ((TextView) a.findViewById(R.id.settings_version)).getText().toString());
        SlipButton push = a.findViewById(R.id.settings_confirm_push_button);
        SlipButton sound = a.findViewById(R.id.settings_confirm_sound_button);
        assertTrue(push.isChecked());
        push.performClick();
        sound.performClick();
        // Progress 28 lies between 16 and 44, which the second test expects to snap to 90; the bar
        // then sits at 90 - 60 = 30, which is checked after reopening.
        drag(a, 28);
        assertEquals(90, DisplayInfo.getDuration(a));

        UserSettingsActivity again = open();
        assertFalse(((SlipButton) again.findViewById(R.id.settings_confirm_push_button)).isChecked());
        assertFalse(((SlipButton) again.findViewById(R.id.settings_confirm_sound_button)).isChecked());
        assertEquals(30, ((SeekBar) again.findViewById(R.id.durationBar)).getProgress());

        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
    }

    @Test
    public void durationSnapsToTheNearestMark() {
        UserSettingsActivity a = open();
        // Pairs of dragged progress and expected duration; 14/16 and 44/46 sit either side of each
        // switch point.
        int[][] cases = {{0, 60}, {14, 60}, {16, 90}, {44, 90}, {46, 120}, {60, 120}};
        for (int[] c : cases) {
            drag(a, c[0]);
            assertEquals(c[1], DisplayInfo.getDuration(a));
            assertEquals(c[1] - 60, ((SeekBar) a.findViewById(R.id.durationBar)).getProgress());
        }
    }

    @Test
    public void backControlClosesThePage() {
        UserSettingsActivity a = open();
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * The zh qualifier selects Chinese resources; under en the block must be GONE, not merely
     * INVISIBLE.
     */
    @Test
    @Config(qualifiers = "zh")
    public void contactBlockShowsForChinese() {
        assertEquals(View.VISIBLE, open().findViewById(R.id.settings_fl_contact).getVisibility());
    }

    @Test
    @Config(qualifiers = "en")
    public void contactBlockIsHiddenForEnglish() {
        assertEquals(View.GONE, open().findViewById(R.id.settings_fl_contact).getVisibility());
    }
}

/*
 * Checks a four-page walkthrough under Robolectric: after every page change exactly one of the
 * four indicator images must be marked and the step text must match that page, and back must
 * finish the activity. marked() reads which drawable resource each indicator was created from, and
 * check() pairs that with the text taken from StudyActivity's stepTextIds.
 */
package com.talnero.showme.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.niyan.wocai121.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudyActivityTest {
    /** Index of the one marked indicator, -1 unless exactly one is marked. */
    private static int marked(StudyActivity a) {
        int found = -1, count = 0;
        // Reads the first four entries of pageIds, so that table needs at least four ids.
        for (int i = 0; i < 4; i++) {
            ImageView dot = a.findViewById(StudyActivity.pageIds[i]);
            if (shadowOf(dot.getDrawable()).getCreatedFromResId() == R.drawable.study_dot_on) {
                found = i;
                count++;
            }
        }
        // A stale mark left on the previous page gives a count of 2 and so -1, which fails the
        // comparison with the expected page.
        return count == 1 ? found : -1;
    }

    private static void check(StudyActivity a, int page) {
        assertEquals(page, marked(a));
        assertEquals(a.getString(StudyActivity.stepTextIds[page]),
                ((TextView) a.findViewById(R.id.study_step_text)).getText().toString());
    }

    @Test
    public void walkthroughSwipesBothWaysAndBackCloses() {
        StudyActivity a = Robolectric.buildActivity(StudyActivity.class).setup().get();
        ViewPager vp = a.findViewById(R.id.view_pager);
        check(a, 0);
        // Steps one page at a time forward to the last page and back to the first.
        for (int p : new int[] {1, 2, 3, 2, 1, 0}) {
            vp.setCurrentItem(p);
            check(a, p);
        }
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void jumpMarksOnlyTheNewPageAndKeepsIt() {
        StudyActivity a = Robolectric.buildActivity(StudyActivity.class).setup().get();
        ViewPager vp = a.findViewById(R.id.view_pager);
        for (int p : new int[] {3, 0, 2}) {
            // false jumps without smooth scrolling, here across non-adjacent pages, and
            // getCurrentPage must agree with the marked dot.
            vp.setCurrentItem(p, false);
            assertEquals(p, marked(a));
            assertEquals(p, StudyActivity.getCurrentPage(a));
        }
    }
}

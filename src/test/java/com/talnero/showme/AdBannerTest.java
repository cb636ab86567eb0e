/*
 * Robolectric tests of the main screen's ad banner, using the launch, wait and data helpers of
 * AppTest. They check that the ad opens a link and closes with an ad_close event, that back hides
 * it before the quit tip, and that without an ad file none appears and the grid still responds.
 */
package com.talnero.showme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.talnero.showme.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest extends AppTest {
    private static View ad(MainActivity a) {
        // Every test decides whether the ad is up by whether this view is shown.
        return a.findViewById(com.xdad.R.string.appdownloader_button_start_now);
    }

    @Test
    public void theServersAdShowsOverTheGridOpensItsLinkAndCloses() throws Exception {
        MainActivity a = launch();
        until(() -> shown(ad(a)));
        a.findViewById(com.xdad.R.string.appdownloader_notification_download).performClick();
        Intent link = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://example.com/", link.getAction() + " " + link.getDataString());
        a.findViewById(com.xdad.R.string.appdownloader_label_ok).performClick();
        assertFalse(shown(ad(a)));
        assertTrue(events().contains("ad_close"));
    }

    @Test
    public void backHidesTheAdBeforeTheQuitTip() throws Exception {
        MainActivity a = launch();
        until(() -> shown(ad(a)));
        // The first back only hides the ad, with no toast; the quit tip comes on the second.
        back(a);
        assertFalse(shown(ad(a)));
        assertNull(ShadowToast.getLatestToast());
        back(a);
        assertEquals("Press back again to quit", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAnAdNoneShowsAndTheGridWorks() throws Exception {
        // Removing the ad's properties file is what leaves the screen without an ad.
        new File(data, "ad/ad.properties").delete();
        MainActivity a = launch();
        idle(2000);
        assertFalse(shown(ad(a)));
        // Position 0 with id 1; the tap still has to reach the grid and open the update confirm
        // dialog.
        grid(a).performItemClick(null, 0, 1);
        idle(100);
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("update confirm dialog").isAdded());
    }
}

/*
 * Drives AdView against ad files written into the shared data folder and records its callbacks in
 * the order they fire. serve rewrites or removes ad.properties and reloads it through AdLoader.
 * open builds a fresh Activity, clears the recorded calls and pending log events, serves the ad,
 * asks the view to fetch and show it, then waits for a first callback. The tests cover an
 * image-only ad, an ad whose image file is absent, and closing before an ad arrives and after one
 * does.
 */
package com.talnero.showme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.talnero.showme.main.AdView;
import java.io.File;
import java.nio.file.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest extends AppTest {
    private final List<String> calls = new ArrayList<>();
    private Activity a;

    /**
     * The delete comes first, so a null type leaves no ad file at all. With image false the ad
     * names a.png, which is never copied into the data, so its image cannot be fetched.
     */
    private void serve(String type, boolean image) throws Exception {
        File ad = new File(data, "ad/ad.properties");
        ad.delete();
        if (type != null) Files.writeString(ad.toPath(), "type=" + type + "\nimage=" + (image ? "ad.png" : "a.png") + "\nlink=https://x.org/");
        AdLoader.load(a);
    }

    private AdView open(String type, boolean image) throws Exception {
        a = Robolectric.buildActivity(Activity.class).setup().get();
        calls.clear();
        EventLogger.PENDING.clear();
        serve(type, image);
        AdView v = new AdView(a);
        v.setAdCallback(new AdCallback() {
            public void onAdShown() { calls.add("shown"); }
            public void onAdClosed() { calls.add("closed"); }
        });
        v.getAndShowAdData();
        awaitCall();
        return v;
    }

    /**
     * Polls at most 100 times, each a 20 ms sleep plus a main-looper idle, so about 2 s in all. It
     * returns quietly when no callback comes, so a test that expects none can still check calls
     * itself.
     */
    private void awaitCall() throws Exception {
        for (int i = 0; i < 100 && calls.isEmpty(); i++) { Thread.sleep(20); idle(0); }
    }

    @Test public void anImageOnlyAdIgnoresTaps() throws Exception {
        open("image", true).findViewById(com.xdad.R.string.appdownloader_notification_download).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(List.of("shown"), calls);
    }

    @Test public void notDownloadedNotShown() throws Exception {
        open("image", false);
        assertEquals(List.of(), calls);
        assertFalse(AdLoader.getResource(AdLoader.getAd(), false).isReady());
    }

    @Test public void closeWithAndWithoutAnAd() throws Exception {
        AdView v = open(null, false);
        // Key code 4 is back; with no ad loaded the view must still consume it and report closed.
        assertTrue(v.onKeyDown(4, null));
        assertEquals(List.of("closed"), calls);
        calls.clear();
        serve("image", true);
        awaitCall();
        v.findViewById(com.xdad.R.string.appdownloader_label_ok).performClick();
        assertEquals(List.of("shown", "closed"), calls);
        String log = EventLogger.PENDING.toString();
        assertEquals(2, EventLogger.PENDING.size());
        // The show event must come before a close event that carries a one- to four-digit number
        // followed by a non-digit.
        assertTrue(log, log.matches("(?s).*ad_show.*ad_close:\\d{1,4}\\D.*"));
    }
}

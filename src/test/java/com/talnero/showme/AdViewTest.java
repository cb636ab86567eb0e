package com.talnero.showme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import com.talnero.showme.main.AdView;
import java.io.File;
import java.nio.file.*;
import java.util.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final List<String> calls = new ArrayList<>();
    private Activity a;
    private File data;
    private HttpServer server;

    private void serve(String type, boolean image) throws Exception {
        new File(data, "ad").mkdirs();
        Files.writeString(new File(data, "ad/ad.properties").toPath(), "type=" + type + "\nimage=a.png\nlink=https://x.org/");
        if (image) Files.copy(Path.of("src/main/res/drawable/anyshare_ad_logo.png"), new File(data, "ad/a.png").toPath());
        AdLoader.load(a);
    }

    private AdView open(String type, boolean image) throws Exception {
        if (server != null) server.stop(0);
        data = tmp.newFolder();
        server = AppServer.start(data, 0);
        a = Robolectric.buildActivity(Activity.class).setup().get();
        a.getSharedPreferences("config", 0).edit().putString("server_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
        calls.clear();
        EventLogger.PENDING.clear();
        if (type != null) serve(type, image); else AdLoader.load(a);
        AdView v = new AdView(a);
        v.setAdCallback(new AdCallback() {
            public void onAdShown() { calls.add("shown"); }
            public void onAdClosed() { calls.add("closed"); }
        });
        v.getAndShowAdData();
        idle();
        return v;
    }

    private void idle() throws Exception {
        for (int i = 0; i < 100 && calls.isEmpty(); i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
    }

    private Intent tap(AdView v) {
        v.findViewById(com.xdad.R.string.appdownloader_notification_download).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @After public void stop() { server.stop(0); }

    @Test public void slotTypes() throws Exception {
        Intent i = tap(open("click", true));
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://x.org/", i.getDataString());
        assertNull(tap(open("image", true)));
        assertEquals(List.of("shown"), calls);
    }

    @Test public void notDownloadedNotShown() throws Exception {
        open("image", false);
        assertEquals(List.of(), calls);
        assertFalse(AdLoader.getResource(AdLoader.getAd(), false).isReady());
    }

    @Test public void closeWithAndWithoutAnAd() throws Exception {
        AdView v = open(null, false);
        assertTrue(v.onKeyDown(4, null));
        assertEquals(List.of("closed"), calls);
        calls.clear();
        serve("image", true);
        idle();
        v.findViewById(com.xdad.R.string.appdownloader_label_ok).performClick();
        assertEquals(List.of("shown", "closed"), calls);
        String log = EventLogger.PENDING.toString();
        assertEquals(2, EventLogger.PENDING.size());
        assertTrue(log, log.matches("(?s).*ad_show.*ad_close:\\d{1,4}\\D.*"));
    }
}

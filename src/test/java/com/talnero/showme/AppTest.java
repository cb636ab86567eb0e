/*
 * Shared base for the app tests. Each test gets a fresh temporary folder seeded with two card
 * packs and an ad, an HTTP server on a free port serving that folder, and the "config" preference
 * pointed at that server. Subclasses launch MainActivity through start or launch, then move the
 * Robolectric main looper with idle and until while background work runs on real threads. events
 * joins what the server has stored with what the app still holds, so a test can count events
 * wherever they currently are.
 */
package com.talnero.showme;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.niyan.wocai121.R;
import com.sun.net.httpserver.HttpServer;
import com.talnero.showme.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.AppServer;

/** The app launched as the launcher would, against the server stand-in on a copy of its data. */
public abstract class AppTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    protected final Context app = RuntimeEnvironment.getApplication();
    protected File data;
    protected HttpServer server;
    protected ActivityController<MainActivity> controller;

    /**
     * Order matters here. The files are copied before the server starts so it serves them, and
     * pending events are cleared so one test's events do not reach the next. The cards folder is
     * registered with 1 << 20 = 1,048,576 blocks, all of them free and available, so space checks
     * pass unless a test registers smaller numbers.
     */
    @Before
    public void serve() throws Exception {
        data = tmp.newFolder();
        for (String f : new String[] {"cards/cards_201.zip", "cards/cards_202.zip", "ad/ad.properties", "ad/ad.png"}) {
            new File(data, f).getParentFile().mkdirs();
            Files.copy(Paths.get("stubs/server-data", f), new File(data, f).toPath());
        }
        startServer();
        EventLogger.PENDING.clear();
        ShadowStatFs.registerStats(CardFileHelper.getCardsDir(app), 1 << 20, 1 << 20, 1 << 20);
    }

    /**
     * Port 0 lets the system choose a free port, so a restarted server usually gets a new one.
     * commit writes the preference synchronously, so the next request already uses the new URL.
     */
    protected void startServer() throws Exception {
        server = AppServer.start(data, 0);
        app.getSharedPreferences("config", 0).edit()
                .putString("server_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * setup runs create, start, resume and visible. The controller is kept so a test can later
     * pause, stop and destroy this same instance.
     */
    protected MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        return controller.get();
    }

    /** Launches the app and waits for its topic grid. */
    protected MainActivity launch() throws Exception {
        MainActivity a = start();
        until(() -> grid(a).getChildCount() > 0);
        return a;
    }

    /**
     * Up to 400 rounds of a 10 ms real sleep plus 20 ms of looper time, about 4 s real and 8 s
     * virtual. The sleep lets background threads progress and the idle runs what they posted. If
     * the condition is still false after that, the final assert fails the test.
     */
    protected static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(20);
        }
        assertTrue(done.getAsBoolean());
    }

    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The events the server has taken and those the app still keeps. */
    protected String events() throws Exception {
        // The log file exists only once the server has taken a batch, so its absence counts as
        // empty text before StatsFlusher's kept events are appended.
        File sent = new File(data, "stats/events.log");
        return (sent.exists() ? new String(Files.readAllBytes(sent.toPath()), "UTF-8") : "") + StatsFlusher.read(app);
    }

    protected static GridView grid(MainActivity a) {
        return a.findViewById(R.id.topic_cards);
    }

    /**
     * Reads the adapter items rather than child views, so cards scrolled off screen are counted
     * too.
     */
    protected static List<String> labels(MainActivity a) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid(a).getAdapter().getCount(); i++) {
            labels.add(((TopicCard) grid(a).getAdapter().getItem(i)).label);
        }
        return labels;
    }

    protected static void back(MainActivity a) {
        // Both a down and an up event are sent, as a real key press produces.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    protected static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /** Every text the view is given from now on. */
    protected static List<String> texts(TextView view) {
        // The returned list stays live: it grows with each text set after this call, recorded once
        // the change is done.
        List<String> seen = new ArrayList<>();
        view.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void onTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void afterTextChanged(Editable s) {
                seen.add(s.toString());
            }
        });
        return seen;
    }
}

/*
 * Checks that events survive a server that is down and an app restart. An event is logged while
 * the URL points at a closed port and a sync fails. Later, after a new server comes up, two
 * different sync tasks run concurrently, and the server must receive each event once, oldest
 * first.
 */
package com.talnero.showme;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private void pointAt(int port) {
        app.getSharedPreferences("config", 0).edit().putString("server_url", "http://127.0.0.1:" + port + "/").commit();
    }

    // A new launch: memory is empty, only the device's store remains.
    private void launch() {
        EventLogger.PENDING.clear();
        EventLogger.init(app);
    }

    private static List<String> received(File data) throws Exception {
        return Files.readAllLines(new File(data, "stats/events.log").toPath());
    }

    @Test
    public void keptWhileServerDownAndAcrossRestartThenSentOnce() throws Exception {
        int down;
        // Opening and closing a ServerSocket on port 0 yields a port that nothing listens on
        // afterwards, so requests to it fail.
        try (ServerSocket s = new ServerSocket(0)) {
            down = s.getLocalPort();
        }
        pointAt(down);
        launch();
        EventLogger.logEvent("a");
        StatsFlusher.flush();
        // This sync fails, so "a" must be kept for later.
        new DataSyncTask(app).run();
        // The relaunch clears memory, so "a" survives only in what the device kept.
        launch();
        EventLogger.logEvent("b"); // still in memory: the sync sends it too

        File data = Files.createTempDirectory("srv").toFile();
        HttpServer server = AppServer.start(data, 0);
        pointAt(server.getAddress().getPort());
        // Two sync tasks race on the same events. Exactly two lines on the server means neither
        // event was sent twice.
        Thread t1 = new Thread(new SyncDataTask(app, "t"));
        Thread t2 = new Thread(new DataSyncTask(app));
        t1.start();
        t2.start();
        t1.join();
        t2.join();
        server.stop(0);
        List<String> got = received(data);
        assertEquals(2, got.size());
        assertEquals("a", new org.json.JSONObject(got.get(0)).getString("name"));
    }
}

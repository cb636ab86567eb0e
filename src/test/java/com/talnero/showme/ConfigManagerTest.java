/*
 * Checks ConfigManager's default server URL, then that request sends to the URL saved in the
 * "config" preferences, using a real AppServer on a temporary data folder.
 */
package com.talnero.showme;

import static org.junit.Assert.*;

import android.content.Context;
import java.io.*;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    @Test public void requestsGoToTheServerInTheConfig() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        ConfigManager cm = ConfigManager.getInstance();
        // No server_url has been saved yet, so this is the default value.
        assertEquals("http://127.0.0.1:8765/", cm.getServerUrl(c));
        File data = Files.createTempDirectory("data").toFile();
        new File(data, "cards").mkdir();
        var s = AppServer.start(data, 0);
        c.getSharedPreferences("config", 0).edit().putString("server_url", "http://127.0.0.1:" + s.getAddress().getPort() + "/").commit();
        assertEquals("[]", new String(cm.request(c, "cards", null)));
        // The body holds two JSON values, the first a string containing a comma and a bracket. The
        // server must answer taken 2 and write each value on its own line, so its split has to
        // respect string contents.
        assertEquals("{\"taken\":2}", new String(cm.request(c, "stats", "[{\"e\":\"a,]\"},\n 2]".getBytes())));
        assertEquals(List.of("{\"e\":\"a,]\"}", "2"), Files.readAllLines(new File(data, "stats/events.log").toPath()));
        // The data folder has no ad entry, so this request must throw IOException.
        assertThrows(IOException.class, () -> cm.request(c, "ad", null));
        s.stop(0);
    }
}

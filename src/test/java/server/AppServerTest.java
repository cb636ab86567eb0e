package server;

import static org.junit.Assert.*;

import java.io.File;
import java.net.*;
import java.nio.file.Files;
import org.junit.Test;

// Empty folder, statistics: ConfigManagerTest.
public class AppServerTest {
    private static final File DATA = new File("stubs/server-data");

    private static String get(int port, String path, int code) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/" + path).openConnection();
        assertEquals(code, c.getResponseCode());
        return code > 200 ? null : new String(c.getInputStream().readAllBytes(), "ISO-8859-1");
    }

    private static String file(String f) throws Exception {
        return new String(Files.readAllBytes(new File(DATA, f).toPath()), "ISO-8859-1");
    }

    @Test public void servesPacksAndAd() throws Exception {
        var s = AppServer.start(DATA, 0);
        int p = s.getAddress().getPort();
        assertTrue(get(p, "cards", 200).startsWith("[{\"id\":201,\"label\":\"Kitchen\",\"content\":\"Things you find in a kitchen\",\"size\":"
                + file("cards/cards_201.zip").length() + ",\"cover\":\"cards/201/cover.png\"},{\"id\":202,"));
        assertEquals(file("cards/cards_202.zip"), get(p, "cards/cards_202.zip", 200));
        assertTrue(get(p, "cards/202/cover.png", 200).startsWith("\u0089PNG"));
        assertEquals("{\"type\":\"click\",\"image\":\"ad/ad.png\",\"link\":\"https://example.com/\"}", get(p, "ad", 200));
        assertEquals(file("ad/ad.png"), get(p, "ad/ad.png", 200));
        for (String f : new String[] {"cards/cards_9.zip", "cards/9/cover.png", "ad/x.png", "ad/ad.properties"}) get(p, f, 404);
        s.stop(0);
    }
}

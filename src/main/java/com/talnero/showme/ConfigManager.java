package com.talnero.showme;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The app's server: its address (setting server_url) and requests to it. */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getServerUrl(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getString("server_url", context.getString(R.string.server_url));
    }

    /** GETs path (relative to the server's address), or POSTs body if not null; the answer. */
    public byte[] request(Context context, String path, byte[] body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(getServerUrl(context) + path).openConnection();
        c.setConnectTimeout(15000);
        c.setReadTimeout(30000);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        if (c.getResponseCode() / 100 != 2) {
            throw new IOException("HTTP " + c.getResponseCode() + " for " + path);
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                answer.write(buf, 0, n);
            }
            return answer.toByteArray();
        }
    }
}

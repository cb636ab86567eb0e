package com.talnero.showme;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

/** Sends the kept events to the server and drops those it took; on failure all stay. */
public class SyncDataTask implements Runnable {
    // One send at a time, so no event goes out twice.
    private static final Object SEND = new Object();
    private final Context context;
    private final String tag;

    public SyncDataTask(Context context, String tag) {
        this.context = context.getApplicationContext();
        this.tag = tag;
    }

    @Override
    public void run() {
        synchronized (SEND) {
            try {
                List<String> events = StatsFlusher.read(context);
                if (events.isEmpty()) {
                    return;
                }
                byte[] body = ("[" + TextUtils.join(",", events) + "]").getBytes("UTF-8");
                byte[] answer = ConfigManager.getInstance().request(context, "stats", body);
                int taken = new JSONObject(new String(answer, "UTF-8")).getInt("taken");
                StatsFlusher.drop(context, taken);
                Logger.debug(tag, "sent " + taken + " events");
            } catch (IOException | JSONException e) {
                Logger.log(tag, "events kept for the next try: " + e);
            }
        }
    }
}

package com.talnero.showme;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Keeps page views and events, each with its time, until StatsFlusher writes them out. */
public final class EventLogger {
    static final List<String> PENDING = new ArrayList<>();
    static Context context;
    private static String page = "";

    private EventLogger() {
    }

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static synchronized void onPageResume(Activity activity) {
        page = activity.getClass().getSimpleName();
        add("page_resume", page);
    }

    public static synchronized void onPagePause() {
        add("page_pause", page);
    }

    public static synchronized void logEvent(String name) {
        add("event", name);
    }

    // One JSON object per event, on one line.
    private static void add(String type, String name) {
        PENDING.add("{\"type\":\"" + type + "\",\"name\":" + JSONObject.quote(name)
                + ",\"time\":" + System.currentTimeMillis() + "}");
    }
}

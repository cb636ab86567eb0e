package com.talnero.showme;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Keeps page views and events, each with its time, until they are reported. */
public final class EventLogger {
    static final List<String> PENDING = new ArrayList<>();
    private static String page = "";

    private EventLogger() {
    }

    public static void init(Context context) {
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

    private static void add(String type, String name) {
        PENDING.add(type + "\t" + name + "\t" + System.currentTimeMillis());
    }
}

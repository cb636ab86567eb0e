package com.talnero.showme;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/** Keeps events on the device (a file of JSON lines in filesDir) until the server takes them. */
public final class StatsFlusher {
    private StatsFlusher() {
    }

    /** Moves the pending events to the file; if that fails they stay pending. */
    public static synchronized void flush() {
        List<String> lines;
        synchronized (EventLogger.class) {
            lines = new ArrayList<>(EventLogger.PENDING);
            EventLogger.PENDING.clear();
        }
        try {
            write(file(EventLogger.context), lines, true);
        } catch (IOException e) {
            synchronized (EventLogger.class) {
                EventLogger.PENDING.addAll(0, lines);
            }
            Logger.log("StatsFlusher", "flush failed: " + e);
        }
    }

    /** All kept events, oldest first, the pending ones included. */
    static synchronized List<String> read(Context c) throws IOException {
        flush();
        List<String> lines = new ArrayList<>();
        File f = file(c);
        if (f.exists()) {
            try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"))) {
                for (String l; (l = r.readLine()) != null; ) {
                    lines.add(l);
                }
            }
        }
        return lines;
    }

    /** Drops the n oldest events (the ones the server took). */
    static synchronized void drop(Context c, int n) throws IOException {
        List<String> lines = read(c);
        write(file(c), lines.subList(n, lines.size()), false);
    }

    private static File file(Context c) {
        return new File(c.getFilesDir(), "stats.log");
    }

    private static void write(File f, List<String> lines, boolean append) throws IOException {
        try (Writer w = new OutputStreamWriter(new FileOutputStream(f, append), "UTF-8")) {
            for (String l : lines) {
                w.write(l + "\n");
            }
        }
    }
}

/*
 * A single instance lists the server's packs and downloads them on one background thread, so
 * downloads run in the order they were queued. startDownload returns the CardResource at once.
 * Progress and the end of each download are posted to the main looper and delivered to every
 * registered CardStatusListener. running holds queued and active downloads so that cancelDownloads
 * can reach them.
 */
package com.talnero.showme;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The packs the server offers, and their downloads, one at a time, reported to the listeners. */
public final class CardManager {
    private static final CardManager INSTANCE = new CardManager();
    /**
     * Copy-on-write lists let one thread iterate while another adds or removes entries, without a
     * ConcurrentModificationException.
     */
    private final List<CardStatusListener> listeners = new CopyOnWriteArrayList<>();
    private final List<CardResource> running = new CopyOnWriteArrayList<>();
    /**
     * There is one worker thread, so a second download waits until the first has ended.
     */
    private final ExecutorService downloads = Executors.newSingleThreadExecutor();

    private CardManager() {
    }

    public static CardManager getInstance() {
        return INSTANCE;
    }

    public void addListener(CardStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CardStatusListener listener) {
        listeners.remove(listener);
    }

    public CardResource startDownload(TopicCard card) {
        final CardResource resource = new CardResource(card);
        final Handler main = new Handler(Looper.getMainLooper());
        // The resource is added before it is queued, so a cancel issued before its task starts
        // still reaches it.
        running.add(resource);
        downloads.execute(() -> {
            // This runs on the download thread after each chunk, and it only posts, so listeners
            // always see progress on the main thread.
            boolean ok = resource.download(() -> main.post(() -> {
                for (CardStatusListener l : listeners) {
                    l.onProgress(resource);
                }
            }));
            running.remove(resource);
            main.post(() -> {
                // finished is set on the main thread just before the listeners run, so a listener
                // sees this download as ended.
                resource.finished = true;
                for (CardStatusListener l : listeners) {
                    l.onFinished(resource, ok);
                }
            });
        });
        return resource;
    }

    public void cancelDownloads() {
        for (CardResource resource : running) {
            resource.cancel();
        }
        // Clearing the list only drops the references. Queued tasks still run, and a cancelled
        // download ends with ok set to false.
        running.clear();
    }

    /** The server's pack list. */
    public List<TopicCard> listServerCards(Context context) throws IOException, JSONException {
        // Expects a JSON array of objects with id, size, label, content and cover. Any missing key
        // throws JSONException, and then no list is returned.
        JSONArray array = new JSONArray(new String(
                ConfigManager.getInstance().request(context, "cards", null), StandardCharsets.UTF_8));
        List<TopicCard> cards = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            // size becomes the pack's byte total, which CardResource later reports as its download
            // size.
            TopicCard card = new TopicCard(o.getInt("id"), o.getLong("size"));
            card.label = o.getString("label");
            card.content = o.getString("content");
            card.coverPath = o.getString("cover");
            cards.add(card);
        }
        return cards;
    }
}

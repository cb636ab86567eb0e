/*
 * Manages the app's private cards folder of zipped topic packs. init stores the application
 * context, which deleteFile, hasEnoughSpace and CardResource rely on, and creates the folder.
 * readCards picks out names of the form cards_<number>.zip, unpacks each one through readCard and
 * sorts the results by id. readCard reads a properties file, a cover image and a tab-separated
 * word list. clean removes leftover .tmp download parts.
 */
package com.talnero.showme;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** The topic packs kept as cards_<id>.zip in the app's cards folder. */
public final class CardFileHelper {
    /** The flag set once the built-in packs are in the cards folder. */
    public static final String CARDS_READY = "cards_ready";
    /**
     * This field is package-visible so CardResource can reach the folder. It stays null until init
     * runs, so the context-free helpers must only be called after init.
     */
    static Context appContext;

    private CardFileHelper() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        getCardsDir(context);
    }

    public static File getCardsDir(Context context) {
        File dir = new File(context.getFilesDir(), "cards");
        // The result of mkdirs is ignored. An existing folder is fine, and each call re-creates
        // the folder if it was removed.
        dir.mkdirs();
        return dir;
    }

    /** Removes what an interrupted download left behind. */
    public static void clean(Context context) {
        for (File f : getCardsDir(context).listFiles()) {
            // Only names ending in .tmp are deleted, which matches the part files CardResource
            // writes before renaming them.
            if (f.getName().endsWith(".tmp")) {
                f.delete();
            }
        }
    }

    public static void deleteFile(String name) {
        new File(getCardsDir(appContext), name).delete();
    }

    public static boolean hasEnoughSpace(long size) {
        // Compares the free bytes on the folder's volume with size. For example, 5 MB free and a 6
        // MB pack gives false.
        return new StatFs(getCardsDir(appContext).getPath()).getAvailableBytes() >= size;
    }

    public static void checkWifi(Context context, WifiListener listener) {
        // Answers synchronously, so the listener has run before this method returns.
        listener.onWifiChecked(NetworkUtils.isWifi(context));
    }

    /** Every readable pack in the cards folder, by id; broken ones are left out. */
    public static List<TopicCard> readCards(Context context) {
        List<TopicCard> cards = new ArrayList<>();
        for (String name : getCardsDir(context).list()) {
            // Only exact names such as cards_12.zip pass. Names such as cards_12.zip.tmp or
            // cards_a.zip are skipped.
            if (name.matches("cards_\\d+\\.zip")) {
                try {
                    // The substring drops the six characters of "cards_" and the four of ".zip",
                    // so cards_12.zip gives id 12.
                    cards.add(readCard(context, Integer.parseInt(name.substring(6, name.length() - 4))));
                } catch (IOException e) {
                    Logger.log("CardFileHelper", name + " left out: " + e);
                }
            }
        }
        // Subtracts ids to sort the packs in ascending order.
        Collections.sort(cards, (a, b) -> a.getId() - b.getId());
        return cards;
    }

    /** Reads pack id; a missing or broken pack (no label file, cover or words) throws. */
    public static TopicCard readCard(Context context, int id) throws IOException {
        File file = new File(getCardsDir(context), "cards_" + id + ".zip");
        // The zip closes when this block returns or throws, so the cover must be decoded and the
        // words read inside it.
        try (ZipFile zip = new ZipFile(file)) {
            TopicCard card = new TopicCard(id, file.length());
            Properties props = new Properties();
            // label and content are read as given, and either one is null when its key is missing.
            props.load(new InputStreamReader(open(zip, "pack.properties"), StandardCharsets.UTF_8));
            card.label = props.getProperty("label");
            card.content = props.getProperty("content");
            // BitmapFactory returns null for an undecodable image instead of throwing, so cover
            // can be null.
            card.cover = BitmapFactory.decodeStream(open(zip, "cover.png"));
            BufferedReader words = new BufferedReader(new InputStreamReader(open(zip, "words.txt"), StandardCharsets.UTF_8));
            for (String line; (line = words.readLine()) != null; ) {
                // The split limit of 2 keeps any later tabs in the second part. For example,
                // "cat<TAB>pet<TAB>x" gives "cat" and "pet<TAB>x". A line without a tab gets an
                // empty second part.
                String[] parts = line.split("\t", 2);
                if (!parts[0].trim().isEmpty()) {
                    card.words.add(new RoundResult(parts[0].trim(), parts.length > 1 ? parts[1].trim() : ""));
                }
            }
            // A pack with no usable word lines counts as broken, so readCards leaves it out.
            if (card.words.isEmpty()) {
                throw new IOException("no words in " + file);
            }
            return card;
        }
    }

    private static InputStream open(ZipFile zip, String name) throws IOException {
        // A missing entry becomes an IOException, so callers handle it like any other broken pack.
        ZipEntry entry = zip.getEntry(name);
        if (entry == null) {
            throw new IOException("no " + name + " in " + zip.getName());
        }
        return zip.getInputStream(entry);
    }
}

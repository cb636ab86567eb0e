package com.talnero.showme;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** The topic packs kept as cards_<id>.zip in the app's cards folder. */
public final class CardFileHelper {
    private CardFileHelper() {
    }

    /** Reads pack id; a missing or broken pack (no label file, cover or words) throws. */
    public static TopicCard readCard(Context context, int id) throws IOException {
        File file = new File(new File(context.getFilesDir(), "cards"), "cards_" + id + ".zip");
        try (ZipFile zip = new ZipFile(file)) {
            TopicCard card = new TopicCard(id, file.length());
            Properties props = new Properties();
            props.load(new InputStreamReader(open(zip, "pack.properties"), StandardCharsets.UTF_8));
            card.label = props.getProperty("label");
            card.content = props.getProperty("content");
            card.cover = BitmapFactory.decodeStream(open(zip, "cover.png"));
            BufferedReader words = new BufferedReader(new InputStreamReader(open(zip, "words.txt"), StandardCharsets.UTF_8));
            for (String line; (line = words.readLine()) != null; ) {
                String[] parts = line.split("\t", 2);
                if (!parts[0].trim().isEmpty()) {
                    card.words.add(new RoundResult(parts[0].trim(), parts.length > 1 ? parts[1].trim() : ""));
                }
            }
            if (card.words.isEmpty()) {
                throw new IOException("no words in " + file);
            }
            return card;
        }
    }

    private static InputStream open(ZipFile zip, String name) throws IOException {
        ZipEntry entry = zip.getEntry(name);
        if (entry == null) {
            throw new IOException("no " + name + " in " + zip.getName());
        }
        return zip.getInputStream(entry);
    }
}

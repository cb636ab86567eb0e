/*
 * Runs at startup and starts the flash view's timer. Unless the cards-ready flag is set, it also
 * copies every asset named cards_*.zip into the cards folder. The flag is set only after all
 * copies succeed. The volatile progress field lets other threads follow the copy: it is reset to
 * 0, stays at most 0.99 while copying, and becomes 1 once copying ends, whether it succeeded or
 * failed.
 */
package com.talnero.showme;

import android.content.res.AssetManager;

import com.talnero.showme.main.FlashView;
import com.talnero.showme.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Starts the splash and, on the first launch, puts the built-in packs into the cards folder. */
public class StartupTask implements Runnable {
    /** Share of the built-in packs copied so far, 0 to 1. */
    public static volatile float progress;
    private final MainActivity activity;

    public StartupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        progress = 0f;
        FlashView flashView = activity.findViewById(com.xdad.R.string.appdownloader_button_queue_for_wifi);
        flashView.startFlashTimer();
        // When the packs are already in place, the method returns here and progress stays at 0.
        if (NetworkUtils.isFlagSet(activity, CardFileHelper.CARDS_READY)) {
            return;
        }
        try {
            copyBuiltInCards();
            // The flag is set only after every pack was copied, so a failed copy is tried again on
            // the next launch.
            NetworkUtils.setFlag(activity, CardFileHelper.CARDS_READY);
        } catch (IOException e) {
            Logger.log("StartupTask", "built-in packs not copied: " + e);
        }
        // This is set even after a failure, so anything waiting for 1 goes on.
        progress = 1f;
    }

    private void copyBuiltInCards() throws IOException {
        AssetManager assets = activity.getAssets();
        List<String> names = new ArrayList<>();
        for (String name : assets.list("")) {
            if (name.startsWith("cards_") && name.endsWith(".zip")) {
                names.add(name);
            }
        }
        File dir = CardFileHelper.getCardsDir(activity);
        byte[] buffer = new byte[8192];
        for (int i = 0; i < names.size(); i++) {
            // A file of the same name in the cards folder is overwritten.
            try (InputStream in = assets.open(names.get(i));
                    OutputStream out = new FileOutputStream(new File(dir, names.get(i)))) {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            // With 4 packs progress goes 0.25, 0.5, 0.75, then 0.99 because of the cap; only run
            // sets the final 1.
            progress = Math.min(0.99f, (i + 1f) / names.size());
        }
    }
}

package com.talnero.showme;

import android.content.Context;

/** Start-up work that can wait until the main screen is up: the current ad is fetched. */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void init(Context context) {
        final Context app = context.getApplicationContext();
        TaskScheduler.execute(() -> AdLoader.load(app));
    }
}

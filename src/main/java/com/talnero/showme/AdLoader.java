package com.talnero.showme;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Fetches the current ad from the server and keeps it; downloads its image into the cache. */
public final class AdLoader {
    private static volatile AdItem ad;
    private static Context context;

    private AdLoader() {
    }

    /** Blocking: no ad on the server or a failure keeps none. */
    public static void load(Context ctx) {
        context = ctx.getApplicationContext();
        ad = null;
        try {
            JSONObject o = new JSONObject(new String(ConfigManager.getInstance().request(context, "ad", null), "UTF-8"));
            String type = o.getString("type");
            AdSlot slot = "click".equals(type) ? new ClickableAdSlot() : "image".equals(type) ? new ImageAdSlot() : null;
            if (slot != null) {
                ad = new AdItem(slot, o.getString("image"), o.optString("link"));
            }
        } catch (IOException | JSONException e) {
            Logger.log("AdLoader", "no ad: " + e);
        }
    }

    public static AdItem getAd() {
        return ad;
    }

    /** The ad's image in the cache; with download, fetches it first when it is missing. */
    public static AdResource getResource(AdItem item, boolean download) {
        File file = new File(new File(context.getCacheDir(), "ad"), new File(item.getImage()).getName());
        AdResource res = new AdResource(file);
        if (download && !res.isReady()) {
            File tmp = new File(file.getPath() + ".tmp");
            try {
                byte[] data = ConfigManager.getInstance().request(context, item.getImage(), null);
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(tmp)) {
                    out.write(data);
                }
                tmp.renameTo(file);
            } catch (IOException e) {
                Logger.log("AdLoader", "ad image failed: " + e);
            }
        }
        return res;
    }
}

package com.talnero.showme;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapLoader {
    private BitmapLoader() {
    }

    /** Decodes the file, halving it while it still covers width x height (0 = no limit). */
    public static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int s = 1;
        while ((width > 0 || height > 0) && o.outWidth / (s * 2) >= width && o.outHeight / (s * 2) >= height) {
            s *= 2;
        }
        o.inJustDecodeBounds = false;
        o.inSampleSize = s;
        return BitmapFactory.decodeFile(path, o);
    }
}

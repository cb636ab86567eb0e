/*
 * Decodes image files with downsampling. A bounds-only pass reads the file's size, then a second
 * decode uses a power-of-two sample size chosen from that size.
 */
package com.talnero.showme;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapLoader {
    private BitmapLoader() {
    }

    /** Decodes the file, halving it while it still covers width x height (0 = no limit). */
    public static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // For a 4000x3000 file and a 1000x700 target, the loop first checks 2000 and 1500, which
        // gives sample 2. It then checks 1000 and 750, which gives 4. It stops at 500, so the
        // decoded image is 1000x750.
        while ((width > 0 || height > 0) && options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}

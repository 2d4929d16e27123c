/*
 * Decodes an image file at a reduced size in two passes. The first pass reads only the bounds, a
 * power-of-two sample size is then chosen from them, and the second pass decodes with that size.
 */
package co.za.tortania.supergroupir.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BitmapUtils {
    @Inject
    public BitmapUtils() {
    }

    /**
     * Decodes an image file, halving its size while it stays at least the requested size.
     *
     * @return the bitmap, or null if the file is not an image
     */
    public Bitmap decodeFile(File file, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        // Doubles only while the next halving keeps both sides at or above the request. A
        // 4000x3000 file asked for at 1000x700 gives 2 (2000x1500), then 4 (1000x750), and stops
        // there because 8 would give 500x375.
        while (options.outWidth / (options.inSampleSize * 2) >= reqWidth
            && options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            DpsLog.w(DpsLogCategory.OVERLAYS, "BitmapUtils cannot decode %s", file);
        }
        return bitmap;
    }
}

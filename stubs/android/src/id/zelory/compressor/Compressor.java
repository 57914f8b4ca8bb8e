/*
 * Stand-in for Compressor 1.x (id.zelory:compressor); the registry serves only 2.1.1, which has no
 * getDefault. Written from this app's callers; only the members they use.
 */
package id.zelory.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Decodes image files scaled down to fit within 612 x 816 pixels.
 */
public class Compressor {
    private static final int MAX_WIDTH = 612;
    private static final int MAX_HEIGHT = 816;
    private static Compressor instance;

    private Compressor() {
    }

    public static synchronized Compressor getDefault(Context context) {
        if (instance == null) {
            instance = new Compressor();
        }
        return instance;
    }

    /**
     * The file's image, sampled down by a power of two until it fits; null when it can't be decoded.
     */
    public Bitmap compressToBitmap(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        while (options.outWidth / sample > MAX_WIDTH || options.outHeight / sample > MAX_HEIGHT) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}

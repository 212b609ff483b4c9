package com.talraria.melretor.crop.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class BitmapLoadUtils {

    /**
     * Decodes the image at the smallest halving that stays at least twice the given size.
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri uri, int width, int height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream stream = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(stream, null, options);
        close(stream);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width * 2
                && options.outHeight / (options.inSampleSize * 2) >= height * 2) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        stream = context.getContentResolver().openInputStream(uri);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + uri);
            }
            return bitmap;
        } finally {
            close(stream);
        }
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}

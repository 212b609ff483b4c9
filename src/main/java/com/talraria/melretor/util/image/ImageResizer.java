/*
 * Caps an image at 1280×720 worth of pixels while keeping its aspect ratio, and rewrites an image
 * file in place as an 80-quality JPEG of the possibly reduced bitmap.
 */
package com.talraria.melretor.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImageResizer {
    public static Bitmap reduceBitmapSize(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int area = width * height;

        long maxArea = 1280 * 720;
        double ratio = (double) area / maxArea;

        // At or below the pixel limit, the same bitmap object is returned unscaled.
        if (ratio <= 1) {
            return bitmap;
        }

        // The square root is used because area grows with the square of each side: 2560×1440 gives
        // ratio 4 and factor 2, which yields 1280×720.
        double scaleFactor = Math.sqrt(ratio);

        int newWidth = (int) Math.round(width / scaleFactor);
        int newHeight = (int) Math.round(height / scaleFactor);

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    public static void reduceFileSize(String imagePath) {
        File file = new File(imagePath);
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

        if (bitmap == null) {
            return;
        }

        bitmap = reduceBitmapSize(bitmap);

        // Cuts the last four characters, expecting an extension like ".jpg", and writes to a
        // "-reduced.jpg" sibling first.
        String reducedImagePath = imagePath.substring(0, imagePath.length() - 4) + "-reduced.jpg";
        File reducedFile = new File(reducedImagePath);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        byte[] byteArray = stream.toByteArray();

        try {
            reducedFile.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(reducedFile);
            fileOutputStream.write(byteArray);
            fileOutputStream.flush();
            fileOutputStream.close();

            // Renaming the new file onto the original path replaces the source image; exceptions
            // are only printed.
            reducedFile.renameTo(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

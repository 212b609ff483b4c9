package com.talraria.melretor.crop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Opens the crop screen (CropActivity) for an image. The cropped image is written to the
 * destination and the fragment gets request code 69 with RESULT_OK, or 96 when the crop failed.
 */
public class CropBuilder {

    static final int REQUEST_CROP = 69;
    static final int RESULT_ERROR = 96;
    static final String EXTRA_INPUT_URI = "crop.InputUri";
    static final String EXTRA_OUTPUT_URI = "crop.OutputUri";
    static final String EXTRA_ASPECT_RATIO = "crop.AspectRatio";
    static final String EXTRA_CIRCLE_DIMMED_LAYER = "crop.CircleDimmedLayer";
    static final String EXTRA_COMPRESSION_QUALITY = "crop.CompressionQuality";
    static final String EXTRA_COMPRESSION_FORMAT = "crop.CompressionFormat";
    static final String EXTRA_FREE_STYLE_CROP = "crop.FreeStyleCrop";
    static final String EXTRA_MAX_SIZE_X = "crop.MaxSizeX";
    static final String EXTRA_MAX_SIZE_Y = "crop.MaxSizeY";
    static final String EXTRA_ALLOWED_GESTURES = "crop.AllowedGestures";

    private final Bundle extras = new Bundle();

    public static CropBuilder of(Uri source, Uri destination) {
        CropBuilder cropBuilder = new CropBuilder();
        cropBuilder.extras.putParcelable(EXTRA_INPUT_URI, source);
        cropBuilder.extras.putParcelable(EXTRA_OUTPUT_URI, destination);
        return cropBuilder;
    }

    public CropBuilder withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_ASPECT_RATIO, x / y);
        return this;
    }

    public CropBuilder withOptions(Options options) {
        extras.putAll(options.bundle);
        return this;
    }

    public void start(Context context, Fragment fragment) {
        Intent intent = new Intent(context, CropActivity.class);
        intent.putExtras(extras);
        fragment.startActivityForResult(intent, REQUEST_CROP);
    }

    public static class Options {
        final Bundle bundle = new Bundle();

        public void setCircleDimmedLayer(boolean circle) {
            bundle.putBoolean(EXTRA_CIRCLE_DIMMED_LAYER, circle);
        }

        public void setCompressionQuality(int quality) {
            bundle.putInt(EXTRA_COMPRESSION_QUALITY, quality);
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            bundle.putString(EXTRA_COMPRESSION_FORMAT, format.name());
        }

        /** Lets a pinch change the frame's width and height apart, leaving the aspect ratio. */
        public void setFreeStyleCropEnabled(boolean enabled) {
            bundle.putBoolean(EXTRA_FREE_STYLE_CROP, enabled);
        }

        /** The cropped image is scaled down to fit in this size. */
        public void withMaxResultSize(int width, int height) {
            bundle.putInt(EXTRA_MAX_SIZE_X, width);
            bundle.putInt(EXTRA_MAX_SIZE_Y, height);
        }

        /** Gestures per tool (scale, rotate, aspect ratio): 0 none, 1 scale, 2 rotate, 3 all. */
        public void setAllowedGestures(int scale, int rotate, int aspectRatio) {
            bundle.putIntArray(EXTRA_ALLOWED_GESTURES, new int[] {scale, rotate, aspectRatio});
        }
    }
}

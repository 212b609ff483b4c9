package com.talraria.melretor.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the image to crop with the crop frame over it. Dragging moves the frame over the image and,
 * when scaling is allowed, pinching resizes it (keeping the aspect ratio unless free style is on).
 */
public class GestureCropImageView extends AppCompatImageView {

    private static final float MIN_SIZE = 32;
    private final RectF cropRect = new RectF();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private OverlayView overlayView;
    private float targetAspectRatio = 1f;
    private boolean freestyleCropEnabled;
    private boolean scaleEnabled = true;

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                float scale = getImageScale();
                cropRect.offset(distanceX / -scale, distanceY / -scale);
                onCropRectChanged();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Spreading the fingers zooms in, so the frame covers less of the image
                float scaleX = 1 / detector.getScaleFactor(), scaleY = scaleX;
                if (freestyleCropEnabled && detector.getCurrentSpanX() > 0 && detector.getCurrentSpanY() > 0) {
                    scaleX = detector.getPreviousSpanX() / detector.getCurrentSpanX();
                    scaleY = detector.getPreviousSpanY() / detector.getCurrentSpanY();
                }
                resizeCropRect(scaleX, scaleY);
                return true;
            }
        });
    }

    public void setOverlayView(OverlayView overlayView) {
        this.overlayView = overlayView;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
    }

    public void setFreestyleCropEnabled(boolean freestyleCropEnabled) {
        this.freestyleCropEnabled = freestyleCropEnabled;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    /** Shows the image with the largest frame of the aspect ratio centred on it. */
    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        float width = Math.min(bitmap.getWidth(), bitmap.getHeight() * targetAspectRatio);
        float height = width / targetAspectRatio;
        cropRect.set(0, 0, width, height);
        cropRect.offset((bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2);
        onCropRectChanged();
    }

    public void rotate90() {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        setImage(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The image under the frame, scaled down to fit in the given size. */
    public Bitmap crop(int maxWidth, int maxHeight) {
        Rect rect = new Rect();
        cropRect.round(rect);
        rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        float scale = Math.min(1f, Math.min((float) maxWidth / rect.width(), (float) maxHeight / rect.height()));
        if (maxWidth <= 0 || maxHeight <= 0 || scale == 1f) {
            return cropped;
        }
        return Bitmap.createScaledBitmap(cropped, Math.round(rect.width() * scale), Math.round(rect.height() * scale), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        onCropRectChanged();
    }

    private float getImageScale() {
        float[] values = new float[9];
        getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X] > 0 ? values[Matrix.MSCALE_X] : 1f;
    }

    private void resizeCropRect(float scaleX, float scaleY) {
        float width = cropRect.width() * scaleX, height = cropRect.height() * scaleY;
        // The frame stays inside the image and keeps its aspect ratio unless free style is on
        float fit = Math.min(1f, Math.min(bitmap.getWidth() / width, bitmap.getHeight() / height));
        float least = Math.max(1f, Math.max(MIN_SIZE / width, MIN_SIZE / height));
        if (freestyleCropEnabled) {
            width = Math.max(MIN_SIZE, Math.min(width, bitmap.getWidth()));
            height = Math.max(MIN_SIZE, Math.min(height, bitmap.getHeight()));
        } else {
            width *= fit * least;
            height *= fit * least;
        }
        float centerX = cropRect.centerX(), centerY = cropRect.centerY();
        cropRect.set(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
        onCropRectChanged();
    }

    private void onCropRectChanged() {
        if (bitmap == null) {
            return;
        }
        cropRect.offset(Math.max(0, -cropRect.left) - Math.max(0, cropRect.right - bitmap.getWidth()),
                Math.max(0, -cropRect.top) - Math.max(0, cropRect.bottom - bitmap.getHeight()));
        if (overlayView != null) {
            RectF shown = new RectF();
            getImageMatrix().mapRect(shown, cropRect);
            shown.offset(getPaddingLeft(), getPaddingTop());
            overlayView.setCropRect(shown);
        }
    }
}

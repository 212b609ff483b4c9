/*
 * Stand-in for CameraX's ImageCapture (androidx.camera, not served by the registries). The stand-in
 * camera is a device without a sensor: taking a picture writes a small blank (white) JPEG to the
 * file it is given and then calls the callback on the executor it is given.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {

    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;

    private int flashMode = FLASH_MODE_OFF;

    ImageCapture() {
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public void takePicture(OutputFileOptions outputFileOptions, Executor executor,
                            OnImageSavedCallback callback) {
        Bitmap blank = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        try (OutputStream out = new FileOutputStream(outputFileOptions.file)) {
            blank.compress(Bitmap.CompressFormat.JPEG, 90, out);
            executor.execute(() -> callback.onImageSaved(new OutputFileResults()));
        } catch (IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException("Cannot save capture", e)));
        } finally {
            blank.recycle();
        }
    }

    public interface OnImageSavedCallback {

        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileResults {

        OutputFileResults() {
        }
    }

    public static final class OutputFileOptions {

        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {

            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class Builder {

        private int captureMode = CAPTURE_MODE_MINIMIZE_LATENCY;

        public Builder setCaptureMode(int captureMode) {
            this.captureMode = captureMode;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}

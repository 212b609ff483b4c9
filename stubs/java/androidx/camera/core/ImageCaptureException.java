/*
 * Stand-in for CameraX's ImageCaptureException (androidx.camera, not served by the registries):
 * a capture that could not be saved.
 */
package androidx.camera.core;

public class ImageCaptureException extends Exception {

    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}

/*
 * Stand-in for CameraX's Preview (androidx.camera, not served by the registries): the camera device
 * of the stand-in has no picture to show, so the preview only keeps its surface provider.
 */
package androidx.camera.core;

public final class Preview extends UseCase {

    /** Where the preview is drawn (a PreviewView's). */
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {

        public Preview build() {
            return new Preview();
        }
    }
}

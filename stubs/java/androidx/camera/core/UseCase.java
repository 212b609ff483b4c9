/*
 * Stand-in for CameraX (androidx.camera, not served by the registries): a use case that the camera
 * provider binds to a lifecycle (Preview, ImageCapture).
 */
package androidx.camera.core;

public abstract class UseCase {
}

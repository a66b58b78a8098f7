// Stand-in for CameraX's ImageCaptureException (CameraX not served; the camera is a device).
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}

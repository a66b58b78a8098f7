package devices.camera;

import android.graphics.Bitmap;

/**
 * Stand-in for the phone's camera (a device): holds the picture that is in front of the lens.
 * A run or a test puts a picture there (for example a printed QR code); the scanner takes frames
 * from it.
 */
public final class CameraDevice {

    private static volatile Bitmap inFront;

    private CameraDevice() {
    }

    /** Puts a picture in front of the camera (null: nothing there). */
    public static void show(Bitmap picture) {
        inFront = picture;
    }

    /** One frame: the picture in front of the lens, or null when there is none. */
    public static Bitmap captureFrame() {
        return inFront;
    }
}

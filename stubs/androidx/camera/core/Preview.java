// Stand-in for CameraX's Preview (CameraX not served; the camera is a device): while bound, it
// hands the frames of the camera stand-in to its surface provider (a PreviewView).
package androidx.camera.core;

import android.graphics.Bitmap;

public final class Preview extends UseCase {
    /** Receives the frames of the camera. */
    public interface SurfaceProvider {
        void onFrame(Bitmap frame);
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
        surfaceProvider = provider;
        deliver();
    }

    @Override
    public void setBound(boolean bound) {
        super.setBound(bound);
        deliver();
    }

    private void deliver() {
        if (bound && surfaceProvider != null) {
            surfaceProvider.onFrame(devices.camera.CameraDevice.captureFrame());
        }
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}

// Stand-in for CameraX's UseCase (CameraX not served; the camera is a device): something bound to
// the camera, and whether it is bound now.
package androidx.camera.core;

public abstract class UseCase {
    boolean bound;

    public boolean isBound() {
        return bound;
    }

    /** Called when the camera binds or unbinds this use case. */
    public void setBound(boolean bound) {
        this.bound = bound;
    }
}

package app.toast;

import android.widget.Toast;

/**
 * One shown toast; cancel hides it (called when its activity pauses or goes, or on refresh).
 */
public final class SuccessConsumer {

    private final Toast toast;

    public SuccessConsumer(Toast toast) {
        this.toast = toast;
    }

    public void show() {
        toast.show();
    }

    public void cancel() {
        toast.cancel();
    }
}

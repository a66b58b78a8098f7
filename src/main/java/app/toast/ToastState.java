package app.toast;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * What ToastUtils shows: the text to show next, the toast on screen, and the runnables posted on
 * the main thread to show a new toast or to take the current one away.
 */
public final class ToastState implements ToastCallback {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public Application application;
    public ActivityLifecycleWatcher lifecycleWatcher;
    public ToastAdapter<?> adapter;
    public CharSequence text;

    private SuccessConsumer current;

    public final Runnable refreshRunnable = () -> {
        if (current != null) {
            current.cancel();
            current = null;
        }
    };

    /**
     * Shows the text in a toast made with the adapter's view; the toast is tied to the foreground
     * activity, and goes when that activity pauses or is destroyed.
     */
    @SuppressWarnings("deprecation")
    public final Runnable showRunnable = () -> {
        if (text == null) {
            return;
        }
        refreshRunnable.run();
        Toast toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
        if (adapter != null) {
            View view = adapter.createView(application);
            if (view instanceof TextView) {
                ((TextView) view).setText(text);
                toast.setView(view);
            }
        }
        SuccessConsumer shown = new SuccessConsumer(toast);
        current = shown;
        Activity activity = lifecycleWatcher == null ? null : lifecycleWatcher.foreground;
        if (activity != null) {
            ActivityTracker tracker = new ActivityTracker();
            tracker.activity = activity;
            tracker.application = application;
            tracker.callback = shown;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity.registerActivityLifecycleCallbacks(tracker);
            } else {
                application.registerActivityLifecycleCallbacks(tracker);
            }
        }
        shown.show();
    };
}

/*
 * Tracks the currently resumed activity in the public foreground field. Only the resume, pause and
 * destroy callbacks act; the other callbacks are empty. A reader must check foreground for null,
 * because it is cleared whenever the held activity pauses or is destroyed.
 */
package app.toast;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the activity in the foreground, so a shown toast can follow that activity's life.
 */
public final class ActivityLifecycleWatcher implements Application.ActivityLifecycleCallbacks {

    public Activity foreground;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        foreground = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears only when the callback is for the activity being held, so a callback from some
        // other activity leaves the current one in place.
        if (foreground == activity) {
            foreground = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Destroy also clears the field, so an activity destroyed while still held is not kept in
        // foreground.
        if (foreground == activity) {
            foreground = null;
        }
    }
}

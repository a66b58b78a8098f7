/*
 * Cancels a pending SuccessConsumer when the tracked activity pauses or is destroyed, and
 * unregisters itself when that activity is destroyed or when detach is called. Events from any
 * other activity are ignored through an identity comparison.
 */
package app.toast;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public Activity activity;
    public Application application;
    public SuccessConsumer callback;

    /**
     * On Android Q and later it unregisters from the activity, and before that from the activity's
     * application. callback is cleared, but activity stays set until onActivityDestroyed clears
     * it.
     */
    public final void detach() {
        callback = null;
        Activity ac = activity;
        if (ac != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ac.unregisterActivityLifecycleCallbacks(this);
            } else {
                ac.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity ac, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity ac) {
        if (activity != ac) {
            return;
        }
        SuccessConsumer sc = callback;
        if (sc != null) {
            sc.cancel();
        }
        detach();
        activity = null;
    }

    /**
     * Pausing cancels the callback but keeps tracking, so a later destroy cancels again and
     * unregisters.
     */
    @Override
    public void onActivityPaused(Activity ac) {
        if (activity != ac) {
            return;
        }
        SuccessConsumer sc = callback;
        if (sc != null) {
            sc.cancel();
        }
    }

    @Override
    public void onActivityResumed(Activity ac) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity ac, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity ac) {
    }

    @Override
    public void onActivityStopped(Activity ac) {
    }
}

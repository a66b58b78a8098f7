/*
 * Shows toast text through a shared ToastState that init builds, registering an activity lifecycle
 * watcher with the application and choosing the adapter. show and refresh only post runnables to
 * the state's handler. init must run first, because both methods cast and read state and show also
 * reads application.
 */
package app.toast;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.util.Log;

import java.lang.reflect.Modifier;

public final class ToastUtils {

    public static Application application;
    public static ToastCallback state;
    public static ToastAdapter<?> adapter;
    public static ToastHelper helper;
    public static Boolean debuggable;

    /**
     * Removing pending copies before posting leaves at most one refresh queued, however often this
     * is called.
     */
    public static void refresh() {
        ToastState ts = (ToastState) state;
        Handler handler = ToastState.handler;
        Runnable runnable = ts.refreshRunnable;
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    /**
     * An adapter assigned before init is kept; the default adapter is installed only when none is
     * set, and the choice is copied into the new state.
     */
    public static void init(Application application) {
        ToastAdapter<?> toastAdapter = adapter;
        ToastUtils.application = application;
        ToastState ts = new ToastState();
        ToastUtils.state = ts;
        Application app = ts.application = ToastUtils.application;
        ActivityLifecycleWatcher watcher = new ActivityLifecycleWatcher();
        app.registerActivityLifecycleCallbacks(watcher);
        ts.lifecycleWatcher = watcher;
        if (toastAdapter == null) {
            toastAdapter = new DefaultToastAdapter();
        }
        ToastUtils.adapter = toastAdapter;
        ((ToastState) ToastUtils.state).adapter = toastAdapter;
    }

    public static void show(CharSequence cs) {
        // Null or empty text is dropped without touching state or the handler.
        if (cs == null || cs.length() == 0) {
            return;
        }
        if (helper == null) {
            helper = new ToastHelper();
        }
        // The flag is read from the application once and reused on every later call.
        if (debuggable == null) {
            debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        // In debuggable builds, log the first concrete caller outside the toast classes.
        if (debuggable) {
            for (StackTraceElement frame : new Throwable().getStackTrace()) {
                int lineNumber = frame.getLineNumber();
                // getLineNumber is negative for native frames or when the line is unknown, so such
                // frames are skipped.
                if (lineNumber > 0) {
                    String name = frame.getClassName();
                    try {
                        Class<?> frameClass = Class.forName(name);
                        if (!(ToastHelper.class.equals(frameClass)
                                || ToastUtils.class.equals(frameClass)
                                || frameClass.isInterface()
                                || Modifier.isAbstract(frameClass.getModifiers()))) {
                            Log.i(
                                    "ToastUtils"
                                    , "("
                                            + frame.getFileName()
                                            + ":"
                                            + lineNumber
                                            + ") "
                                            + cs.toString());
                            break;
                        }
                    } catch (ClassNotFoundException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        ToastState ts = (ToastState) state;
        ts.text = cs;
        Handler handler = ToastState.handler;
        // Each call replaces the text and restarts the 200 ms delay, so calls less than 200 ms
        // apart show only the last text.
        handler.removeCallbacks(ts.showRunnable);
        handler.postDelayed(ts.showRunnable, 200L);
    }

}

package com.quavoto.loglibrary;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes an uncaught exception's stack trace to the app log (synchronously, before the process
 * goes), then hands it to the handler that was installed before.
 */
public class CrashHandlerUtil implements Thread.UncaughtExceptionHandler {

    private static final CrashHandlerUtil INSTANCE = new CrashHandlerUtil();

    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandlerUtil() {
    }

    public static CrashHandlerUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        CHLogUtils.writeLog(CHLogUtils.APP_LOG_DIR, "crash in thread " + thread.getName() + "\n" + trace);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}

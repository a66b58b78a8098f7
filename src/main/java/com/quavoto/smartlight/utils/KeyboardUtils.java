/*
 * Asks the system input method manager to hide or show the soft keyboard for the view that has
 * focus in the activity; both calls return quietly when the service is absent.
 */
package com.quavoto.smartlight.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for an activity's focused view.
 */
public class KeyboardUtils {

    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view's window token is used, so hiding still reaches the
        // activity's window.
        if (view == null) view = activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) return;
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}

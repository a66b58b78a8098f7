/*
 * Thin wrapper over ToastUtils. init must be given the Application before showMessage(int), which
 * reads resources through ToastUtils.application.
 */
package com.quavoto.lightblesdk.util;

import android.app.Application;
import android.content.res.Resources;

import app.toast.ToastUtils;

public class ToastMaker {


    public static void init(final Application application) {
        ToastUtils.init(application);
    }

    public static void showMessage(final String text) {
        ToastUtils.refresh();
        ToastUtils.show(text);
    }

    public static void showMessage(final int res) {
        ToastUtils.refresh();
        try {
            // The text is resolved from the id through the application's resources. An id with no
            // resource shows the number itself, so showMessage(42) displays "42".
            final CharSequence text = ToastUtils.application.getResources().getText(res);
            ToastUtils.show(text);
        } catch (Resources.NotFoundException e) {
            ToastUtils.show(String.valueOf(res));
        }
    }
}

/*
 * Stateless runnable that calls one static method with no arguments.
 */
package com.quavoto.smartlight.more.ui;

public final class UpdateDoMainRunnable implements Runnable {
    @Override
    public final void run() {
        UpdateActivity$doMainDialog$2.logoutAndExit();
    }
}

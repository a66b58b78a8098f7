/*
 * When run, shows the ble_not_connect string resource as a message through ToastMaker; it holds no
 * state.
 */
package com.quavoto.smartlight.device.ui;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.utils.ToastMaker;

public final class SmartSocketLinkRunnable implements Runnable {

    public SmartSocketLinkRunnable() {
    }

    @Override
    public final void run() {
        ToastMaker.showMessage(R.string.ble_not_connect);
    }
}

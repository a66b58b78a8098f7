package com.quavoto.smartlight.device.ui;

/**
 * Holds no state, so any instance runs the same static task.
 */
public final class SmartSocketLinkRunnable implements Runnable {

    public SmartSocketLinkRunnable() {
    }

    @Override
    public final void run() {
        SmartSocketLinkActivity.runTask();
    }
}

/*
 * Runs one of four DevicesFragment routines, chosen by the kind given at construction, so one
 * class can be handed out as several different Runnable tasks.
 */
package com.quavoto.smartlight.home.ui;

/**
 * Task-flag runnable family for DevicesFragment.
 */
public final class DevicesFragmentRunnable implements Runnable {

    public final DevicesFragment fragment;
    public final int kind;

    public DevicesFragmentRunnable(DevicesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Kinds 0, 1 and 2 are matched; 3 or any other value runs the no-reply timeout.
        switch (kind) {
            case 0: DevicesFragment.startPanelDirectConnect2(fragment); break;
            case 1: DevicesFragment.runInitDataCallback(fragment); break;
            case 2: DevicesFragment.swipeRefreshTimeout(fragment); break;
            default: DevicesFragment.onNoReplayTimeout(fragment); break;
        }
    }
}

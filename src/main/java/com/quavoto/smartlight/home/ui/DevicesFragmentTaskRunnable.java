/*
 * Runs DevicesFragment's device UI refresh when kind is 0 and its scan batch refresh for any other
 * kind, so one Runnable class covers both tasks.
 */
package com.quavoto.smartlight.home.ui;

/**
 * Task-flag runnable family for DevicesFragment.
 */
public final class DevicesFragmentTaskRunnable implements Runnable {

    public final DevicesFragment fragment;
    public final int kind;

    public DevicesFragmentTaskRunnable(DevicesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: DevicesFragment.runDeviceUiRefresh(fragment); break;
            default: DevicesFragment.scanBatchRefresh(fragment); break;
        }
    }
}

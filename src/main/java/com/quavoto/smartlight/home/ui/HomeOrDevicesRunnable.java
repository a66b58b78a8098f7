/*
 * Runs one of three routines chosen by id and casts the untyped target to the type that routine
 * needs. Ids 0 and 1 need a DevicesFragment, and any other id needs a HomeActivity.
 */
package com.quavoto.smartlight.home.ui;

/**
 * Runnable family unified across HomeActivity + DevicesFragment.
 */
public final class HomeOrDevicesRunnable implements Runnable {

    public final int id;
    public final Object target;

    public HomeOrDevicesRunnable(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void run() {
        // An id of 2 or higher, or a negative one, takes the HomeActivity branch.
        switch (id) {
            case 0:
                DevicesFragment$deleteSonosDevice$1$1.showDeleteSonosSuccess((DevicesFragment) target);
                break;
            case 1:
                DevicesFragment.onConnectTimeOut((DevicesFragment) target);
                break;
            default:
                HomeActivity.openBleIfClosed((HomeActivity) target);
                break;
        }
    }
}

// Stand-in for the Telink BLE mesh SDK (com.telink.ble.mesh, not served): only the members the app calls.
package com.telink.ble.mesh.core.access.fu;

public enum FUState {
    IDLE("idle"), INITIATING("initiating"), INITIATE_SUCCESS("initiate success"), INITIATE_FAIL("initiate fail"),
    DISTRIBUTING_BY_PHONE("distributing by phone"), DISTRIBUTING_BY_DEVICE("distributing by device"),
    DISTRIBUTE_CONFIRMING("distribute confirming"), UPDATE_APPLYING("update applying"),
    UPDATE_RECHECKING("update rechecking"), UPDATE_COMPLETE("update complete"), UPDATE_FAIL("update fail");

    public final String desc;

    FUState(String desc) { this.desc = desc; }
}

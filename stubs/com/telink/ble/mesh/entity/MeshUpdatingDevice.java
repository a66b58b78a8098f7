// Stand-in for the Telink BLE mesh SDK (com.telink.ble.mesh, not served): only the members the app calls.
package com.telink.ble.mesh.entity;

/** A node taking part in a firmware update; state 1 is success, 2 failure. */
public class MeshUpdatingDevice {
    public static final int STATE_INITIAL = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_FAIL = 2;

    public int meshAddress;
    public int updatingEleAddress;
    public boolean isSupported;
    public boolean isOnline;
    public int pid;
    public int vid;
    public int state = STATE_INITIAL;

    public int getMeshAddress() { return meshAddress; }
    public void setMeshAddress(int meshAddress) { this.meshAddress = meshAddress; }
    public int getUpdatingEleAddress() { return updatingEleAddress; }
    public void setUpdatingEleAddress(int a) { this.updatingEleAddress = a; }
    public boolean isSupported() { return isSupported; }
    public void setSupported(boolean supported) { isSupported = supported; }
    public boolean isOnline() { return isOnline; }
    public void setOnline(boolean online) { isOnline = online; }
    public int getPid() { return pid; }
    public void setPid(int pid) { this.pid = pid; }
    public int getVid() { return vid; }
    public void setVid(int vid) { this.vid = vid; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
}

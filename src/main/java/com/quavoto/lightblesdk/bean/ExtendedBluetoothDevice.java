package com.quavoto.lightblesdk.bean;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.mesh.MeshBeacon;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

/**
 * A scanned device: the Bluetooth device with the scan result it came from, its advertised name,
 * signal strength and mesh beacon.
 */
@SuppressLint("MissingPermission")
public class ExtendedBluetoothDevice {
    private final BluetoothDevice device;
    private final ScanResult scanResult;
    private String name;
    private int rssi;
    private MeshBeacon beacon;

    public ExtendedBluetoothDevice(final ScanResult scanResult) {
        this.scanResult = scanResult;
        this.device = scanResult.getDevice();
        final ScanRecord record = scanResult.getScanRecord();
        this.name = record != null && record.getDeviceName() != null ? record.getDeviceName() : "Unknown";
        this.rssi = scanResult.getRssi();
    }

    public BluetoothDevice getDevice() { return device; }

    public ScanResult getScanResult() { return scanResult; }

    public String getName() { return name; }

    /** The name the user gives the device while adding it. */
    public void setName(final String name) { this.name = name; }

    public String getAddress() { return device.getAddress(); }

    public String getMacAddress() { return device.getAddress(); }

    public int getRssi() { return rssi; }

    public void setRssi(final int rssi) { this.rssi = rssi; }

    public MeshBeacon getBeacon() { return beacon; }

    public void setBeacon(final MeshBeacon beacon) { this.beacon = beacon; }

    /** Same device as the scan result (by address). */
    public boolean matches(final ScanResult result) {
        return device.getAddress().equals(result.getDevice().getAddress());
    }
}

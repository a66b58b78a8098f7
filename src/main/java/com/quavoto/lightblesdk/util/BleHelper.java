/*
 * Static helpers that switch the Bluetooth adapter on or off and report whether it and location
 * providers are on. They also force a GATT connection to refresh its cache. Each adapter method
 * gets the adapter from the BluetoothManager system service and returns false when there is none.
 * The class holds no state, so the methods can be called in any order.
 */
package com.quavoto.lightblesdk.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import java.lang.reflect.Method;

import androidx.core.content.ContextCompat;

public class BleHelper {

    /**
     * 开启蓝牙
     */
    @SuppressLint("MissingPermission")
    public static boolean openBLE(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        // A null adapter means the device has no Bluetooth, so there is nothing to switch and
        // false is returned.
        if (bluetoothAdapter == null) {
            return false;
        }
        // On Android 12 (S) and above, BLUETOOTH_CONNECT is checked first, so enable() is only
        // called once the runtime permission is granted; otherwise the method returns false
        // without touching the adapter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            boolean hasPerm = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
            if (hasPerm) {
                // The result only says whether the switch-on request was accepted, not that the
                // adapter is already on.
                return bluetoothAdapter.enable();
            } else {
                return false;
            }
        } else {
            return bluetoothAdapter.enable();
        }
    }


    /**
     * 关闭蓝牙
     */
    public static boolean closeBLE(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }
        // Same permission gate as openBLE: on S and above, disable() runs only with
        // BLUETOOTH_CONNECT granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            boolean hasPerm = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
            if (hasPerm) {
                return bluetoothAdapter.disable();
            } else {
                return false;
            }
        } else {
            return bluetoothAdapter.disable();
        }
    }


    /**
     * 蓝牙是否打开
     */
    public static boolean isBleOpen(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }
        // Reports the adapter's current enabled flag; no permission check is done here.
        return bluetoothAdapter.isEnabled();
    }


    /**
     * 是否打开定位服务
     */
    public static boolean isLocationOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps;
        boolean network;
        // Either the GPS or the network provider being enabled counts as location on.
        if (locationManager != null) {
            gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            return gps || network;
        }
        // When no LocationManager is available, location is treated as on.
        return true;
    }


    /**
     * Looks up a public no-argument "refresh" method on the GATT object's runtime class and calls
     * it. Any exception, such as a missing method or a failed call, is swallowed, so the caller
     * gets no signal of whether a refresh happened.
     */
    public static void refreshDeviceCache(BluetoothGatt gatt) {
        try {
            Method refreshMethod = gatt.getClass().getMethod("refresh");
            if (refreshMethod != null) {
                refreshMethod.invoke(gatt);
            }
        } catch (Exception ignored) {
        }
    }


}

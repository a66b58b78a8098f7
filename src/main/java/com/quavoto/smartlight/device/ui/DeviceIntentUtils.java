package com.quavoto.smartlight.device.ui;

import android.content.Intent;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

/**
 * Reads the provisioned mesh node passed in an intent.
 */
public final class DeviceIntentUtils {
    /**
     * This typed getParcelableExtra overload exists from API level 33. It returns null when the
     * extra is absent.
     */
    public static Object getDeviceExtra(Intent intent){
        return intent.getParcelableExtra("EXTRA_DEVICE", ProvisionedMeshNode.class);
    }
}

// Stand-in for the Telink BLE mesh SDK's MeshService (com.telink.ble.mesh, not served): only the members
// the app calls. Its device end is the simulated lights (no.nordicsemi.android.mesh.SimulatedLights): it
// connects to a provisioned light in the configured network, answers model binds and firmware-info
// queries from the lights, and a mesh firmware update reports its transfer progress and sets each reachable light's
// firmware id.
package com.telink.ble.mesh.foundation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.telink.ble.mesh.core.access.fu.BlobTransferType;
import com.telink.ble.mesh.core.access.fu.DistributorType;
import com.telink.ble.mesh.core.access.fu.FUCallback;
import com.telink.ble.mesh.core.access.fu.FUState;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.NotificationMessage;
import com.telink.ble.mesh.core.message.config.ModelAppBindMessage;
import com.telink.ble.mesh.core.message.config.ModelAppStatusMessage;
import com.telink.ble.mesh.core.message.firmwareupdate.FirmwareUpdateInfoGetMessage;
import com.telink.ble.mesh.core.message.firmwareupdate.FirmwareUpdateInfoStatusMessage;
import com.telink.ble.mesh.core.networking.ExtendBearerMode;
import com.telink.ble.mesh.entity.FirmwareUpdateConfiguration;
import com.telink.ble.mesh.entity.MeshUpdatingDevice;
import com.telink.ble.mesh.foundation.event.AutoConnectEvent;
import com.telink.ble.mesh.foundation.event.GattConnectionEvent;
import com.telink.ble.mesh.foundation.event.MeshEvent;
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent;
import com.telink.ble.mesh.foundation.parameter.AutoConnectParameters;
import com.telink.ble.mesh.foundation.parameter.GattConnectionParameters;
import com.telink.ble.mesh.foundation.parameter.MeshOtaParameters;

import no.nordicsemi.android.mesh.SimulatedLights;

public class MeshService {
    private static final MeshService INSTANCE = new MeshService();

    /** Non-null once init ran (the SDK's internal controller). */
    public Object mController;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private EventHandler eventHandler;
    private MeshConfiguration configuration;
    private int directConnectedNodeAddress;
    private boolean otaRunning;
    /** Token of the running transfer's steps on [handler], removed when a transfer stops or a new one starts. */
    private final Object otaSteps = new Object();

    /** Telink's firmware parser: 4 KB blocks, 256-byte chunks. */
    private static final int BLOCK_SIZE = 4 * 1024;
    private static final int CHUNK_SIZE = 256;

    public static MeshService getInstance() { return INSTANCE; }

    public void init(Context context, EventHandler eventHandler) {
        this.eventHandler = eventHandler;
        this.mController = new Object();
    }

    public void setupMeshNetwork(MeshConfiguration configuration) { this.configuration = configuration; }

    public void resetExtendBearerMode(ExtendBearerMode mode) {
    }

    public int getDirectConnectedNodeAddress() { return directConnectedNodeAddress; }

    private void post(Event<String> event) {
        handler.post(() -> { if (eventHandler != null) eventHandler.onEventHandle(event); });
    }

    private boolean inNetwork(int address) {
        if (configuration == null || configuration.proxyFilterWhiteList == null) return false;
        for (int a : configuration.proxyFilterWhiteList) if (a == address) return true;
        return false;
    }

    /** Logs in on the light already connected, else connects to the first provisioned light of the configured network. */
    public void autoConnect(AutoConnectParameters parameters) {
        SimulatedLights.Light connected = SimulatedLights.atAddress(directConnectedNodeAddress);
        if (connected != null && connected.answering && inNetwork(directConnectedNodeAddress)) {
            post(new AutoConnectEvent(this, "com.telink.ble.mesh.EVENT_TYPE_AUTO_CONNECT_LOGIN", directConnectedNodeAddress));
            return;
        }
        for (SimulatedLights.Light l : SimulatedLights.all()) {
            if (l.isProvisioned() && l.answering && inNetwork(l.unicastAddress)) {
                directConnectedNodeAddress = l.unicastAddress;
                post(new AutoConnectEvent(this, "com.telink.ble.mesh.EVENT_TYPE_AUTO_CONNECT_LOGIN", l.unicastAddress));
                return;
            }
        }
    }

    /** Connects to the light at the filter's mesh address. */
    public void startGattConnection(GattConnectionParameters parameters) {
        Object target = parameters.getFilter().target;
        SimulatedLights.Light l = target instanceof Integer ? SimulatedLights.atAddress((Integer) target) : null;
        if (l != null && l.answering) {
            directConnectedNodeAddress = l.unicastAddress;
            post(new GattConnectionEvent(this, "com.telink.sig.mesh.CONNECT_SUCCESS", "connected"));
        } else {
            post(new GattConnectionEvent(this, "com.telink.sig.mesh.CONNECT_FAIL", "no device"));
        }
    }

    /** Sends through the connected proxy; false when not connected. */
    public boolean sendMeshMessage(MeshMessage message) {
        if (directConnectedNodeAddress == 0) return false;
        int dst = message.getDestinationAddress();
        for (SimulatedLights.Light l : SimulatedLights.all()) {
            if (!l.isProvisioned() || !l.answering) continue;
            if (dst != 0xFFFF && dst != l.unicastAddress) continue;
            if (message instanceof ModelAppBindMessage) {
                ModelAppBindMessage bind = (ModelAppBindMessage) message;
                ModelAppStatusMessage status = new ModelAppStatusMessage((byte) 0, bind.getElementAddress(), bind.getAppKeyIndex(), bind.getModelIdentifier());
                post(new StatusNotificationEvent(this, "com.telink.ble.mesh.STATUS_NOTIFICATION", new NotificationMessage(l.unicastAddress, status)));
            } else if (message instanceof FirmwareUpdateInfoGetMessage) {
                FirmwareUpdateInfoStatusMessage status = new FirmwareUpdateInfoStatusMessage(l.firmwareId.clone());
                post(new StatusNotificationEvent(this, "com.telink.ble.mesh.STATUS_NOTIFICATION", new NotificationMessage(l.unicastAddress, status)));
            }
        }
        return true;
    }

    /**
     * Sends the image as a Telink mesh OTA does: the phone (initiator) first hands it to the distributor, itself
     * (LOCAL_INIT) or the light it is connected to (GATT_INIT), then the distributor sends it to the updating lights
     * (MESH_DIST); each transfer goes block by block in chunks, one network interval apart, and reports the share of
     * chunks sent. Then every listed light that is reachable is updated; the callback gets each device's result and
     * the end state.
     */
    public void startMeshOta(MeshOtaParameters parameters) {
        final FirmwareUpdateConfiguration c = parameters.getConfiguration();
        final FUCallback cb = c.getCallback();
        final boolean byDevice = c.getDistributorType() == DistributorType.DEVICE;
        otaRunning = true;
        handler.removeCallbacksAndMessages(otaSteps);
        handler.postAtTime(() -> {
            if (cb != null) cb.onStateUpdated(FUState.INITIATING, null);
            sendBlob(c, byDevice ? BlobTransferType.GATT_INIT : BlobTransferType.LOCAL_INIT, 0, -1, () -> {
                if (cb != null) cb.onStateUpdated(byDevice ? FUState.DISTRIBUTING_BY_DEVICE : FUState.DISTRIBUTING_BY_PHONE, null);
                sendBlob(c, BlobTransferType.MESH_DIST, 0, -1, () -> applyUpdate(c));
            });
        }, otaSteps, SystemClock.uptimeMillis());
    }

    /** Sends chunk [sent] of the image and reports the progress when its percentage changes; after the last chunk runs [done]. */
    private void sendBlob(FirmwareUpdateConfiguration c, BlobTransferType type, int sent, int reported, Runnable done) {
        if (!otaRunning) return;
        int size = c.getFirmwareData().length;
        int total = 0;
        for (int block = 0; block * BLOCK_SIZE < size; block++) {
            total += (Math.min(BLOCK_SIZE, size - block * BLOCK_SIZE) + CHUNK_SIZE - 1) / CHUNK_SIZE;
        }
        if (sent >= total) {
            done.run();
            return;
        }
        int progress = (sent + 1) * 100 / total;
        if (progress != reported && c.getCallback() != null) c.getCallback().onTransferProgress(progress, type);
        // a local hand-over has no radio between; the others go one network interval a chunk
        long interval = type == BlobTransferType.LOCAL_INIT ? 0 : c.getNetworkInterval();
        handler.postAtTime(() -> sendBlob(c, type, sent + 1, progress, done), otaSteps, SystemClock.uptimeMillis() + interval);
    }

    private void applyUpdate(FirmwareUpdateConfiguration c) {
        final FUCallback cb = c.getCallback();
        int ok = 0;
        for (MeshUpdatingDevice d : c.getUpdatingDevices()) {
            if (!otaRunning) return;
            SimulatedLights.Light l = SimulatedLights.atAddress(d.meshAddress);
            if (l != null && l.answering && directConnectedNodeAddress != 0) {
                l.firmwareId = c.getFirmwareId() == null ? l.firmwareId : c.getFirmwareId().clone();
                d.state = MeshUpdatingDevice.STATE_SUCCESS;
                ok++;
            } else {
                d.state = MeshUpdatingDevice.STATE_FAIL;
            }
            if (cb != null) cb.onDeviceStateUpdate(d, null);
        }
        otaRunning = false;
        if (cb != null) cb.onStateUpdated(ok > 0 ? FUState.UPDATE_COMPLETE : FUState.UPDATE_FAIL, null);
    }

    public void stopMeshOta() {
        otaRunning = false;
        handler.removeCallbacksAndMessages(otaSteps);
    }

    public void idle(boolean disconnect) {
        if (disconnect) disconnect();
    }

    public void disconnect() {
        if (directConnectedNodeAddress != 0) {
            directConnectedNodeAddress = 0;
            post(new MeshEvent(this, "com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED", "disconnected"));
        }
    }

    public void clearNetworkCache() { configuration = null; }

    public void clear() {
        eventHandler = null;
        mController = null;
        directConnectedNodeAddress = 0;
    }
}

// Stand-in for the Telink GATT OTA controller the app copies as com.quavoto.lightblesdk.ble.nocamera
// (Telink SDK, not served): only the members the app calls. The device end is a simulated light
// (no.nordicsemi.android.mesh.SimulatedLights) found by MAC address: connecting reports its services,
// an OTA sends the firmware in packets (progress events), then the light runs the new firmware id
// (bytes 2..5 of the image) and reports it as its firmware revision.
package com.quavoto.lightblesdk.ble.nocamera;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.mesh.SimulatedLights;

public class NoCameraController {
    public interface BluetoothCallback {
        void onConnected();

        void onDisconnected();

        void onServicesDiscovered(List<BluetoothGattService> services);

        void onNotify(UUID serviceUUID, UUID characteristicUUID, byte[] data);
    }

    public interface EventCallback {
        void onEvent(Event<String> event);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EventCallback eventCallback;
    private BluetoothCallback bluetoothCallback;
    private SimulatedLights.Light connected;
    private GattOtaParameters otaParameters;

    public void start(Context context) {
    }

    public void setEventCallback(EventCallback callback) { this.eventCallback = callback; }

    public void setBluetoothCallback(BluetoothCallback callback) { this.bluetoothCallback = callback; }

    public void connect(BluetoothDevice device) {
        final SimulatedLights.Light light = device == null ? null : SimulatedLights.byAddress(device.getAddress());
        handler.post(() -> {
            if (light == null || !light.answering) {
                if (bluetoothCallback != null) bluetoothCallback.onDisconnected();
                return;
            }
            connected = light;
            if (bluetoothCallback != null) {
                bluetoothCallback.onConnected();
                List<BluetoothGattService> services = new ArrayList<>();
                services.add(new BluetoothGattService(UUIDInfo.SERVICE_PROXY, BluetoothGattService.SERVICE_TYPE_PRIMARY));
                services.add(new BluetoothGattService(UUIDInfo.SERVICE_DEVICE_INFO, BluetoothGattService.SERVICE_TYPE_PRIMARY));
                bluetoothCallback.onServicesDiscovered(services);
            }
        });
    }

    public void startGattOta(GattOtaParameters parameters) { this.otaParameters = parameters; }

    /** Sends the image set by startGattOta(parameters) to the connected light. */
    public void startGattOta() {
        final GattOtaParameters p = otaParameters;
        final SimulatedLights.Light light = connected;
        handler.post(() -> {
            if (light == null || p == null || p.getFirmware() == null || p.getFirmware().length < 6) {
                emit(new GattOtaEvent(GattOtaEvent.EVENT_TYPE_OTA_FAIL, 0, light == null ? "device not connected" : "invalid firmware"));
                return;
            }
            int total = p.getFirmware().length;
            int size = Math.max(1, p.getPacketDataSize());
            int lastProgress = -1;
            for (int sent = 0; sent < total; sent += size) {
                int progress = (int) ((Math.min(total, sent + size)) * 100L / total);
                if (progress != lastProgress) {
                    emit(new GattOtaEvent(GattOtaEvent.EVENT_TYPE_OTA_PROGRESS, progress, null));
                    lastProgress = progress;
                }
            }
            byte[] id = new byte[4];
            System.arraycopy(p.getFirmware(), 2, id, 0, 4);
            light.firmwareId = id;
            emit(new GattOtaEvent(GattOtaEvent.EVENT_TYPE_OTA_SUCCESS, 100, null));
        });
    }

    private void emit(GattOtaEvent event) {
        if (eventCallback != null) eventCallback.onEvent(event);
    }

    /** Reads the firmware revision; other requests are written and acknowledged. False when not connected. */
    public boolean sendGattCommand(UUID service, UUID characteristic, byte[] data, GattRequest.RequestType type, String tag, GattRequest.Callback callback) {
        final SimulatedLights.Light light = connected;
        if (light == null) return false;
        final GattRequest request = new GattRequest(service, characteristic, data, type, tag);
        handler.post(() -> {
            if (type == GattRequest.RequestType.READ && UUIDInfo.CHARACTERISTIC_FW_VERSION.equals(characteristic)) {
                byte[] f = light.firmwareId;
                String version = (f[0] & 0xFF) + "." + (f[1] & 0xFF) + "." + (f[2] & 0xFF);
                callback.success(request, version.getBytes(StandardCharsets.UTF_8));
            } else if (type == GattRequest.RequestType.READ) {
                callback.error(request, "characteristic not readable");
            } else {
                callback.success(request, null);
            }
        });
        return true;
    }
}

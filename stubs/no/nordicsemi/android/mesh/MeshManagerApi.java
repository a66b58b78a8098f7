// Stand-in for the Nordic nRF Mesh library's MeshManagerApi (no.nordicsemi.android.mesh, not served):
// only the members the app calls. It keeps one network per process (the library keeps it in its
// database, so every instance sees the same network), exports/imports it as Mesh CDB JSON, provisions the
// simulated lights (SimulatedLights) and hands each message the app sends to the lights at the
// destination address; their answers come back through MeshStatusCallbacks on the main looper.
package no.nordicsemi.android.mesh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import no.nordicsemi.android.mesh.provisionerstates.ProvisioningCapabilities;
import no.nordicsemi.android.mesh.provisionerstates.ProvisioningState;
import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode;
import no.nordicsemi.android.mesh.transport.ConfigAppKeyAdd;
import no.nordicsemi.android.mesh.transport.ConfigAppKeyStatus;
import no.nordicsemi.android.mesh.transport.ConfigCompositionDataGet;
import no.nordicsemi.android.mesh.transport.ConfigCompositionDataStatus;
import no.nordicsemi.android.mesh.transport.ConfigModelAppBind;
import no.nordicsemi.android.mesh.transport.FirmwareUpdateInfoGet;
import no.nordicsemi.android.mesh.transport.FirmwareUpdateInfoStatus;
import no.nordicsemi.android.mesh.transport.ConfigModelAppStatus;
import no.nordicsemi.android.mesh.transport.ConfigModelSubscriptionAdd;
import no.nordicsemi.android.mesh.transport.ConfigModelSubscriptionDelete;
import no.nordicsemi.android.mesh.transport.ConfigModelSubscriptionStatus;
import no.nordicsemi.android.mesh.transport.ConfigNodeReset;
import no.nordicsemi.android.mesh.transport.ConfigNodeResetStatus;
import no.nordicsemi.android.mesh.transport.Element;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.MeshModel;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.ProxyConfigFilterStatus;
import no.nordicsemi.android.mesh.transport.ProxyConfigSetFilterType;
import no.nordicsemi.android.mesh.transport.VendorModelMessageStatus;
import no.nordicsemi.android.mesh.transport.VendorModelMessageUnacked;
import no.nordicsemi.android.mesh.utils.AuthenticationOOBMethods;

public class MeshManagerApi {
    /** SIG models every simulated light has on its primary element: OnOff, Level, Lightness, CTL, HSL servers and the firmware-update models 0x1400-0x1404. */
    public static final int[] LIGHT_SIG_MODELS = {0x1000, 0x1002, 0x1300, 0x1303, 0x1307, 0x1400, 0x1401, 0x1402, 0x1403, 0x1404};
    /** Vendor model every simulated light has; set by the app's SDK constant at start. */
    public static int lightVendorModelId = 0x00030001;
    /** Delay of a light's answer, in ms. */
    public static long answerDelayMs = 50;

    private static MeshNetwork sNetwork;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MeshManagerCallbacks managerCallbacks;
    private MeshProvisioningStatusCallbacks provisioningCallbacks;
    private MeshStatusCallbacks statusCallbacks;

    /**
     * The context is ignored and nothing is persisted: the network lives only in the static field
     * for the life of the process, unlike the library, which stores it in its database through the
     * context.
     */
    public MeshManagerApi(Context context) {
    }

    public void setMeshManagerCallbacks(MeshManagerCallbacks callbacks) { this.managerCallbacks = callbacks; }

    public void setProvisioningStatusCallbacks(MeshProvisioningStatusCallbacks callbacks) { this.provisioningCallbacks = callbacks; }

    public void setMeshStatusCallbacks(MeshStatusCallbacks callbacks) { this.statusCallbacks = callbacks; }

    public MeshNetwork getMeshNetwork() { return sNetwork; }

    /** Loads the stored network, creating a new one when there is none. */
    public void loadMeshNetwork() {
        synchronized (MeshManagerApi.class) {
            if (sNetwork == null) sNetwork = newNetwork();
        }
        final MeshNetwork network = sNetwork;
        handler.post(() -> { if (managerCallbacks != null) managerCallbacks.onNetworkLoaded(network); });
    }

    public void createMeshNetwork() {
        sNetwork = newNetwork();
        if (managerCallbacks != null) managerCallbacks.onNetworkLoaded(sNetwork);
    }

    public void resetMeshNetwork() {
        createMeshNetwork();
    }

    public void clearMeshNetWork() {
        sNetwork = newNetwork();
    }

    private static MeshNetwork newNetwork() {
        MeshNetwork n = new MeshNetwork(UUID.randomUUID().toString().toUpperCase());
        n.netKeys.add(new NetworkKey(0, randomKey()));
        ApplicationKey appKey = new ApplicationKey(0, randomKey());
        n.appKeys.add(appKey);
        String provisionerUuid = UUID.randomUUID().toString().toUpperCase();
        Provisioner p = new Provisioner(provisionerUuid, "nRF Mesh Provisioner", 0x0001);
        p.setLastSelected(true);
        n.provisioners.add(p);
        ProvisionedMeshNode self = new ProvisionedMeshNode(provisionerUuid, "Provisioner", 0x0001);
        self.addElement(0x0001, 0x0001);
        n.nodes.add(self);
        return n;
    }

    private static byte[] randomKey() {
        byte[] k = new byte[16];
        RANDOM.nextBytes(k);
        return k;
    }

    public String exportMeshNetwork() {
        return sNetwork == null ? null : MeshNetworkJson.export(sNetwork);
    }

    public void importMeshNetworkJson(String json) {
        try {
            MeshNetwork n = MeshNetworkJson.parse(json);
            sNetwork = n;
            if (managerCallbacks != null) managerCallbacks.onNetworkImported(n);
        } catch (Exception e) {
            if (managerCallbacks != null) managerCallbacks.onNetworkImportFailed(e.getMessage());
        }
    }

    // ---- advertisements ----

    /** The device UUID in Mesh Provisioning service data (the first 16 bytes). */
    public UUID getDeviceUuid(byte[] serviceData) {
        ByteBuffer b = ByteBuffer.wrap(serviceData, 0, 16);
        return new UUID(b.getLong(), b.getLong());
    }

    public boolean isAdvertisingWithNetworkIdentity(byte[] serviceData) {
        return serviceData != null && serviceData.length == 9 && serviceData[0] == 0x00;
    }

    public boolean isAdvertisedWithNodeIdentity(byte[] serviceData) {
        return serviceData != null && serviceData.length == 17 && serviceData[0] == 0x01;
    }

    public boolean networkIdMatches(byte[] serviceData) {
        if (sNetwork == null || serviceData == null || serviceData.length < 9) return false;
        return Arrays.equals(Arrays.copyOfRange(serviceData, 1, 9), SimulatedLights.networkId(sNetwork));
    }

    public boolean nodeIdentityMatches(ProvisionedMeshNode node, byte[] serviceData) {
        // Always false here, unlike the library, which checks the node identity hash in the
        // service data against the given node.
        return false;
    }

    public byte[] getMeshBeaconData(byte[] advertisementData) {
        // Always null here, unlike the library, which pulls the beacon bytes out of the
        // advertisement data.
        return null;
    }

    public MeshBeacon getMeshBeacon(byte[] beaconData) {
        return beaconData == null ? null : new MeshBeacon(beaconData);
    }

    // ---- provisioning ----

    /** Invites the device: it answers with its capabilities (one element, no OOB). */
    public void identifyNode(UUID deviceUuid, int attentionTimer) {
        final UnprovisionedMeshNode node = new UnprovisionedMeshNode(deviceUuid);
        if (managerCallbacks != null) managerCallbacks.sendProvisioningPdu(node, new byte[]{0x03, 0x00, (byte) attentionTimer});
        provisioningCallbacks.onProvisioningStateChanged(node, ProvisioningState.States.PROVISIONING_INVITE, null);
        final SimulatedLights.Light light = SimulatedLights.find(deviceUuid);
        handler.postDelayed(() -> {
            if (light == null || light.isProvisioned()) {
                provisioningCallbacks.onProvisioningFailed(node, ProvisioningState.States.PROVISIONING_FAILED, null);
                return;
            }
            node.setProvisioningCapabilities(new ProvisioningCapabilities(1,
                    Collections.singletonList(AuthenticationOOBMethods.NO_OOB_AUTHENTICATION)));
            provisioningCallbacks.onProvisioningStateChanged(node, ProvisioningState.States.PROVISIONING_CAPABILITIES, null);
        }, answerDelayMs);
    }

    /** Provisions the device: it gets the assigned (or next free) unicast address and joins the network. */
    public void startProvisioning(UnprovisionedMeshNode unprovisionedNode) {
        final MeshNetwork network = sNetwork;
        // No key exchange, confirmation or encryption of the provisioning data happens here. After
        // the start state only data-sent and completion are reported, unlike the library, which
        // also reports its public-key, confirmation and random steps.
        provisioningCallbacks.onProvisioningStateChanged(unprovisionedNode, ProvisioningState.States.PROVISIONING_START, null);
        handler.postDelayed(() -> {
            SimulatedLights.Light light = SimulatedLights.find(unprovisionedNode.getDeviceUuid());
            if (light == null || network == null) {
                provisioningCallbacks.onProvisioningFailed(unprovisionedNode, ProvisioningState.States.PROVISIONING_FAILED, null);
                return;
            }
            int address = network.unicastToAssign > 0 && network.getNode(network.unicastToAssign) == null
                    ? network.unicastToAssign : network.nextAvailableUnicastAddress(1);
            network.unicastToAssign = 0;
            String name = unprovisionedNode.getNodeName() != null ? unprovisionedNode.getNodeName() : light.name;
            ProvisionedMeshNode node = new ProvisionedMeshNode(light.uuid.toString().toUpperCase(), name, address);
            node.setDeviceKey(randomKey());
            int[] models = Arrays.copyOf(LIGHT_SIG_MODELS, LIGHT_SIG_MODELS.length + 1);
            models[models.length - 1] = lightVendorModelId;
            node.addElement(address, models);
            // the data is sent before the node joins the network (it joins on completion)
            provisioningCallbacks.onProvisioningStateChanged(unprovisionedNode, ProvisioningState.States.PROVISIONING_DATA_SENT, null);
            network.nodes.add(node);
            light.unicastAddress = address;
            provisioningCallbacks.onProvisioningCompleted(node, ProvisioningState.States.PROVISIONING_COMPLETE, null);
        }, answerDelayMs);
    }

    // ---- messages ----

    /** Sends a message to a unicast or group address; the lights there answer on the main looper. */
    public void createMeshPdu(int dst, MeshMessage meshMessage) {
        if (sNetwork == null) throw new IllegalStateException("Mesh network not loaded");
        byte[] params = meshMessage.getParameters() == null ? new byte[0] : meshMessage.getParameters();
        ByteBuffer pdu = ByteBuffer.allocate(4 + params.length);
        // The PDU is only the 4-byte opcode followed by the raw parameters. It is neither
        // encrypted nor segmented, unlike the library, which does both before passing proxy PDUs
        // to onMeshPduCreated.
        pdu.putInt(meshMessage.getOpCode()).put(params);
        if (managerCallbacks != null) managerCallbacks.onMeshPduCreated(pdu.array());
        if (statusCallbacks != null) statusCallbacks.onMeshMessageProcessed(dst, meshMessage);
        if (meshMessage instanceof ProxyConfigSetFilterType) {
            answer(0, new ProxyConfigFilterStatus(dst, 0));
            return;
        }
        for (ProvisionedMeshNode node : new java.util.ArrayList<>(sNetwork.getNodes())) {
            SimulatedLights.Light light = SimulatedLights.atAddress(node.getUnicastAddress());
            if (light == null || !addressedTo(node, light, dst)) continue;
            light.heard.add(meshMessage.getOpCode());
            if (!light.answering) continue;
            MeshMessage status = process(node, light, meshMessage);
            if (status != null) answer(node.getUnicastAddress(), status);
        }
    }

    /** A group message reaches the lights that subscribed to the group themselves, whatever the app's copy of the network says. */
    private static boolean addressedTo(ProvisionedMeshNode node, SimulatedLights.Light light, int dst) {
        if (node.getElements().containsKey(dst) || node.getUnicastAddress() == dst) return true;
        return dst == 0xFFFF || light.subscriptions.contains(dst);
    }

    private void answer(int src, MeshMessage status) {
        handler.postDelayed(() -> { if (statusCallbacks != null) statusCallbacks.onMeshMessageReceived(src, status); }, answerDelayMs);
    }

    /** What a light does with a message, and the status it answers with. */
    private MeshMessage process(ProvisionedMeshNode node, SimulatedLights.Light light, MeshMessage msg) {
        int src = node.getUnicastAddress();
        if (msg instanceof ConfigCompositionDataGet) {
            return new ConfigCompositionDataStatus(src);
        } else if (msg instanceof ConfigAppKeyAdd) {
            int index = ((ConfigAppKeyAdd) msg).getAppKey().getKeyIndex();
            if (!node.getAddedAppKeyIndexes().contains(index)) node.getAddedAppKeyIndexes().add(index);
            return new ConfigAppKeyStatus(src, true);
        } else if (msg instanceof ConfigModelAppBind) {
            ConfigModelAppBind bind = (ConfigModelAppBind) msg;
            MeshModel model = model(node, bind.getElementAddress(), bind.getModelIdentifier());
            boolean ok = model != null && node.getAddedAppKeyIndexes().contains(bind.getAppKeyIndex());
            if (ok) model.setBoundAppKeyIndex(bind.getAppKeyIndex());
            return new ConfigModelAppStatus(src, ok, bind.getElementAddress(), bind.getModelIdentifier());
        } else if (msg instanceof ConfigModelSubscriptionAdd) {
            ConfigModelSubscriptionAdd add = (ConfigModelSubscriptionAdd) msg;
            MeshModel model = model(node, add.getElementAddress(), add.getModelIdentifier());
            if (model != null && !model.getSubscribedAddresses().contains(add.getSubscriptionAddress())) {
                model.getSubscribedAddresses().add(add.getSubscriptionAddress());
            }
            if (model != null) light.subscriptions.add(add.getSubscriptionAddress());
            return new ConfigModelSubscriptionStatus(src, model != null, add.getElementAddress(), add.getSubscriptionAddress(), add.getModelIdentifier());
        } else if (msg instanceof ConfigModelSubscriptionDelete) {
            ConfigModelSubscriptionDelete del = (ConfigModelSubscriptionDelete) msg;
            MeshModel model = model(node, del.getElementAddress(), del.getModelIdentifier());
            if (model != null) model.getSubscribedAddresses().remove(Integer.valueOf(del.getSubscriptionAddress()));
            if (model != null) light.subscriptions.remove(del.getSubscriptionAddress());
            return new ConfigModelSubscriptionStatus(src, model != null, del.getElementAddress(), del.getSubscriptionAddress(), del.getModelIdentifier());
        } else if (msg instanceof ConfigNodeReset) {
            sNetwork.deleteNode(node);
            light.unicastAddress = 0;
            light.powerOn();
            return new ConfigNodeResetStatus(src);
        } else if (msg instanceof FirmwareUpdateInfoGet) {
            return new FirmwareUpdateInfoStatus(src, light.firmwareId.clone());
        } else if (msg instanceof VendorModelMessageUnacked) {
            VendorModelMessageUnacked v = (VendorModelMessageUnacked) msg;
            if (model(node, node.getUnicastAddress(), v.getModelIdentifier()) == null) return null;
            if (v.getOpCode() == 0xD3 || v.getOpCode() == 0xCE) { // a camera light's firmware update over Wi-Fi
                for (byte[] p : SimulatedLights.handleOta(light, v.getOpCode(), v.getParameters())) {
                    answer(src, new VendorModelMessageStatus(src, v.getModelIdentifier(), v.getOpCode() == 0xD3 ? 0x0D : 0x0F, p));
                }
                return null;
            }
            byte[] status = SimulatedLights.handleVendor(light, v.getOpCode(), v.getParameters());
            if (status == null) return null;
            return new VendorModelMessageStatus(src, v.getModelIdentifier(), v.getOpCode() == 0xDC ? 0x1D : 0x1B, status);
        }
        return null;
    }

    private static MeshModel model(ProvisionedMeshNode node, int elementAddress, int modelId) {
        Element e = node.getElements().get(elementAddress);
        return e == null ? null : e.getMeshModels().get(modelId);
    }

    /** Notifications from the proxy: the simulated lights answer through createMeshPdu, so nothing arrives here. */
    public void handleNotifications(int mtu, byte[] pdu) {
    }

    /**
     * Ignored here, unlike the library, which uses write callbacks to move on to its next
     * provisioning and transport steps.
     */
    public void handleWriteCallbacks(int mtu, byte[] pdu) {
    }
}

// Device stand-in: the mesh lights behind the Nordic mesh library stand-in (no real radio on the JVM).
// Each light has a UUID, a MAC address and a name; once provisioned it has a unicast address and keeps
// the state the app's vendor commands set (one value per data point: on/off, brightness, colour
// temperature, HSL, scenes ...) and the groups the app subscribed it to. MeshManagerApi hands it every
// message sent to its unicast address or to a group it subscribed to, and it answers with a status
// message unless it is set not to answer.
package no.nordicsemi.android.mesh;

import com.google.gson.JsonObject;
import com.quavoto.smartlight.stub.server.StubServer;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class SimulatedLights {
    public static final class Light {
        public final UUID uuid;
        public final String name;
        /** The MAC as the light carries it in its UUID (characters 4..15) and its advertisement. */
        public final String mac;
        public int unicastAddress;
        /** Group addresses the app subscribed the light's models to (Config Model Subscription Add/Delete). */
        public final Set<Integer> subscriptions = new HashSet<>();
        public boolean answering = true;
        /** Firmware id the light runs (set by a firmware update). */
        public byte[] firmwareId = new byte[]{0x01, 0x00, 0x00, 0x00};
        /** The firmware update over Wi-Fi the app last offered (0xD3: bin id and version, low byte first). */
        byte[] offered;
        /** Vendor data points: data point id to the bytes last set (on/off 0x01, brightness 0x11 ...). */
        public final Map<Integer, byte[]> dataPoints = new HashMap<>();
        /** A Huancai controller's music (switch, rhythm effect id, sensitivity), apart from its strip state (0x3C); null until set. */
        public byte[] music;
        /** Every vendor payload this light received, in order. */
        public final List<byte[]> received = new ArrayList<>();
        /** Opcode of every message that reached this light, answered or not. */
        public final List<Integer> heard = new ArrayList<>();

        Light(UUID uuid, String name, String mac) {
            this.uuid = uuid;
            this.name = name;
            this.mac = mac;
            powerOn();
        }

        /** The state a light starts in: on, full brightness (100 %), in no group. */
        void powerOn() {
            dataPoints.clear();
            subscriptions.clear();
            music = null;
            dataPoints.put(0x01, new byte[]{0x01});
            dataPoints.put(0x11, tenths() ? new byte[]{0x03, (byte) 0xE8} : new byte[]{100});
        }

        public boolean isProvisioned() { return unicastAddress > 0; }

        /** The Bluetooth address as Android reports it: the octets of the MAC the other way round. */
        public String address() {
            String[] o = mac.split(":");
            StringBuilder b = new StringBuilder();
            for (int i = o.length - 1; i >= 0; i--) b.append(o[i]).append(i > 0 ? ":" : "");
            return b.toString();
        }

        /** Luna lights (UUID DD0B, DD0C, DD0F) count brightness in 0.1 % steps, two bytes. */
        boolean tenths() {
            String type = uuid.toString().substring(0, 4).toUpperCase();
            return type.equals("DD0B") || type.equals("DD0C") || type.equals("DD0F");
        }

        private int at(int dataPoint, int index) {
            byte[] v = dataPoints.get(dataPoint);
            return v != null && v.length > index ? v[index] & 0xFF : 0;
        }

        public byte[] get(int dataPoint) { return dataPoints.get(dataPoint); }
    }

    private static final List<Light> LIGHTS = new ArrayList<>();

    private SimulatedLights() {}

    public static synchronized Light add(UUID uuid, String name, String mac) {
        Light l = new Light(uuid, name, mac);
        LIGHTS.add(l);
        return l;
    }

    public static synchronized List<Light> all() { return new ArrayList<>(LIGHTS); }

    public static synchronized void clear() { LIGHTS.clear(); }

    public static synchronized Light find(UUID uuid) {
        for (Light l : LIGHTS) if (l.uuid.equals(uuid)) return l;
        return null;
    }

    public static synchronized Light byAddress(String address) {
        for (Light l : LIGHTS) if (l.address().equalsIgnoreCase(address)) return l;
        return null;
    }

    public static synchronized Light atAddress(int unicastAddress) {
        for (Light l : LIGHTS) if (l.isProvisioned() && l.unicastAddress == unicastAddress) return l;
        return null;
    }

    /** Mesh Provisioning service data (0x1827) an unprovisioned light advertises: its UUID and OOB info. */
    public static byte[] provisioningServiceData(Light light) {
        ByteBuffer b = ByteBuffer.allocate(18);
        b.putLong(light.uuid.getMostSignificantBits()).putLong(light.uuid.getLeastSignificantBits());
        b.putShort((short) 0);
        return b.array();
    }

    /** Mesh Proxy service data (0x1828) a provisioned light advertises: type 0 and the network id. */
    public static byte[] proxyServiceData(MeshNetwork network) {
        byte[] id = networkId(network);
        byte[] out = new byte[9];
        System.arraycopy(id, 0, out, 1, 8);
        return out;
    }

    /** An 8-byte id derived from the primary network key. */
    static byte[] networkId(MeshNetwork network) {
        try {
            byte[] key = network.getNetKeys().isEmpty() ? new byte[16] : network.getNetKeys().get(0).getKey();
            byte[] h = MessageDigest.getInstance("SHA-256").digest(key);
            byte[] id = new byte[8];
            System.arraycopy(h, 0, id, 0, 8);
            return id;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A light handles a vendor set (0xDA) or query (0xDC) and returns the status parameters, or null. */
    static synchronized byte[] handleVendor(Light light, int opCode, byte[] params) {
        light.received.add(params.clone());
        if (params.length == 0) return null;
        int dp = params[0] & 0xFF;
        if (opCode == 0xDA) {
            byte[] value = new byte[params.length - 1];
            System.arraycopy(params, 1, value, 0, value.length);
            // a Luna light keeps a one-byte brightness (percent) in its 0.1 % steps
            if (dp == 0x11 && light.tenths() && value.length == 1) value = new byte[]{(byte) ((value[0] & 0xFF) * 10 >> 8), (byte) ((value[0] & 0xFF) * 10)};
            // a Huancai music set (0x3C, type 2, switch, rhythm effect id, sensitivity) changes the music, not the strip state
            if (music(params) && value.length == 4) light.music = java.util.Arrays.copyOfRange(value, 1, 4);
            else light.dataPoints.put(dp, value);
            // an air conditioner (0x25) keeps each kind of set apart too (power 1, settings 2, brand 0xFF), under 0x25 << 8 | kind
            if (dp == 0x25 && value.length > 0) light.dataPoints.put(0x2500 | value[0] & 0xFF, value);
            // A scene packet (0x2C) carries one data point and its value (preview sets the top
            // bit of the data point; 0x2C 0x00 ends a preview): the light takes that state.
            if (dp == 0x2C && value.length > 1 && (value[0] & 0x7F) != 0) {
                light.dataPoints.put(value[0] & 0x7F, java.util.Arrays.copyOfRange(value, 1, value.length));
            }
            // A relay told to update (0x63: the file's URL in 64 bytes) fetches the file, whose bytes
            // 2..5 are the firmware id it then runs.
            if (dp == 0x63) fetch(light, new String(value, StandardCharsets.UTF_8), file -> java.util.Arrays.copyOfRange(file, 2, 6));
        }
        byte[] value = music(params) ? music(light) : opCode == 0xDC && dp == 0x25 ? airCondition(light) : answer(light, dp);
        byte[] status = new byte[2 + value.length];
        status[0] = 0x00;
        status[1] = (byte) dp;
        System.arraycopy(value, 0, status, 2, value.length);
        return status;
    }

    /**
     * A camera light's firmware update over its own Wi-Fi. The offer (0xD3) is answered with the
     * version it runs (0x0D: 0, 0, major, minor << 4 | patch). The start (0xCE: flag, ids, the file's
     * URL in 64 bytes, SSID, password) is answered with "initialising Wi-Fi" and "started" (0x0F
     * 0xFB 0, 0x0F 0x03 0); the light then fetches the file from the URL, reports its progress to the
     * host (StubServer.reportFirmware: state 1, then 2, or 3 when the fetch fails) and runs the
     * offered version.
     */
    static synchronized List<byte[]> handleOta(Light light, int opCode, byte[] params) {
        light.received.add(params.clone());
        List<byte[]> out = new ArrayList<>();
        byte[] f = light.firmwareId;
        if (opCode == 0xD3) {
            light.offered = params.clone();
            out.add(new byte[]{0x00, 0x00, f[0], (byte) (f[1] << 4 | f[2] & 0x0F)});
            return out;
        }
        byte[] offer = light.offered;
        fetch(light, new String(params, 5, 64, StandardCharsets.UTF_8), file -> new byte[]{offer[2], (byte) ((offer[3] & 0xFF) >> 4), (byte) (offer[3] & 0x0F), 0});
        out.add(new byte[]{(byte) 0xFB, 0x00});
        out.add(new byte[]{0x03, 0x00});
        return out;
    }

    /**
     * The light fetches a firmware file from the URL (zero-padded), reports its progress to the host
     * (StubServer.reportFirmware: state 1, then 2, or 3 when the fetch fails) and then runs the id
     * that {@code runs} gives for the file.
     */
    private static void fetch(Light light, String url, java.util.function.Function<byte[], byte[]> runs) {
        String mac = light.mac.replace(":", "");
        new Thread(() -> {
            try {
                StubServer host = StubServer.shared();
                java.net.URLConnection c = new java.net.URL(url.replace("\0", "")).openConnection();
                int total = Math.max(1, c.getContentLength()), n;
                byte[] buf = new byte[Math.max(1, total / 4)];
                java.io.ByteArrayOutputStream file = new java.io.ByteArrayOutputStream();
                try (java.io.InputStream in = c.getInputStream()) {
                    while ((n = in.read(buf)) > 0) {
                        file.write(buf, 0, n);
                        host.reportFirmware(mac, Math.min(99, file.size() * 100 / total), 1);
                    }
                }
                light.firmwareId = runs.apply(file.toByteArray());
                host.reportFirmware(mac, 100, 2);
            } catch (Exception e) {
                try { StubServer.shared().reportFirmware(mac, 0, 3); } catch (Exception ignored) { }
            }
        }).start();
    }

    /** A Huancai music query (0x3C 0x02) or set (0x3C, byte 0 with the music type 2 in its low bits, and three bytes). */
    private static boolean music(byte[] params) {
        return (params[0] & 0xFF) == 0x3C && (params.length == 2 || params.length == 5) && (params[1] & 0x03) == 2;
    }

    /** The music as the controller reports it: switch in the low and type 2 in the high half of byte 0, rhythm effect id, sensitivity; not set, nothing. */
    private static byte[] music(Light l) {
        return l.music == null ? new byte[0] : new byte[]{(byte) (0x20 | l.music[0] & 0x0F), l.music[1], l.music[2]};
    }

    /**
     * An air conditioner's status as it answers a query (0x25): firmware version (major, minor << 4 | patch), brand id
     * low 8 bits, brand id high 4 bits | mode << 4 | power << 7, temperature offset from 16 | wind << 6; never set, as a
     * reset one: off, no brand (0), auto mode and wind, 24 degrees (the app's own default).
     */
    private static byte[] airCondition(Light l) {
        byte[] f = l.firmwareId;
        int settings = l.at(0x2502, 2); // wind << 4 | mode
        int temperature = l.get(0x2502) == null ? 8 : l.at(0x2502, 1);
        return new byte[]{f[0], (byte) (f[1] << 4 | f[2] & 0x0F), (byte) l.at(0x25FF, 2),
                (byte) (l.at(0x25FF, 1) & 0x0F | (settings & 0x07) << 4 | (l.at(0x2501, 1) & 0x01) << 7),
                (byte) (temperature & 0x3F | (settings >> 4 & 0x03) << 6)};
    }

    /** What the light reports for a data point: mostly the value it keeps. */
    private static byte[] answer(Light l, int dp) {
        byte[] kept = l.dataPoints.get(dp);
        switch (dp) {
            case 0xFE: // all settings: firmware version, on/off, energy saving (on, light, time), power-off hold, controller type
                byte[] f = l.firmwareId;
                return new byte[]{f[0], (byte) (f[1] << 4 | f[2] & 0x0F), (byte) l.at(0x01, 0), 0,
                        (byte) l.at(0x12, 0), (byte) l.at(0x12, 2), (byte) l.at(0x12, 1), 0, (byte) l.at(0xFC, 0), (byte) l.at(0x15, 3)};
            case 0x11: // a Luna light answers its 0.1 % steps low byte first
                return l.tenths() && kept != null && kept.length == 2 ? new byte[]{kept[1], kept[0]} : kept == null ? new byte[0] : kept;
            case 0x31: // gradient time, set in tenths of a second big-endian in two bytes: one byte of tenths
                return kept == null || kept.length < 2 ? new byte[0] : new byte[]{(byte) ((kept[0] & 0xFF) << 8 | kept[1] & 0xFF)};
            case 0x1D: // a relay's link to its server: 0 (online) once the add screen named the server, else 1
                return new byte[]{(byte) (kept == null ? 1 : 0)};
            case 0x63: // a relay told to update: the version it runs (major, minor << 4 | patch); not told, nothing
                return kept == null ? new byte[0] : new byte[]{l.firmwareId[0], (byte) (l.firmwareId[1] << 4 | l.firmwareId[2] & 0x0F)};
            case 0x1A: // Wi-Fi credentials (switch, SSID, password): 0 when it joined the named network
                return kept == null ? new byte[0] : new byte[]{(byte) (kept.length > 1 && kept[1] != 0 ? 0 : 1)};
            case 0x32: // Wi-Fi set-up of an RK box: its registration on the cloud, as JSON
                return kept == null ? new byte[0] : registration(l, kept);
            default:
                return kept == null ? new byte[0] : kept;
        }
    }

    /** The RK box's registration: 200 with its product key and device name, 404 when told to use Wi-Fi but given no network name. */
    private static byte[] registration(Light l, byte[] setUp) {
        boolean wifi = setUp[setUp.length - 1] == 1;
        JsonObject data = new JsonObject();
        data.addProperty("ProductKey", "pk" + l.uuid.toString().substring(0, 4).toUpperCase());
        data.addProperty("DeviceName", l.mac.replace(":", ""));
        JsonObject r = new JsonObject();
        r.addProperty("code", wifi && setUp[0] == 0 ? 404 : 200);
        r.add("data", data);
        return r.toString().getBytes(StandardCharsets.UTF_8);
    }
}

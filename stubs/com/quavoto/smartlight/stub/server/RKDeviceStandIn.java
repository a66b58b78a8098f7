// Stand-in for the device side of MQTT: an RK box (camera/radar unit) that reports to the broker
// on the topics MqttManager subscribes to (/sys/{productKey}/{deviceKey}/thing/model/up), in the
// RKBean JSON the app parses. Also starts Debian's mosquitto broker (/usr/sbin/mosquitto) on
// 127.0.0.1 at a free port for a run, whose log tells which topics clients subscribed to. Plain Java +
// paho mqttv5, no Android imports.
package com.quavoto.smartlight.stub.server;

import com.google.gson.JsonObject;

import org.eclipse.paho.mqttv5.client.MqttClient;
import org.eclipse.paho.mqttv5.client.MqttConnectionOptions;
import org.eclipse.paho.mqttv5.client.persist.MemoryPersistence;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.eclipse.paho.mqttv5.common.MqttMessage;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class RKDeviceStandIn implements AutoCloseable {

    /** A mosquitto process listening on 127.0.0.1. */
    public static final class Broker implements AutoCloseable {
        private final Process process;
        public final int port;
        /** The topics clients subscribed to, as the broker logs them ("<time>: <client> <qos> <topic>"). */
        private final java.util.Set<String> subscriptions = java.util.concurrent.ConcurrentHashMap.newKeySet();

        private Broker(Process process, int port) {
            this.process = process;
            this.port = port;
            Thread log = new Thread(() -> {
                try (java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                    for (String line; (line = in.readLine()) != null; ) subscriptions.add(line.substring(line.lastIndexOf(' ') + 1));
                } catch (IOException closed) {
                }
            });
            log.setDaemon(true);
            log.start();
        }

        /** Whether a client subscribed to the topic the device productKey/deviceKey reports on. */
        public boolean subscribed(String productKey, String deviceKey) {
            return subscriptions.contains("/sys/" + productKey + "/" + deviceKey + "/thing/model/up");
        }

        /** The value for the MQTT_URL setting. */
        public String url() {
            return "tcp://127.0.0.1:" + port;
        }

        @Override
        public void close() {
            process.destroy();
        }
    }

    /** Starts mosquitto on 127.0.0.1 at a free port and waits until it accepts connections. */
    public static Broker startBroker() throws IOException, InterruptedException {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        File conf = File.createTempFile("mosquitto", ".conf");
        conf.deleteOnExit();
        Files.write(conf.toPath(), ("listener " + port + " 127.0.0.1\nallow_anonymous true\npersistence false\n"
                + "log_type subscribe\nlog_dest stdout\n").getBytes(StandardCharsets.UTF_8));
        // the log of subscriptions, a line at a time (stdbuf: mosquitto buffers a piped stdout)
        Process p = new ProcessBuilder("stdbuf", "-oL", "/usr/sbin/mosquitto", "-c", conf.getAbsolutePath())
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return new Broker(p, port);
            } catch (IOException notYet) {
                Thread.sleep(50);
            }
        }
        p.destroy();
        throw new IOException("mosquitto did not start on port " + port);
    }

    private final MqttClient client;
    private final String topic;
    private final String deviceKey;

    /** Connects as the device productKey/deviceKey to the broker at brokerUrl. */
    public RKDeviceStandIn(String brokerUrl, String productKey, String deviceKey) throws MqttException {
        this.client = new MqttClient(brokerUrl, "rk#" + deviceKey + "#" + System.nanoTime(), new MemoryPersistence());
        this.topic = "/sys/" + productKey + "/" + deviceKey + "/thing/model/up";
        this.deviceKey = deviceKey;
        MqttConnectionOptions o = new MqttConnectionOptions();
        o.setCleanStart(true);
        client.connect(o);
    }

    /** Reports firmware-update progress (thing.event.ota.progress); negative steps are failures. */
    public void publishProgress(int step) throws MqttException {
        JsonObject data = new JsonObject();
        data.addProperty("step", step);
        data.addProperty("module", "default");
        publish("thing.event.ota.progress", data);
    }

    /** Reports the running firmware version (thing.event.version); module may be null. */
    public void publishVersion(String version, String module) throws MqttException {
        JsonObject data = new JsonObject();
        data.addProperty("version", version);
        if (module != null) data.addProperty("module", module);
        publish("thing.event.version", data);
    }

    /** What the box senses and runs: illuminance and presence (radar), the scene it runs, and whether somebody is in the shop (1) or nobody (0). */
    public int lumValue = -1;
    public int radarStatus = -1;
    public String currentSceneCode = "";
    public int somebody;

    /** Reports a new radar reading with its other properties: illuminance and presence. */
    public void publishRadar(int lumValue, int radarStatus) throws MqttException {
        this.lumValue = lumValue;
        this.radarStatus = radarStatus;
        publishProperties();
    }

    /** Reports its properties (thing.event.property.post): illuminance, presence and the scene it runs. */
    public void publishProperties() throws MqttException {
        JsonObject data = new JsonObject();
        data.addProperty("lumValue", lumValue);
        data.addProperty("radarStatus", radarStatus);
        data.addProperty("currentSceneCode", currentSceneCode);
        publish("thing.event.property.post", data);
    }

    /** Tells whether somebody is in the shop (thing.event.lookShopInform). */
    public void publishShopInform() throws MqttException {
        JsonObject data = new JsonObject();
        data.addProperty("somebody", somebody);
        publish("thing.event.lookShopInform", data);
    }

    /** Posts the address of a picture the box took when asked for one (thing.event.image.post). */
    public void publishImage(String imageUrl) throws MqttException {
        JsonObject data = new JsonObject();
        data.addProperty("ImageUrl", imageUrl);
        publish("thing.event.image.post", data);
    }

    private void publish(String eventType, JsonObject data) throws MqttException {
        JsonObject bean = new JsonObject();
        bean.addProperty("EventType", eventType);
        bean.addProperty("ClientId", deviceKey);
        bean.addProperty("Success", true);
        bean.add("Data", data);
        MqttMessage m = new MqttMessage(bean.toString().getBytes(StandardCharsets.UTF_8));
        m.setQos(1);
        client.publish(topic, m);
    }

    @Override
    public void close() throws MqttException {
        client.disconnect();
        client.close();
    }
}

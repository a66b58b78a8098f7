// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): the network's
// export/import in the Mesh Configuration Database JSON form (the form the app's MeshData.MeshConfig reads).
package no.nordicsemi.android.mesh;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import no.nordicsemi.android.mesh.transport.Element;
import no.nordicsemi.android.mesh.transport.MeshModel;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.utils.MeshParserUtils;

final class MeshNetworkJson {
    private MeshNetworkJson() {}

    private static String hex4(int v) { return String.format("%04X", v & 0xFFFF); }

    private static String modelId(int id) { return (id & 0xFFFF0000) != 0 ? String.format("%08X", id) : hex4(id); }

    static String export(MeshNetwork n) {
        JsonObject o = new JsonObject();
        o.addProperty("$schema", "http://json-schema.org/draft-04/schema#");
        o.addProperty("id", "http://www.bluetooth.com/specifications/assigned-numbers/mesh-profile/cdb-schema.json#");
        o.addProperty("version", "1.0.0");
        o.addProperty("meshUUID", n.meshUUID);
        o.addProperty("meshName", n.meshName);
        o.addProperty("timestamp", Long.toHexString(n.timestamp));
        o.addProperty("partial", false);
        JsonArray netKeys = new JsonArray();
        for (NetworkKey k : n.netKeys) {
            JsonObject j = new JsonObject();
            j.addProperty("name", "Network Key " + (k.getKeyIndex() + 1));
            j.addProperty("index", k.getKeyIndex());
            j.addProperty("key", MeshParserUtils.bytesToHex(k.getKey(), false));
            // Phase and minimum security are written as fixed values for every network key in this
            // stub, whereas the library exports each key's own phase and minimum security.
            j.addProperty("phase", 0);
            j.addProperty("minSecurity", "secure");
            j.addProperty("timestamp", Long.toHexString(n.timestamp));
            netKeys.add(j);
        }
        o.add("netKeys", netKeys);
        JsonArray appKeys = new JsonArray();
        for (ApplicationKey k : n.appKeys) {
            JsonObject j = new JsonObject();
            j.addProperty("name", "Application Key " + (k.getKeyIndex() + 1));
            j.addProperty("index", k.getKeyIndex());
            j.addProperty("boundNetKey", k.getBoundNetKeyIndex());
            j.addProperty("key", MeshParserUtils.bytesToHex(k.getKey(), false));
            appKeys.add(j);
        }
        o.add("appKeys", appKeys);
        JsonArray provisioners = new JsonArray();
        for (Provisioner p : n.provisioners) {
            JsonObject j = new JsonObject();
            j.addProperty("provisionerName", p.getProvisionerName());
            j.addProperty("UUID", p.getProvisionerUuid());
            // Only the high unicast address comes from the provisioner here; the low unicast
            // address and the whole group and scene ranges are fixed, whereas the library exports
            // the ranges the provisioner actually holds.
            j.add("allocatedUnicastRange", range("lowAddress", "highAddress", "0001", hex4(p.getHighAddress())));
            j.add("allocatedGroupRange", range("lowAddress", "highAddress", "C000", "FEFF"));
            j.add("allocatedSceneRange", range("firstScene", "lastScene", "0001", "3333"));
            provisioners.add(j);
        }
        o.add("provisioners", provisioners);
        JsonArray nodes = new JsonArray();
        for (ProvisionedMeshNode node : n.nodes) {
            JsonObject j = new JsonObject();
            j.addProperty("UUID", node.getUuid());
            j.addProperty("name", node.getNodeName());
            j.addProperty("loadType", node.getLoadType());
            j.addProperty("allInOneType", node.getAllInOneType());
            j.addProperty("iconUrl", node.getIconUrl() == null ? "" : node.getIconUrl());
            j.addProperty("deviceKey", node.getDeviceKey() == null ? "" : MeshParserUtils.bytesToHex(node.getDeviceKey(), false));
            j.addProperty("unicastAddress", hex4(node.getUnicastAddress()));
            j.addProperty("security", "secure");
            j.addProperty("configComplete", !node.getAddedAppKeyIndexes().isEmpty());
            JsonObject features = new JsonObject();
            Integer relay = node.getNodeFeatures() == null ? null : node.getNodeFeatures().getRelay();
            // Friend and low power are always written as 2 and proxy as 1, with only relay taken
            // from the node, whereas the library exports every feature from the node's stored
            // features.
            features.addProperty("friend", 2);
            features.addProperty("lowPower", 2);
            features.addProperty("proxy", 1);
            features.addProperty("relay", relay == null ? 1 : relay);
            j.add("features", features);
            // Default TTL is fixed at 5 in this stub, whereas the library exports the node's own
            // TTL.
            j.addProperty("defaultTTL", 5);
            // Each node lists only network key index 0 here, whereas the library lists the network
            // keys that were actually added to the node.
            JsonArray nk = new JsonArray();
            JsonObject nk0 = new JsonObject();
            nk0.addProperty("index", 0);
            nk0.addProperty("updated", false);
            nk.add(nk0);
            j.add("netKeys", nk);
            JsonArray ak = new JsonArray();
            for (Integer i : node.getAddedAppKeyIndexes()) {
                JsonObject a = new JsonObject();
                a.addProperty("index", i);
                a.addProperty("updated", false);
                ak.add(a);
            }
            j.add("appKeys", ak);
            JsonArray elements = new JsonArray();
            int index = 0;
            for (Element e : node.getElements().values()) {
                JsonObject je = new JsonObject();
                je.addProperty("name", e.getName());
                je.addProperty("index", index++);
                je.addProperty("location", "0000");
                JsonArray models = new JsonArray();
                for (MeshModel m : e.getMeshModels().values()) {
                    JsonObject jm = new JsonObject();
                    jm.addProperty("modelId", modelId(m.getModelId()));
                    JsonArray bind = new JsonArray();
                    for (Integer b : m.getBoundAppKeyIndexes()) bind.add(b);
                    jm.add("bind", bind);
                    JsonArray sub = new JsonArray();
                    for (Integer s : m.getSubscribedAddresses()) sub.add(hex4(s));
                    jm.add("subscribe", sub);
                    models.add(jm);
                }
                je.add("models", models);
                elements.add(je);
            }
            j.add("elements", elements);
            j.addProperty("excluded", false);
            nodes.add(j);
        }
        o.add("nodes", nodes);
        JsonArray groups = new JsonArray();
        for (Group g : n.groups) {
            JsonObject j = new JsonObject();
            j.addProperty("name", g.getName());
            j.addProperty("address", hex4(g.getAddress()));
            j.addProperty("groupType", g.getGroupType());
            j.addProperty("parentAddress", "0000");
            groups.add(j);
        }
        o.add("groups", groups);
        // Scenes are always exported as an empty array in this stub, whereas the library exports
        // the network's scenes.
        o.add("scenes", new JsonArray());
        o.add("networkExclusions", new JsonArray());
        return o.toString();
    }

    private static JsonArray range(String lowName, String highName, String low, String high) {
        JsonArray a = new JsonArray();
        JsonObject r = new JsonObject();
        r.addProperty(lowName, low);
        r.addProperty(highName, high);
        a.add(r);
        return a;
    }

    private static String str(JsonObject o, String name, String def) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    private static int hexInt(JsonObject o, String name) {
        return (int) Long.parseLong(str(o, name, "0"), 16);
    }

    static MeshNetwork parse(String json) {
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        MeshNetwork n = new MeshNetwork(str(o, "meshUUID", null));
        if (n.meshUUID == null) throw new IllegalArgumentException("Not a mesh network");
        n.meshName = str(o, "meshName", n.meshName);
        for (JsonElement e : o.getAsJsonArray("netKeys")) {
            JsonObject k = e.getAsJsonObject();
            n.netKeys.add(new NetworkKey(k.get("index").getAsInt(), MeshParserUtils.toByteArray(str(k, "key", ""))));
        }
        for (JsonElement e : o.getAsJsonArray("appKeys")) {
            JsonObject k = e.getAsJsonObject();
            ApplicationKey a = new ApplicationKey(k.get("index").getAsInt(), MeshParserUtils.toByteArray(str(k, "key", "")));
            a.setBoundNetKeyIndex(k.has("boundNetKey") ? k.get("boundNetKey").getAsInt() : 0);
            n.appKeys.add(a);
        }
        JsonArray nodes = o.has("nodes") ? o.getAsJsonArray("nodes") : new JsonArray();
        for (JsonElement e : o.getAsJsonArray("provisioners")) {
            JsonObject p = e.getAsJsonObject();
            String uuid = str(p, "UUID", null);
            Integer address = null;
            for (JsonElement ne : nodes) {
                if (uuid != null && uuid.equalsIgnoreCase(str(ne.getAsJsonObject(), "UUID", ""))) address = hexInt(ne.getAsJsonObject(), "unicastAddress");
            }
            n.provisioners.add(new Provisioner(uuid, str(p, "provisionerName", ""), address));
        }
        for (JsonElement e : nodes) {
            JsonObject j = e.getAsJsonObject();
            ProvisionedMeshNode node = new ProvisionedMeshNode(str(j, "UUID", ""), str(j, "name", ""), hexInt(j, "unicastAddress"));
            String key = str(j, "deviceKey", "");
            if (!key.isEmpty()) node.setDeviceKey(MeshParserUtils.toByteArray(key));
            if (j.has("loadType")) node.setLoadType(j.get("loadType").getAsInt());
            if (j.has("allInOneType")) node.setAllInOneType(j.get("allInOneType").getAsInt());
            node.setIconUrl(str(j, "iconUrl", null));
            if (j.has("appKeys")) for (JsonElement a : j.getAsJsonArray("appKeys")) node.getAddedAppKeyIndexes().add(a.getAsJsonObject().get("index").getAsInt());
            if (j.has("elements")) for (JsonElement ee : j.getAsJsonArray("elements")) {
                JsonObject je = ee.getAsJsonObject();
                JsonArray models = je.getAsJsonArray("models");
                int[] ids = new int[models.size()];
                for (int i = 0; i < ids.length; i++) ids[i] = hexInt(models.get(i).getAsJsonObject(), "modelId");
                Element element = node.addElement(node.getUnicastAddress() + je.get("index").getAsInt(), ids);
                for (int i = 0; i < ids.length; i++) {
                    JsonObject jm = models.get(i).getAsJsonObject();
                    MeshModel m = element.getMeshModels().get(ids[i]);
                    if (jm.has("bind")) for (JsonElement b : jm.getAsJsonArray("bind")) m.setBoundAppKeyIndex(b.getAsInt());
                    if (jm.has("subscribe")) for (JsonElement s : jm.getAsJsonArray("subscribe")) m.getSubscribedAddresses().add((int) Long.parseLong(s.getAsString(), 16));
                }
            }
            n.nodes.add(node);
        }
        if (o.has("groups")) for (JsonElement e : o.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            Group group = new Group(hexInt(g, "address"), n.meshUUID);
            group.setName(str(g, "name", group.getName()));
            if (g.has("groupType")) group.setGroupType(g.get("groupType").getAsInt());
            n.groups.add(group);
        }
        return n;
    }
}

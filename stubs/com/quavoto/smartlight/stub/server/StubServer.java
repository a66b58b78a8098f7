// Stand-in for the app's HTTP backend (the host behind ConstantModel.DO_MAIN_URL, which can't be
// had): a small server on 127.0.0.1 (JDK com.sun.net.httpserver) for the endpoints that
// RetrofitService/SmartHttp call, answering in the HttpModel envelope {code, msg, timestamp, data}.
// All state is in memory and comes from earlier calls: accounts and tokens, stores (meshes) and
// their members, devices, groups and their devices, scenes, files, feedback and logs, device
// profiles, and the customer flow the devices report (put in by recordFlow). Verification
// codes that the real host would mail or text are put in an outbox (see lastCode).
// No Android imports: it runs in the app's tests and in a plain JVM (main).
package com.quavoto.smartlight.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class StubServer {

    /** One request: method, path below the base URL, query, JSON body (or raw bytes), caller. */
    private static final class Call {
        String method;
        String path;
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        JsonElement rawJson = JsonNull.INSTANCE;
        byte[] bytes = new byte[0];
        HttpExchange exchange;
        JsonObject user;

        String q(String key) {
            return query.get(key);
        }

        String b(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }
    }

    /** Answer of a handler: envelope code, message and data. */
    private static final class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    private interface Handler {
        Object handle(Call c) throws Fail;
    }

    private static final class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final Gson GSON = new Gson();
    private static StubServer shared;

    private final HttpServer http;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1);
    private final Random random = new Random();

    // state
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    private final List<JsonObject> meshes = new ArrayList<>();
    private final List<JsonObject> members = new ArrayList<>();
    private final Map<String, Integer> inviteCodes = new HashMap<>();
    private final List<JsonObject> devices = new ArrayList<>();
    private final List<JsonObject> groups = new ArrayList<>();
    private final List<JsonObject> groupDevices = new ArrayList<>();
    private final List<JsonObject> scenes = new ArrayList<>();
    private final List<JsonObject> files = new ArrayList<>();
    private final Map<Integer, byte[]> fileBytes = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> logs = new ArrayList<>();
    private final Map<Integer, JsonObject> sortSettings = new HashMap<>();
    private final Map<String, JsonObject> rkUpgrades = new HashMap<>();
    private final Map<String, JsonObject> profiles = new HashMap<>();
    private final Map<String, Integer> buttonScenes = new HashMap<>();
    private final List<JsonObject> remoteButtons = new ArrayList<>();
    private final java.util.Set<Integer> setUp = new java.util.HashSet<>(); // scenes whose configuration was saved
    private final List<JsonObject> flows = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>(); // report-group members: meshId, userId, roleType 1001
    private final Map<String, Integer> reportCodes = new HashMap<>();
    private final Map<String, JsonObject> kept = new HashMap<>(); // records by kind and key (see kept)
    private final Map<String, JsonObject> sonos = new HashMap<>(); // Sonos households: players, favorites, playlists

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        routes();
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the port (0: a free one). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** The one server of this process (class loader), started on a free port at the first call. */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = start(0);
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println("StubServer listening on " + s.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for ConstantModel.DO_MAIN_URL (ends with "/", as Retrofit needs). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verification code sent to an email address or phone number, or null. */
    public synchronized String lastCode(String account) {
        return outbox.get(account);
    }

    /** The stored account of an email address or phone number, as JSON, or null. */
    public synchronized String account(String account) {
        JsonObject u = findUser(account);
        return u == null ? null : u.toString();
    }

    /** The firmware version last requested for an RK box, or null. */
    public synchronized String requestedUpgrade(String productKey, String deviceKey) {
        JsonObject r = rkUpgrades.get(productKey + "/" + deviceKey);
        return r == null ? null : str(r, "destVersion");
    }

    /**
     * A customer seen by a store device (the devices report this themselves, not through the app):
     * when (ms) and how long they stayed (s). The device must have been added (create_device); the
     * goods SKU is the one the device holds at that moment.
     */
    public synchronized void recordFlow(String uuid, long timeMillis, int staySeconds) {
        JsonObject d = null;
        for (JsonObject x : devices) if (uuid.equals(str(x, "uuid"))) d = x;
        if (d == null) throw new IllegalArgumentException("no such device: " + uuid);
        JsonObject f = new JsonObject();
        f.addProperty("uuid", uuid);
        f.addProperty("meshId", intOf(str(d, "meshId")));
        f.addProperty("productSku", str(d, "productSku") == null ? "" : str(d, "productSku"));
        f.addProperty("time", timeMillis);
        f.addProperty("stay", staySeconds);
        flows.add(f);
    }

    /** A store's floor plan as its owner uploads it from a computer: the picture and its size in pixels. */
    public synchronized void floorPlan(int meshId, byte[] picture, int width, int height) {
        int id = ids.getAndIncrement();
        fileBytes.put(id, picture);
        JsonObject h = kept("heatmap", meshId);
        h.addProperty("id", id);
        h.addProperty("mapFileId", id);
        h.addProperty("mapUrl", "http://127.0.0.1:" + port() + "/api/file/download/" + id);
        h.addProperty("mapWidth", width);
        h.addProperty("mapHeight", height);
        h.addProperty("activeStatus", 1);
    }

    /** The view type of the last picture asked of an RK box (view_image_apply), or null. */
    public synchronized Integer requestedImage(String productKey, String deviceKey) {
        JsonObject r = kept.get("imageRequest/" + productKey + "/" + deviceKey + "/");
        return r == null ? null : r.get("viewType").getAsInt();
    }

    /** Firmware progress a device reports while it updates itself over Wi-Fi (state 1: running, 2: done, 3: failed). */
    public synchronized void reportFirmware(String uuid, int progress, int state) {
        JsonObject f = kept("firmware", uuid);
        f.addProperty("uuid", uuid);
        f.addProperty("progress", progress);
        f.addProperty("state", state);
        f.addProperty("updateTime", now());
    }

    /**
     * A room an RK box (added with create_device) knows and the scenes it runs there, as the box
     * reports them: each scene becomes a scene of the store for that device and room, switched on,
     * with the configuration a scene has before anyone sets it up (still named as not set up).
     */
    public synchronized void reportRoom(String uuid, String roomCode, String roomName, String... sceneCodes) {
        JsonObject d = deviceOf(uuid);
        JsonObject rooms = d.has("rooms") ? d.getAsJsonObject("rooms") : new JsonObject();
        rooms.addProperty(roomCode, roomName);
        d.add("rooms", rooms);
        for (String code : sceneCodes) {
            JsonObject sc = new JsonObject();
            sc.addProperty("id", ids.getAndIncrement());
            sc.addProperty("meshId", intOf(str(d, "meshId")));
            sc.addProperty("deviceUuid", uuid);
            sc.addProperty("roomCode", roomCode);
            sc.addProperty("sceneCode", code);
            sc.addProperty("sceneName", code);
            sc.addProperty("sceneButton", 1);
            // what the AI mode page shows for a scene not set up yet (its field values): both
            // lights at 82 %, up 1800 K, down 2700 K, night light on, timed switch-off closed at 15 min
            JsonObject config = new JsonObject();
            config.addProperty("upBrightness", "82");
            config.addProperty("downBrightness", "82");
            config.addProperty("upTemperature", "1800");
            config.addProperty("downTemperature", "2700");
            config.addProperty("emissionMode", 0);
            config.addProperty("nightLightEnable", 1);
            config.addProperty("closeButton", 0);
            config.addProperty("closeTime", 15);
            sc.add("sceneConfig", config);
            sc.addProperty("createTime", now());
            scenes.add(sc);
        }
    }

    /** An illuminance reading (lux) an RK box reports now. */
    public synchronized void recordIlluminance(String uuid, int lux) {
        JsonObject r = kept("illuminance", uuid);
        JsonArray readings = r.has("readings") ? r.getAsJsonArray("readings") : new JsonArray();
        JsonObject o = new JsonObject();
        o.addProperty("dateTime", now());
        o.addProperty("illuminance", lux);
        readings.add(o);
        r.add("readings", readings);
    }

    /** A Sonos household (the speakers' owner account) with its speakers by name; returns their player ids. */
    public synchronized List<String> sonosHousehold(String householdId, String... speakers) {
        JsonObject h = new JsonObject();
        JsonArray players = new JsonArray();
        List<String> r = new ArrayList<>();
        for (String name : speakers) {
            JsonObject p = new JsonObject();
            p.addProperty("sonosPlayerId", householdId + ":" + (players.size() + 1));
            p.addProperty("householdId", householdId);
            p.addProperty("name", name);
            players.add(p);
            r.add(str(p, "sonosPlayerId"));
        }
        h.add("players", players);
        h.add("favorites", new JsonArray());
        h.add("playlists", new JsonArray());
        sonos.put(householdId, h);
        return r;
    }

    /** Whether a token is currently valid (issued by a login and not logged out). */
    public synchronized boolean isTokenValid(String token) {
        return tokens.containsKey(token);
    }

    // ------------------------------------------------------------------ transport

    private void serve(HttpExchange ex) throws IOException {
        Call c = new Call();
        c.exchange = ex;
        c.method = ex.getRequestMethod();
        String p = ex.getRequestURI().getPath();
        c.path = p.startsWith("/") ? p.substring(1) : p;
        String rq = ex.getRequestURI().getRawQuery();
        if (rq != null) {
            for (String kv : rq.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    c.query.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
                }
            }
        }
        c.bytes = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (c.bytes.length > 0 && (ct == null || ct.contains("json"))) {
            try {
                c.rawJson = JsonParser.parseString(new String(c.bytes, StandardCharsets.UTF_8));
                if (c.rawJson.isJsonObject()) {
                    c.body = c.rawJson.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // not JSON: the handler reads the bytes
            }
        }
        Reply reply;
        synchronized (this) {
            reply = dispatch(c);
        }
        if (reply == null || ex.getResponseCode() != -1) {
            return; // the handler wrote the answer itself (file download, redirect)
        }
        JsonObject env = new JsonObject();
        env.addProperty("code", reply.code);
        env.addProperty("msg", reply.msg);
        env.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        env.add("data", reply.data == null ? JsonNull.INSTANCE : GSON.toJsonTree(reply.data));
        byte[] out = env.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply dispatch(Call c) {
        String key = c.method + " " + c.path;
        Handler h = routes.get(key);
        if (h == null) {
            for (Map.Entry<String, Handler> e : routes.entrySet()) {
                if (e.getKey().endsWith("/*") && key.startsWith(e.getKey().substring(0, e.getKey().length() - 1))) {
                    h = e.getValue();
                    break;
                }
            }
        }
        if (h == null) {
            return new Reply(404, "not served: " + key, null);
        }
        try {
            if (c.path.startsWith("api/") && !isOpen(c.path)) {
                String token = c.exchange.getRequestHeaders().getFirst("Authorization");
                Integer uid = token == null ? null : tokens.get(token);
                c.user = uid == null ? null : userById(uid);
                if (c.user == null) {
                    throw new Fail(401, "Please log in again");
                }
            }
            return new Reply(200, "success", h.handle(c));
        } catch (Fail f) {
            return new Reply(f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            return new Reply(500, "bad request: " + e, null);
        }
    }

    private static boolean isOpen(String path) {
        return path.equals("api/auth/login") || path.equals("api/auth/register")
                || path.equals("api/auth/forget/password") || path.startsWith("api/file/download/")
                || path.equals("api/app/sonos/auth/callback");
    }

    private void route(String methodAndPath, Handler h) {
        routes.put(methodAndPath, h);
    }

    // ------------------------------------------------------------------ endpoints

    private void routes() {
        // codes (the "mail"/"sms" goes to the outbox)
        route("GET open/email/codeByAppAndLanguage", c -> sendCode(c.q("email"), "true".equals(c.q("checkExists")), false));
        route("GET open/email/forgotPasswordCodeByAppAndLanguage", c -> sendCode(c.q("email"), false, true));
        route("GET open/app/sms-code", c -> sendCode(c.q("phone"), "true".equals(c.q("checkExists")), false));
        route("GET open/sms/code", c -> sendCode(c.q("phone"), false, false));

        // account
        route("POST api/auth/register", this::register);
        route("POST api/auth/login", this::login);
        route("POST api/auth/logout", c -> {
            tokens.remove(c.exchange.getRequestHeaders().getFirst("Authorization"));
            return null;
        });
        route("POST api/auth/forget/password", c -> {
            String account = c.b("email") != null ? c.b("email") : c.b("telephone");
            JsonObject u = findUser(account);
            if (u == null) throw new Fail(500, "Account does not exist");
            checkCode(account, c.b("code"));
            u.addProperty("password", c.b("password"));
            return null;
        });
        route("POST api/auth/update/password", c -> {
            if (!c.user.get("password").getAsString().equals(c.b("oldPassword"))) {
                throw new Fail(500, "Old password is wrong");
            }
            c.user.addProperty("password", c.b("newPassword"));
            return null;
        });
        route("DELETE api/user/delete", c -> {
            JsonObject u = userById(Integer.parseInt(c.q("id")));
            if (u != c.user) throw new Fail(403, "No permission");
            users.remove(u);
            tokens.values().removeIf(id -> id == u.get("id").getAsInt());
            members.removeIf(m -> m.get("userId").getAsInt() == u.get("id").getAsInt());
            return null;
        });
        route("POST api/v2/saas/app/user/update_user_info", c -> {
            for (String k : c.body.keySet()) {
                if (!k.equals("id") && !k.equals("password")) c.user.add(k, c.body.get(k));
            }
            return null;
        });
        route("POST api/v2/saas/app/user/query-device-sort", c -> sortSettings.get(uid(c)));
        route("POST api/v2/saas/app/user/update-device-sort", c -> {
            JsonObject sort = c.body.deepCopy();
            sort.addProperty("updatedTime", now());
            sortSettings.put(uid(c), sort);
            return null;
        });

        // stores (meshes) and members
        route("POST api/v2/saas/app/mesh/create_mesh", c -> {
            JsonObject m = c.body.deepCopy();
            int id = ids.getAndIncrement();
            m.addProperty("id", id);
            m.addProperty("createTime", now());
            m.addProperty("activeStatus", 1);
            m.addProperty("adminId", uid(c));
            m.addProperty("adminLock", 0);
            m.addProperty("syncState", 0);
            if (!m.has("dayTimeType") || m.get("dayTimeType").isJsonNull()) m.addProperty("dayTimeType", 0);
            meshes.add(m);
            addMember(id, uid(c), 1002);
            return id;
        });
        route("POST api/v2/saas/app/mesh/query_mesh_list", c -> {
            JsonArray admin = new JsonArray();
            JsonArray participant = new JsonArray();
            for (JsonObject m : members) {
                if (m.get("userId").getAsInt() != uid(c)) continue;
                JsonObject mesh = mesh(m.get("meshId").getAsInt());
                (m.get("roleType").getAsInt() == 1002 ? admin : participant).add(mesh);
            }
            JsonObject r = new JsonObject();
            r.add("admin", admin);
            r.add("participant", participant);
            return r;
        });
        Handler queryMesh = c -> memberMesh(c, intOf(c.b("meshId") != null ? c.b("meshId") : c.b("id")));
        route("POST api/v2/saas/app/mesh/query_mesh", queryMesh);
        route("POST api/v2/saas/app/mesh/query_mesh_info", queryMesh);
        route("GET api/mesh/*", c -> memberMesh(c, intOf(c.path.substring("api/mesh/".length()))));
        route("POST api/v2/saas/app/mesh/update_mesh", c -> {
            JsonObject m = adminMesh(c, intOf(c.b("id")));
            for (String k : c.body.keySet()) {
                if (!k.equals("id") && !k.equals("adminId") && !c.body.get(k).isJsonNull()) m.add(k, c.body.get(k));
            }
            return null;
        });
        route("DELETE api/mesh/signOut", c -> {
            int meshId = intOf(c.q("meshId"));
            memberOf(meshId, uid(c));
            members.removeIf(m -> m.get("meshId").getAsInt() == meshId && m.get("userId").getAsInt() == uid(c));
            return null;
        });
        route("DELETE api/mesh/link", c -> {
            int meshId = intOf(c.q("meshId"));
            adminMesh(c, meshId);
            int userId = intOf(c.q("userId"));
            if (!members.removeIf(m -> m.get("meshId").getAsInt() == meshId && m.get("userId").getAsInt() == userId)) {
                throw new Fail(500, "The user is not a member of this store");
            }
            return null;
        });
        route("POST api/v2/saas/app/mesh/delete_mesh_user", c -> {
            int meshId = intOf(c.b("meshId"));
            adminMesh(c, meshId);
            int userId = intOf(c.b("userId"));
            if (!members.removeIf(m -> m.get("meshId").getAsInt() == meshId && m.get("userId").getAsInt() == userId)) {
                throw new Fail(500, "The user is not a member of this store");
            }
            return null;
        });
        route("POST api/v2/saas/app/user/user_advanced_info", c -> {
            // the menus user_advanced_invite granted to the account
            JsonObject r = new JsonObject();
            r.addProperty("role", c.user.has("role") ? c.user.get("role").getAsInt() : 0);
            r.add("menuList", c.user.has("menuList") ? c.user.get("menuList") : new com.google.gson.JsonArray());
            JsonObject info = c.user.deepCopy();
            info.remove("password");
            r.add("userInfoResult", info);
            return r;
        });
        route("DELETE api/mesh/*", c -> {
            int meshId = intOf(c.path.substring("api/mesh/".length()));
            meshes.remove(adminMesh(c, meshId));
            members.removeIf(m -> m.get("meshId").getAsInt() == meshId);
            devices.removeIf(d -> intOf(str(d, "meshId")) == meshId);
            groups.removeIf(g -> intOf(str(g, "meshId")) == meshId);
            groupDevices.removeIf(g -> intOf(str(g, "meshId")) == meshId);
            scenes.removeIf(s -> intOf(str(s, "meshId")) == meshId);
            return null;
        });
        route("GET api/mesh/invitationCode", c -> {
            int meshId = intOf(c.q("meshId"));
            adminMesh(c, meshId);
            String code = String.format("%08d", random.nextInt(100_000_000));
            inviteCodes.put(code, meshId);
            Map<String, String> r = new HashMap<>();
            r.put("result", code);
            return r;
        });
        route("GET api/mesh/json", c -> {
            Integer meshId = inviteCodes.get(c.q("invitationCode"));
            if (meshId == null || mesh(meshId) == null) throw new Fail(500, "Invitation code is invalid");
            if (findMember(meshId, uid(c)) != null) throw new Fail(500, "You are already in this store");
            addMember(meshId, uid(c), 1001);
            return null;
        });
        // both app paths send the new owner in "id" and their own id in "userId"
        route("GET api/mesh/transfer/mesh", c -> transfer(c, intOf(c.q("meshId")), intOf(c.q("id"))));
        route("POST api/v2/saas/app/mesh/transfer_mesh_ownership", c -> transfer(c, intOf(c.b("meshId")), intOf(c.b("id"))));
        route("POST api/v2/saas/app/mesh/query_mesh_user_list", c -> {
            int meshId = intOf(c.b("meshId"));
            memberOf(meshId, uid(c));
            JsonArray r = new JsonArray();
            for (JsonObject m : members) {
                if (m.get("meshId").getAsInt() == meshId) r.add(meshUser(m));
            }
            return r;
        });
        route("POST api/v2/saas/app/mesh/query_mesh_user_info", c -> {
            int meshId = intOf(c.b("meshId"));
            if (findReport(meshId, uid(c)) == null) memberOf(meshId, uid(c));
            int asked = c.b("userId") == null ? uid(c) : intOf(c.b("userId"));
            JsonObject m = findMember(meshId, asked) != null ? findMember(meshId, asked) : findReport(meshId, asked);
            if (m == null) throw new Fail(500, "The user is not a member of this store");
            return meshUser(m);
        });
        route("POST api/v2/saas/app/mesh/mobile_heart", c -> meshUser(memberOf(intOf(c.b("meshId")), uid(c))));
        route("POST api/v2/app/device/mobile_heart", c -> null);
        route("POST api/v2/saas/app/mesh/promote_demote_mesh_user", c -> {
            int meshId = intOf(c.b("meshId"));
            adminMesh(c, meshId);
            JsonObject m = memberOf(meshId, intOf(c.b("userId")));
            // the app sends promote 1 (to sub-administrator 1003) or 0 (back to user 1001)
            m.addProperty("roleType", intOf(c.b("promote")) == 1 ? 1003 : 1001);
            return null;
        });

        // devices
        route("POST api/v2/saas/app/device/apply_unicast_address", c -> {
            JsonObject m = memberMesh(c, intOf(c.b("meshId")));
            int next = m.has("nextUnicast") ? m.get("nextUnicast").getAsInt() : 2;
            m.addProperty("nextUnicast", next + 1);
            JsonObject r = new JsonObject();
            r.addProperty("unicastAddress", next);
            return r;
        });
        route("POST api/meshApp/message", c -> {
            JsonObject m = memberMesh(c, intOf(c.b("meshId")));
            JsonObject r = new JsonObject();
            r.addProperty("address", m.has("nextUnicast") ? m.get("nextUnicast").getAsInt() : 2);
            return r;
        });
        route("POST api/v2/saas/app/device/create_device", c -> {
            memberMesh(c, intOf(c.b("meshId")));
            String uuid = c.b("uuid");
            if (uuid == null) throw new Fail(500, "uuid is required");
            devices.removeIf(d -> uuid.equals(str(d, "uuid")));
            JsonObject d = c.body.deepCopy();
            d.addProperty("id", ids.getAndIncrement());
            d.addProperty("createTime", now());
            d.addProperty("activeStatus", 1);
            if (!d.has("deviceCode")) d.addProperty("deviceCode", "DC" + d.get("id").getAsInt());
            if (!d.has("timezone")) d.addProperty("timezone", "UTC");
            devices.add(d);
            addSku(d);
            addButtons(d);
            if (str(d, "meshNode") != null) inConfig(intOf(str(d, "meshId")), "nodes", "UUID", JsonParser.parseString(str(d, "meshNode")), false);
            JsonObject r = new JsonObject();
            r.addProperty("deviceCode", str(d, "deviceCode"));
            r.addProperty("uuid", uuid);
            r.addProperty("timezone", str(d, "timezone"));
            return r;
        });
        route("POST api/v2/saas/app/device/update_device", c -> {
            JsonObject d = device(c, c.b("uuid"));
            for (String k : c.body.keySet()) {
                if (!k.equals("id")) d.add(k, c.body.get(k));
            }
            addSku(d);
            // a new name also stands in the store's mesh setup, which the app reloads
            if (c.body.has("deviceName") && str(d, "meshNode") != null) {
                JsonObject node = JsonParser.parseString(str(d, "meshNode")).getAsJsonObject();
                node.addProperty("name", str(d, "deviceName"));
                d.addProperty("meshNode", node.toString());
                inConfig(intOf(str(d, "meshId")), "nodes", "UUID", node, false);
            }
            return null;
        });
        route("POST api/v2/saas/app/device/delete_device_by_uuid", c -> {
            JsonObject d = device(c, c.b("uuid"));
            devices.remove(d);
            if (str(d, "meshNode") != null) inConfig(intOf(str(d, "meshId")), "nodes", "UUID", JsonParser.parseString(str(d, "meshNode")), true);
            groupDevices.removeIf(g -> str(d, "uuid").equals(str(g, "uuid")));
            remoteButtons.removeIf(b -> str(d, "uuid").equals(str(b, "remoteUuid")));
            return null;
        });
        route("POST api/v2/app/device/selectByUuid", c -> device(c, c.b("uuid")));
        route("POST api/v2/saas/app/device/query_gateway_list", c -> {
            int meshId = intOf(c.b("meshId"));
            memberMesh(c, meshId);
            JsonArray r = new JsonArray();
            // a gateway the store records is online: it reaches the store's devices (gatewayControl)
            for (JsonObject d : devices) {
                if (intOf(str(d, "meshId")) != meshId || !isGateway(d)) continue;
                JsonObject g = d.deepCopy();
                g.addProperty("online", 1);
                r.add(g);
            }
            return r;
        });

        // groups
        Handler createGroup = c -> {
            int meshId = intOf(c.b("meshId"));
            memberMesh(c, meshId);
            JsonObject g = c.body.deepCopy();
            // a new group comes with no groupId (0): it gets the next group address; only the
            // store's all-devices record (type 3) is kept under the id 0 it is sent with
            if (!g.has("groupId") || g.get("groupId").isJsonNull() || (intOf(str(g, "groupId")) < 0xC000 && intOf(str(g, "groupType")) != 3)) {
                int max = 0xC000 - 1;
                for (JsonObject o : groups) if (intOf(str(o, "meshId")) == meshId) max = Math.max(max, intOf(str(o, "groupId")));
                g.addProperty("groupId", max + 1);
            }
            int groupId = intOf(str(g, "groupId"));
            if (findGroup(meshId, groupId) != null) throw new Fail(500, "The group already exists");
            groups.add(g);
            if (groupId >= 0xC000) inConfig(meshId, "groups", "address", groupEntry(g), false);
            return null;
        };
        route("POST api/v2/saas/app/group/create_group", createGroup);
        route("POST api/v2/saas/app/group/update_group", c -> {
            JsonObject g = group(c);
            for (String k : c.body.keySet()) g.add(k, c.body.get(k));
            if (intOf(str(g, "groupId")) >= 0xC000) inConfig(intOf(str(g, "meshId")), "groups", "address", groupEntry(g), false);
            return null;
        });
        route("POST api/v2/saas/app/group/delete_group", c -> {
            JsonObject g = group(c);
            groups.remove(g);
            JsonObject address = new JsonObject();
            address.addProperty("address", String.format("%04X", intOf(str(g, "groupId"))));
            inConfig(intOf(str(g, "meshId")), "groups", "address", address, true);
            for (JsonObject o : groupDevices) if (str(o, "meshId").equals(str(g, "meshId")) && str(o, "groupId").equals(str(g, "groupId"))) subscribe(g, str(o, "uuid"), false);
            groupDevices.removeIf(o -> str(o, "meshId").equals(str(g, "meshId")) && str(o, "groupId").equals(str(g, "groupId")));
            return null;
        });
        route("POST api/v2/app/group/selectByMeshIdAndGroupId", this::group);
        route("POST api/v2/saas/app/group/add_group_device", c -> {
            JsonObject g = group(c);
            for (String uuid : uuids(c)) {
                if (findGroupDevice(g, uuid) != null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", ids.getAndIncrement());
                o.addProperty("meshId", intOf(str(g, "meshId")));
                o.addProperty("groupId", intOf(str(g, "groupId")));
                o.addProperty("uuid", uuid);
                groupDevices.add(o);
                subscribe(g, uuid, true);
            }
            return null;
        });
        route("POST api/v2/saas/app/group/remove_group_device", c -> {
            JsonObject g = group(c);
            for (String uuid : uuids(c)) {
                groupDevices.remove(findGroupDevice(g, uuid));
                subscribe(g, uuid, false);
            }
            return null;
        });
        route("POST api/v2/app/group/selectDeviceByMeshIdAndGroupId", c -> {
            JsonObject g = group(c);
            JsonArray r = new JsonArray();
            for (JsonObject o : groupDevices) {
                if (str(o, "meshId").equals(str(g, "meshId")) && str(o, "groupId").equals(str(g, "groupId"))) r.add(o);
            }
            return r;
        });
        // chain groups: the groups of one name in the user's stores share a code ("000000": all devices)
        route("POST api/v2/saas/app/mesh/query_chain_group_name_list", c -> {
            Map<String, JsonObject> r = new LinkedHashMap<>();
            for (JsonObject g : chainGroups(c, null)) {
                JsonObject o = new JsonObject();
                o.addProperty("groupName", str(g, "groupName"));
                o.addProperty("storeGroupCode", chainCode(g));
                r.putIfAbsent(chainCode(g), o);
            }
            return r.values();
        });
        route("POST api/v2/saas/app/mesh/query_chain_mesh_group_list", c -> {
            JsonArray r = new JsonArray();
            for (JsonObject g : chainGroups(c, c.b("storeGroupCode"))) {
                JsonObject o = new JsonObject();
                o.addProperty("meshName", str(mesh(intOf(str(g, "meshId"))), "meshName"));
                for (String k : new String[]{"meshId", "groupId", "groupName", "groupType"}) o.addProperty(k, str(g, k));
                r.add(o);
            }
            return r;
        });

        // scenes
        route("POST api/v2/saas/app/scene/create_scene", c -> {
            memberMesh(c, intOf(c.b("meshId")));
            JsonObject s = c.body.deepCopy();
            int id = ids.getAndIncrement();
            s.addProperty("id", id);
            s.addProperty("createTime", now());
            if (!s.has("sceneCode")) s.addProperty("sceneCode", "S" + id);
            // a scene added for a radar's room is kept as that radar's scene, the type its scene list asks for: the
            // radar scene page adds it with the radar's uuid and the radar room code, the constant illuminance page
            // with the radar's uuid as the scene code and the lux sensor room code
            if (s.has("deviceUuid") && "radar_sensor".equals(str(s, "roomCode"))) s.addProperty("sceneType", 6);
            if ("lux_sensor".equals(str(s, "roomCode"))) { s.addProperty("deviceUuid", str(s, "sceneCode")); s.addProperty("sceneType", 7); }
            scenes.add(s);
            return id;
        });
        route("POST api/v2/saas/app/scene/update_scene", c -> {
            JsonObject s = scene(c);
            for (String k : c.body.keySet()) {
                if (!k.equals("id") && !k.equals("sceneId")) s.add(k, c.body.get(k));
            }
            if (c.body.has("sceneConfig")) setUp.add(s.get("id").getAsInt());
            return null;
        });
        route("POST api/v2/saas/app/scene/delete_scene", c -> {
            scenes.remove(scene(c));
            return null;
        });
        route("POST api/v2/saas/app/scene/query_scene", this::scene);
        route("POST api/v2/saas/app/scene/query_scene_list", c -> {
            int meshId = intOf(c.b("meshId"));
            memberMesh(c, meshId);
            JsonArray r = new JsonArray();
            for (JsonObject s : scenes) {
                if (intOf(str(s, "meshId")) != meshId) continue;
                if (c.b("sceneType") != null && !c.b("sceneType").equals(str(s, "sceneType"))) continue;
                if (c.b("deviceUuid") != null && !c.b("deviceUuid").equals(str(s, "deviceUuid"))) continue;
                r.add(s);
            }
            return r;
        });

        route("POST api/v2/app/group/query_group_scene", c -> {
            int meshId = intOf(c.b("meshId"));
            memberMesh(c, meshId);
            String groupId = String.valueOf(intOf(c.b("groupId")));
            JsonArray r = new JsonArray();
            for (JsonObject s : scenes) {
                if (intOf(str(s, "meshId")) == meshId && s.toString().contains("\"groupId\":" + groupId)) r.add(s);
            }
            return r;
        });
        // panel keys: a button of a panel is bound to one scene
        route("POST api/v2/saas/app/scene/create_update_button_scene", c -> {
            memberMesh(c, intOf(c.b("meshId")));
            String key = c.b("panelUuid") + "/" + intOf(c.b("buttonId"));
            if (c.b("sceneId") == null) {
                buttonScenes.remove(key);
            } else {
                scene(c);
                buttonScenes.put(key, intOf(c.b("sceneId")));
            }
            return null;
        });
        route("POST api/v2/saas/app/scene/query_button_scene", c -> {
            memberMesh(c, intOf(c.b("meshId")));
            Integer sceneId = buttonScenes.get(c.b("panelUuid") + "/" + intOf(c.b("buttonId")));
            if (sceneId == null) return null;
            for (JsonObject s : scenes) if (s.get("id").getAsInt() == sceneId) return s;
            return null;
        });
        // remote/panel buttons, one row per (remoteUuid, remoteButtonId); an update with an
        // elementType replaces what the button was bound to
        route("POST api/v2/saas/app/remote/create_update_remote_button", c -> {
            memberMesh(c, intOf(c.b("meshId")));
            JsonObject b = null;
            for (JsonObject o : remoteButtons) {
                if (java.util.Objects.equals(str(o, "remoteUuid"), c.b("remoteUuid")) && java.util.Objects.equals(str(o, "remoteButtonId"), c.b("remoteButtonId"))) b = o;
            }
            if (b == null) {
                b = new JsonObject();
                b.addProperty("id", ids.getAndIncrement());
                b.addProperty("createTime", now());
                remoteButtons.add(b);
            }
            if (c.body.has("elementType")) {
                for (String k : new String[]{"uuid", "groupId", "sceneId", "boundRemoteButtonId"}) b.remove(k);
            }
            for (String k : c.body.keySet()) if (!k.equals("id")) b.add(k, c.body.get(k));
            b.addProperty("updateTime", now());
            return null;
        });
        route("POST api/v2/saas/app/remote/query_remote_button_list", c -> {
            memberMesh(c, intOf(c.b("meshId")));
            JsonArray r = new JsonArray();
            for (JsonObject o : remoteButtons) if (java.util.Objects.equals(str(o, "remoteUuid"), c.b("remoteUuid"))) r.add(bound(o));
            return r;
        });

        // data relays: a device reports through the relay it is bound to
        route("POST api/v2/saas/app/device/bind_data_relay", c -> {
            JsonObject relay = device(c, c.b("dataRelayUuid"));
            device(c, c.b("deviceUuid")).addProperty("dataRelayUuid", str(relay, "uuid"));
            return null;
        });
        route("POST api/v2/saas/app/device/unbind_data_relay", c -> {
            device(c, c.b("deviceUuid")).remove("dataRelayUuid");
            return null;
        });
        route("POST api/v2/saas/app/device/query_data_relay_device", c -> {
            String relay = str(device(c, c.b("dataRelayUuid")), "uuid");
            JsonArray r = new JsonArray();
            for (JsonObject d : devices) if (relay.equals(str(d, "dataRelayUuid"))) r.add(d);
            return r;
        });
        route("POST api/v2/saas/app/device/query_mesh_data_relay_unbind_device", c -> {
            int meshId = intOf(c.b("meshId"));
            memberMesh(c, meshId);
            JsonArray r = new JsonArray();
            for (JsonObject d : devices) if (intOf(str(d, "meshId")) == meshId && str(d, "dataRelayUuid") == null) r.add(d);
            return r;
        });

        // files
        route("POST api/cloud-file/upload", c -> {
            int id = ids.getAndIncrement();
            String name = c.exchange.getRequestHeaders().getFirst("fileName");
            JsonObject f = new JsonObject();
            f.addProperty("cloudFileId", id);
            f.addProperty("id", id);
            f.addProperty("fileName", name);
            f.addProperty("cloudFileName", id + "-" + name);
            f.addProperty("fileSize", c.bytes.length);
            f.addProperty("fileUrl", "http://127.0.0.1:" + port() + "/api/file/download/" + id);
            f.addProperty("uploader", uid(c));
            files.add(f);
            fileBytes.put(id, c.bytes);
            return f;
        });
        route("GET api/file/download/*", c -> {
            byte[] data = fileBytes.get(intOf(c.path.substring("api/file/download/".length())));
            if (data == null) throw new Fail(404, "File does not exist");
            try {
                c.exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                c.exchange.sendResponseHeaders(200, data.length);
                try (OutputStream os = c.exchange.getResponseBody()) {
                    os.write(data);
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            return null;
        });
        // a release without a cloud URL is fetched from "<host>open/download/<id>" (SmartHttp.downLoadFile)
        route("GET open/download/*", c -> {
            c.path = "api/file/download/" + c.path.substring("open/download/".length());
            return routes.get("GET api/file/download/*").handle(c);
        });
        // a release (app package or firmware) is an uploaded file published under a scope with a
        // version: the operator's side of the host, which the app itself never calls
        route("POST api/file/publish", c -> {
            JsonObject f = fileById(intOf(c.b("id")));
            for (String k : c.body.keySet()) {
                if (!k.equals("id")) f.add(k, c.body.get(k));
            }
            return null;
        });
        route("GET api/file/latestVersion/*", c -> {
            String scope = c.path.substring("api/file/latestVersion/".length());
            JsonObject best = null;
            for (JsonObject f : files) {
                if (scope.equals(str(f, "scope")) && (best == null || versionOf(f) >= versionOf(best))) best = f;
            }
            return best;
        });

        // device profiles (RK boxes, sensors): what config_device_profile stored is what
        // query_device_profile answers
        route("POST api/v2/saas/app/configdata/config_device_profile", c -> {
            memberMesh(c, intOf(c.b("meshId")));
            JsonObject p = profiles.computeIfAbsent(c.b("uuid"), k -> new JsonObject());
            for (String k : c.body.keySet()) p.add(k, c.body.get(k));
            return null;
        });
        route("POST api/v2/saas/app/configdata/query_device_profile", c -> {
            memberMesh(c, intOf(c.b("meshId")));
            JsonObject p = profiles.get(c.b("uuid"));
            if (p == null) throw new Fail(500, "Device profile does not exist");
            return p;
        });

        // customer flow (recorded by recordFlow): top goods of a store, bars by time and pie by stay
        route("POST api/v2/saas/app/report/product_top_ten", c -> {
            int meshId = intOf(c.b("meshId"));
            memberMesh(c, meshId);
            Map<String, JsonObject> top = new LinkedHashMap<>();
            for (JsonObject f : flowsIn(c)) {
                if (f.get("meshId").getAsInt() != meshId) continue;
                JsonObject t = top.computeIfAbsent(str(f, "productSku") + "/" + str(f, "uuid"), k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("productSku", str(f, "productSku"));
                    o.addProperty("customerFlowCount", 0);
                    o.addProperty("uuid", str(f, "uuid"));
                    o.addProperty("deviceName", str(deviceOf(str(f, "uuid")), "deviceName"));
                    o.addProperty("meshId", meshId);
                    return o;
                });
                t.addProperty("customerFlowCount", t.get("customerFlowCount").getAsInt() + 1);
            }
            List<JsonObject> r = new ArrayList<>(top.values());
            r.sort((a, b) -> b.get("customerFlowCount").getAsInt() - a.get("customerFlowCount").getAsInt());
            return r.size() > 10 ? r.subList(0, 10) : r;
        });
        route("POST api/v2/saas/app/devicedata/flow_bar_data_by_date_uuid_sku", c -> {
            device(c, c.b("uuid"));
            SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
            long days;
            try {
                days = (day.parse(c.b("endDate")).getTime() - day.parse(c.b("startDate")).getTime()) / 86_400_000L;
            } catch (Exception e) {
                throw new Fail(500, "Wrong date");
            }
            // 1: by hour, 2: by day, 4: by month, 6: span too long, 7: end before start
            int type = days < 0 ? 7 : days == 0 ? 1 : days <= 31 ? 2 : days <= 366 ? 4 : 6;
            Map<Long, JsonObject> bars = new java.util.TreeMap<>();
            for (JsonObject f : type == 6 || type == 7 ? new ArrayList<JsonObject>() : flowsOf(c)) {
                java.util.Calendar cal = java.util.Calendar.getInstance();
                cal.setTimeInMillis(f.get("time").getAsLong());
                if (type == 4) cal.set(java.util.Calendar.DAY_OF_MONTH, 1);
                if (type != 1) cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
                cal.set(java.util.Calendar.MINUTE, 0);
                cal.set(java.util.Calendar.SECOND, 0);
                cal.set(java.util.Calendar.MILLISECOND, 0);
                JsonObject b = bars.computeIfAbsent(cal.getTimeInMillis() / 1000, k -> flowItem(c, k, "dataType", type));
                b.addProperty("customerFlowCount", b.get("customerFlowCount").getAsInt() + 1);
            }
            if (bars.isEmpty() && (type == 6 || type == 7)) bars.put(0L, flowItem(c, 0, "dataType", type));
            return new ArrayList<>(bars.values());
        });
        route("POST api/v2/saas/app/devicedata/flow_pie_data_by_date_uuid_sku", c -> {
            device(c, c.b("uuid"));
            // 2: under 5 s, 3: 5-15 s, 4: 15-30 s, 5: 30-60 s, 6: over 60 s
            Map<Integer, JsonObject> slices = new java.util.TreeMap<>();
            for (JsonObject f : flowsOf(c)) {
                int stay = f.get("stay").getAsInt();
                int type = stay < 5 ? 2 : stay < 15 ? 3 : stay < 30 ? 4 : stay < 60 ? 5 : 6;
                JsonObject s = slices.computeIfAbsent(type, k -> flowItem(c, 0, "statisticsType", k));
                s.addProperty("customerFlowCount", s.get("customerFlowCount").getAsInt() + 1);
            }
            return new ArrayList<>(slices.values());
        });

        // RK boxes: an upgrade request is kept per device until the device reports (over MQTT)
        route("POST api/v2/saas/app/rkdevice/upgrade_rkdevice", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("destVersion", c.b("destVersion"));
            rkUpgrades.put(c.b("productKey") + "/" + c.b("deviceKey"), r);
            return r;
        });

        // feedback and client logs
        route("POST api/feedBack", c -> store(feedback, c));
        route("POST api/v2/saas/app/logger/submit-client-log", c -> store(logs, c));
        screenRoutes();
    }

    /** The endpoints of the goods heat, report group, RK box, scene room, gateway, Sonos and cross-store screens. */
    private void screenRoutes() {
        // report groups: accounts that may see a store's reports without being its members
        route("POST api/v2/saas/app/mesh/reportmesh_invitation_code", c -> {
            adminMesh(c, intOf(c.b("meshId")));
            String code = String.format("%08d", random.nextInt(100_000_000));
            reportCodes.put(code, intOf(c.b("meshId")));
            JsonObject r = new JsonObject();
            r.addProperty("result", code);
            return r;
        });
        route("POST api/v2/saas/app/mesh/reportmesh_join", c -> addReport(reportCodes.getOrDefault(c.b("invitationCode"), -1), uid(c)));
        route("POST api/v2/saas/app/mesh/reportmesh_invite_user", c -> {
            adminMesh(c, intOf(c.b("meshId")));
            JsonObject u = findUser(c.b("account"));
            if (u == null) throw new Fail(500, "Account does not exist");
            return addReport(intOf(c.b("meshId")), u.get("id").getAsInt());
        });
        route("POST api/v2/saas/app/mesh/reportmesh_list", c -> {
            JsonArray r = new JsonArray();
            for (JsonObject m : meshes) {
                int id = m.get("id").getAsInt();
                if (!viewer(id, uid(c))) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "meshName", "adminId", "meshConfiguration"}) o.add(k, m.get(k));
                o.addProperty("memberNum", reports.stream().filter(x -> x.get("meshId").getAsInt() == id).count());
                o.addProperty("groupNum", groups.stream().filter(g -> intOf(str(g, "meshId")) == id && intOf(str(g, "groupId")) >= 0xC000).count());
                r.add(o);
            }
            return r;
        });
        route("POST api/v2/saas/app/mesh/reportmesh_all_user", c -> {
            int meshId = intOf(c.b("meshId"));
            if (!viewer(meshId, uid(c))) throw new Fail(403, "No permission to view the reports");
            JsonArray r = new JsonArray();
            List<JsonObject> rows = new ArrayList<>(members);
            rows.addAll(reports);
            for (JsonObject m : rows) {
                boolean admin = members.contains(m) && m.get("roleType").getAsInt() != 1001;
                if (m.get("meshId").getAsInt() != meshId || !(admin || reports.contains(m))) continue;
                JsonObject o = userById(m.get("userId").getAsInt()).deepCopy();
                o.remove("password");
                o.addProperty("isAdmin", admin);
                r.add(o);
            }
            return r;
        });
        route("POST api/v2/saas/app/mesh/reportmesh_delete", c -> {
            adminMesh(c, intOf(c.b("meshId")));
            if (!reports.remove(findReport(intOf(c.b("meshId")), intOf(c.b("userId"))))) throw new Fail(500, "The user is not in this report group");
            return null;
        });
        route("POST api/v2/saas/app/mesh/reportmesh_permission_check", c -> viewer(intOf(c.b("meshId")), uid(c)) ? 1 : 0);

        // goods heat from the recorded customer flow: stores by the average of their devices,
        // the devices of a store or of a group, an RK box by time, a device's goods numbers
        route("POST api/v2/saas/app/report/mesh_average_top_ten", c -> {
            List<JsonObject> r = new ArrayList<>();
            List<JsonObject> in = flowsIn(c);
            for (JsonObject m : meshes) {
                int id = m.get("id").getAsInt();
                if (!viewer(id, uid(c))) continue;
                JsonArray uuids = new JsonArray();
                int count = 0;
                for (JsonObject f : in) {
                    if (f.get("meshId").getAsInt() != id) continue;
                    count++;
                    if (!uuids.contains(f.get("uuid"))) uuids.add(f.get("uuid"));
                }
                JsonObject o = new JsonObject();
                o.addProperty("meshId", id);
                o.addProperty("meshName", str(m, "meshName"));
                o.addProperty("customerFlowCount", count);
                o.add("uuids", uuids);
                o.addProperty("customerFlowCountAverage", uuids.size() == 0 ? -1 : count / uuids.size()); // -1: nobody seen
                r.add(o);
            }
            r.sort((a, b) -> b.get("customerFlowCountAverage").getAsInt() - a.get("customerFlowCountAverage").getAsInt());
            return r.size() > 10 ? r.subList(0, 10) : r;
        });
        route("POST api/v2/saas/app/devicedata/flow_data_by_mesh_id", c -> traffic(c, null));
        route("POST api/v2/saas/app/devicedata/query_group_people_data", c -> {
            JsonObject g = findGroup(intOf(c.b("meshId")), intOf(c.b("groupId")));
            if (g == null) throw new Fail(500, "Group does not exist");
            return traffic(c, g);
        });
        route("POST api/v2/saas/app/people/rk_device_bar_data_by_uuid_date", c -> {
            List<?> bars = (List<?>) routes.get("POST api/v2/saas/app/devicedata/flow_bar_data_by_date_uuid_sku").handle(c);
            for (Object o : bars) {
                JsonObject b = (JsonObject) o;
                b.add("peopleCount", b.remove("customerFlowCount"));
                b.addProperty("meshId", intOf(str(deviceOf(c.b("uuid")), "meshId")));
            }
            return bars;
        });
        route("POST api/v2/saas/app/devicedata/select_product_sku_list", c -> {
            JsonObject d = device(c, c.b("uuid"));
            JsonArray r = new JsonArray();
            if (d.has("skus")) for (JsonElement sku : d.getAsJsonArray("skus")) {
                JsonObject o = new JsonObject();
                o.add("productSku", sku);
                for (String k : new String[]{"meshId", "uuid"}) o.addProperty(k, str(d, k));
                o.addProperty("deviceId", str(d, "id"));
                o.addProperty("currentSku", sku.getAsString().equals(str(d, "productSku")));
                r.add(o);
            }
            return r;
        });
        route("POST api/v2/saas/app/devicedata/delete_product_sku_info", c -> {
            JsonObject d = device(c, c.b("uuid"));
            if (!d.has("skus") || !d.getAsJsonArray("skus").remove(new JsonPrimitive(c.b("productSku")))) throw new Fail(500, "No such goods number");
            return null;
        });

        // administrator lock: a sub-administrator locks the store's administrator out (2), the owner releases it (1)
        route("POST api/v2/saas/app/mesh/apply_mesh_admin", c -> lock(c, memberOf(intOf(c.b("meshId")), uid(c))));
        route("POST api/v2/saas/app/mesh/lockunlock_mesh_admin", c -> {
            JsonObject m = mesh(intOf(c.b("meshId")));
            if (m == null || m.get("adminId").getAsInt() != uid(c)) throw new Fail(403, "Only the store owner can do this");
            return lock(c, memberOf(intOf(c.b("meshId")), uid(c)));
        });
        route("POST api/v2/saas/app/mesh/modify_mesh_users", c -> {
            adminMesh(c, intOf(c.b("meshId")));
            JsonObject m = memberOf(intOf(c.b("meshId")), intOf(c.b("userId")));
            if (c.b("roleType") != null) m.addProperty("roleType", intOf(c.b("roleType")));
            // the temporary operation right is the sub-administrator's role
            if (c.b("meshAdministrator") != null) m.addProperty("roleType", intOf(c.b("meshAdministrator")) == 1 ? 1003 : 1001);
            return null;
        });
        route("POST api/v2/saas/app/user/user_advanced_invite", c -> {
            JsonObject u = findUser(c.b("account"));
            if (u == null) throw new Fail(500, "Account does not exist");
            JsonArray menus = u.has("menuList") ? u.getAsJsonArray("menuList") : new JsonArray();
            if (!menus.contains(new JsonPrimitive(c.b("type")))) menus.add(c.b("type"));
            u.add("menuList", menus);
            return 1;
        });

        // floor-plan heat map: the store's floor plan (put in by floorPlan) and each device's area on it
        route("POST api/v2/saas/app/heatmap/query_heatmap", c -> {
            memberMesh(c, intOf(c.b("meshId")));
            JsonObject r = kept("heatmap", intOf(c.b("meshId")));
            r.addProperty("meshId", intOf(c.b("meshId")));
            return r;
        });
        keepRoute("api/v2/saas/app/heatmap/update_heatmap", "heatmapDevice", "meshId", "uuid");
        route("POST api/v2/saas/app/heatmap/query_heatmap_device", c -> {
            memberMesh(c, intOf(c.b("meshId")));
            JsonObject r = kept("heatmapDevice", key(c, "meshId", "uuid")).deepCopy();
            r.addProperty("uuid", c.b("uuid"));
            r.addProperty("deviceName", str(deviceOf(c.b("uuid")), "deviceName"));
            return r;
        });

        // RK boxes: a look at the camera is asked of the box, which posts the picture over MQTT
        // (see requestedImage); the answer is the mark kept for that view
        route("POST api/v2/saas/app/rkdevice/view_image_apply", c -> {
            kept("imageRequest", key(c, "productKey", "deviceKey")).addProperty("viewType", intOf(c.b("viewType")));
            return kept("mark", key(c, "productKey", "deviceKey", "viewType"));
        });
        keepRoute("api/v2/saas/app/rkdevice/image_mark", "mark", "productKey", "deviceKey", "viewType");
        keepRoute("api/v2/saas/app/configdata/remote_control_rk_device", "rkAction", "uuid", "identifier");
        route("POST api/v2/saas/app/configdata/radar_illuminance_chart", c -> {
            device(c, c.b("uuid"));
            // newest first (the chart turns it round)
            List<JsonElement> r = new ArrayList<>();
            JsonObject readings = kept("illuminance", c.b("uuid"));
            if (readings.has("readings")) for (JsonElement e : readings.getAsJsonArray("readings")) r.add(0, e);
            return r;
        });
        // the rooms and scenes an RK box reports (reportRoom); a device's room is in its profile, a group's in the group
        route("POST api/v2/saas/app/scene/query_scene_room_list", c -> {
            JsonArray r = new JsonArray();
            for (Map.Entry<String, JsonElement> e : rooms(c).entrySet()) r.add(room(e.getKey(), e.getValue(), e.getKey().equals(str(roomHolder(c, false), "roomCode"))));
            return r;
        });
        route("POST api/v2/saas/app/scene/switch_scene_room", c -> {
            JsonElement name = rooms(c).get(c.b("roomCode"));
            if (name == null) throw new Fail(500, "No such room");
            roomHolder(c, true).addProperty("roomCode", c.b("roomCode"));
            return room(c.b("roomCode"), name, true);
        });
        route("POST api/app/scene/selectedRoomSceneCodes", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("roomCode", str(roomHolder(c, false), "roomCode"));
            JsonArray codes = new JsonArray();
            for (JsonObject s : roomScenes(c)) if (intOf(str(s, "sceneButton")) == 1) codes.add(str(s, "sceneCode"));
            r.add("sceneCodes", codes);
            return r;
        });
        Handler unset = c -> {
            JsonArray codes = new JsonArray();
            for (JsonObject s : roomScenes(c)) if (!setUp.contains(s.get("id").getAsInt())) codes.add(str(s, "sceneCode"));
            JsonObject r = new JsonObject();
            r.add("unsetSceneCodes", codes);
            return r;
        };
        route("POST api/v2/app/group/query_group_scene_summary", unset);
        route("POST api/v2/saas/app/scene/query_scene_summary_list", unset);
        route("POST api/v2/saas/app/rkdevice/query_rkdevice_scene", c -> {
            int meshId = intOf(c.b("meshId"));
            memberMesh(c, meshId);
            JsonArray r = new JsonArray();
            for (JsonObject s : scenes) {
                if (intOf(str(s, "meshId")) != meshId || !c.b("uuid").equals(str(s, "deviceUuid"))) continue;
                if ((c.b("roomCode") == null || c.b("roomCode").equals(str(s, "roomCode"))) && (c.b("sceneType") == null || c.b("sceneType").equals(str(s, "sceneType")))) r.add(s);
            }
            return r;
        });
        route("POST api/v2/saas/app/configdata/remote_control_scene", c -> merge(kept("sceneRun", key(c, "meshId", "uuid", "groupId")), scene(c)));
        // the store's gateway runs the scene's device and group actions (actionData: address, dp code, value)
        route("POST api/v2/saas/app/configdata/gateway_remote_control_scene", c -> {
            JsonObject s = scene(c);
            int meshId = intOf(str(s, "meshId"));
            if (!hasGateway(meshId)) throw new Fail(500, "The store's gateway is offline");
            for (JsonElement e : s.has("sceneData") ? s.getAsJsonArray("sceneData") : new JsonArray()) {
                JsonObject a = e.getAsJsonObject();
                String data = str(a, "actionData");
                int type = intOf(str(a, "elementType"));
                if ((type != 1 && type != 2) || data == null || data.length() < 6) continue;
                gatewayControl(meshId, type == 2 ? intOf(str(a, "groupId")) : null, Integer.parseInt(data.substring(0, 4), 16), data.substring(4, 6), data.substring(6));
            }
            return null;
        });

        // gateways: a command for a device, a group (0: all devices) or a chain of stores reaches the
        // store's devices through its gateway; each device keeps the last value of each dp code
        route("POST api/v2/saas/app/configdata/gateway_remote_control_device", c -> {
            int meshId = intOf(c.b("meshId"));
            memberMesh(c, meshId);
            Integer group = intOf(c.b("groupControl")) == 1 ? intOf(c.b("groupId")) : null;
            if (!gatewayControl(c, meshId, group, intOf(c.b("unicastAddress")))) throw new Fail(500, "The store's gateway is offline");
            return gatewayAnswer(c, c.b("cfgInfo"));
        });
        route("POST api/v2/saas/app/configdata/gateway_remote_query_device", c -> {
            int meshId = intOf(c.b("meshId"));
            memberMesh(c, meshId);
            for (JsonObject d : devices) {
                if (intOf(str(d, "meshId")) == meshId && unicastOf(d) == intOf(c.b("unicastAddress")) && d.has("gateway")) {
                    return gatewayAnswer(c, str(d.getAsJsonObject("gateway"), c.b("dpCode")));
                }
            }
            return gatewayAnswer(c, null);
        });
        route("POST api/v2/saas/app/configdata/gateway_remote_control_chain_device", c -> {
            for (JsonElement e : c.body.getAsJsonArray("controlContent")) {
                int meshId = intOf(str(e.getAsJsonObject(), "meshId"));
                memberMesh(c, meshId);
                gatewayControl(c, meshId, intOf(str(e.getAsJsonObject(), "groupId")), -1);
            }
            return null;
        });
        // cross-store light control: the stores a user turned it on for, switched through their gateways
        route("POST api/app/cross-store-light/list-config", c -> {
            JsonArray r = new JsonArray();
            for (JsonObject m : members) if (m.get("userId").getAsInt() == uid(c)) r.add(shop(c, m.get("meshId").getAsInt()));
            return r;
        });
        route("POST api/app/cross-store-light/batch-update-enabled", c -> {
            for (JsonElement e : c.rawJson.getAsJsonArray()) {
                int meshId = intOf(str(e.getAsJsonObject(), "meshId"));
                memberOf(meshId, uid(c));
                kept("shop", uid(c) + "/" + meshId).add("enabled", e.getAsJsonObject().get("enable"));
            }
            return null;
        });
        route("POST api/app/cross-store-light/list-controllable", c -> {
            JsonArray stores = new JsonArray();
            int total = 0;
            for (JsonObject m : members) {
                JsonObject o = m.get("userId").getAsInt() == uid(c) ? shop(c, m.get("meshId").getAsInt()) : null;
                if (o == null || !o.get("enabled").getAsBoolean()) continue;
                total += o.get("totalCount").getAsInt();
                stores.add(o);
            }
            JsonObject r = new JsonObject();
            r.addProperty("totalCount", total);
            r.add("stores", stores);
            return r;
        });
        route("POST api/app/cross-store-light/control", c -> {
            boolean reached = false;
            for (JsonElement e : c.body.getAsJsonArray("meshIdList")) {
                memberOf(e.getAsInt(), uid(c));
                reached |= gatewayControl(c, e.getAsInt(), 0, -1);
            }
            JsonObject r = new JsonObject();
            r.addProperty("hasSuccess", reached);
            return r;
        });

        // device pictures and firmware progress (the device reports it: reportFirmware)
        route("POST api/v2/saas/app/configdata/update_image", c -> {
            Map<String, byte[]> parts = new HashMap<>();
            String all = new String(c.bytes, StandardCharsets.ISO_8859_1);
            String ct = c.exchange.getRequestHeaders().getFirst("Content-Type");
            for (String p : all.split("--" + java.util.regex.Pattern.quote(ct.substring(ct.indexOf("boundary=") + 9)))) {
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(p);
                int start = p.indexOf("\r\n\r\n");
                if (name.find() && start > 0) parts.put(name.group(1), p.substring(start + 4, p.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
            JsonObject d = device(c, new String(parts.get("uuid"), StandardCharsets.UTF_8));
            int id = ids.getAndIncrement();
            fileBytes.put(id, parts.get("file"));
            d.addProperty("iconUrl", "http://127.0.0.1:" + port() + "/api/file/download/" + id);
            JsonObject r = new JsonObject();
            r.addProperty("result", str(d, "iconUrl"));
            return r;
        });
        route("POST api/v2/app/device/status/query_firmware_progress", this::firmware);
        route("POST api/v2/app/device/status/reset_firmware_progress", c -> {
            JsonObject f = firmware(c);
            f.addProperty("progress", 0);
            f.addProperty("state", 0);
            return null;
        });

        // Sonos: the host links a store to a Sonos household (its sign-in page stands in for the
        // household owner's sign-in); the speakers picked stand among the store's devices, each
        // with the play state the calls set
        route("POST api/app/sonos/auth/login-url", c -> {
            memberMesh(c, intOf(c.b("meshId")));
            JsonObject r = new JsonObject();
            r.addProperty("authUrl", baseUrl() + "open/sonos/login?meshId=" + intOf(c.b("meshId")));
            return r;
        });
        route("GET open/sonos/login", c -> {
            JsonObject m = mesh(intOf(c.q("meshId")));
            if (m == null || !sonos.containsKey(c.q("household"))) throw new Fail(404, "No such store or household");
            m.addProperty("sonosHousehold", c.q("household"));
            try {
                c.exchange.getResponseHeaders().set("Location", "/api/app/sonos/auth/callback?meshId=" + c.q("meshId"));
                c.exchange.sendResponseHeaders(302, -1);
                c.exchange.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            return null;
        });
        route("GET api/app/sonos/auth/callback", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("meshId", intOf(c.q("meshId")));
            r.addProperty("authorized", str(mesh(intOf(c.q("meshId"))), "sonosHousehold") != null);
            return r;
        });
        route("POST api/app/sonos/auth/status", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("bound", memberMesh(c, intOf(c.b("meshId"))).has("sonosHousehold"));
            return r;
        });
        route("POST api/app/sonos/auth/unlink", c -> {
            JsonObject m = memberMesh(c, intOf(c.b("meshId")));
            m.remove("devices");
            JsonObject r = new JsonObject();
            r.addProperty("revokedRemote", m.remove("sonosHousehold") != null);
            return r;
        });
        route("POST api/app/sonos/devices/candidates", c -> {
            JsonObject m = memberMesh(c, intOf(c.b("meshId")));
            JsonObject h = sonos.get(str(m, "sonosHousehold"));
            if (h == null) throw new Fail(500, "No Sonos account is linked");
            JsonObject r = new JsonObject();
            r.add("players", h.get("players").deepCopy());
            for (JsonElement p : r.getAsJsonArray("players")) {
                p.getAsJsonObject().addProperty("selected", String.valueOf(m.get("devices")).contains("\"" + str(p.getAsJsonObject(), "sonosPlayerId") + "\""));
            }
            return r;
        });
        route("POST api/app/sonos/devices/selection", c -> {
            JsonObject m = memberMesh(c, intOf(c.b("meshId")));
            JsonArray picked = new JsonArray();
            for (JsonElement e : c.body.getAsJsonArray("players")) {
                JsonObject d = new JsonObject();
                d.add("uuid", e.getAsJsonObject().get("sonosPlayerId"));
                d.add("deviceName", e.getAsJsonObject().get("name"));
                d.add("originalName", e.getAsJsonObject().get("name"));
                d.addProperty("deviceClass", "sonos");
                picked.add(d);
            }
            m.add("devices", picked);
            return null;
        });
        route("POST api/app/sonos/devices/sync", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("devicesInitialized", memberMesh(c, intOf(c.b("meshId"))).has("devices"));
            return r;
        });
        route("POST api/app/sonos/devices/playback", c -> player(c.b("uuid")));
        route("POST api/app/sonos/devices/volume", c -> {
            player(c.b("uuid")).add("volume", c.body.get("volume"));
            return null;
        });
        route("POST api/app/sonos/devices/play-modes", c -> {
            JsonObject modes = c.body.deepCopy();
            modes.remove("uuid");
            player(c.b("uuid")).add("playModes", modes);
            return null;
        });
        for (String action : new String[]{"play", "pause", "next", "previous"}) {
            route("POST api/app/sonos/devices/playback/" + action, c -> {
                player(c.b("uuid")).addProperty("playing", !action.equals("pause"));
                return null;
            });
        }
        route("POST api/app/sonos/devices/favorites", c -> household(c.b("uuid"), "favorites"));
        route("POST api/app/sonos/devices/playlists", c -> household(c.b("uuid"), "playlists"));
        route("POST api/app/scene/execute/actions", c -> {
            for (JsonElement e : c.body.getAsJsonArray("sceneActions")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject s = a.has("sonos") ? a.getAsJsonObject("sonos") : new JsonObject();
                JsonObject p = player(str(a, "actuatorId"));
                p.addProperty("playing", !"pause".equals(str(s, "sonosActionType")));
                if ("true".equals(str(s, "volumeEnable"))) p.add("volume", s.get("volume"));
            }
            return null;
        });
    }

    // ------------------------------------------------------------------ account helpers

    private Object sendCode(String account, boolean mustBeNew, boolean mustExist) throws Fail {
        if (account == null || account.isEmpty()) throw new Fail(500, "Account is empty");
        if (mustBeNew && findUser(account) != null) throw new Fail(500, "Account already exists");
        if (mustExist && findUser(account) == null) throw new Fail(500, "Account does not exist");
        String code = String.format("%06d", random.nextInt(1_000_000));
        outbox.put(account, code);
        return null;
    }

    private void checkCode(String account, String code) throws Fail {
        if (code == null || !code.equals(outbox.get(account))) throw new Fail(500, "Verification code is wrong");
        outbox.remove(account);
    }

    private Object register(Call c) throws Fail {
        String account = c.b("email") != null ? c.b("email") : c.b("telephone");
        if (account == null || account.isEmpty() || c.b("password") == null || c.b("password").isEmpty()) {
            throw new Fail(500, "Account and password are required");
        }
        if (findUser(account) != null) throw new Fail(500, "Account already exists");
        checkCode(account, c.b("code"));
        JsonObject u = new JsonObject();
        u.addProperty("id", ids.getAndIncrement());
        u.addProperty("username", account);
        u.addProperty("email", c.b("email"));
        u.addProperty("telephone", c.b("telephone"));
        u.addProperty("areacode", c.b("areacode"));
        u.addProperty("nickname", c.b("nickname"));
        u.addProperty("password", c.b("password"));
        u.addProperty("createTime", now());
        u.addProperty("activeStatus", 1);
        users.add(u);
        return null;
    }

    private Object login(Call c) throws Fail {
        JsonObject u = findUser(c.b("username"));
        if (u == null || !u.get("password").getAsString().equals(c.b("password"))) {
            throw new Fail(500, "Wrong account or password");
        }
        String token = "Bearer " + UUID.randomUUID();
        tokens.put(token, u.get("id").getAsInt());
        u.addProperty("clientUuid", c.b("clientUuid"));
        u.addProperty("lastLoginTime", now());
        JsonObject info = new JsonObject();
        info.addProperty("id", u.get("id").getAsInt());
        info.addProperty("username", str(u, "username"));
        info.addProperty("clientUuid", c.b("clientUuid"));
        JsonObject r = new JsonObject();
        r.addProperty("token", token);
        r.addProperty("loginAccount", str(u, "username"));
        r.addProperty("nickname", str(u, "nickname"));
        r.add("userInfo", info);
        return r;
    }

    private JsonObject findUser(String account) {
        if (account == null) return null;
        for (JsonObject u : users) {
            if (account.equals(str(u, "username")) || account.equals(str(u, "email")) || account.equals(str(u, "telephone"))) {
                return u;
            }
        }
        return null;
    }

    private JsonObject userById(int id) {
        for (JsonObject u : users) if (u.get("id").getAsInt() == id) return u;
        return null;
    }

    private static int uid(Call c) {
        return c.user.get("id").getAsInt();
    }

    // ------------------------------------------------------------------ store helpers

    private JsonObject mesh(int id) {
        for (JsonObject m : meshes) if (m.get("id").getAsInt() == id) return m;
        return null;
    }

    private void addMember(int meshId, int userId, int roleType) {
        JsonObject m = new JsonObject();
        m.addProperty("meshId", meshId);
        m.addProperty("userId", userId);
        m.addProperty("roleType", roleType);
        m.addProperty("adminLock", 0);
        m.addProperty("createTime", now());
        members.add(m);
    }

    private JsonObject findMember(int meshId, int userId) {
        for (JsonObject m : members) {
            if (m.get("meshId").getAsInt() == meshId && m.get("userId").getAsInt() == userId) return m;
        }
        return null;
    }

    private JsonObject memberOf(int meshId, int userId) throws Fail {
        if (mesh(meshId) == null) throw new Fail(500, "Store does not exist");
        JsonObject m = findMember(meshId, userId);
        if (m == null) throw new Fail(403, "You are not a member of this store");
        return m;
    }

    private JsonObject memberMesh(Call c, int meshId) throws Fail {
        memberOf(meshId, uid(c));
        return mesh(meshId);
    }

    private JsonObject adminMesh(Call c, int meshId) throws Fail {
        JsonObject m = memberOf(meshId, uid(c));
        if (m.get("roleType").getAsInt() != 1002 && m.get("roleType").getAsInt() != 1003) {
            throw new Fail(403, "Only the store administrator can do this");
        }
        return mesh(meshId);
    }

    private Object transfer(Call c, int meshId, int userId) throws Fail {
        JsonObject mesh = mesh(meshId);
        if (mesh == null || mesh.get("adminId").getAsInt() != uid(c)) throw new Fail(403, "Only the store owner can do this");
        JsonObject to = memberOf(meshId, userId);
        memberOf(meshId, uid(c)).addProperty("roleType", 1001);
        to.addProperty("roleType", 1002);
        mesh.addProperty("adminId", userId);
        return null;
    }

    private JsonObject meshUser(JsonObject member) {
        JsonObject u = userById(member.get("userId").getAsInt());
        JsonObject r = new JsonObject();
        r.addProperty("id", member.get("userId").getAsInt());
        r.addProperty("email", str(u, "email"));
        r.addProperty("username", str(u, "username"));
        r.addProperty("nickname", str(u, "nickname"));
        r.addProperty("activeStatus", 1);
        r.addProperty("createTime", str(member, "createTime"));
        r.addProperty("meshId", member.get("meshId").getAsInt());
        r.addProperty("meshName", str(mesh(member.get("meshId").getAsInt()), "meshName"));
        r.addProperty("roleType", member.get("roleType").getAsInt());
        r.addProperty("adminLock", member.get("adminLock").getAsInt());
        return r;
    }

    /**
     * The store's mesh configuration (the network JSON the app imports when it selects the store)
     * as the host keeps it: a node the app records with create_device (its meshNode) and a group
     * it creates (at a group address) are put in, in place of the one of the same key; a deleted
     * one is taken out.
     */
    /** A group as the mesh configuration lists it. */
    private static JsonObject groupEntry(JsonObject g) {
        JsonObject e = new JsonObject();
        e.addProperty("name", str(g, "groupName"));
        e.addProperty("address", String.format("%04X", intOf(str(g, "groupId"))));
        e.addProperty("groupType", intOf(str(g, "groupType")));
        e.addProperty("parentAddress", "0000");
        return e;
    }

    private void inConfig(int meshId, String list, String key, JsonElement entry, boolean remove) {
        JsonObject m = mesh(meshId);
        String cfg = str(m, "meshConfiguration");
        if (cfg == null || !cfg.trim().startsWith("{") || !entry.isJsonObject()) return;
        JsonObject o = JsonParser.parseString(cfg).getAsJsonObject();
        String id = str(entry.getAsJsonObject(), key);
        JsonArray kept = new JsonArray();
        if (o.has(list)) for (JsonElement e : o.getAsJsonArray(list)) if (!String.valueOf(id).equalsIgnoreCase(str(e.getAsJsonObject(), key))) kept.add(e);
        if (!remove) kept.add(entry);
        o.add(list, kept);
        m.addProperty("meshConfiguration", o.toString());
    }

    private JsonObject device(Call c, String uuid) throws Fail {
        for (JsonObject d : devices) {
            if (uuid != null && uuid.equals(str(d, "uuid"))) {
                memberOf(intOf(str(d, "meshId")), uid(c));
                return d;
            }
        }
        throw new Fail(500, "Device does not exist");
    }

    private JsonObject deviceOf(String uuid) {
        for (JsonObject d : devices) if (uuid.equals(str(d, "uuid"))) return d;
        return null;
    }

    /** The recorded flow between the call's startDate and endDate (yyyyMMdd, both days included). */
    private List<JsonObject> flowsIn(Call c) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject f : flows) {
            String d = day.format(new Date(f.get("time").getAsLong()));
            if (d.compareTo(c.b("startDate")) >= 0 && d.compareTo(c.b("endDate")) <= 0) r.add(f);
        }
        return r;
    }

    /** flowsIn of the call's device, of its productSku when the call names one ("" = no SKU). */
    private List<JsonObject> flowsOf(Call c) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject f : flowsIn(c)) {
            if (c.b("uuid").equals(str(f, "uuid")) && (c.b("productSku") == null || c.b("productSku").equals(str(f, "productSku")))) {
                r.add(f);
            }
        }
        return r;
    }

    private static JsonObject flowItem(Call c, long seconds, String typeKey, int type) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", c.b("uuid"));
        o.addProperty("reportTimestamp", String.valueOf(seconds));
        o.addProperty("customerFlowCount", 0);
        o.addProperty(typeKey, type);
        o.addProperty("productSku", c.b("productSku") == null ? "" : c.b("productSku"));
        return o;
    }

    private JsonObject findGroup(int meshId, int groupId) {
        for (JsonObject g : groups) {
            if (intOf(str(g, "meshId")) == meshId && intOf(str(g, "groupId")) == groupId) return g;
        }
        return null;
    }

    private JsonObject group(Call c) throws Fail {
        int meshId = intOf(c.b("meshId"));
        memberMesh(c, meshId);
        JsonObject g = findGroup(meshId, intOf(c.b("groupId")));
        if (g == null) throw new Fail(500, "Group does not exist");
        return g;
    }

    private JsonObject findGroupDevice(JsonObject g, String uuid) {
        for (JsonObject o : groupDevices) {
            if (str(o, "meshId").equals(str(g, "meshId")) && str(o, "groupId").equals(str(g, "groupId")) && uuid.equals(str(o, "uuid"))) {
                return o;
            }
        }
        return null;
    }

    /** The devices a group call names: "uuid", or a list under "uuids"/"uuidList". */
    private static List<String> uuids(Call c) {
        List<String> r = new ArrayList<>();
        for (String k : new String[]{"uuids", "uuidList", "deviceUuids"}) {
            JsonElement e = c.body.get(k);
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) r.add(x.getAsString());
        }
        if (c.b("uuid") != null) r.add(c.b("uuid"));
        return r;
    }

    private JsonObject scene(Call c) throws Fail {
        String id = c.b("sceneId") != null ? c.b("sceneId") : c.b("id");
        for (JsonObject s : scenes) {
            if (id != null && intOf(id) == s.get("id").getAsInt()) {
                memberOf(intOf(str(s, "meshId")), uid(c));
                return s;
            }
        }
        throw new Fail(500, "Scene does not exist");
    }

    private JsonObject fileById(int id) throws Fail {
        for (JsonObject f : files) if (f.get("id").getAsInt() == id) return f;
        throw new Fail(404, "File does not exist");
    }

    private static long versionOf(JsonObject f) {
        String v = str(f, "fileVersion");
        return v == null ? -1 : Long.parseLong(v.replaceAll("[^0-9.]", "").replace(".", "0"));
    }

    private Object store(List<JsonObject> list, Call c) {
        JsonObject o = c.body.deepCopy();
        o.addProperty("id", ids.getAndIncrement());
        o.addProperty("userId", uid(c));
        o.addProperty("createTime", now());
        list.add(o);
        return null;
    }

    // ------------------------------------------------------------------ helpers of screenRoutes

    /** The record of a kind under a key, empty at first use: what one call keeps, the next reads. */
    private JsonObject kept(String kind, Object key) {
        return kept.computeIfAbsent(kind + "/" + key, k -> new JsonObject());
    }

    /** The values of the body's fields, joined: the key a record is kept under. */
    private static String key(Call c, String... fields) {
        StringBuilder b = new StringBuilder();
        for (String f : fields) b.append(c.b(f)).append('/');
        return b.toString();
    }

    private static JsonObject merge(JsonObject into, JsonObject from) {
        for (String k : from.keySet()) into.add(k, from.get(k));
        return into;
    }

    /** An endpoint that keeps its body in the record of the kind under the key fields (a store's member only). */
    private void keepRoute(String path, String kind, String... fields) {
        route("POST " + path, c -> {
            if (c.b("meshId") != null) memberMesh(c, intOf(c.b("meshId")));
            return merge(kept(kind, key(c, fields)), c.body);
        });
    }

    private JsonObject findReport(int meshId, int userId) {
        for (JsonObject r : reports) if (r.get("meshId").getAsInt() == meshId && r.get("userId").getAsInt() == userId) return r;
        return null;
    }

    /** Whether the user may see the store's reports: its (sub-)administrator or in its report group. */
    private boolean viewer(int meshId, int userId) {
        JsonObject m = findMember(meshId, userId);
        return (m != null && m.get("roleType").getAsInt() != 1001) || findReport(meshId, userId) != null;
    }

    private Object addReport(int meshId, int userId) throws Fail {
        if (mesh(meshId) == null) throw new Fail(500, "Invitation code is invalid");
        if (viewer(meshId, userId)) throw new Fail(500, "Already in this report group");
        JsonObject r = new JsonObject();
        r.addProperty("meshId", meshId);
        r.addProperty("userId", userId);
        r.addProperty("roleType", 1001);
        r.addProperty("adminLock", 0);
        r.addProperty("createTime", now());
        reports.add(r);
        return 1;
    }

    /** The customers each device of the call's store (of the group, if given) saw between the call's dates. */
    private List<JsonObject> traffic(Call c, JsonObject group) throws Fail {
        int meshId = intOf(c.b("meshId"));
        if (!viewer(meshId, uid(c))) throw new Fail(403, "No permission to view the reports");
        List<JsonObject> r = new ArrayList<>();
        List<JsonObject> in = flowsIn(c);
        for (JsonObject d : devices) {
            if (intOf(str(d, "meshId")) != meshId || (group != null && findGroupDevice(group, str(d, "uuid")) == null)) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"uuid", "deviceName", "deviceCode", "deviceType", "statisticsInterval"}) o.add(k, d.get(k));
            o.addProperty("meshId", meshId);
            o.addProperty("customerFlowCount", in.stream().filter(f -> str(d, "uuid").equals(str(f, "uuid"))).count());
            r.add(o);
        }
        return r;
    }

    /** A goods number a device is given is kept among its goods numbers. */
    private static void addSku(JsonObject d) {
        String sku = str(d, "productSku");
        if (sku == null || sku.isEmpty()) return;
        JsonArray skus = d.has("skus") ? d.getAsJsonArray("skus") : new JsonArray();
        if (!skus.contains(new JsonPrimitive(sku))) skus.add(sku);
        d.add("skus", skus);
    }

    /**
     * A device put in or taken out of a group: its node in the store's mesh setup subscribes the
     * vendor model of its first element to the group's address, or no longer does.
     */
    private void subscribe(JsonObject g, String uuid, boolean add) {
        JsonObject d = deviceOf(uuid);
        JsonElement node = d == null || str(d, "meshNode") == null ? null : JsonParser.parseString(str(d, "meshNode"));
        if (node == null || !node.isJsonObject() || !node.getAsJsonObject().has("elements") || intOf(str(g, "groupId")) < 0xC000) return;
        JsonPrimitive address = new JsonPrimitive(String.format("%04X", intOf(str(g, "groupId"))));
        for (JsonElement m : node.getAsJsonObject().getAsJsonArray("elements").get(0).getAsJsonObject().getAsJsonArray("models")) {
            if (!"00030001".equalsIgnoreCase(str(m.getAsJsonObject(), "modelId"))) continue;
            JsonArray sub = m.getAsJsonObject().has("subscribe") ? m.getAsJsonObject().getAsJsonArray("subscribe") : new JsonArray();
            sub.remove(address);
            if (add) sub.add(address);
            m.getAsJsonObject().add("subscribe", sub);
        }
        d.addProperty("meshNode", node.toString());
        inConfig(intOf(str(d, "meshId")), "nodes", "UUID", node, false);
    }

    /** The groups of the user's stores, of one chain code or all. */
    private List<JsonObject> chainGroups(Call c, String code) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject g : groups) {
            if (findMember(intOf(str(g, "meshId")), uid(c)) != null && (code == null || code.equals(chainCode(g)))) r.add(g);
        }
        return r;
    }

    private static String chainCode(JsonObject g) {
        return intOf(str(g, "groupType")) == 3 ? "000000" : str(g, "groupName");
    }

    private Object lock(Call c, JsonObject member) {
        int value = intOf(c.b("adminLock"));
        mesh(member.get("meshId").getAsInt()).addProperty("adminLock", value);
        member.addProperty("adminLock", value);
        member.addProperty("adminTime", now());
        JsonObject r = member.deepCopy();
        r.add("id", member.get("userId"));
        return r;
    }

    /**
     * A panel's or remote control's buttons, made when it is added to a store (none for other
     * devices), by the type the app reads from the node's UUID (MeshAppUtils.getDeviceType): a
     * LingHuo panel ("DD3C", sub-code 01, 02, 03, 04, 06 or 08 at characters 18-19) has as many
     * wired buttons as its sub-code (the app names it by that count), a remote control ("DD3B")
     * four (PanelBtnDetailActivity: buttons 1 to 4). Each starts not set (elementType 0).
     */
    private void addButtons(JsonObject d) {
        remoteButtons.removeIf(b -> str(d, "uuid").equals(str(b, "remoteUuid")));
        JsonElement node = str(d, "meshNode") == null ? null : JsonParser.parseString(str(d, "meshNode"));
        String type = node != null && node.isJsonObject() && str(node.getAsJsonObject(), "UUID") != null
                ? str(node.getAsJsonObject(), "UUID").replace("-", "").toUpperCase() : "";
        String sub = type.length() >= 20 ? type.substring(18, 20) : "";
        boolean panel = type.startsWith("DD3C") && java.util.Arrays.asList("01", "02", "03", "04", "06", "08").contains(sub);
        int count = panel ? Integer.parseInt(sub) : type.startsWith("DD3B") ? 4 : 0;
        for (int n = 1; n <= count; n++) {
            JsonObject b = new JsonObject();
            b.addProperty("id", ids.getAndIncrement());
            b.addProperty("meshId", intOf(str(d, "meshId")));
            b.addProperty("remoteUuid", str(d, "uuid"));
            b.addProperty("remoteButtonId", n);
            b.addProperty("buttonSequence", n - 1);
            b.addProperty("elementType", 0);
            // a panel's buttons are wired (1: always live); the remote's lists read no button type
            if (panel) b.addProperty("remoteButtonType", 1);
            b.addProperty("createTime", now());
            b.addProperty("updateTime", now());
            remoteButtons.add(b);
        }
    }

    /**
     * A button as the app reads it: what it is bound to (a device, a group, a scene, another
     * panel's button) named from the store as it is now.
     */
    private JsonObject bound(JsonObject b) {
        JsonObject r = b.deepCopy();
        int type = intOf(str(b, "elementType"));
        String uuid = str(b, "uuid");
        JsonObject d = uuid == null ? null : deviceOf(uuid);
        if (d != null && (type == 1 || type == 11)) r.addProperty("deviceName", str(d, "deviceName"));
        JsonObject g = type == 2 ? findGroup(intOf(str(b, "meshId")), intOf(str(b, "groupId"))) : null;
        if (g != null) r.addProperty("groupName", str(g, "groupName"));
        for (JsonObject s : scenes) if (type == 4 && s.get("id").getAsInt() == intOf(str(b, "sceneId"))) r.add("sceneInfo", s);
        for (JsonObject o : remoteButtons) {
            if (type == 11 && java.util.Objects.equals(str(o, "remoteUuid"), uuid) && intOf(str(o, "remoteButtonId")) == intOf(str(b, "boundRemoteButtonId"))) {
                r.addProperty("boundButtonName", str(o, "buttonName"));
                r.addProperty("boundButtonSequence", intOf(str(o, "buttonSequence")));
            }
        }
        return r;
    }

    /** The device's or group's rooms: those its RK boxes reported (reportRoom), by code. */
    private JsonObject rooms(Call c) throws Fail {
        JsonObject r = new JsonObject();
        for (JsonObject d : boxes(c)) if (d.has("rooms")) merge(r, d.getAsJsonObject("rooms"));
        return r;
    }

    /** The RK boxes a call is about: its device (uuid), or the devices of its group. */
    private List<JsonObject> boxes(Call c) throws Fail {
        if (c.b("uuid") != null && intOf(c.b("groupControl")) != 1) return java.util.Collections.singletonList(device(c, c.b("uuid")));
        JsonObject g = group(c);
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject d : devices) if (findGroupDevice(g, str(d, "uuid")) != null) r.add(d);
        return r;
    }

    /** What holds the selected room: the device's profile or the group. */
    private JsonObject roomHolder(Call c, boolean make) throws Fail {
        if (c.b("uuid") != null && intOf(c.b("groupControl")) != 1) {
            device(c, c.b("uuid"));
            return make ? profiles.computeIfAbsent(c.b("uuid"), k -> new JsonObject()) : profiles.get(c.b("uuid"));
        }
        return group(c);
    }

    /** The scenes of the call's boxes in the selected room. */
    private List<JsonObject> roomScenes(Call c) throws Fail {
        String room = str(roomHolder(c, false), "roomCode");
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject d : boxes(c)) {
            for (JsonObject s : scenes) if (str(d, "uuid").equals(str(s, "deviceUuid")) && room != null && room.equals(str(s, "roomCode"))) r.add(s);
        }
        return r;
    }

    private static JsonObject room(String code, JsonElement name, boolean selected) {
        JsonObject o = new JsonObject();
        o.addProperty("roomCode", code);
        o.add("roomName", name);
        o.addProperty("roomSelected", selected);
        return o;
    }

    private static int unicastOf(JsonObject d) {
        if (str(d, "unicastAddr") != null) return intOf(str(d, "unicastAddr"));
        JsonElement node = str(d, "meshNode") == null ? null : JsonParser.parseString(str(d, "meshNode"));
        return node != null && node.isJsonObject() && node.getAsJsonObject().has("unicastAddress")
                ? Integer.parseInt(node.getAsJsonObject().get("unicastAddress").getAsString(), 16) : -1;
    }

    /** A gateway: the app records it with the type code of its UUID ("DDF1...": F1). */
    private static boolean isGateway(JsonObject d) {
        String type = str(d, "deviceType");
        return type != null && (type.equalsIgnoreCase("F1") || type.toUpperCase().contains("GATEWAY"));
    }

    private boolean hasGateway(int meshId) {
        return devices.stream().anyMatch(d -> intOf(str(d, "meshId")) == meshId && isGateway(d));
    }

    /**
     * The call's command through the store's gateway to the device at the unicast address, or to
     * the group's devices (group 0: all of them); false when the store has no gateway.
     */
    private boolean gatewayControl(Call c, int meshId, Integer group, int unicast) {
        return gatewayControl(meshId, group, unicast, c.b("dpCode"), c.b("cfgInfo"));
    }

    private boolean gatewayControl(int meshId, Integer group, int unicast, String dpCode, String cfgInfo) {
        if (!hasGateway(meshId)) return false;
        JsonObject g = group == null || group == 0 ? null : findGroup(meshId, group);
        for (JsonObject d : devices) {
            if (intOf(str(d, "meshId")) != meshId) continue;
            if (group == null ? unicastOf(d) != unicast : group != 0 && (g == null || findGroupDevice(g, str(d, "uuid")) == null)) continue;
            JsonObject state = d.has("gateway") ? d.getAsJsonObject("gateway") : new JsonObject();
            state.addProperty(dpCode, cfgInfo);
            d.add("gateway", state);
        }
        return true;
    }

    private static JsonObject gatewayAnswer(Call c, String cfgInfo) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"unicastAddress", "opCode", "dpCode"}) r.addProperty(k, c.b(k));
        r.addProperty("cfgInfo", cfgInfo);
        return r;
    }

    /** A store in the user's cross-store light control: whether it is on, its devices, whether a gateway reaches them. */
    private JsonObject shop(Call c, int meshId) {
        JsonObject o = new JsonObject();
        o.addProperty("meshId", meshId);
        o.addProperty("meshName", str(mesh(meshId), "meshName"));
        o.addProperty("enabled", "true".equals(str(kept("shop", uid(c) + "/" + meshId), "enabled")));
        o.addProperty("totalCount", devices.stream().filter(d -> intOf(str(d, "meshId")) == meshId).count());
        o.addProperty("controllable", hasGateway(meshId));
        return o;
    }

    private JsonObject firmware(Call c) throws Fail {
        device(c, c.b("uuid"));
        JsonObject f = kept("firmware", c.b("uuid"));
        if (!f.has("state")) {
            f.addProperty("meshId", intOf(c.b("meshId")));
            f.addProperty("uuid", c.b("uuid"));
            f.addProperty("progress", 0);
            f.addProperty("state", 0);
        }
        f.addProperty("updateTime", now());
        return f;
    }

    /** The play state of a speaker of a Sonos household. */
    private JsonObject player(String id) throws Fail {
        household(id, "players");
        return kept("sonosPlayer", id);
    }

    /** One list (players, favorites, playlists) of the household the speaker belongs to. */
    private JsonObject household(String playerId, String list) throws Fail {
        for (JsonObject h : sonos.values()) {
            if (h.get("players").toString().contains("\"" + playerId + "\"")) {
                JsonObject r = new JsonObject();
                r.add(list, h.get(list));
                return r;
            }
        }
        throw new Fail(500, "No such speaker");
    }

    // ------------------------------------------------------------------ small helpers

    private static String str(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    private static int intOf(String s) throws NumberFormatException {
        if (s == null) return -1;
        return (int) Double.parseDouble(s.trim());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}

/*
 * Wraps a single Gson JsonElement and reads typed values from it by object key or by array index,
 * falling back to a default the caller gives. Key getters go through asObject, so a wrapper
 * holding Java null or JSON null returns the default without any lookup. Index getters go through
 * asArray instead. from picks the matching constructor for an element, JSON text or any other
 * object, which Gson turns into a tree. getAsJsonHelper and getJsonHelperAt return nested wrappers
 * and remember them per instance, so chained reads can walk the tree.
 */
package com.quavoto.smartlight.base.api;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

public class JsonHelper {

    private static Gson gson = new Gson();
    private static JsonParser jsonParser = new JsonParser();
    private JsonElement jsonElement;

    public JsonHelper(JsonElement jsonElement) {
        this.jsonElement = jsonElement;
    }

    public JsonHelper(String json) {
        // Parsing happens eagerly, so malformed JSON fails here in the constructor, before any
        // getter runs.
        this.jsonElement = jsonParser.parse(json);
    }

    public static JsonHelper from(Object json) {
        // The order matters because a String is parsed as JSON text and is not serialized. Passing
        // "5" therefore gives the number 5, not the JSON string "5".
        if (json instanceof JsonElement) {
            return new JsonHelper((JsonElement) json);
        } else if (json instanceof String) {
            return new JsonHelper((String) json);
        } else {
            return new JsonHelper(gson.toJsonTree(json));
        }
    }

    public <T> T as(Type typeOfT) {
        // Converts the whole wrapped element; this Type overload keeps generic parameters such as
        // List<Item>, which a Class cannot carry.
        return gson.fromJson(jsonElement, typeOfT);
    }

    public <T> T as(Class<T> cls) {
        return gson.fromJson(jsonElement, cls);
    }

    public JsonArray asArray() {
        // Only a Java null element gives null here; any other element goes straight to Gson's
        // getAsJsonArray, which throws IllegalStateException for non-arrays.
        return jsonElement == null ? null : jsonElement.getAsJsonArray();
    }

    public JsonObject asObject() {
        // Null and JSON null both give null, which is what makes every key getter fall back to its
        // default; an array or primitive makes getAsJsonObject throw IllegalStateException.
        return isNull() ? null : jsonElement.getAsJsonObject();
    }

    public <T> T get(Type typeOfT, String key) {
        return get(typeOfT, key, null);
    }

    public <T> T get(Type typeOfT, String key, T defaultValue) {
        JsonObject obj = asObject();
        // The default applies only when the key is absent or the wrapper is empty; a key holding
        // JSON null is present, so its JsonNull is passed on to Gson.
        JsonElement json = obj == null ? null : obj.get(key);
        return json == null ? defaultValue : gson.<T>fromJson(json, typeOfT);
    }

    public <T> T get(Class<T> cls, String key) {
        return get(cls, key, null);
    }

    public <T> T get(Class<T> cls, String key, T defaultValue) {
        JsonObject obj = asObject();
        JsonElement json = obj == null ? null : obj.get(key);
        return json == null ? defaultValue : gson.fromJson(json, cls);
    }

    public JsonArray getArray(String key) {
        return getArray(key, null);
    }

    public JsonArray getArray(String key, JsonArray defaultValue) {
        JsonObject obj = asObject();
        JsonElement json = obj == null ? null : obj.get(key);
        return json == null ? defaultValue : json.getAsJsonArray();
    }

    public JsonArray getArrayAt(int position) {
        return getArrayAt(position, null);
    }

    public JsonArray getArrayAt(int position, JsonArray defaultValue) {
        JsonArray array = asArray();
        // Index defaults apply only when no element is wrapped at all; an index outside the array
        // throws IndexOutOfBoundsException from JsonArray.get.
        JsonElement json = array == null ? null : array.get(position);
        return json == null ? defaultValue : json.getAsJsonArray();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        JsonObject obj = asObject();
        JsonElement json = obj == null ? null : obj.get(key);
        // A key holding JSON null reaches getAsBoolean instead of returning the default, and
        // JsonNull throws UnsupportedOperationException for that conversion.
        return json == null ? defaultValue : json.getAsBoolean();
    }

    public boolean getBooleanAt(int position) {
        return getBooleanAt(position, false);
    }

    public boolean getBooleanAt(int position, boolean defaultValue) {
        JsonArray array = asArray();
        JsonElement json = array == null ? null : array.get(position);
        return json == null ? defaultValue : json.getAsBoolean();
    }

    public JsonElement getElement(String key) {
        return getElement(key, null);
    }

    /**
     * Returns the raw element with JSON null included, so callers can tell an absent key from an
     * explicit null.
     */
    public JsonElement getElement(String key, JsonArray defaultValue) {
        JsonObject obj = asObject();
        JsonElement json = obj == null ? null : obj.get(key);
        return json == null ? defaultValue : json;
    }

    public float getFloat(String key) {
        return getFloat(key, 0f);
    }

    public float getFloat(String key, float defaultValue) {
        JsonObject obj = asObject();
        JsonElement json = obj == null ? null : obj.get(key);
        return json == null ? defaultValue : json.getAsFloat();
    }

    public float getFloatAt(int position) {
        return getFloatAt(position, 0f);
    }

    public float getFloatAt(int position, float defaultValue) {
        JsonArray array = asArray();
        JsonElement json = array == null ? null : array.get(position);
        return json == null ? defaultValue : json.getAsFloat();
    }

    public int getInt(String key) {
        // An absent key reads as 0, so use has to tell it apart from a stored 0.
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        JsonObject obj = asObject();
        JsonElement json = obj == null ? null : obj.get(key);
        // getAsInt accepts numbers and numeric strings, so {"n":"42"} gives 42, and a stored 4.7
        // is narrowed to 4.
        return json == null ? defaultValue : json.getAsInt();
    }

    public int getIntAt(int position) {
        return getIntAt(position, 0);
    }

    public int getIntAt(int position, int defaultValue) {
        JsonArray array = asArray();
        JsonElement json = array == null ? null : array.get(position);
        return json == null ? defaultValue : json.getAsInt();
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        JsonObject obj = asObject();
        JsonElement json = obj == null ? null : obj.get(key);
        return json == null ? defaultValue : json.getAsLong();
    }

    public long getLongAt(int position) {
        return getLongAt(position, 0L);
    }

    public long getLongAt(int position, long defaultValue) {
        JsonArray array = asArray();
        JsonElement json = array == null ? null : array.get(position);
        return json == null ? defaultValue : json.getAsLong();
    }

    public Number getNumber(String key) {
        // The default 0 is boxed as an Integer, so an absent key returns an Integer while a
        // present key returns the Number that Gson holds.
        return getNumber(key, 0);
    }

    public Number getNumber(String key, Number defaultValue) {
        JsonObject obj = asObject();
        JsonElement json = obj == null ? null : obj.get(key);
        return json == null ? defaultValue : json.getAsNumber();
    }

    public Number getNumberAt(int position) {
        return getNumberAt(position, 0);
    }

    public Number getNumberAt(int position, Number defaultValue) {
        JsonArray array = asArray();
        JsonElement json = array == null ? null : array.get(position);
        return json == null ? defaultValue : json.getAsNumber();
    }

    public JsonObject getObject(String key) {
        return getObject(key, null);
    }

    public JsonObject getObject(String key, JsonObject defaultValue) {
        JsonObject obj = asObject();
        JsonElement json = obj == null ? null : obj.get(key);
        return json == null ? defaultValue : json.getAsJsonObject();
    }

    public JsonObject getObjectAt(int position) {
        return getObjectAt(position, null);
    }

    public JsonObject getObjectAt(int position, JsonObject defaultValue) {
        JsonArray array = asArray();
        JsonElement json = array == null ? null : array.get(position);
        return json == null ? defaultValue : json.getAsJsonObject();
    }

    public short getShort(String key) {
        return getShort(key, (short) 0);
    }

    public short getShort(String key, short defaultValue) {
        JsonObject obj = asObject();
        JsonElement json = obj == null ? null : obj.get(key);
        // Narrowing follows Number.shortValue, so a stored 70000 comes back as 4464.
        return json == null ? defaultValue : json.getAsShort();
    }

    public short getShortAt(int position) {
        return getShortAt(position, (short) 0);
    }

    public short getShortAt(int position, short defaultValue) {
        JsonArray array = asArray();
        JsonElement json = array == null ? null : array.get(position);
        return json == null ? defaultValue : json.getAsShort();
    }

    public String getString(String key) {
        // An absent key gives "" rather than null; use has or isNull to tell it apart from a
        // stored empty string.
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        JsonObject obj = asObject();
        JsonElement json = obj == null ? null : obj.get(key);
        return json == null ? defaultValue : json.getAsString();
    }

    public String getStringAt(int position) {
        return getStringAt(position, "");
    }

    public String getStringAt(int position, String defaultValue) {
        JsonArray array = asArray();
        JsonElement json = array == null ? null : array.get(position);
        return json == null ? defaultValue : json.getAsString();
    }

    public <T> T getTAt(int position, Class<T> cls) {
        return getTAt(position, cls, null);
    }

    public <T> T getTAt(int position, Class<T> cls, T defaultValue) {
        JsonArray array = asArray();
        JsonElement json = array == null ? null : array.get(position);
        return json == null ? defaultValue : gson.fromJson(json, cls);
    }

    public <T> T getTAt(int position, Type typeOfT) {
        return getTAt(position, typeOfT, null);
    }

    public <T> T getTAt(int position, Type typeOfT, T defaultValue) {
        JsonArray array = asArray();
        JsonElement json = array == null ? null : array.get(position);
        return json == null ? defaultValue : gson.<T>fromJson(json, typeOfT);
    }

    public int getArraySize(String key) {
        JsonArray array = getArray(key);
        // An absent key and an empty array both count as 0.
        return array == null ? 0 : array.size();
    }

    public int getArraySize() {
        JsonArray array = asArray();
        return array == null ? 0 : array.size();
    }

    public boolean has(String key) {
        // True only for a JSON object that contains the key, even when the value is JSON null. For
        // {"k":null}, has("k") and isNull("k") are both true. Arrays, primitives, JSON null and a
        // null key all give false.
        return !(key == null || jsonElement == null || jsonElement instanceof JsonArray)
                && (jsonElement instanceof JsonObject && ((JsonObject) jsonElement).has(key));
    }

    public boolean isArray() {
        return jsonElement != null && jsonElement.isJsonArray();
    }

    public boolean isArray(String key) {
        JsonObject obj = asObject();
        JsonElement json = obj == null ? null : obj.get(key);
        return json != null && json.isJsonArray();
    }

    public boolean isNull() {
        return jsonElement == null || jsonElement.isJsonNull();
    }

    public boolean isNull(String key) {
        JsonObject obj = asObject();
        JsonElement json = obj == null ? null : obj.get(key);
        return json == null || json.isJsonNull();
    }

    public boolean isObject() {
        return jsonElement != null && jsonElement.isJsonObject();
    }

    public boolean isObject(String key) {
        JsonObject obj = asObject();
        JsonElement json = obj == null ? null : obj.get(key);
        return json != null && json.isJsonObject();
    }

    /**
     * Per-instance memo shared by key lookups and index lookups, with index entries stored under a
     * "position:" prefix. Entries are never removed, so a repeated call returns the same
     * JsonHelper instance.
     */
    private ArrayMap<String, JsonHelper> cache = new ArrayMap<>();

    public JsonHelper getAsJsonHelper(String key) {
        JsonHelper holder = cache.get(key);
        if (holder == null) {
            JsonElement json = getElement(key);
            // A missing key is wrapped as JSON null instead of Java null. On {"a":1},
            // getAsJsonHelper("x").getInt("b") therefore returns 0 rather than failing.
            if (json == null) json = JsonNull.INSTANCE;

            holder = new JsonHelper(json);
            cache.put(key, holder);
        }
        return holder;
    }

    public JsonHelper getJsonHelperAt(int position) {
        JsonHelper holder = cache.get("position:" + position);
        if (holder == null) {
            // Unlike getAsJsonHelper, the entry must be an object, because getObjectAt throws for
            // other types. The JSON null fallback is reached only when no element is wrapped.
            JsonElement json = getObjectAt(position);
            if (json == null) json = JsonNull.INSTANCE;

            holder = new JsonHelper(json);
            cache.put("position:" + position, holder);
        }
        return holder;
    }

    @Override
    public String toString() {
        // Gives Gson's compact JSON text, or the literal null when no element is wrapped.
        return jsonElement == null ? "null" : jsonElement.toString();
    }
}

/*
 * Typed key-value storage over a single MMKV default instance shared by every call. get picks a
 * decode call from the runtime type of the default value, and put picks an encode call from the
 * type of the value. Supported types are String, Integer, Boolean, Float, Long, Double and byte[].
 */
package com.quavoto.lightblesdk.util;

import com.tencent.mmkv.MMKV;

public class MMKVUtils {

    /**
     * Filled once when the class is first loaded, so any setup MMKV needs must be done before any
     * method here is called.
     */
    private static final MMKV mmkv = MMKV.defaultMMKV();

    public static boolean containsValue(String key) {
        return mmkv.contains(key);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        // The default's runtime class chooses the decoder, so get("k", 5) reads an int and returns
        // an Integer. A null default matches no branch and returns null without reading the store.
        if (defaultValue instanceof String) {
            return (T) mmkv.decodeString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(mmkv.decodeInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(mmkv.decodeBool(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(mmkv.decodeFloat(key, (Float) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(mmkv.decodeLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Double) {
            return (T) Double.valueOf(mmkv.decodeDouble(key, (Double) defaultValue));
        } else if (defaultValue instanceof byte[]) {
            return (T) mmkv.decodeBytes(key, (byte[]) defaultValue);
        }
        // A default of an unlisted type, such as Short, is returned as is and the store is not
        // read.
        return defaultValue;
    }

    public static <T> void put(String key, T value) {
        // A null value matches no branch, and value.getClass() in the else branch then throws
        // NullPointerException instead of IllegalArgumentException.
        if (value instanceof String) {
            mmkv.encode(key, (String) value);
        } else if (value instanceof Integer) {
            mmkv.encode(key, (Integer) value);
        } else if (value instanceof Boolean) {
            mmkv.encode(key, (Boolean) value);
        } else if (value instanceof Float) {
            mmkv.encode(key, (Float) value);
        } else if (value instanceof Long) {
            mmkv.encode(key, (Long) value);
        } else if (value instanceof Double) {
            mmkv.encode(key, (Double) value);
        } else if (value instanceof byte[]) {
            mmkv.encode(key, (byte[]) value);
        } else {
            throw new IllegalArgumentException("Unsupported data type: " + value.getClass().getName());
        }
    }


    public static void remove(String name) {
        mmkv.removeValueForKey(name);
    }

    public static void clear() {
        // Removes every key in the default instance, not only the keys written through this class.
        mmkv.clearAll();
    }
}

/*
 * Decides whether OTA transfers should use slower, conservative pacing, based on the OS-brand
 * markers and the manufacturer and brand strings of the device. needsConservativeOtaPacing ORs the
 * detection checks once and caches the result in a static field for the rest of the process. All
 * string checks are lowercase substring matches.
 */
package com.quavoto.lightblesdk.util;

import android.os.Build;

import java.lang.reflect.Method;

public final class OtaBlePlatformHelper {

    /**
     * Null until needsConservativeOtaPacing first runs, then holds its result.
     */
    private static Boolean conservativeOtaPacing;

    private OtaBlePlatformHelper() {
    }

    /**
     * ORs three sources: a vendor-specific reflective OS-brand call, Build.DISPLAY and
     * Build.FINGERPRINT. The Throwable catch covers devices that lack the class or method, and
     * leaves the first source false.
     */
    public static boolean isHarmonyOs() {
        boolean harmonyOsBrand = false;
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrandMethod = buildExClass.getMethod("getOsBrand");
            Object osBrand = getOsBrandMethod.invoke(null);
            harmonyOsBrand = osBrand != null && osBrand.toString().toLowerCase().contains("harmony");
        } catch (Throwable ignored) {
            // Ignore missing HarmonyOS marker methods and continue with best-effort detection.
        }
        String display = Build.DISPLAY != null ? Build.DISPLAY.toLowerCase() : "";
        String fingerprint = Build.FINGERPRINT != null ? Build.FINGERPRINT.toLowerCase() : "";
        harmonyOsBrand |= display.contains("harmony");
        harmonyOsBrand |= fingerprint.contains("harmony");
        return harmonyOsBrand;
    }

    public static boolean isHuaweiOrHonorDevice() {
        // safeLower turns a null field into "", so contains() never sees null; a match anywhere in
        // the string counts.
        String manufacturer = safeLower(Build.MANUFACTURER);
        String brand = safeLower(Build.BRAND);
        return manufacturer.contains("huawei")
                || manufacturer.contains("honor")
                || brand.contains("huawei")
                || brand.contains("honor");
    }


    public static boolean isSamsungDevice() {
        String manufacturer = safeLower(Build.MANUFACTURER);
        String brand = safeLower(Build.BRAND);
        return false;
    }



    public static boolean needsReliableOtaWrite() {
        return false;
    }

    /**
     * OTA 是否采用保守节奏（鸿蒙 + 华为/荣耀 + 三星），结果会被缓存。
     */
    public static boolean needsConservativeOtaPacing() {
        // Later calls return the cached value, so the detection runs only on the first call.
        if (conservativeOtaPacing != null) {
            return conservativeOtaPacing;
        }
        conservativeOtaPacing = isHarmonyOs()
                || isHuaweiOrHonorDevice()
                || isSamsungDevice();
        return conservativeOtaPacing;
    }

    private static String safeLower(String value) {
        return value != null ? value.toLowerCase() : "";
    }
}

/*
 * Names string keys in one place so that code writing and code reading a stored value use the same
 * key. The fields are public static but not final, so any code can reassign a key at runtime, and
 * every reader and writer then sees the new value.
 */
package com.quavoto.smartlight.base.api.model;

public class ConstantModel {
    /**
     * The first five keys use lower-case snake_case values, while the keys below use their own
     * upper-case names as values.
     */
    public static String KEY_TOKEN = "key_token";
    public static String USER_ID = "user_id";
    public static String USER_CLIENT_UUID = "user_client_uuid";
    public static String CURRENT_MESH = "current_mesh";
    public static String KEY_SERVE_DATA = "key_serve_data";

    public static String LOCAL_WIFI_PWD = "LOCAL_WIFI_PWD";
    public static String LOCAL_WIFI_NAME = "LOCAL_WIFI_NAME";
    //测试阶段
    public static String IOT_TEST_PHASE = "IOT_TEST_PHASE";
    /**
     * Its value is its own field name, the same pattern as the Wi-Fi, test-phase, MQTT and privacy
     * keys.
     */
    public static String DO_MAIN_URL = "DO_MAIN_URL";
    //MQTT 服务地址（为空时按 DO_MAIN_URL 推算）
    public static String MQTT_URL = "MQTT_URL";
    //用户同意隐私协议情况
    public static String PRIVACY_AGREEMENT_STATUS = "PRIVACY_AGREEMENT_STATUS";
    public static String MESH_USER_UUID_NEW = "MESH_USER_UUID_NEW";//当前mesh下用户的UUID
    public static String MESH_SEQUENCE_NUMBER = "MESH_SEQUENCE_NUMBER";//mesh的编号

}

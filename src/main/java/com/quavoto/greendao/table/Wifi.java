package com.quavoto.greendao.table;

/**
 * A Wi-Fi network and its password saved for one user (table WIFI).
 */
public class Wifi {

    private Long id;
    private String userId;
    private String wifiName;
    private String wifiPwd;

    public Wifi(Long id, String userId, String wifiName, String wifiPwd) {
        this.id = id;
        this.userId = userId;
        this.wifiName = wifiName;
        this.wifiPwd = wifiPwd;
    }

    public Wifi() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWifiName() {
        return this.wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getWifiPwd() {
        return this.wifiPwd;
    }

    public void setWifiPwd(String wifiPwd) {
        this.wifiPwd = wifiPwd;
    }
}

/*
 * Serializable message that carries an integer code and a nested WiFiBean payload made of a
 * product key and a device name, with getters, setters and readable toString output. The payload
 * may be null, in which case toString prints "data=null".
 */
package com.quavoto.smartlight.home.bean;

import java.io.Serializable;

public class WiFiMessageBean implements Serializable {

    private int code;
    private WiFiBean data;

    public WiFiMessageBean(int code, WiFiBean data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public WiFiBean getData() {
        return data;
    }

    public void setData(WiFiBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MattressWiFiBean{" +
                "code='" + code + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Non-static inner class, so each WiFiBean has to be created through an existing
     * WiFiMessageBean instance (outer.new WiFiBean(...)) and holds a reference to that instance.
     */
    public class WiFiBean implements Serializable {

        private String ProductKey;
        private String DeviceName;

        public WiFiBean(String productKey, String deviceName) {
            ProductKey = productKey;
            DeviceName = deviceName;
        }

        public String getDeviceName() {
            return DeviceName;
        }

        public String getProductKey() {
            return ProductKey;
        }

        public void setDeviceName(String DeviceName) {
            this.DeviceName = DeviceName;
        }

        public void setProductKey(String ProductKey) {
            this.ProductKey = ProductKey;
        }

        @Override
        public String toString() {
            return "WiFiBean{" +
                    "ProductKey='" + ProductKey + '\'' +
                    ", DeviceName='" + DeviceName + '\'' +
                    '}';
        }
    }
}

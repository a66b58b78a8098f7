/*
 * Holds one parsed message: an event type, a client id, a success flag and an optional nested
 * DataBean. Its only behaviour is toString for printing.
 */
package com.quavoto.smartlight.bean;

public class RKBean {

    public String EventType;
    public String ClientId;
    /**
     * Boxed Boolean, so it is null when never set. Unboxing it in a plain boolean context would
     * then throw a NullPointerException.
     */
    public Boolean Success;
    public DataBean Data;

    @Override
    public String toString() {
        // Data is printed through DataBean.toString, or as "null" when absent.
        return "RKBean{" +
                "Data=" + Data +
                ", EventType='" + EventType + '\'' +
                ", ClientId='" + ClientId + '\'' +
                ", Success=" + Success +
                '}';
    }

    public static class DataBean {

        public String module;
        public int step;
        public String version;
        public String ImageUrl;
        public String desc;
        //灯光
        public int lumValue = -1;
        /**
         * Starts at -1 like lumValue, rather than the 0 default that somebody gets.
         */
        public int radarStatus = -1;
        public int somebody;
        public String currentSceneCode = "";
        @Override
        public String toString() {
            return "DataBean{" +
                    "ImageUrl='" + ImageUrl + '\'' +
                    ", version='" + version + '\'' +
                    ", module='" + module + '\'' +
                    ", step='" + step + '\'' +
                    ", desc='" + desc + '\'' +
                    '}';
        }
    }
}

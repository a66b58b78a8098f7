package com.quavoto.greendao.table;

/**
 * A key/value pair, optionally per user (table STORAGE).
 */
public class Storage {

    private Long id;
    private String key;
    private String value;
    private String userId;

    public Storage(Long id, String key, String value, String userId) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.userId = userId;
    }

    public Storage() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

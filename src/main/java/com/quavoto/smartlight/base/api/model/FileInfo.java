package com.quavoto.smartlight.base.api.model;

/**
 * Data of api/file/latestVersion/...: the newest file (app package or firmware) of a scope or
 * device type. id is the key that api/file/download/{id} serves.
 */
public class FileInfo {
    private int id;
    private String fileVersion;
    private String jsonData;
    private String fileUrlCloud;
    private boolean forceUpdate;
    private String showMessage;
    private String updateMessage;
    private String englishMessage;

    public int getId() {
        return id;
    }

    public String getFileVersion() {
        return fileVersion;
    }

    public String getJsonData() {
        return jsonData;
    }

    public String getFileUrlCloud() {
        return fileUrlCloud;
    }

    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public String getShowMessage() {
        return showMessage;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public String getEnglishMessage() {
        return englishMessage;
    }
}

/*
 * Carries one mesh record: a numeric id, a name, an admin id, an activity state, a sync state and
 * a configuration payload kept as a string. Getters and setters copy values with no checks, and
 * toString gives a one-line form for logging.
 */
package com.quavoto.smartlight.base.api.model;

import java.io.Serializable;

public class MeshInfo implements Serializable {

    /**
     * Held as an unparsed String; this class never reads its contents.
     */
    private String meshConfiguration;
    /**
     * adminId and id are ints, so an unset value reads as 0 rather than null.
     */
    private int adminId;
    private String meshName;
    private int id;
    private int activeStatus;
    /**
     * Left out of toString, so logged output shows activeStatus but not this value.
     */
    private int syncState;

    public int getActiveStatus() {
        return activeStatus;
    }

    public int getAdminId() {
        return adminId;
    }

    public int getId() {
        return id;
    }

    public String getMeshConfiguration() {
        return meshConfiguration;
    }

    public String getMeshName() {
        return meshName;
    }

    public int getSyncState() {
        return syncState;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public void setAdminId(int adminId) {
        this.adminId = adminId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMeshConfiguration(String meshConfiguration) {
        this.meshConfiguration = meshConfiguration;
    }

    public void setMeshName(String meshName) {
        this.meshName = meshName;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    /**
     * Quotes meshConfiguration and meshName, so unset values print as 'null'.
     */
    @Override
    public String toString() {
        return "MeshInfo{" +
                "meshConfiguration='" + meshConfiguration + '\'' +
                ", adminId=" + adminId +
                ", meshName='" + meshName + '\'' +
                ", id=" + id +
                ", activeStatus=" + activeStatus +
                '}';
    }
}

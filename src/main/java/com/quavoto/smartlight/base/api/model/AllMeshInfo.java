/*
 * Holds two lists of the same result type, one for admin entries and one for participant entries,
 * with plain getters and setters. Either list stays null until its setter is called, and the
 * getters hand back the list they were given.
 */
package com.quavoto.smartlight.base.api.model;

import java.io.Serializable;
import java.util.List;

public class AllMeshInfo implements Serializable {

    private List<AppManagementDevice.AppQueryMallInformationResult> admin;
    private List<AppManagementDevice.AppQueryMallInformationResult> participant;

    public List<AppManagementDevice.AppQueryMallInformationResult> getAdmin() {
        return admin;
    }

    public List<AppManagementDevice.AppQueryMallInformationResult> getParticipant() {
        return participant;
    }

    public void setAdmin(List<AppManagementDevice.AppQueryMallInformationResult> admin) {
        this.admin = admin;
    }

    public void setParticipant(List<AppManagementDevice.AppQueryMallInformationResult> participant) {
        this.participant = participant;
    }
}

/*
 * Groups small value holders as static nested classes of one outer class, which itself has no
 * fields or methods. Each holder takes its payload through the constructor and exposes it as
 * public, non-final fields that can still be reassigned afterwards. Several holders carry no
 * fields at all, so only their class can tell them apart.
 */
package com.quavoto.smartlight.bean;

import com.quavoto.smartlight.base.api.model.AppManagementDevice;

public class EventAppBean {

    public static class CreateStore {
        public String storeName;

        public CreateStore(String storeName) {
            this.storeName = storeName;
        }
    }

    public static class DeleteStore {
        public String storeName;

        public DeleteStore(String storeName) {
            this.storeName = storeName;
        }
    }

    public static class DeviceOTAInfoChange {
        public String newVersion;
        public String uuid;

        /**
         * Both parameters are Strings, so passing uuid and newVersion in the wrong order still
         * compiles and silently stores swapped values.
         */
        public DeviceOTAInfoChange(String newVersion, String uuid) {
            this.newVersion = newVersion;
            this.uuid = uuid;
        }
    }

    public static class GroupAddDevice {
        public String groupName;

        public GroupAddDevice(String groupName) {
            this.groupName = groupName;
        }
    }

    /**
     * Has no fields or constructor of its own, so every instance is interchangeable.
     */
    public static class HotMapProcessCoordinate {
    }

    public static class MQTTDisconnect {
    }

    public static class MeshAdminChange {
        public int adminId;

        public MeshAdminChange(int adminId) {
            this.adminId = adminId;
        }
    }

    public static class RefreshAllMesh {
    }

    public static class RefreshSingleMesh {
        public String uuid;

        public RefreshSingleMesh(String uuid) {
            this.uuid = uuid;
        }
    }

    public static class RestartSmartSocketMarkCountdown {
        public boolean restart;

        public RestartSmartSocketMarkCountdown(boolean restart) {
            this.restart = restart;
        }
    }

    public static class SceneDeviceResult {
        public AppManagementDevice.SceneDataResult sceneDataResult;

        public SceneDeviceResult(AppManagementDevice.SceneDataResult sceneDataResult) {
            this.sceneDataResult = sceneDataResult;
        }
    }

    public static class SceneSonosDetailConfirm {
        public String cycleMode;
        public String pickId;
        public String pickName;
        public int volume;
        public boolean volumeEnable;

        /**
         * The parameter order, pickId, pickName, volumeEnable, volume, cycleMode, differs from the
         * field declaration order. Callers must follow this constructor's order.
         */
        public SceneSonosDetailConfirm(String pickId, String pickName, boolean volumeEnable, int volume, String cycleMode) {
            this.pickId = pickId;
            this.pickName = pickName;
            this.volumeEnable = volumeEnable;
            this.volume = volume;
            this.cycleMode = cycleMode;
        }
    }

    public static class SonosDeviceListDidChange {
        public String uuid;
        public boolean deleted;

        /**
         * The deleted flag travels with the uuid it refers to.
         */
        public SonosDeviceListDidChange(String uuid, boolean deleted) {
            this.uuid = uuid;
            this.deleted = deleted;
        }
    }

    public static class SonosDevicesNeedRefresh {}

    public static class SonosPlaybackDidChange {
        public AppManagementDevice.AppSonosPlaybackStatus status;
        public String uuid;

        /**
         * Takes uuid first and status second, the reverse of the field declaration order above.
         */
        public SonosPlaybackDidChange(String uuid, AppManagementDevice.AppSonosPlaybackStatus status) {
            this.uuid = uuid;
            this.status = status;
        }
    }

    public static class StoreNameUpdate {
        public String newName;
        public String oldName;

        /**
         * Old name comes first. Both are Strings, so reversing the arguments compiles but records
         * the rename backwards.
         */
        public StoreNameUpdate(String oldName, String newName) {
            this.oldName = oldName;
            this.newName = newName;
        }
    }

    public static class WebsocketDisconnect {
    }
}

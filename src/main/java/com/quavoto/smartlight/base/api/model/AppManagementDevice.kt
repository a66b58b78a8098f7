/*
 * Holds the request parameters, server results, event payloads and list-row models the app passes
 * around for devices, meshes, scenes, speakers and reports, all nested as data classes in one
 * outer class. The outer class carries no state, so every model is built on its own and only nests
 * others as fields; the scene models, for example, hold lists of SceneDataResult, SceneSchedule,
 * SceneConditionResult and SceneRepeat. Most classes carry @Keep so a code shrinker keeps their
 * names and fields, and many implement Serializable so they can cross Bundle or Intent boundaries.
 * Classes with array fields override equals and hashCode to compare contents. Three row models
 * implement MultiItemEntity to pick a list layout from a nullable field with a fixed fallback.
 */
package com.quavoto.smartlight.base.api.model

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList
import no.nordicsemi.android.mesh.Group

/**
 * Serves only as a namespace: none of the nested classes is marked inner, so each is created
 * without an AppManagementDevice instance and named as AppManagementDevice.SomeClass.
 */
class AppManagementDevice {

    /**
     * 上报数据初始化结构体
     */
    @Keep
    data class ReportDataParameters(
        val uuid: String,
        val reportValue: String? = null,
        val reportType: Int? = null,
    )

    /**
     * 获取云服务器涂鸦token Success Token
     */
    data class AppCloudServices_UValue(
        val accessToken: String,
        val uid: String,
    )

    /**
     * 获取云服务器涂鸦token Error Token
     */
    data class AppCloudServices_Error(
        val accessToken: String?,
        val uid: String?,
    )


    /**
     * 添加设备的返回结果
     */
    @Keep
    data class AppAddDeviceResult(
        val deviceCode: String,
        val uuid: String,
        val timezone: String,
    )

    /**
     * 添加场景信息入参数
     */
    @Keep
    data class AppAddSceneInformationParameter(
        val meshId: Int,
        val sceneName: String,
        val sceneType: Int = 0,
        val gatewayUuid: String = "",
        val sceneSchedule: List<SceneSchedule>? = null,
        val sceneData: List<SceneDataResult>?,
        val deviceUuid: String? = null,
        val roomCode: String? = null,
        val sceneCondition: List<SceneConditionResult>?=null,
        var sceneRepeat: SceneRepeat? = null,
        val deviceMac: String? = null, val sceneCode: String? = null,
    )

    /**
     * 获取人流量折线图 input
     * 根据时间筛选 不限制当前到当日
     * 1-按天  2-按月  3-按年  查月传天  查年传月
     * 添加下一个产品以后记得传sku
     */
    @Keep
    data class AppCrossDateLineChartParameter(
        val dataType: Int,
        val monthly: String?,
        val product: String,
    )

    /**
     * 获取人流量折线图 output
     */
    data class AppCrossDateLineChartResult(
        val result: String?,
    )

    /**
     * 添加设备条形图数据
     */
    @Keep
    data class AppCrossDateBarChartResult(
        val uuid: String,
        val reportTimestamp: String,
        val customerFlowCount: Int,
        val dataType: Int,
        val productSku: String,
    )

    /**
     * A single mutable string wrapper; because result is a var, a holder can overwrite it after
     * the object is built.
     */
    data class AppConfigurationDevicePictureBean(var result: String)

    /**
     * 获取设备管理员锁权限时间的参数
     */
    @Keep
    data class AppAdministratorLockOrReleasePermissionParameter(
        val meshId: Int,
        val mobile: String
    )

    /**
     * 添加设备管理员锁权限时间的返回结果
     */
    @Keep
    data class AppAdministratorLockOrReleasePermissionResult(
        val id: Int,
        val adminTime: String,
        val roleType: Int,
        val adminLock: Int,
        val meshId: Int
    )

    /**
     * Both fields are non-null Kotlin strings, so a Kotlin caller must supply a group name and a
     * store group code.
     */
    @Keep
    data class AppGroupResult(
        val groupName: String,
        val storeGroupCode: String
    )

    /**
     * Links one device uuid to one groupId inside one meshId, plus a record id.
     */
    @Keep
    data class AppGridGroupQueryDeviceResult(
        val id: Int,
        val meshId: Int,
        val groupId: Int,
        val uuid: String
    )

    /**
     * One row of traffic data per device and timestamp; statisticsInterval is kept as a plain Int
     * beside the count.
     */
    @Keep
    data class AppCrossDateMallTrafficResult(
        val meshId: Int,
        val deviceCode: String,
        val deviceName: String,
        val deviceType: String,
        val uuid: String,
        val reportTimestamp: String,
        val customerFlowCount: Int,
        val statisticsInterval: Int
    )

    /**
     * Same shape as AppCrossDateBarChartResult except that statisticsType replaces dataType.
     */
    @Keep
    data class AppCrossDatePieChartResult(
        val uuid: String,
        val reportTimestamp: String,
        val customerFlowCount: Int,
        val statisticsType: Int,
        val productSku: String
    )

    /**
     * Every field is a var, so a handler can fill in or overwrite errorMessage and the codes after
     * construction; Serializable lets it travel in a Bundle.
     */
    @Keep
    data class AppGatewayRemoteControlDeviceResult(
        var unicastAddress: Int,
        var opCode: String,
        var dpCode: String,
        var cfgInfo: String,
        var errorMessage: String
    ) : Serializable

    @Keep
    data class AppGetReportGridInviteCodeResult(val result: String)

    /**
     * Five non-null strings, with equals, hashCode and toString written out by hand over the same
     * five fields a data class would use.
     */
    @Keep
    data class DeviceCloudVisualizationRequestParameter(
        val appSn: String,
        val id: String,
        val language: String,
        val method: String,
        val mqttString: String,
    ) {
        /**
         * Checks identity first, then the fields in declaration order, returning false at the
         * first difference; since data classes are final, the is check only admits this exact
         * type.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeviceCloudVisualizationRequestParameter) return false

            if (appSn != other.appSn) return false
            if (id != other.id) return false
            if (language != other.language) return false
            if (method != other.method) return false
            if (mqttString != other.mqttString) return false

            return true
        }

        /**
         * Folds each field in with the multiplier 31, so field order matters; Int overflow simply
         * wraps around and causes no error.
         */
        override fun hashCode(): Int {
            var result = appSn.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + language.hashCode()
            result = 31 * result + method.hashCode()
            result = 31 * result + mqttString.hashCode()
            return result
        }

        /**
         * Strings are wrapped in single quotes, and mqttString is printed in full, so a logged
         * instance carries the whole payload.
         */
        override fun toString(): String {
            return "DeviceCloudVisualizationRequestParameter(appSn='$appSn', id='$id', language='$language', method='$method', mqttString='$mqttString')"
        }
    }


    /**
     * Three fields identify a control command: an Int cmd, a device uuid and a payload string.
     */
    @Keep
    data class DeviceControlRequestParameter(
        val cmd: Int,
        val uuid: String,
        val mqttString: String,
    ) {
        /**
         * Two requests are equal only when cmd, uuid and mqttString all match; order of checks
         * follows the constructor.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeviceControlRequestParameter) return false

            if (cmd != other.cmd) return false
            if (uuid != other.uuid) return false
            if (mqttString != other.mqttString) return false

            return true
        }

        /**
         * Seeds the hash with cmd itself rather than a hash of it, for example cmd = 2 gives 62 +
         * uuid.hashCode() after the second step, before mqttString is folded in.
         */
        override fun hashCode(): Int {
            var result = cmd
            result = 31 * result + uuid.hashCode()
            result = 31 * result + mqttString.hashCode()
            return result
        }

        /**
         * cmd is printed bare while the two strings are quoted.
         */
        override fun toString(): String {
            return "DeviceControlRequestParameter(cmd=$cmd, uuid='$uuid', mqttString='$mqttString')"
        }
    }


    /**
     * roleType defaults to 0, so Kotlin callers may omit it; the other three fields are required.
     */
    @Keep
    data class DeviceControlOnLineOfflineRequestParameter(
        val uuid: String,
        val gatewayUuid: String,
        val onLineOrOffLine: Boolean,
        val roleType: Int = 0,
    ) {
        /**
         * All four fields take part, including roleType, so two requests differing only in role
         * are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeviceControlOnLineOfflineRequestParameter) return false

            if (uuid != other.uuid) return false
            if (gatewayUuid != other.gatewayUuid) return false
            if (onLineOrOffLine != other.onLineOrOffLine) return false
            if (roleType != other.roleType) return false

            return true
        }

        /**
         * The Boolean hash is 1231 for true and 1237 for false on the JVM, so flipping
         * onLineOrOffLine always changes the result.
         */
        override fun hashCode(): Int {
            var result = uuid.hashCode()
            result = 31 * result + gatewayUuid.hashCode()
            result = 31 * result + onLineOrOffLine.hashCode()
            result = 31 * result + roleType
            return result
        }

        /**
         * The Boolean and roleType print unquoted; the two uuids print in single quotes.
         */
        override fun toString(): String {
            return "DeviceControlOnLineOfflineRequestParameter(uuid='$uuid', gatewayUuid='$gatewayUuid', onLineOrOffLine=$onLineOrOffLine, roleType=$roleType)"
        }
    }


    /**
     * Pairs a numeric element type with a string control type; equality is the generated one over
     * both fields.
     */
    @Keep
    data class DeviceCloudVisualizationInformation(
        val elementType: Int,
        val controlType: String
    )

    /**
     * Serializable result whose meshId is a String, unlike the Int meshId in most other classes
     * here, so callers must convert when mixing them.
     */
    @Keep
    data class DeviceCloudVisualizationResult(
        val firmwareInfo: String,
        val onLineStatus: Int,
        val meshId: String,
        val nickname: String,
        val uuid: String,
        val roleType: Int = 0
    ) : Serializable {
        /**
         * Compares all six fields in declaration order, returning false at the first mismatch.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeviceCloudVisualizationResult) return false

            if (firmwareInfo != other.firmwareInfo) return false
            if (onLineStatus != other.onLineStatus) return false
            if (meshId != other.meshId) return false
            if (nickname != other.nickname) return false
            if (uuid != other.uuid) return false
            if (roleType != other.roleType) return false

            return true
        }

        /**
         * Int fields onLineStatus and roleType are added directly without hashing; the strings
         * contribute their own hashCode.
         */
        override fun hashCode(): Int {
            var result = firmwareInfo.hashCode()
            result = 31 * result + onLineStatus
            result = 31 * result + meshId.hashCode()
            result = 31 * result + nickname.hashCode()
            result = 31 * result + uuid.hashCode()
            result = 31 * result + roleType
            return result
        }

        override fun toString(): String {
            return "DeviceCloudVisualizationResult(firmwareInfo='$firmwareInfo', onLineStatus=$onLineStatus, meshId='$meshId', nickname='$nickname', uuid='$uuid', roleType=$roleType)"
        }
    }

    /**
     * Holds the same six fields as DeviceCloudVisualizationResult in a different order, but is not
     * Serializable and only overrides toString.
     */
    @Keep
    data class DeviceCloudVisualizationInfoResult(
        val onLineStatus: Int,
        val meshId: String,
        val nickname: String,
        val uuid: String,
        val firmwareInfo: String,
        val roleType: Int = 0,
    ) {
        /**
         * Only toString is replaced; equals and hashCode stay the generated ones over all six
         * constructor fields.
         */
        override fun toString(): String {
            return "DeviceCloudVisualizationInfoResult(onLineStatus=$onLineStatus, meshId='$meshId', nickname='$nickname', uuid='$uuid', firmwareInfo='$firmwareInfo', roleType=$roleType)"
        }
    }


    /**
     * Four required fields; none has a default.
     */
    @Keep
    data class DeviceCloudVisualizationGradientSupportResult(
        val resultType: Int,
        val gradientCategoryCount: Int,
        val productUuid: String,
        val uuid: String,
    )

    /**
     * Kotlin callers may leave out any of the three controls, which then start at 0.
     */
    @Keep
    data class DeviceLightingParameterResult(
        val levelControl: Int = 0,
        val saturationControl: Int = 0,
        val temperatureControl: Int = 0
    )

    /**
     * All four values are plain strings, meshId included.
     */
    @Keep
    data class DeviceFirmwareInfoResult(
        val deviceModel: String,
        val firmwareVersion: String,
        val meshVersion: String,
        val meshId: String,
    )

    /**
     * Four required strings describing one device's last status code set and difference.
     */
    @Keep
    data class DeviceSilCmdResult(
        val deviceName: String,
        val lastStatusCodeSet: String,
        val lastStatusCodeDiff: String,
        val uuid: String,
    )

    /**
     * Mixes string data with three Int counters; none is nullable.
     */
    @Keep
    data class DeviceFunctionErrorInfoResult(
        val spaceData: String,
        val currentData: String,
        val functionError: Int,
        val rkCount: Int,
        val codeset: String,
        val ver: Int,
    )
    /**
     * Holds two Array<Int> points, which a generated data-class equals would compare by reference,
     * so equals and hashCode below compare contents instead.
     */
    @Keep
    data class AppLookRKImageResult(
        var viewType: Int,
        var direction: Int,
        var startPoint: Array<Int>,
        var endPoint: Array<Int>
    ) {
        /**
         * Uses a class comparison rather than is; for this final class both give the same answer.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A null other has a null javaClass, so the check returns false without a separate
            // null test.
            if (javaClass != other?.javaClass) return false

            // The cast cannot fail because the classes were just shown equal.
            other as AppLookRKImageResult

            if (viewType != other.viewType) return false
            if (direction != other.direction) return false
            // contentEquals compares element by element, so two separate arrays holding [3, 4]
            // count as equal, while differing lengths count as unequal.
            if (!startPoint.contentEquals(other.startPoint)) return false
            if (!endPoint.contentEquals(other.endPoint)) return false

            return true
        }

        /**
         * contentHashCode matches contentEquals, so equal point arrays give equal hashes, which
         * keeps instances usable as map keys; toString is not overridden.
         */
        override fun hashCode(): Int {
            var result = viewType
            result = 31 * result + direction
            result = 31 * result + startPoint.contentHashCode()
            result = 31 * result + endPoint.contentHashCode()
            return result
        }
    }

    /**
     * Wraps one Int; it carries no interface, so any view-type use happens elsewhere.
     */
    @Keep
    data class DeviceRKItemTypeModel(
        val itemType: Int,
    )


    /**
     * Two required Int ratios; no defaults.
     */
    @Keep
    data class DeviceLampSizeRatio(
        val wStrainGauge: Int,
        val bStrainGauge: Int,
    )

    /**
     * status is a var so it can be toggled after construction, while protocolId stays fixed.
     */
    @Keep
    data class DeviceFatFsNEnable(
        var status: Int,
        val protocolId: String,
    )

    /**
     * Same shape as DeviceFatFsNEnable: a mutable status and a fixed protocolId.
     */
    @Keep
    data class DeviceFatFsSFactoryNEnableNToGateway(
        var status: Int,
        val protocolId: String,
    )


    /**
     * The only value may be null, and is a var so it can be replaced later.
     */
    @Keep
    data class DeviceResultNumberData(
        var value: Int?
    )

    /**
     * Three required fields; roleType has no default here, unlike the online/offline request.
     */
    @Keep
    data class DeviceControlLockAndUnlockRequestParameter(
        val uuid: String,
        val gatewayUuid: String,
        val roleType: Int,
    ) {
        /**
         * Equal only when uuid, gatewayUuid and roleType all match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeviceControlLockAndUnlockRequestParameter) return false

            if (uuid != other.uuid) return false
            if (gatewayUuid != other.gatewayUuid) return false
            if (roleType != other.roleType) return false

            return true
        }

        /**
         * roleType is added as its raw Int in the last step.
         */
        override fun hashCode(): Int {
            var result = uuid.hashCode()
            result = 31 * result + gatewayUuid.hashCode()
            result = 31 * result + roleType
            return result
        }

        /**
         * Prints both uuids quoted and roleType bare.
         */
        override fun toString(): String {
            return "DeviceControlLockAndUnlockRequestParameter(uuid='$uuid', gatewayUuid='$gatewayUuid', roleType=$roleType)"
        }
    }

    /**
     * elementType is a String here, while other classes in this file keep it as an Int.
     */
    @Keep
    data class DeviceFilterPeripheralDeviceRequestParameter(
        val uuid: String,
        val elementType: String,
        val gatewayUuid: String,
    ) {
        /**
         * Compares the three strings in declaration order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeviceFilterPeripheralDeviceRequestParameter) return false

            if (uuid != other.uuid) return false
            if (elementType != other.elementType) return false
            if (gatewayUuid != other.gatewayUuid) return false

            return true
        }

        /**
         * Standard 31-multiplier chain over the three string hashes.
         */
        override fun hashCode(): Int {
            var result = uuid.hashCode()
            result = 31 * result + elementType.hashCode()
            result = 31 * result + gatewayUuid.hashCode()
            return result
        }

        override fun toString(): String {
            return "DeviceFilterPeripheralDeviceRequestParameter(uuid='$uuid', elementType='$elementType', gatewayUuid='$gatewayUuid')"
        }
    }

    /**
     * productSku is an Int here, while other classes hold productSku as a String.
     */
    @Keep
    data class DeviceUpdateCloudFirmwareEventMessageBean(
        val productSku: Int,
        val firmwareInfo: String,
        val nickname: String,
        val uuid: String,
        val mqttString: String
    ) {
        /**
         * All five fields must match for equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeviceUpdateCloudFirmwareEventMessageBean) return false

            if (productSku != other.productSku) return false
            if (firmwareInfo != other.firmwareInfo) return false
            if (nickname != other.nickname) return false
            if (uuid != other.uuid) return false
            if (mqttString != other.mqttString) return false

            return true
        }

        /**
         * Seeds with productSku as a raw Int, then folds in the four string hashes.
         */
        override fun hashCode(): Int {
            var result = productSku
            result = 31 * result + firmwareInfo.hashCode()
            result = 31 * result + nickname.hashCode()
            result = 31 * result + uuid.hashCode()
            result = 31 * result + mqttString.hashCode()
            return result
        }

        /**
         * productSku prints bare; the four strings print quoted, mqttString in full.
         */
        override fun toString(): String {
            return "DeviceUpdateCloudFirmwareEventMessageBean(productSku=$productSku, firmwareInfo='$firmwareInfo', nickname='$nickname', uuid='$uuid', mqttString='$mqttString')"
        }
    }

    /**
     * Carries a progress value and a task sum as two separate Ints; nothing here ties them
     * together, so a reader must compare them itself.
     */
    data class BatchOperationResultEventBean(
        val progressValue: Int,
        val taskType: Int,
        val taskSum: Int,
        val taskId: String,
        val uuid: String
    ) {
        /**
         * Every field takes part, so two events that differ only in progressValue are distinct.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BatchOperationResultEventBean) return false

            if (progressValue != other.progressValue) return false
            if (taskType != other.taskType) return false
            if (taskSum != other.taskSum) return false
            if (taskId != other.taskId) return false
            if (uuid != other.uuid) return false

            return true
        }

        /**
         * The three Int fields enter first as raw values, then taskId and uuid hashes.
         */
        override fun hashCode(): Int {
            var result = progressValue
            result = 31 * result + taskType
            result = 31 * result + taskSum
            result = 31 * result + taskId.hashCode()
            result = 31 * result + uuid.hashCode()
            return result
        }

        /**
         * Prints all five fields; the two strings are quoted.
         */
        override fun toString(): String {
            return "BatchOperationResultEventBean(progressValue=$progressValue, taskType=$taskType, taskSum=$taskSum, taskId='$taskId', uuid='$uuid')"
        }
    }


    /**
     * A Serializable data class pairing elementType and controlType, compared by both values.
     */
    @Keep
    data class AppPanelControlTypeEnum(
        val elementType: Int,
        val controlType: String
    ) : Serializable {
        /**
         * Two instances with the same elementType and controlType are equal, so they collapse to
         * one entry in a set or as map keys.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AppPanelControlTypeEnum) return false

            if (elementType != other.elementType) return false
            if (controlType != other.controlType) return false

            return true
        }

        /**
         * Seeds with elementType itself, then adds 31 times that plus the controlType hash, e.g.
         * elementType 1 gives 31 + controlType.hashCode().
         */
        override fun hashCode(): Int {
            var result = elementType
            result = 31 * result + controlType.hashCode()
            return result
        }

        /**
         * controlType is quoted, elementType printed bare.
         */
        override fun toString(): String {
            return "AppPanelControlTypeEnum(elementType=$elementType, controlType='$controlType')"
        }
    }

    /**
     * Wraps one list of element type strings.
     */
    @Keep
    data class AppTemplateTheElementTypeModel(
        val elementType: List<String>
    ) {
        /**
         * List equality compares elements in order, so ["a","b"] and ["b","a"] are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AppTemplateTheElementTypeModel) return false

            if (elementType != other.elementType) return false

            return true
        }

        /**
         * Delegates to the list's hash, which also depends on element order.
         */
        override fun hashCode(): Int {
            return elementType.hashCode()
        }

        /**
         * The list prints with its own toString, for example [x, y].
         */
        override fun toString(): String {
            return "AppTemplateTheElementTypeModel(elementType=$elementType)"
        }
    }

    /**
     * Eleven required fields, one of them a String macAddress; Kotlin callers must supply every
     * value as there are no defaults.
     */
    data class AppLightingParameterResult(
        val brightness: Int,
        val colorTemp: Int,
        val colorType: Int,
        val gradientId: Int,
        val hue: Int,
        val len: Int,
        val macAddress: String,
        val saturation: Int,
        val timeInterval: Int,
        val transitionGradualChange: Int,
        val verNo: Int,
    )

    /**
     * currentSku is a Boolean flag set per entry, so a list of these can mark one SKU as current.
     */
    @Keep
    data class AppProductSkuResult(
        val productSku: String,
        val meshId: String,
        val deviceId: String,
        val uuid: String,
        val currentSku: Boolean
    )

    /**
     * Holds both a primitive IntArray and a boxed Array<Int>; both need content-based equality,
     * which the overrides below provide.
     */
    @Keep
    data class AppRepetitiveVisualizationInformationResult(
        val elementGroupNumber: Int,
        val elementGroupId: String,
        val elementGroupPosition: IntArray,
        val elementGroupPositionArray: Array<Int>,
    ) {
        /**
         * Checks the two scalar fields, then compares both arrays element by element.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AppRepetitiveVisualizationInformationResult) return false

            if (elementGroupNumber != other.elementGroupNumber) return false
            if (elementGroupId != other.elementGroupId) return false
            if (!elementGroupPosition.contentEquals(other.elementGroupPosition)) return false
            if (!elementGroupPositionArray.contentEquals(other.elementGroupPositionArray)) return false

            return true
        }

        /**
         * Both arrays enter through contentHashCode, keeping the hash consistent with the
         * content-based equals.
         */
        override fun hashCode(): Int {
            var result = elementGroupNumber
            result = 31 * result + elementGroupId.hashCode()
            result = 31 * result + elementGroupPosition.contentHashCode()
            result = 31 * result + elementGroupPositionArray.contentHashCode()
            return result
        }

        /**
         * contentToString prints array elements, e.g. [1, 2], instead of an array identity string.
         */
        override fun toString(): String {
            return "AppRepetitiveVisualizationInformationResult(elementGroupNumber=$elementGroupNumber, elementGroupId='$elementGroupId', elementGroupPosition=${elementGroupPosition.contentToString()}, elementGroupPositionArray=${elementGroupPositionArray.contentToString()})"
        }
    }

    /**
     * Seven required fields describing one connected user; adminLock and roleType are plain Ints.
     */
    @Keep
    data class AppMobilePhoneConnectionStoreHeartBeatResult(
        val id: Int,
        val activeStatus: Int,
        val username: String,
        val nickname: String,
        val roleType: Int,
        val adminLock: Int,
        val meshId: Int,
    )
    /**
     * isChecked is a var and part of the generated equals and hashCode, so toggling it changes
     * both; a copy stored in a set or as a map key before toggling will no longer be found.
     */
    @Keep
    data class AppPanelControlType(
        val controlType: String,
        val controlDes: String,
        val elementType: Int,
        var isChecked: Boolean
    )

    /**
     * Only sceneId is required; every other field has a default, mostly null, so a caller can send
     * just the parts it changes.
     */
    @Keep
    data class AppModifySceneInformationParameter(
        var sceneId: Int,
        var sceneName: String? = null,
        var sceneData: List<SceneDataResult>? = null,
        var sceneConfig: SceneConfig? = null,
        val gatewayUuid: String = "",
        val sceneSchedule: List<SceneSchedule>? = null,
        val sceneCondition: List<SceneConditionResult>? = null,
        var sceneRepeat: SceneRepeat? = null,
    )

    /**
     * enabled is mutable so a selection screen can flip it on the same instance.
     */
    @Keep
    data class AppQueryAllShop(
        val meshId: Int,
        val meshName: String,
        var enabled: Boolean
    )

    /**
     * Every field is a nullable var, so a partial response leaves absent fields null rather than
     * failing construction.
     */
    @Keep
    data class AppQueryDataRelayDeviceListResult(
        var id: Int?,
        var deviceCode: String?,
        var tenantcode: String?,
        var createTime: String?,
        var activeStatus: Int?,
        var deviceName: String?,
        var meshId: Int?,
        var controlMode: Int?,
        var wifiStatus: Int?,
        var unicastAddress: Int?,
        var statisticsInterval: Int?,
        var bindStatus: Int?,
        var uuid: String?,
        var timezone: String?,
        var other: String?
    ) : Serializable


    /**
     * 设备查询结果
     * id int 设备id
     * deviceCode string 设备型号
     * createTime string 创建时间
     * activeStatus Integer 激活状态
     * deviceName String 设备名称
     * meshId Integer meshId
     * deviceType String 设备类型
     * controlMode Integer 控制模式
     * uuid　string  设备的唯一标识
     * timezone String 设备时区
     * country String 国家码
     * wifiStatus int WiFi状态
     * bindStatus int 绑定状态
     * productSku string 产品sku
     * statisticsInterval int 统计间隔
     * other String 其他
     * memberNum int 成员数量
     * groupNum int 分组数量
     * productKey pk
     * deviceKey  dk
     * deviceSettings
     * bindGatewayUuid
     */
    @Keep
    data class AppQueryDeviceResult(

        val id: Int,

        val deviceCode: String,

        val createTime: String,

        val activeStatus: Int,

        val deviceName: String,

        val meshId: Int,

        val deviceType: String,

        val controlMode: Int,

        val uuid: String,

        val timezone: String,

        val country: String,

        val wifiStatus: Int,

        val bindStatus: Int,

        val productSku: String,

        val statisticsInterval: Int,

        val other: String,

        val memberNum: Int,

        val groupNum: Int,

        val productKey: String?,

        val deviceKey: String?,

        var deviceSettings: String?,

        var bindGatewayUuid: String?,
    )

    /**
     * uuid设备ID
     * state设备状态
     * progress升级进度
     * updateTime
     */
    @Keep
    data class AppQueryFirmwareUpgradeProcessResult(
        val meshId: Int,

        val uuid: String,

        val progress: Int,

        val state: Int,

        val updateTime: String
    )

    /**
     * 网关列表实体类
     *
     * @param id ID
     * @param deviceCode 设备代码
     * @param tenantcode 租户代码
     * @param deviceName 设备名称
     * @param deviceType 设备类型
     * @param uuid 设备UUID
     * @param timezone 时区
     * @param meshId 网络ID
     * @param controlMode 控制模式
     * @param wifiStatus WiFi状态
     * @param unicastAddress 单播地址
     * @param online 在线状态
     * @param isSelect 是否选中
     */
    @Keep
    data class AppQueryGatewayListResult(
        var id: Int,
        var deviceCode: String,
        var tenantcode: String,
        var deviceName: String,
        var deviceType: String,
        var uuid: String,
        var timezone: String,
        var meshId: Int,
        var controlMode: Int,
        var wifiStatus: Int,
        var unicastAddress: Int,
        var online: Int,
        var isSelect: Boolean = false
    ) : Serializable

    /**
     * return   热销商品排行榜
     *
     */
    @Keep
    data class AppQueryHotSingleItemTop10(
        val productSku: String, //商品SKU
        val customerFlowCount: Int,//累计客流量

        val uuid: String, //监测设备UUID
        val deviceName: String, //监测设备名称
        val meshId: Int //监测设备网络ID
    )


    /**
     * Most fields default to -1, empty string or 0, but dayTimeType and openingTime have none and
     * must be given; Java serialization of this class needs the BusinessTimeResult and OtherDevics
     * entries to be Serializable too, which they are.
     */
    @Keep
    data class AppQueryMallInformationResult(
        var id: Int? = -1,
        var createTime: String? = "",
        var activeStatus: Int? = 0,
        var meshName: String? = "",
        var meshConfiguration: String? = "",
        var lockTime: String? = "",
        var adminId: Int? = -1,
        var adminLock: Int? = -1,
        var syncState: Int? = -1,
        var dayTimeType: Int,
        var openingTime: List<BusinessTimeResult>?,
        //设备列表
        val devices: List<OtherDevics>? = null
    ) : Serializable


    /**
     * Every nested scene type held here (SceneDataResult, SceneConfig, SceneSchedule,
     * SceneConditionResult, SceneRepeat) is itself Serializable, so the whole object can be
     * serialized; visible defaults to true and sceneButton to 0.
     */
    @Keep
    data class AppQueryPanelKeyMapResult(
        val id: Int? = -1,
        val meshId:Int?,
        val sceneName: String?,
        val sceneType: Int? = 0,
        val sceneCode: String?,
        val roomCode: String?,
        val visible: Boolean = true,
        val createTime: String?,
        val updateTime: String?,
        val sceneData: List<SceneDataResult>?,
        var sceneConfig: SceneConfig?,
        var sceneSchedule:List<SceneSchedule>?,
        var gatewayUuid: String = "",
        var sceneButton: Int? = 0,
        val sceneCondition: List<SceneConditionResult>?,
        var sceneRepeat: SceneRepeat?
    ) : Serializable


    /**
     * One people-count sample per device and timestamp, with dataType stored beside it.
     */
    @Keep
    data class AppQueryRKCrossDateTrafficResult (
        val meshId:Int,
        val dataType:Int,
        val reportTimestamp:String,
        val uuid:String,
        val peopleCount:Int,
    )

     //综合设备查询结果
    @Keep
    data class AppQueryRKDeviceResult(
        val online: Int?,
        val upgrade: Int?,
        val version: String?,
        val conserveBrightness: Int?,
        val conserveMode: Int?,
        val conserveTime: Int?,
        val lookShopSwitch: Int?,
        var sceneSwitch: Int?,
        var luxEnable: Int?,
        val flowSwitch: Int?,
        val destVersion: String?,
        val firmwareDesc: String?,
        val roomCode: String?,
        val roomName: String?,
        val brightness: Int?,
        val ledEnable: Int?,
        val temperature: Int?,
        val goldenBrightness: Int?,
        val sleepAidTime: String?,
        val upBrightness: String?,
        val downBrightness: String?,
        val upTemperature: String?,
        val downTemperature: String?,
        val uploadSwitch: Int?,
        val indicatorLedOff: Int?,
        val dataReportEnable: Int?,
        val debugEnable: Boolean?,
        val distance: Int?,
        val time: Int?,
        var radarEnable: Int?,
        val gestureEnable: Int?, // 手势开关
        var delayNobody: Int?, // 人离开后灯灭的延迟时间
        var sensitiveLevel: Int?, // 感应灵敏度
        var humanPresence: Int?, // 人体存在开关
        var illuminance: Int?, // 照度
        var gestureModeHoldTime: Int?, // 手势场景模式持续时间
        var sceneModeSelect: Int?, // 场景模式选择
        var radarHeight: Int?, // 雷达检测高度
        var ambientLightThreshold: Int?, // 环境光阈值
        var ambientLightEnable: Int?, // 环境光开关
        var emissionMode: Int?, // 发射模式
        var adaptiveDimmingEnabled: Int?,//自适应调光混合开关
        var adaptiveDimmingPercent: Int?,//自适应调光混合比例
        var currentSceneCode: String?,   // 当前场景码
    ) : Serializable

    /**
     * sceneData is an Array<Any>?, so equals and hashCode are overridden to compare contents and
     * to handle null.
     */
    @Keep
    data class AppQueryRKSceneListResult(
        var id: Int?,
        var meshId: Int?,
        var sceneName: String?,
        var sceneType: Int?,
        var sceneCode: String?,
        var createTime: String?,
        var updateTime: String?,
        var sceneData: Array<Any>?,
    ) : Serializable {

        /**
         * Compares the scalar and string fields first, then the optional array.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A null other or any other class fails here.
            if (javaClass != other?.javaClass) return false

            other as AppQueryRKSceneListResult

            if (id != other.id) return false
            if (meshId != other.meshId) return false
            if (sceneName != other.sceneName) return false
            if (sceneType != other.sceneType) return false
            if (sceneCode != other.sceneCode) return false
            if (createTime != other.createTime) return false
            if (updateTime != other.updateTime) return false
            // Both arrays null counts as equal, exactly one null counts as unequal, and two
            // non-null arrays are compared by contentEquals.
            if (sceneData != null) {
                if (other.sceneData == null) return false
                // contentEquals is shallow: elements are compared with their own equals, so a
                // nested array inside sceneData matches only by identity.
                if (!sceneData!!.contentEquals(other.sceneData!!)) return false
            } else if (other.sceneData != null) return false

            return true
        }

        /**
         * Each null field contributes 0, so an instance with every field null hashes to 0.
         */
        override fun hashCode(): Int {
            var result = id ?: 0
            result = 31 * result + (meshId ?: 0)
            result = 31 * result + (sceneName?.hashCode() ?: 0)
            result = 31 * result + (sceneType ?: 0)
            result = 31 * result + (sceneCode?.hashCode() ?: 0)
            result = 31 * result + (createTime?.hashCode() ?: 0)
            result = 31 * result + (updateTime?.hashCode() ?: 0)
            result = 31 * result + (sceneData?.contentHashCode() ?: 0)
            return result
        }
    }

    /**
     * online is a Boolean here, while AppQueryRKDeviceResult keeps online as a nullable Int.
     */
    data class AppQueryRKSoftwareVersionBean(
        var version: String,
        var upgrade: Int,
        var online: Boolean,
    )

    /**
     * RK软件可升级版本 / 升级请求结果
     */
    @Keep
    data class AppQueryRKMaxSoftwareVersionBean(
        var destVersion: String?,
        var firmwareDesc: String?,
    )

    /**
     * RK设备（或分组）未配置的场景
     */
    @Keep
    data class AppQueryRKSceneInfoResult(
        var unsetSceneCodes: MutableList<String>,
    )

    /**
     * Six required fields describing one mesh with its member and group counts.
     */
    @Keep
    data class AppQueryReportGridResult(
        val id: Int,
        val meshName: String,
        val adminId: Int,
        val meshConfiguration: String,
        val memberNum: Int,
        val groupNum: Int,
    )

    /**
     * isAdmin is the only nullable field; all others are required strings or Ints.
     */
    @Keep
    data class AppQueryReportGridAllUserResult(
        val id: Int,
        val createTime: String,
        val activeStatus: Int,
        val username: String,
        val password: String,
        val email: String,
        val nickname: String,
        val lastIp: String,
        val lastLoginTime: String,
        val isAdmin: Boolean?,
    )

    /**
     * sceneCodes is a var list, so it can be swapped after the room and zone are set.
     */
    @Keep
    data class AppQuerySceneMode(
        val roomCode: String?,
        val zoneCode: Int?,
        var sceneCodes: List<String>?,
    )

    /**
     * Both the total and the store list may be null.
     */
    @Keep
    data class AppQueryShopControllable(
        val totalCount: Int?,
        val stores: List<ShopControllable>?
    )

    // 用户高级设置数据
    @Keep
    data class AppQueryUserAdvanceSettingResult(
        val role: Int,//角色
        val menuList: List<String>?,//菜单列表
        val userInfoResult: UserInfoResult//用户信息

    )

    /**
     * The URL may be null.
     */
    @Keep
    data class AppQuerySpeakerAuthURL(
        val authUrl: String?
    )

    /**
     * bound may be null, which is distinct from false.
     */
    @Keep
    data class AppQuerySpeakerAuthResult(
        val bound: Boolean?
    )


    /**
     * roomSelected is mutable for selection lists, and the class is Serializable for passing
     * between screens.
     */
    @Keep
    data class AppQuerySceneOccasionListResult(
        var roomCode: String,
        var roomName: String,
        var roomSelected: Boolean
    ) : Serializable


    /**
     * Holds both a total and an average count plus the list of uuids behind them.
     */
    @Keep
    data class AppQueryStoreAverageHotTop10(
        val customerFlowCount: Int,
        val meshName: String,
        val meshId: Int,
        val uuids: List<String>,
        val customerFlowCountAverage: Int
    )


    /**
     * Mostly nullable strings with required Int ids and flags; isChecked is a nullable mutable
     * selection flag.
     */
    @Keep
    data class AppDevice(
        val uuid: String?,
        val deviceName: String?,
        val deviceName2: String?,
        val deviceTypeId: Int,
        val groupId: Int,
        val groupName: String?,
        val elementType: Int,
        val bindFlag: Int,
        val controlFlag: Int,
        var isChecked: Boolean?
    ) :
        Serializable

    /**
     * Serializable wrapper whose list entries are AppDevice, itself Serializable, so the whole
     * list can be serialized.
     */
    @Keep
    data class AppDeviceStatus(
        val result: MutableList<AppDevice>,
    ) :
        Serializable

    /**
     * Wraps one Int so a group id can be passed as a Serializable object.
     */
    @Keep
    data class GroupId(
        val groupId: Int,
    ) :
        Serializable

    /**
     * Three nullable strings.
     */
    @Keep
    data class AppAutoDeviceStatus(
        val action: String?,
        val result: String?,
        val status: String?
    ) :
        Serializable


    /**
     * registerTime and manufactureDate are Longs; checked is fixed at construction, unlike the
     * mutable flags in other row models.
     */
    @Keep
    data class ChoiceDeviceId(
        val id: String?,
        val devId: String?,
        val deviceName: String?,
        val deviceTypeId: Int,
        val roomName: String?,
        val groupId: Int,
        val bindFlag: Int,
        val circadianGroup: Int,
        val registerTime: Long,
        val address: String?,
        val oName: String?,
        val num: Int,
        val version: String?,
        val manufactureDate: Long,
        val deviceType: String?,
        val checked: Boolean
    ) :
        Serializable

    /**
     * Two nullable strings, both Serializable.
     */
    @Keep
    data class CheckInfo(
        val checkedDeviceUuid: String?,
        val cachedDeviceExtlnfoMap: String?
    ) :
        Serializable


    /**
     * sceneInfo holds a SceneInfoResult, which is Serializable, so the button stays serializable
     * when a scene is attached; most fields are vars for editing in place.
     */
    @Keep
    data class AppRemoteButtonResult(
        val id: Int,
        val meshId: Int,
        val remoteUuid: String,
        val remoteButtonId: Int,
        var elementType: Int,
        val createTime: String,
        val updateTime: String,
        var deviceName: String,
        var groupName: String,
        var uuid: String,
        var groupId: Int,
        var btnNum: Int,
        var sceneInfo: SceneInfoResult?,
        var remoteButtonType: Int?,
        var buttonName: String?,
        var isLocalSwitch: Boolean,
        var boundButtonName: String?,
        var boundRemoteButtonId: Int?,
        var buttonSequence: Int?,
        var boundButtonSequence: Int?,
        var isChecked: Boolean?
    ) :
        Serializable

    /**
     * Gson's SerializedName pins the JSON key of the first field to "repeat" even if the Kotlin
     * name changes; the other two keys follow their property names.
     */
    @Keep
    data class AppSonosPlayModes(
        @SerializedName("repeat")
        val repeat: Boolean? = null,
        val repeatOne: Boolean? = null,
        val shuffle: Boolean? = null
    )

    /**
     * Every field defaults to null, so an empty status can be built with no arguments.
     */
    @Keep
    data class AppSonosPlaybackStatus(
        val playing: Boolean? = null,
        val playModes: AppSonosPlayModes? = null,
        val volume: Int? = null,
        val currentTrack: SonosCurrentTrack? = null
    )


    /**
     * All six fields are nullable vars with null defaults, filled in as the user picks actions.
     */
    @Keep
    data class AppSonosSceneActionData(
        var sonosActionType: String? = null,
        var volumeEnable: Boolean? = null,
        var volume: Int? = null,
        var sonosData: String? = null,
        var sonosDataName: String? = null,
        var playMode: String? = null,
    )

    /**
     * App-服务器Sonos收藏歌单、电台，响应对象
     */
    @Keep
    data class AppSonosSceneFavoritesData(
        val favorites: List<AppSonosScenePickItem>? = null,
    )

    /**
     * The list defaults to null when not given.
     */
    @Keep
    data class AppSonosScenePlaylistsData(
        val playlists: List<AppSonosScenePickItem>? = null,
    )

    /**
     * Both id and name default to null.
     */
    @Keep
    data class AppSonosScenePickItem(
        val id: String? = null,
        val name: String? = null,
    )

    /**
     * App-服务器查询网关下Sonos列表，响应对象
     */
    @Keep
    data class AppSpeakerListResultInfo(
        val sonosPlayerId: String,
        val householdId: String,
        val name: String,
        var selected: Boolean,
    )

    /**
     * Wraps the required list of players; each entry has its own mutable selected flag.
     */
    @Keep
    data class AppSpeakerListResult(
        val players: List<AppSpeakerListResultInfo>,
    )

    /**
     * One required Boolean.
     */
    @Keep
    data class AppSpeakerSyncResult(
        val devicesInitialized: Boolean,
    )

    /**
     * Ties an authorization result to its meshId.
     */
    @Keep
    data class AppSpeakerAuthCallbackResult(
        val meshId: Int,
        val authorized: Boolean,
    )

    /**
     * One required Boolean.
     */
    @Keep
    data class AppSpeakerUnbindResult(
        val revokedRemote: Boolean,
    )

    /**
     * All five fields are strings, including meshId and groupId.
     */
    @Keep
    data class AppStoreResult(
        val meshName: String,
        val meshId: String,
        val groupId: String,
        val groupName: String,
        val groupType: String
    )


    /**
     * Serializable, with sceneData held as SceneDataResult entries, themselves Serializable.
     */
    @Keep
    data class AppSwitchSceneOccasionResult(
        var id: Int?,
        var meshId: Int?,
        var sceneName: String?,
        var sceneType: Int?,
        var sceneCode: String?,
        var roomCode: String?,
        var roomSelected: Boolean?,
        val sceneData: List<SceneDataResult>?
    ) : Serializable


    /**
     * Wraps the single Int address.
     */
    @Keep
    data class ApplyUnicastAddressResult(
        val unicastAddress: Int
    )


    /**
     * Start and end are split into hour and minute Ints; enable is an Int flag, not a Boolean.
     */
    @Keep
    data class BusinessTimeResult(
        var startHour: Int,
        var startMinute: Int,
        var endHour: Int,
        var endMinute: Int,
        var enable: Int
    ) : Serializable

    /**
     * Every field is a nullable var; the same field set appears again in HeatMapResult.
     */
    @Keep
    data class HeatMapConfigurationResult(
        var id: Int?,
        var meshId: Int?,
        var mapFileId: Int?,
        var mapUrl: String?,
        var mapWidth: Int?,
        var mapHeight: Int?,
        var storeWidth: Int?,
        var storeHeight: Int?,
        var areaStartX: Int?,
        var areaStartY: Int?,
        var areaEndX: Int?,
        var areaEndY: Int?,
        var activeStatus: Int?,
        var other: String?
    ) : Serializable


    /**
     * The ArrayList here is java.util.ArrayList, which Kotlin's ArrayList also maps to, so either
     * kind of list fits; it is not Serializable.
     */
    data class MapItemBean (var sceneId: Int?, var sceneName: String?, var actionDataList: ArrayList<String>?)

    /**
     * Four required area coordinates plus a rotate value, with nullable device details.
     */
    @Keep
    data class HeatMapParamsResult(
            var areaStartX: Int,
            var areaStartY: Int,
            var areaEndX: Int,
            var areaEndY: Int,
            var rotate: Int,
            var uuid: String?,
            var deviceName: String?
    ) : Serializable

    // 热力图试验区域
    @Keep
    data class HeatMapResult(
            var id: Int?,
            var meshId: Int?,
            var mapFileId: Int?,
            var mapUrl: String?,
            var mapWidth: Int?,
            var mapHeight: Int?,
            var storeWidth: Int?,
            var storeHeight: Int?,
            var areaStartX: Int?,
            var areaStartY: Int?,
            var areaEndX: Int?,
            var areaEndY: Int?,
            var activeStatus: Int?,
            var other: String?
    ) : Serializable


    /**
     * Every field is a nullable var defaulting to null, so a no-argument instance is allowed.
     */
    @Keep
    data class OtherDevics(
        var uuid: String? = null,
        var deviceName: String? = null,
        var originalName: String? = null,
        var iconUrl: String? = null,
        var deviceClass: String? = null
    ) : Serializable

    /**
     * One illuminance reading per dateTime string.
     */
    data class RadarChartResult(
        val dateTime: String,
        val illuminance: Int
    )

    /**
     * layoutType has no default and must be passed, though it may be null; conditionSubValue2 is
     * the only non-null Int with a default.
     */
    @Keep
    data class SceneConditionResult(
        var layoutType: Int?,
        var conditionType: Int? = 0,
        var conditionSubType: Int? = 0,
        var conditionSubValue: Int? = 0,
        var conditionSubValue2: Int = 0,
        var startHour: Int? = 0,
        var startMinute: Int? = 0,
        var endHour: Int? = 0,
        var endMinute: Int? = 0
    ) : MultiItemEntity, Serializable {

        // Falls back to a plain condition row when no layout type is set
        override val itemType: Int
            get() = layoutType ?: 1

        /**
         * These constants name the layout values returned by itemType.
         */
        companion object {
            /**
             * Matches the fallback literal 1 used by itemType above.
             */
            const val TYPE_CONDITION = 1
            /**
             * A layout value for rows that add a new condition.
             */
            const val TYPE_CONDITION_ADD = 2
        }
    }

    /**
     * nightLightEnable defaults to 1 while every other Int defaults to 0 and the four range
     * strings to null.
     */
    @Keep
    data class SceneConfig(
        var upBrightness:String?=null,
        var downBrightness:String?=null,
        var upTemperature:String?=null,
        var downTemperature:String?=null,
        var brightness:Int? = 0,//亮度
        var temperature: Int? = 0,//色温
        var firstStageTime:Int?=0,
        var firstStageTemperature:Int?=0,
        var firstStageBrightness:Int?=0,
        var secondStageTime:Int?=0,
        var secondStageTemperature:Int?=0,
        var secondStageBrightness:Int?=0,
        var closeButton:Int?=0,
        var closeTime:Int?=0,
        var emissionMode: Int? = 0,
        var nightLightEnable: Int? = 1
    ) : Serializable


    /**
     * elementType and actionData have no defaults and must be passed, though both may be null; the
     * rest default to empty strings, 0 or true.
     */
    @Keep
    data class SceneDataResult(
        var elementType: Int?,//类型
        var uuid: String? = "",//唯一id
        var controlType: Int? = 0,
        var actionData: String?,
        var groupId: Int? = 0,
        var groupName: String? = "",
        var deviceName: String? = "",
        var iconUrl: String? = "",
        var roomMatched: Boolean? = true
    ) : MultiItemEntity, Serializable {

        /**
         * Layout and element values used by itemType below; elementType values 1 to 4 map directly
         * to the device, group, delay and Sonos rows.
         */
        companion object {
            /**
             * A layout value outside the 1 to 4 element range.
             */
            const val TYPE_LAYOUT = 100
            const val TYPE_DEVICE = 1
            const val TYPE_DEVICE_GROUP = 2
            const val TYPE_DEVICE_DELAY = 3 //延时控制
            const val TYPE_SONOS = 4 //Sonos

        }

        /**
         * Returns elementType when set and TYPE_DEVICE otherwise: elementType 4 gives the Sonos
         * row, null gives 1.
         */
        override val itemType: Int get() {
            return elementType ?: TYPE_DEVICE
        }

    }

    /**
     * 设置场景
     */
    @Keep
    data class SceneInfoResult(
        var id: Int,    //mid
        var sceneName: String, //场景名称
        var sceneData: MutableList<SceneDataResult>,   //场景数据 记录了所有场景和当前的灯效，非周期
        var sceneSchedule: MutableList<SceneSchedule>, //场景数据 第一层是场景，第二层的是该灯效下的天数，第三层是一天内发生的效果
    ) : Serializable

    /**
     * hour and minute default to 0 and status to 1; week and day start as null rather than empty
     * lists.
     */
    @Keep
    data class SceneSchedule(
        var hour: Int = 0, //时
        var minute: Int = 0, //分
        var week: MutableList<Int>? = null, //重复 周一到周天
        var status: Int = 1, //是否启用
        var day: MutableList<SceneDay>? = null, //每天的事件
    ) : Serializable

    /**
     * All five Ints are required, including bright.
     */
    @Keep
    data class SceneDay(
        var startHour: Int, //开始的时
        var startMinute: Int, //开始的分
        var endHour: Int, //结束的时
        var endMinute: Int, //结束的分
        var  bright:Int
    ):Serializable{
    }

    /**
     * The week default builds seven 1 entries, and because Kotlin evaluates default arguments per
     * call, each instance gets its own list rather than a shared one.
     */
    @Keep
    data class SceneRepeat(
        var  startHour: Int? = 0, //开始的时
        var startMinute: Int? = 0, //开始的分
        var endHour: Int? = 0, //结束的时
        var endMinute: Int? = 0, //结束的分
        var week: MutableList<Int>? = mutableListOf(1,1,1,1,1,1,1)
    ): Serializable {
    }

    /**
     * isChecked defaults to false and can be toggled.
     */
    data class SceneSingleFireItemBean(
        var name:String,
        var isChecked:Boolean = false
    )

    /**
     * Equality includes the mesh Group's own equals together with the mutable count and flag;
     * isAllNodes defaults to false.
     */
    @Keep
    data class SelectGroupBean(
        val group: Group,
        var isChecked: Boolean,
        var totalDevice: Int,
        val isAllNodes: Boolean = false
    )

    /**
     * controllable is mutable for toggling in a list.
     */
    @Keep
    data class ShopControllable(
            val meshId: Int,
            val meshName: String,
            val totalCount: Int,
            var controllable: Boolean
    )

    /**
     * Both track fields default to null.
     */
    @Keep
    data class SonosCurrentTrack(
            val trackName: String? = null,
            val imageUrl: String? = null
    )

    /**
     * Equality covers the whole wrapped AppQueryPanelKeyMapResult plus the two flags, so a changed
     * flag makes two wrappers unequal.
     */
    data class SelectSceneItemBean(
            var data: AppQueryPanelKeyMapResult,
            var isChecked: Boolean = false,
            var showCustomSceneTag: Boolean? = false
    )


    /**
     * conditionName is required while elementType may be null; value defaults to 0 and isChecked
     * to false.
     */
    @Keep
    data class TirggerConditionData(
            var elementType: Int?,
            var conditionName: String,
            var isChecked: Boolean? = false,
            var value: Int = 0
    ) : MultiItemEntity, Serializable {
        // Without an element type the condition is shown as a person trigger.
        override val itemType: Int get() {
            // A non-null elementType is returned as the row type unchanged, e.g. 2 gives
            // TYPE_LIGHT.
            elementType?.let {
                return it
            }
            // Reached only when elementType is null, giving 1.
            return Companion.TYPE_PERSON
        }

        /**
         * Row types used by itemType.
         */
        companion object {

            /**
             * The fallback type for conditions without an element type.
             */
            const val TYPE_PERSON = 1

            /**
             * Light condition rows.
             */
            const val TYPE_LIGHT = 2

            /**
             * Environment light condition rows.
             */
            const val TYPE_ENVIRONMENT_LIGHT = 3
        }
    }
    /**
     * Eleven required fields; every value is a String apart from id and activeStatus.
     */
    @Keep
    data class UserInfoResult(
        val id: Int,
        val createTime: String,
        val activeStatus: Int,
        val username: String,
        val usernamehide: String,
        val password: String,
        val telephone: String,
        val areacode: String,
        val nickname: String,
        val lastIp: String,
        val lastLoginTime: String
    )
}

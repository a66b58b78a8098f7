package com.quavoto.smartlight.base.api.model

import androidx.annotation.Keep
import d.FunctionErrorConsumer
import java.io.Serializable

/**
 * Only a namespace. The nested classes are not inner, so they hold no reference to an instance of
 * this class.
 */
class AppManagementDevice {

    /**
     * Keep stops the shrinker from renaming or removing this class and its members, so code that
     * finds them by name at runtime still works.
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
         * These hand-written equals, hashCode and toString replace the generated ones. A new
         * property must be added to all three, or equality, hashing and logging will ignore it.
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
         * Uses the usual 31-multiplier fold. Int overflow wraps silently, which is harmless for a
         * hash.
         */
        override fun hashCode(): Int {
            var result = appSn.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + language.hashCode()
            result = 31 * result + method.hashCode()
            result = 31 * result + mqttString.hashCode()
            return result
        }

        override fun toString(): String {
            return "DeviceCloudVisualizationRequestParameter(appSn='$appSn', id='$id', language='$language', method='$method', mqttString='$mqttString')"
        }
    }


    @Keep
    data class DeviceControlRequestParameter(
        val cmd: Int,
        val uuid: String,
        val mqttString: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeviceControlRequestParameter) return false

            if (cmd != other.cmd) return false
            if (uuid != other.uuid) return false
            if (mqttString != other.mqttString) return false

            return true
        }

        override fun hashCode(): Int {
            // The Int is used as its own hash. For cmd=2, uuid="a", mqttString="a": 31*2+97=159,
            // then 31*159+97=5026.
            var result = cmd
            result = 31 * result + uuid.hashCode()
            result = 31 * result + mqttString.hashCode()
            return result
        }

        override fun toString(): String {
            return "DeviceControlRequestParameter(cmd=$cmd, uuid='$uuid', mqttString='$mqttString')"
        }
    }


    /**
     * roleType defaults to 0 but still takes part in equals and hashCode. Two requests that differ
     * only in roleType are not equal.
     */
    @Keep
    data class DeviceControlOnLineOfflineRequestParameter(
        val uuid: String,
        val gatewayUuid: String,
        val onLineOrOffLine: Boolean,
        val roleType: Int = 0,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeviceControlOnLineOfflineRequestParameter) return false

            if (uuid != other.uuid) return false
            if (gatewayUuid != other.gatewayUuid) return false
            if (onLineOrOffLine != other.onLineOrOffLine) return false
            if (roleType != other.roleType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = uuid.hashCode()
            result = 31 * result + gatewayUuid.hashCode()
            // Boolean.hashCode on the JVM is 1231 for true and 1237 for false, so the online flag
            // changes the hash.
            result = 31 * result + onLineOrOffLine.hashCode()
            result = 31 * result + roleType
            return result
        }

        override fun toString(): String {
            return "DeviceControlOnLineOfflineRequestParameter(uuid='$uuid', gatewayUuid='$gatewayUuid', onLineOrOffLine=$onLineOrOffLine, roleType=$roleType)"
        }
    }


    @Keep
    data class DeviceCloudVisualizationInformation(
        val elementType: Int,
        val controlType: String
    )

    /**
     * Serializable, so it can be passed where Java serialization is used. Every property type here
     * is itself serializable.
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
     * Only toString is overridden. equals and hashCode stay generated and compare all six
     * properties.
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
        override fun toString(): String {
            return "DeviceCloudVisualizationInfoResult(onLineStatus=$onLineStatus, meshId='$meshId', nickname='$nickname', uuid='$uuid', firmwareInfo='$firmwareInfo', roleType=$roleType)"
        }
    }



    @Keep
    data class DeviceCloudVisualizationGradientSupportResult(
        val resultType: Int,
        val gradientCategoryCount: Int,
        val productUuid: String,
        val uuid: String,
    )

    /**
     * Every parameter has a default, so Kotlin also emits a no-argument constructor on the JVM,
     * and that constructor sets all three values to 0.
     */
    @Keep
    data class DeviceLightingParameterResult(
        val levelControl: Int = 0,
        val saturationControl: Int = 0,
        val temperatureControl: Int = 0
    )

    @Keep
    data class DeviceFirmwareInfoResult(
        val deviceModel: String,
        val firmwareVersion: String,
        val meshVersion: String,
        val meshId: String,
    )

    @Keep
    data class DeviceSilCmdResult(
        val deviceName: String,
        val lastStatusCodeSet: String,
        val lastStatusCodeDiff: String,
        val uuid: String,
    )

    @FunctionErrorConsumer
    data class DeviceFunctionErrorInfoResult(
        val spaceData: String,
        val currentData: String,
        val functionError: Int,
        val rkCount: Int,
        val codeset: String,
        val ver: Int,
    )
    /**
     * The properties are mutable arrays. hashCode reads their contents, so changing an element or
     * reassigning an array changes the hash. Don't mutate an instance while it sits in a hash set
     * or is used as a map key.
     */
    @FunctionErrorConsumer
    data class AppLookRKImageResult(
        var viewType: Int,
        var direction: Int,
        var startPoint: Array<Int>,
        var endPoint: Array<Int>
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // other?.javaClass is null when other is null, so null returns false without a
            // separate check. This class is final, so this matches an is-check.
            if (javaClass != other?.javaClass) return false

            // The class check above guarantees this cast succeeds.
            other as AppLookRKImageResult

            if (viewType != other.viewType) return false
            if (direction != other.direction) return false
            // Arrays compare by identity with ==, so content comparison is needed. Two separate
            // arrays holding [1, 2] count as equal.
            if (!startPoint.contentEquals(other.startPoint)) return false
            if (!endPoint.contentEquals(other.endPoint)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = viewType
            result = 31 * result + direction
            result = 31 * result + startPoint.contentHashCode()
            result = 31 * result + endPoint.contentHashCode()
            return result
        }
    }

    @FunctionErrorConsumer
    data class DeviceRKItemTypeModel(
        val itemType: Int,
    )


    @FunctionErrorConsumer
    data class DeviceLampSizeRatio(
        val wStrainGauge: Int,
        val bStrainGauge: Int,
    )

    /**
     * status is a var that feeds the generated hashCode. Changing it moves the instance's hash
     * bucket.
     */
    @FunctionErrorConsumer
    data class DeviceFatFsNEnable(
        var status: Int,
        val protocolId: String,
    )

    @FunctionErrorConsumer
    data class DeviceFatFsSFactoryNEnableNToGateway(
        var status: Int,
        val protocolId: String,
    )



    /**
     * value is nullable, so readers must handle null.
     */
    @Keep
    data class DeviceResultNumberData(
        var value: Int?
    )

    @Keep
    data class DeviceControlLockAndUnlockRequestParameter(
        val uuid: String,
        val gatewayUuid: String,
        val roleType: Int,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeviceControlLockAndUnlockRequestParameter) return false

            if (uuid != other.uuid) return false
            if (gatewayUuid != other.gatewayUuid) return false
            if (roleType != other.roleType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = uuid.hashCode()
            result = 31 * result + gatewayUuid.hashCode()
            result = 31 * result + roleType
            return result
        }

        override fun toString(): String {
            return "DeviceControlLockAndUnlockRequestParameter(uuid='$uuid', gatewayUuid='$gatewayUuid', roleType=$roleType)"
        }
    }

    @Keep
    data class DeviceFilterPeripheralDeviceRequestParameter(
        val uuid: String,
        val elementType: String,
        val gatewayUuid: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeviceFilterPeripheralDeviceRequestParameter) return false

            if (uuid != other.uuid) return false
            if (elementType != other.elementType) return false
            if (gatewayUuid != other.gatewayUuid) return false

            return true
        }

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

    @Keep
    data class DeviceUpdateCloudFirmwareEventMessageBean(
        val productSku: Int,
        val firmwareInfo: String,
        val nickname: String,
        val uuid: String,
        val mqttString: String
    ) {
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

        override fun hashCode(): Int {
            var result = productSku
            result = 31 * result + firmwareInfo.hashCode()
            result = 31 * result + nickname.hashCode()
            result = 31 * result + uuid.hashCode()
            result = 31 * result + mqttString.hashCode()
            return result
        }

        override fun toString(): String {
            return "DeviceUpdateCloudFirmwareEventMessageBean(productSku=$productSku, firmwareInfo='$firmwareInfo', nickname='$nickname', uuid='$uuid', mqttString='$mqttString')"
        }
    }

    data class BatchOperationResultEventBean(
        val progressValue: Int,
        val taskType: Int,
        val taskSum: Int,
        val taskId: String,
        val uuid: String
    ) {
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

        override fun hashCode(): Int {
            var result = progressValue
            result = 31 * result + taskType
            result = 31 * result + taskSum
            result = 31 * result + taskId.hashCode()
            result = 31 * result + uuid.hashCode()
            return result
        }

        override fun toString(): String {
            return "BatchOperationResultEventBean(progressValue=$progressValue, taskType=$taskType, taskSum=$taskSum, taskId='$taskId', uuid='$uuid')"
        }
    }


    /**
     * This is a data class, not an enum. Instances compare by elementType and controlType, not by
     * identity.
     */
    @Keep
    data class AppPanelControlTypeEnum(
        val elementType: Int,
        val controlType: String
    ) : Serializable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AppPanelControlTypeEnum) return false

            if (elementType != other.elementType) return false
            if (controlType != other.controlType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = elementType
            result = 31 * result + controlType.hashCode()
            return result
        }

        override fun toString(): String {
            return "AppPanelControlTypeEnum(elementType=$elementType, controlType='$controlType')"
        }
    }

    /**
     * List equality is element-wise and order-sensitive, so ["a", "b"] is not equal to ["b", "a"].
     */
    @Keep
    data class AppTemplateTheElementTypeModel(
        val elementType: List<String>
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AppTemplateTheElementTypeModel) return false

            if (elementType != other.elementType) return false

            return true
        }

        override fun hashCode(): Int {
            return elementType.hashCode()
        }

        override fun toString(): String {
            return "AppTemplateTheElementTypeModel(elementType=$elementType)"
        }
    }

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

    @FunctionErrorConsumer
    data class AppProductSkuResult(
        val productSku: String,
        val meshId: String,
        val deviceId: String,
        val uuid: String,
        val currentSku: Boolean
    )

    /**
     * The two position fields use different array types, IntArray for primitives and Array<Int>
     * for boxed values. Both need content-based equals, hashCode and toString.
     */
    @Keep
    data class AppRepetitiveVisualizationInformationResult(
        val elementGroupNumber: Int,
        val elementGroupId: String,
        val elementGroupPosition: IntArray,
        val elementGroupPositionArray: Array<Int>,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AppRepetitiveVisualizationInformationResult) return false

            if (elementGroupNumber != other.elementGroupNumber) return false
            if (elementGroupId != other.elementGroupId) return false
            // IntArray.contentEquals and Array<Int>.contentEquals are separate overloads. Changing
            // either field's type keeps this line compiling, but it then uses the overload for the
            // new type.
            if (!elementGroupPosition.contentEquals(other.elementGroupPosition)) return false
            if (!elementGroupPositionArray.contentEquals(other.elementGroupPositionArray)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = elementGroupNumber
            result = 31 * result + elementGroupId.hashCode()
            result = 31 * result + elementGroupPosition.contentHashCode()
            result = 31 * result + elementGroupPositionArray.contentHashCode()
            return result
        }

        override fun toString(): String {
            // contentToString prints the elements, for example [1, 2], instead of the array's
            // identity.
            return "AppRepetitiveVisualizationInformationResult(elementGroupNumber=$elementGroupNumber, elementGroupId='$elementGroupId', elementGroupPosition=${elementGroupPosition.contentToString()}, elementGroupPositionArray=${elementGroupPositionArray.contentToString()})"
        }
    }

    @FunctionErrorConsumer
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
     * isChecked is mutable and part of the generated equals and hashCode. Toggling it makes the
     * instance unequal to a copy taken before the toggle.
     */
    @FunctionErrorConsumer
    data class AppPanelControlType(
        val controlType: String,
        val controlDes: String,
        val elementType: Int,
        var isChecked: Boolean
    )

    /**
     * Only sceneId is required. The other fields default to null, except gatewayUuid, which
     * defaults to an empty string and is never null.
     */
    @FunctionErrorConsumer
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
}

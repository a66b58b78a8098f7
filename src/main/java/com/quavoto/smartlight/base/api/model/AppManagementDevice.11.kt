package com.quavoto.smartlight.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import annotation.FunctionErrorConsumer
import java.io.Serializable

class AppManagementDevice {


    /**
     * Keep stops the shrinker from renaming these models, whose property names Gson matches.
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

    @Keep
    data class AppDeviceStatus(
        val result: MutableList<AppDevice>,
    ) :
        Serializable

    @Keep
    data class GroupId(
        val groupId: Int,
    ) :
        Serializable

    @Keep
    data class AppAutoDeviceStatus(
        val action: String?,
        val result: String?,
        val status: String?
    ) :
        Serializable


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
     * With no SerializedName, these property names are the JSON keys and must keep their exact
     * spelling.
     */
    @Keep
    data class CheckInfo(
        val checkedDeviceUuid: String?,
        val cachedDeviceExtlnfoMap: String?
    ) :
        Serializable


    @FunctionErrorConsumer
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
     * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson builds
     * through it, and keys missing from the JSON stay null. SerializedName fixes the key as
     * "repeat" even if the property is renamed.
     */
    @FunctionErrorConsumer
    data class AppSonosPlayModes(
        @SerializedName("repeat")
        val repeat: Boolean? = null,
        val repeatOne: Boolean? = null,
        val shuffle: Boolean? = null
    )

    /**
     * As with AppSonosPlayModes, every field defaults to null, so an absent volume, playModes or
     * currentTrack decodes to null instead of failing.
     */
    @FunctionErrorConsumer
    data class AppSonosPlaybackStatus(
        val playing: Boolean? = null,
        val playModes: AppSonosPlayModes? = null,
        val volume: Int? = null,
        val currentTrack: SonosCurrentTrack? = null
    )

}

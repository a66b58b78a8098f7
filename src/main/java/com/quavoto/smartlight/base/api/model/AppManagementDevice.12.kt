package com.quavoto.smartlight.base.api.model

import annotation.FunctionErrorConsumer

class AppManagementDevice {

    /**
     * All fields default to null, so any subset can be omitted; callers must treat each value as
     * possibly absent.
     */
    @FunctionErrorConsumer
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
    @FunctionErrorConsumer
    data class AppSonosSceneFavoritesData(
        val favorites: List<AppSonosScenePickItem>? = null,
    )

    @FunctionErrorConsumer
    data class AppSonosScenePlaylistsData(
        val playlists: List<AppSonosScenePickItem>? = null,
    )

    @FunctionErrorConsumer
    data class AppSonosScenePickItem(
        val id: String? = null,
        val name: String? = null,
    )

    /**
     * App-服务器查询网关下Sonos列表，响应对象
     */
    @FunctionErrorConsumer
    data class AppSpeakerListResultInfo(
        val sonosPlayerId: String,
        val householdId: String,
        val name: String,
        var selected: Boolean,
    )

    /**
     * players is non-null, so no speakers means an empty list. Each entry's selected flag is
     * mutable and can be toggled in place without copying.
     */
    @FunctionErrorConsumer
    data class AppSpeakerListResult(
        val players: List<AppSpeakerListResultInfo>,
    )

    @FunctionErrorConsumer
    data class AppSpeakerSyncResult(
        val devicesInitialized: Boolean,
    )

    /**
     * meshId is an Int here but a String in AppStoreResult; convert before comparing the two.
     */
    @FunctionErrorConsumer
    data class AppSpeakerAuthCallbackResult(
        val meshId: Int,
        val authorized: Boolean,
    )

    @FunctionErrorConsumer
    data class AppSpeakerUnbindResult(
        val revokedRemote: Boolean,
    )

    @FunctionErrorConsumer
    data class AppStoreResult(
        val meshName: String,
        val meshId: String,
        val groupId: String,
        val groupName: String,
        val groupType: String
    )

}

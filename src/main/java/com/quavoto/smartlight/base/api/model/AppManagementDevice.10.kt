package com.quavoto.smartlight.base.api.model

import annotations.FunctionErrorConsumer
import java.io.Serializable

/**
 * Holds only nested, non-inner types, so none needs an outer instance.
 */
class AppManagementDevice {

    @FunctionErrorConsumer
    data class AppQueryShopControllable(
        val totalCount: Int?,
        val stores: List<ShopControllable>?
    )

    // 用户高级设置数据
    @FunctionErrorConsumer
    data class AppQueryUserAdvanceSettingResult(
        val role: Int,//角色
        val menuList: List<String>?,//菜单列表
        val userInfoResult: UserInfoResult//用户信息

    )

    @FunctionErrorConsumer
    data class AppQuerySpeakerAuthURL(
        val authUrl: String?
    )

    @FunctionErrorConsumer
    data class AppQuerySpeakerAuthResult(
        val bound: Boolean?
    )


    /**
     * Fields are var, so equals and hashCode change when roomSelected is toggled; don't mutate an
     * instance while it sits in a hash set or map key.
     */
    @FunctionErrorConsumer
    data class AppQuerySceneOccasionListResult(
        var roomCode: String,
        var roomName: String,
        var roomSelected: Boolean
    ) : Serializable


    @FunctionErrorConsumer
    data class AppQueryStoreAverageHotTop10(
        val customerFlowCount: Int,
        val meshName: String,
        val meshId: Int,
        val uuids: List<String>,
        val customerFlowCountAverage: Int
    )
}

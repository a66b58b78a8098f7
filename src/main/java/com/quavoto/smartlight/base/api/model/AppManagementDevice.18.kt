package com.quavoto.smartlight.base.api.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import marker.FunctionErrorConsumer
import java.io.Serializable

class AppManagementDevice {
    @FunctionErrorConsumer
    data class ShopControllable(
            val meshId: Int,
            val meshName: String,
            val totalCount: Int,
            var controllable: Boolean
    )

    @FunctionErrorConsumer
    data class SonosCurrentTrack(
            val trackName: String? = null,
            val imageUrl: String? = null
    )

    data class SelectSceneItemBean(
            var data: AppQueryPanelKeyMapResult,
            var isChecked: Boolean = false,
            var showCustomSceneTag: Boolean? = false
    )


    /**
     * Every property type here is serializable, so instances serialize without extra handling.
     */
    @FunctionErrorConsumer
    data class TirggerConditionData(
            var elementType: Int?,
            var conditionName: String,
            var isChecked: Boolean? = false,
            var value: Int = 0
    ) : MultiItemEntity, Serializable {
        // Without an element type the condition is shown as a person trigger.
        override fun getItemType(): Int {
            // A non-null element type is returned unchanged, so values outside the three constants
            // below still reach the adapter as their own item type.
            elementType?.let {
                return it
            }
            return Companion.TYPE_PERSON
        }

        companion object {

            /**
             * Keep these values distinct, since the item type is the only thing that tells the
             * rows apart.
             */
            const val TYPE_PERSON = 1

            const val TYPE_LIGHT = 2

            const val TYPE_ENVIRONMENT_LIGHT = 3
        }
    }
    @FunctionErrorConsumer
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

package com.quavoto.smartlight.base.api.model

import d.FunctionErrorConsumer
import java.io.Serializable

// Nested data classes for scene lists, software versions, user and grid reports, and scene modes.
object AppManagementDevice {

    @FunctionErrorConsumer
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
         * Overridden because a data class compares Array fields by reference, so two results
         * holding equal sceneData elements would otherwise be unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as AppQueryRKSceneListResult

            if (id != other.id) return false
            if (meshId != other.meshId) return false
            if (sceneName != other.sceneName) return false
            if (sceneType != other.sceneType) return false
            if (sceneCode != other.sceneCode) return false
            if (createTime != other.createTime) return false
            if (updateTime != other.updateTime) return false
            // Both sceneData null counts as equal; exactly one null makes the results unequal.
            if (sceneData != null) {
                if (other.sceneData == null) return false
                if (!sceneData!!.contentEquals(other.sceneData!!)) return false
            } else if (other.sceneData != null) return false

            return true
        }

        /**
         * Must stay consistent with equals: contentHashCode hashes sceneData by element, and every
         * null field contributes 0.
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

    data class AppQueryRKSoftwareVersionBean(
        var version: String,
        var upgrade: Int,
        var online: Boolean,
    )

    @FunctionErrorConsumer
    data class AppQueryReportGridResult(
        val id: Int,
        val meshName: String,
        val adminId: Int,
        val meshConfiguration: String,
        val memberNum: Int,
        val groupNum: Int,
    )

    @FunctionErrorConsumer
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
     * No override is needed here, since the generated equals already compares a List by its
     * elements.
     */
    @FunctionErrorConsumer
    data class AppQuerySceneMode(
        val roomCode: String?,
        val zoneCode: Int?,
        var sceneCodes: List<String>?,
    )
}

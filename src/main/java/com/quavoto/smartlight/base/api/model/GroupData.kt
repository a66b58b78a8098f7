/*
 * Mesh group record; groupName, groupType and meshId are required, the rest default to null.
 */
package com.quavoto.smartlight.base.api.model

data class GroupData (
    var groupData: String? = null,
    var groupId: Int? = null,
    var groupName: String,
    var groupType: Int,
    var meshId: Int,
    var sceneEnable: Int? = null
)

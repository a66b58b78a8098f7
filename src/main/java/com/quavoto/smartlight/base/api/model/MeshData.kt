/*
 * Declares plain data holders for a mesh network configuration, all nested inside MeshData, which
 * has no state or behavior of its own. MeshConfig is the root. It holds lists of keys,
 * provisioners, nodes, groups, scenes and exclusions, and each node in turn nests its features,
 * key entries, elements and their models. There are no methods beyond the ones data classes
 * generate, so equals, hashCode and copy use every constructor property, including the nested
 * lists.
 */
package com.quavoto.smartlight.base.api.model

class MeshData {
    data class NetworkExclusion(
        val ivIndex: Int,
        val addresses: List<String>
    )

    data class SceneRange(
        val firstScene: String,
        val lastScene: String
    )

    data class AddressRange(
        val lowAddress: String,
        val highAddress: String
    )

    /**
     * bind is declared var, so it can be reassigned after construction. Doing so changes this
     * Model's equals and hashCode, which matters if the instance is held in a hash-based set or
     * map.
     */
    data class Model(
        val modelId: String,
        var bind: List<Int>,
        val subscribe: List<String>
    )

    data class Element(
        val name: String,
        val index: Int,
        val location: String,
        val models: List<Model>
    )

    data class NetKey(
        val name: String,
        val index: Int,
        val key: String,
        val phase: Int,
        val minSecurity: String,
        val timestamp: String,
    )

    data class AppKey(
        val name: String,
        val index: Int,
        val boundNetKey: Int,
        val key: String
    )

    data class Provisioner(
        val provisionerName: String,
        val UUID: String,
        val allocatedUnicastRange: List<AddressRange>,
        val allocatedGroupRange: List<AddressRange>,
        val allocatedSceneRange: List<SceneRange>
    )

    data class NodeNetKey(
        val index: Int,
        val updated: Boolean
    )

    data class Features(
        val friend: Int,
        val lowPower: Int,
        val proxy: Int,
        val relay: Int
    )

    data class NodeAppKey(
        val index: Int,
        val updated: Boolean
    )

    /**
     * cid, pid, vid and crpl default to null, so callers may omit them. Every other property must
     * be supplied and is non-null.
     */
    data class Node(
        val UUID: String,
        val name: String,
        val loadType: Int,
        val iconUrl: String,
        val allInOneType: Int,
        val deviceKey: String,
        val unicastAddress: String,
        val security: String,
        val configComplete: Boolean,
        val cid: String? = null,
        val pid: String? = null,
        val vid: String? = null,
        val crpl: String? = null,
        val features: Features,
        val defaultTTL: Int,
        val netKeys: List<NodeNetKey>,
        val appKeys: List<NodeAppKey>,
        val elements: List<Element>,
        val excluded: Boolean
    )

    /**
     * name is a var like Model.bind, so renaming a Group changes its equality and hash.
     */
    data class Group(
        var name: String,
        val address: String,
        val groupType: Int,
        val parentAddress: String,
    )

    /**
     * scenes is typed List<Any>, so its elements carry no static type and readers must cast them.
     */
    data class MeshConfig(
        val id: String,
        val version: String,
        val meshUUID: String,
        val meshName: String,
        val timestamp: String,
        val partial: Boolean,
        val netKeys: List<NetKey>,
        val appKeys: List<AppKey>,
        val provisioners: List<Provisioner>,
        val nodes: List<Node>,
        val groups: List<Group>,
        val scenes: List<Any>,
        val networkExclusions: List<NetworkExclusion>
    )
}

package com.quavoto.smartlight.utils

import com.quavoto.lightblesdk.Constant.ProductType
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

import java.util.Locale

object MeshAppUtils {
    private val TAG = MeshAppUtils::class.java.simpleName

    fun getDeviceType(group: Group?): ZmjDeviceType? {
        var subCount = 0
        try {
            // Any exception from getModels is swallowed, so subCount stays 0 and the default
            // result is returned.
            subCount = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.getModels(group)?.size ?: 0
        } catch (e: Exception) {
        }
        if (subCount > 0) {
            val mMeshNetWork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
            if (mMeshNetWork != null) {
                try {
                    val nodes: MutableList<ProvisionedMeshNode> = mMeshNetWork.nodes
                    for (node in nodes) {
                        // The uuid comparison ignores case.
                        if (!(node.uuid.equals(mMeshNetWork.selectedProvisioner.provisionerUuid, ignoreCase = true))){
                            // 跳过当前 provisioner 自身的节点
                            val mNodeGroupList: MutableList<Group> = findGroupList(node)
                            for (group1 in mNodeGroupList) {
                                // A null group never matches, so the result is always the default.
                                if (group != null && group1.address == group.address) {
                                    // The first matching node in the order of meshNetwork.nodes
                                    // decides the result. Later nodes in the same group are not
                                    // checked.
                                    return getDeviceType(node)
                                }
                            }
                        }

                    }
                } catch (e: Exception) {
                    // An exception while walking the nodes is logged, and the default
                    // ZMJ_DEVICE_NO is returned.
                    CHLogUtils.saveAPPLog(TAG, "获取meshNetWork失败："+ e.message)
                }

            }
        }
        return ZmjDeviceType.ZMJ_DEVICE_NO
    }

    fun getGroupNode(group: Group?): MutableList<ProvisionedMeshNode> {
        val list: MutableList<ProvisionedMeshNode> = mutableListOf()
        var subCount = 0
        try {
            subCount = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.getModels(group)?.size ?: 0
        } catch (e: Exception) {
        }
        if (subCount > 0) {
            val mMeshNetWork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
            if (mMeshNetWork != null) {
                try {
                    val nodes: MutableList<ProvisionedMeshNode> = mMeshNetWork.nodes
                    for (node in nodes) {
                        if (!(node.uuid.equals(mMeshNetWork.selectedProvisioner.provisionerUuid, ignoreCase = true))) {
                            // 跳过当前 provisioner 自身的节点
                            val mNodeGroupList: MutableList<Group> = findGroupList(node)
                            for (group1 in mNodeGroupList) {
                                if (group != null && group1.address == group.address) {
                                    // A node is added once for each entry in its group list whose
                                    // address equals the group address.
                                    list.add(node)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    CHLogUtils.saveAPPLog(TAG, "异常："+ e.message)
                }
            }
        }
        return list
    }

    fun getGroupType(group: Group?): MutableList<ZmjDeviceType> {
        val list: MutableList<ZmjDeviceType> = mutableListOf()
        var subCount = 0
        try {
            subCount = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.getModels(group)?.size ?: 0
        } catch (e: Exception) {
        }
        if (subCount > 0) {
            val mMeshNetWork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
            if (mMeshNetWork != null) {
                try {
                    val nodes: MutableList<ProvisionedMeshNode> = mMeshNetWork.nodes
                    for (node in nodes) {
                        if (!(node.uuid.equals(mMeshNetWork.selectedProvisioner.provisionerUuid, ignoreCase = true))) {
                            // 跳过当前 provisioner 自身的节点
                            val mNodeGroupList: MutableList<Group> = findGroupList(node)
                            for (group1 in mNodeGroupList) {
                                if (group != null && group1.address == group.address) {
                                    // If getDeviceType returns null, the !! throws. The exception
                                    // is caught below, and the list is returned holding only the
                                    // entries added before that node.
                                    list.add(getDeviceType(node)!!)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    CHLogUtils.saveAPPLog(TAG, "异常："+ e.message)
                }
            }
        }
        return list
    }

    fun getProductType(group: Group?): ProductType? {
        var subCount = 0
        try {
            subCount = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.getModels(group)?.size ?: 0
        } catch (e: Exception) {
        }
        if (subCount > 0) {
            val mMeshNetWork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
            if (mMeshNetWork != null) {
                try {
                    val nodes: MutableList<ProvisionedMeshNode> = mMeshNetWork.nodes
                    for (node in nodes) {
                        if (!(node.uuid.equals(mMeshNetWork.selectedProvisioner.provisionerUuid, ignoreCase = true))) {
                            // 跳过当前 provisioner 自身的节点
                            val mNodeGroupList: MutableList<Group> = findGroupList(node)
                            for (group1 in mNodeGroupList) {
                                if (group != null && group1.address == group.address) {
                                    // The first matching node's product type is returned.
                                    // Exceptions fall through to ProductType.NONE.
                                    return getProductType(node)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    CHLogUtils.saveAPPLog(TAG, "获取meshNetWork失败："+ e.message)
                }

            }
        }
        return ProductType.NONE
    }

    // 获取特殊型号的最大色温
    fun getSpectialTemperatureMax(uuid: String): Int {
        val tempUUid: String = uuid.replace("-", "").uppercase()
        // Takes the two characters at indexes 18 and 19 after dashes are removed and the string is
        // uppercased. Input shorter than 20 characters throws here.
        val type: String = tempUUid.substring(18, 20)
        val type1 = getType(tempUUid)
        // The two-character code only matters for C15_18WWCW and CI_XI. Both AURA types get 6000
        // whatever the code is, and every other case falls through to 6500.
        if (type1 == ZmjDeviceType.C15_18WWCW){
            when (type) {
                "60", "61", "62", "63", "64", "65", "66", "67", "68", "69" ->{
                    return 5700
                }
            }
        } else if (type1 == ZmjDeviceType.CI_XI){
            when (type) {
                "04", "05", "06", "07", "08", "09" ->{
                    return 5700
                }
            }
        } else if (type1 == ZmjDeviceType.ZMJ_DEVICE_AURA_NO_CAMERA || type1 == ZmjDeviceType.ZMJ_DEVICE_AURA_UNI_1_CAMERA){
            return 6000
        }
        return 6500
    }

    fun getSubstringUUidDeviceType(substringUUid: String?): ZmjDeviceType {
        // Null or blank input returns ZMJ_DEVICE_NO before the mesh network is read.
        if (substringUUid.isNullOrBlank()){
            return ZmjDeviceType.ZMJ_DEVICE_NO
        }
        // A node matches when the 12-character slice of its uuid equals the input, ignoring case.
        // If several nodes match, the first one in network order decides the type.
        val mProvisionedMeshNodes: List<ProvisionedMeshNode>? = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.nodes?.filter { substringUUid.equals(getTwelveMacByte(it.uuid), ignoreCase = true) }
        CHLogUtils.saveAPPLog(TAG, "匹配节点个数 ${mProvisionedMeshNodes?.size}")
        if (!mProvisionedMeshNodes.isNullOrEmpty()) {
            val deviceUUid = mProvisionedMeshNodes[0].uuid
            CHLogUtils.saveAPPLog(TAG, "deviceUUid ${deviceUUid.uppercase()}")
            return getType(deviceUUid.uppercase())
        }
        return ZmjDeviceType.ZMJ_DEVICE_NO
    }

    fun getSubstringUUidProvisioner(substringUUid: String?): ProvisionedMeshNode?{
        // This filter has no blank check, so the input is compared as given.
        val mProvisionedMeshNodes: List<ProvisionedMeshNode>? = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.nodes?.filter { substringUUid.equals(getTwelveMacByte(it.uuid), ignoreCase = true) }
        if (!mProvisionedMeshNodes.isNullOrEmpty()) {
            return mProvisionedMeshNodes[0]
        }
        CHLogUtils.saveAPPLog("mesh_debug", "节点不存在")
        return null
    }

    // 去掉'-'后取uuid的第4到16位（12位mac）并转大写，长度不足时返回空串
    fun getTwelveMacByte(uuid: String): String {
        // Example: "0123456789ABCDEF…" gives "456789ABCDEF", which is indexes 4 to 15, or 12
        // characters.
        val subString = uuid.replace("-", "")
        if (subString.length >= 16) {
            return subString.substring(4, 16).uppercase(Locale.ROOT)
        }
        return ""
    }



}

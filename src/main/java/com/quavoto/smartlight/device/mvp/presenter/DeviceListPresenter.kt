/*
 * Works out which provisioned mesh nodes may be offered for adding to a chosen group, and sends
 * single-node mesh messages. getDevices reads the shared mesh network held by BleMeshManagerImpl
 * and derives flags from the group's current members. It then filters every node except the
 * selected provisioner's own by the group's type and passes the list to the view. addNoteToGroup
 * subscribes one node's element to a group address, and queryAllConfig sends a query command to a
 * node. Neither of these two reports success here.
 */
package com.quavoto.smartlight.device.mvp.presenter

import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.lightblesdk.Constant.MeshConstant
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.device.mvp.view.DeviceListView
import com.quavoto.smartlight.utils.MeshAppUtils


import kotlin.jvm.internal.Ref

import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.transport.ConfigModelSubscriptionAdd
import no.nordicsemi.android.mesh.transport.Element
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

/**
 * Results go back only through mView; apart from the log tag the presenter keeps no state between
 * calls, so each getDevices call recomputes everything from the live mesh network.
 */
class DeviceListPresenter(val mView: DeviceListView) : BasePresenter<DeviceListView>(mView) {

    private val TAG = "DeviceListPresenter"

    /**
     * If the mesh network is null, the view is never called. If any step throws, the error is only
     * logged and the view again gets nothing. A null group gives a null target type, which lands
     * in the final else branch of the type switch.
     */
    fun getDevices(group: DeviceGroup?){
        val meshNetWork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
        val list = ArrayList<ProvisionedMeshNode>()
        meshNetWork?.let {
            try {
                // The target group type is held in a Ref so the local functions below can read it;
                // it is set once here and never changed afterwards.
                val groupType = Ref.ObjectRef<Int?>()
                groupType.element = group?.group?.groupType

                val groupNode = MeshAppUtils.getGroupNode(group?.group)
                // These four flags describe the group's present members and only steer
                // matchSceneGroupDevice. The two all-in-one flags need just one matching member.
                // The next two need every member to match and are false for an empty group.
                val groupHasSecond = groupNode.any {
                    MeshAppUtils.isAllInOneSecondDevice(
                        MeshAppUtils.getDeviceType(
                            it
                        )
                    )
                }
                val groupHasSecondPlus = groupNode.any {
                    MeshAppUtils.isAllInOneSecondPlusDevice(
                        MeshAppUtils.getDeviceType(
                            it
                        )
                    )
                }
                val groupHasAllFirst = groupNode.let {
                    if (it.isEmpty()) {
                        false
                    } else {
                        it.all { node ->
                            MeshAppUtils
                                .isAllInOneFirstDevice(MeshAppUtils.getDeviceType(node))
                        }
                    }
                }
                // True only when every member is a radar sensor or a smart socket, for example a
                // group holding one socket and one radar; a single light in the group makes it
                // false.
                val groupHasRadarOrSmartSocket = groupNode.let {
                    if (it.isEmpty()) {
                        false
                    } else {
                        it.all { node ->
                            val deviceType = MeshAppUtils.getDeviceType(node)
                            MeshAppUtils.isRadarSensor(deviceType) || MeshAppUtils.isSmartSocket(
                                deviceType
                            )
                        }
                    }
                }
                // Node-side rule for the scene case. A node in no group is accepted. A node in
                // exactly one group is accepted when the target type is null or differs from that
                // group's type. For example, a target of type 2 rejects a node already in a type-2
                // group but accepts one in a type-4 group. A node in two or more groups is always
                // rejected.
                fun canAddToSceneGroup(node: ProvisionedMeshNode): Boolean {
                    val groups = MeshAppUtils.findGroupList(node)
                    if (groups.isEmpty()) {
                        return true
                    }
                    if (groups.size == 1) {
                        val currentGroupType = groups[0].groupType
                        return groupType.element == null || currentGroupType != groupType.element
                    }
                    return false
                }
                // Member-side rule for the scene case. The when branches are tried top-down, so
                // the first matching flag decides. An empty group sets no flag and accepts any
                // node.
                fun matchSceneGroupDevice(node: ProvisionedMeshNode): Boolean {
                    val deviceType = MeshAppUtils.getDeviceType(node)
                    val isSecond = MeshAppUtils.isAllInOneSecondDevice(deviceType)
                    val isSecondPlus = MeshAppUtils.isAllInOneSecondPlusDevice(deviceType)
                    val isRadarOrSs = MeshAppUtils.isRadarSensor(deviceType) || MeshAppUtils.isSmartSocket(deviceType)
                    return when {
                        // Example: a group with a second-type member and no second-plus member
                        // accepts only second-type, radar or socket candidates, so a second-plus
                        // device is kept out.
                        groupHasSecond && !groupHasSecondPlus -> isSecond || isRadarOrSs
                        groupHasSecondPlus && !groupHasSecond -> isSecondPlus || isRadarOrSs
                        // Reached when both all-in-one kinds are present, or when neither is and
                        // every member is a radar or socket; any of the three kinds is then
                        // accepted.
                        groupHasSecond || groupHasSecondPlus || groupHasRadarOrSmartSocket -> isSecond || isSecondPlus || isRadarOrSs
                        // Only reached when the group has no second or second-plus member and not
                        // all members are radar or socket.
                        groupHasAllFirst -> MeshAppUtils.isAllInOneFirstDevice(deviceType)
                        else -> true
                    }
                }
                // Each node is checked once against the rules for the target type, and matches are
                // appended in the network's node order.
                for (node in meshNetWork.nodes) {

                    // Skips the node whose uuid equals the selected provisioner's uuid, so the
                    // provisioner itself is never offered.
                    if (!node.uuid.equals(meshNetWork.selectedProvisioner.provisionerUuid)) {
                        when (groupType.element) {
                            2//场景
                              -> {
                                CHLogUtils.saveAPPLog(
                                    TAG,
                                    "1 设备类型 ${MeshAppUtils.getDeviceType(node)} ${node.allInOneType}"
                                )
                                // Scene case (labelled in the code): all four tests must pass. The
                                // device kind must be scene recognition, all-in-one, radar or
                                // socket. allInOneType must be 0 or 1. The kind must fit the
                                // group's members, and the node's existing groups must allow it.
                                if ((MeshAppUtils.isSceneRecognitionDevice(
                                        MeshAppUtils.getDeviceType(
                                            node
                                        )
                                    ) ||
                                            MeshAppUtils.isAllInOneDevice(
                                                MeshAppUtils.getDeviceType(
                                                    node
                                                )
                                            ) ||
                                            MeshAppUtils.isRadarSensor(MeshAppUtils.getDeviceType(node)) ||
                                            MeshAppUtils.isSmartSocket(MeshAppUtils.getDeviceType(node))
                                            )
                                    && (1 == node.allInOneType || node.allInOneType == 0)
                                    && matchSceneGroupDevice(node)
                                    && canAddToSceneGroup(node)
                                ) {
                                    list.add(node)
                                }
                            }
                            4
                            -> {
                                // Type 4 takes only RK devices that are also all-in-one with
                                // allInOneType 2, and then applies the same group-count rule as
                                // canAddToSceneGroup. A node in two or more groups matches neither
                                // when branch and is skipped.
                                if (MeshAppUtils.isRKDevice(
                                        MeshAppUtils.getDeviceType(
                                            node
                                        )
                                    ) &&
                                    2 == node.allInOneType
                                    && MeshAppUtils.isAllInOneDevice(
                                        MeshAppUtils.getDeviceType(
                                            node
                                        )
                                    )
                                ) {
                                    when {
                                        MeshAppUtils.findGroupList(node).isEmpty() -> list.add(
                                            node
                                        )
                                        MeshAppUtils.findGroupList(node).size == 1 -> {
                                            //只存在一个组，判断添加的分组是否和圈选的分组是否一致
                                            val nodeGroupType =
                                                MeshAppUtils.findGroupList(node)[0].groupType
                                            if (groupType.element == null || nodeGroupType != groupType.element) {
                                                list.add(node)
                                            }
                                        }
                                    }
                                }
                            }
                            5 //窗帘
                            -> {
                                // Curtain case: only smart curtains qualify, subject to the same
                                // group-count rule; nodes in more than one group are dropped.
                                if (MeshAppUtils.isSmartCurtain(
                                        MeshAppUtils.getDeviceType(
                                            node
                                        )
                                    )
                                ) {
                                    when {
                                        MeshAppUtils.findGroupList(node).isEmpty() -> list.add(
                                            node
                                        )
                                        MeshAppUtils.findGroupList(node).size == 1 -> {
                                            //只存在一个组，判断添加的分组是否和圈选的分组是否一致
                                            val nodeGroupType =
                                                MeshAppUtils.findGroupList(node)[0].groupType
                                            if (groupType.element == null || nodeGroupType != groupType.element) {
                                                list.add(node)
                                            }
                                        }
                                    }
                                }
                            }
                            6 //空调
                            -> {
                                // Air-conditioner case: only air conditioners qualify, with the
                                // same group-count rule as the curtain case.
                                if (MeshAppUtils.isAirCondition(
                                        MeshAppUtils.getDeviceType(
                                            node
                                        )
                                    )
                                ) {
                                    when {
                                        MeshAppUtils.findGroupList(node).isEmpty() -> list.add(
                                            node
                                        )
                                        MeshAppUtils.findGroupList(node).size == 1 -> {
                                            //只存在一个组，判断添加的分组是否和圈选的分组是否一致
                                            val nodeGroupType =
                                                MeshAppUtils.findGroupList(node)[0].groupType
                                            if (groupType.element == null || nodeGroupType != groupType.element) {
                                                list.add(node)
                                            }
                                        }
                                    }
                                }
                            }
                            else -> {
                                // Any other target type, null included: RK, curtain, socket and
                                // air-conditioner devices are never offered, because this branch
                                // is left empty.
                                if (MeshAppUtils.isRKDevice(
                                        MeshAppUtils.getDeviceType(
                                            node
                                        )
                                    ) ||
                                    MeshAppUtils.isSmartCurtain(MeshAppUtils.getDeviceType(node)) ||
                                    MeshAppUtils.isSmartSocket(MeshAppUtils.getDeviceType(node)) ||
                                    MeshAppUtils.isAirCondition(MeshAppUtils.getDeviceType(node))
                                ) {

                                } else {
                                    // For type 0 a HuanCai controller goes through the same
                                    // group-count rule as every other remaining node, so both
                                    // inner branches admit the same nodes.
                                    if (groupType.element == 0 &&
                                        MeshAppUtils.isHuanCaiController(
                                            MeshAppUtils.getDeviceType(
                                                node
                                            )
                                        )
                                    ) {
                                        when {
                                            MeshAppUtils.findGroupList(node).isEmpty() -> list.add(
                                                node
                                            )
                                            MeshAppUtils.findGroupList(node).size == 1 -> {
                                                //只存在一个组，判断添加的分组是否和圈选的分组是否一致
                                                val nodeGroupType =
                                                    MeshAppUtils.findGroupList(node)[0].groupType
                                                if (groupType.element == null || nodeGroupType != groupType.element) {
                                                    list.add(node)
                                                }
                                            }
                                        }
                                    } else {
                                        when {
                                            MeshAppUtils.findGroupList(node).isEmpty() -> list.add(
                                                node
                                            )
                                            MeshAppUtils.findGroupList(node).size == 1 -> {
                                                //只存在一个组，判断添加的分组是否和圈选的分组是否一致
                                                val nodeGroupType =
                                                    MeshAppUtils.findGroupList(node)[0].groupType
                                                if (groupType.element == null || nodeGroupType != groupType.element) {
                                                    list.add(node)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }


                // The list may be empty when no node passes; the view is called in that case too.
                mView.getDevices(list)
            } catch (e: Exception) {
                // Failures are only logged; the view is not told, so it receives no list at all.
                CHLogUtils.saveAPPLog(TAG, "查询设备失败：${e.message}")
            }
        }
    }

    /**
     * A null node does nothing. The message subscribes the model identified by MeshConstant to the
     * group address on the node's element, and createMeshPdu is asked to build it for the node's
     * unicast address. Only failure is reported to the view.
     */
    fun addNoteToGroup(node: ProvisionedMeshNode?, group: Group) {
        node?.let {
            try {
                val modelId = MeshConstant.meshModel.modelId
                // The elements map is keyed by address, so this picks the element whose address
                // equals the node's unicast address. If that entry is missing, the cast of null
                // throws and is caught below.
                val elementAddress = (node.elements[node.unicastAddress] as Element).elementAddress
                val configModelSubscriptionAdd =
                    ConfigModelSubscriptionAdd(elementAddress, group.address, modelId)

                // If the mesh manager API is null, nothing is sent and no failure is reported
                // either.
                BleMeshManagerImpl.mMeshManagerApi?.createMeshPdu(
                    node.unicastAddress,
                    configModelSubscriptionAdd
                )
            } catch (e: Exception) {
                mView.addNodeToGroupFail()
                CHLogUtils.saveAPPLog(TAG, "增加节点到分组失败：${e.message}")
            }
        }
    }

    /**
     * Sends MeshCommand().query(1) to the node's unicast address through MeshAppUtils.sendData
     * with an empty callback. Any reply is not handled in this presenter.
     */
    fun queryAllConfig(provisionedMeshNode: ProvisionedMeshNode) {
        MeshAppUtils.sendData(
            provisionedMeshNode.unicastAddress,
            PageSource.NORMAL,
            MeshCommand().query(1),
            {},
            false
        )
    }



}

/*
 * Presenter for the panel button settings screen. It saves a remote button's binding to the server
 * through SmartHttp and reports the result only through the view's success or fail callbacks. It
 * finds a device in a group from the current Bluetooth mesh network. It also sends panel scene
 * packets over the mesh, either to the directly connected node or to a given address, with an
 * empty callback so the caller gets no reply. Mesh state comes from the shared BleMeshManagerImpl
 * and ModifyMeshManager.selectMesh.
 */
package com.quavoto.smartlight.panel.presenter

import android.annotation.SuppressLint
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.panel.view.LingHuoPanelBtnSettingView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.MeshNetwork
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class LingHuoPanelBtnSettingPresenter(val mView: LingHuoPanelBtnSettingView) :
    BasePresenter<LingHuoPanelBtnSettingView>(mView) {

    private val TAG = "LingHuoPanelBtnSettingPresenter"

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    fun appUpdateRemoteButton(
        elementType: Int,
        romoteUUID: String,
        remoteButtonId: Int,
        uuid: String?,
        groupId: Int?,
        sceneId: Int?,
        remoteButtonType: Int,
        boundRemoteButtonId: Int?,
        boundDeviceName: String?,
        singleLongGroupId: Int?,
        singleLongGroupStatus: Int?
    ) {
        // The request body always has the mesh, element type, remote uuid, button id and button
        // type, and the target keys depend on elementType.
        val map = HashMap<String, Any>()
        // When no mesh is selected, meshId is sent as -1.
        map["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
        map["elementType"] = elementType
        map["remoteUuid"] = romoteUUID
        map["remoteButtonId"] = remoteButtonId

        map["remoteButtonType"] = remoteButtonType

        // Targets by element type: 1 sends the device uuid, 2 the groupId, 4 the sceneId, 11 the
        // uuid plus boundRemoteButtonId, and any other value sends no target key. Null targets
        // become "" or -1 because the map cannot hold null.
        when (elementType) {
            1 -> {
                //绑定单个设备时，
                map["uuid"] = uuid ?: ""
            }
            2 -> {
                //绑定分组时
                map["groupId"] = groupId ?: -1
            }
            4 -> {
                //绑定场景时
                map["sceneId"] = sceneId ?: -1
            }
            11 -> {
                map["uuid"] = uuid ?: ""
                map["boundRemoteButtonId"] = boundRemoteButtonId ?: -1
            }
        }

        SmartHttp.appUpdateRemoteButton(map)
            .subscribe(
                {
                    // A response that arrives but has isSuccess false is treated the same as a
                    // request error.
                    if (it.isSuccess) {
                        mView.appUpdateRemoteButtonSuccess()
                    } else {
                        mView.appUpdateRemoteButtonFail()
                    }
                }, {
                    // Every error calls the fail callback, but only an unknown host or a timeout
                    // also shows a toast.
                    mView.appUpdateRemoteButtonFail()
                    when (it) {
                        is UnknownHostException -> {
                            ToastMaker.showMessage(R.string.network_not_connected)
                        }
                        is SocketTimeoutException -> {
                            ToastMaker.showMessage(R.string.network_error)
                        }
                        else -> {
                        }
                    }
                }
            )
    }

    //获取Group的第一个节点
    @SuppressLint("RestrictedApi")
    fun getGroupFirstNode(group: Group?): ProvisionedMeshNode? {
        var mMeshNetwork: MeshNetwork? = null

        // apply runs with this set to the network, which may be null, and copies it into the local
        // variable.
        BleMeshManagerImpl.mMeshManagerApi?.meshNetwork.apply {
            mMeshNetwork = this
        }
        mMeshNetwork?.run {
            try {
                mMeshNetwork?.nodes?.let {
                    for (node in it) {
                        // A node whose uuid matches the selected provisioner's uuid (ignoring
                        // case) is skipped, so the phone's own provisioner node is never returned.
                        if (node.uuid.equals(mMeshNetwork?.selectedProvisioner?.provisionerUuid, true)) {
                        } else {
                            MeshAppUtils.findGroupList(node)?.forEach {
                                if (group != null) {
                                    if (it.getAddress() == group.getAddress()) {
                                        // Because forEach is inline, this return exits
                                        // getGroupFirstNode, so the first matching node in the
                                        // network's node order wins.
                                        return node
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch (e: Exception){
                // An exception is logged and the method then returns null.
                CHLogUtils.saveAPPLog(TAG,"获取Group的节点失败："+ e.message)
            }
        }

        // The result is null when there is no network, the group is null, or no node holds the
        // group's address.
        return null
    }

    //单独发送蓝牙包并且不进行回调
    fun sendPackage(
        panelIndex: Int,
        opcode: Byte,
        data: String,
        param: Byte?,
        enable: Boolean?
    ) {
        CHLogUtils.saveAPPLog(TAG, "面板直连的uuid:${BleMeshManagerImpl.mProvisionedMeshNode?.uuid}")
        // The packet goes to the unicast address of the directly connected node with a packet
        // sequence of -1, and the empty callback ignores any reply.
        MeshAppUtils.sendData(
            BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
            PageSource.NORMAL,
            MeshCommand().set(
                MeshCommand().getLingHuoPanelScene(
                    panelIndex,
                    opcode,
                    data,
                    param,
                    enable,
                    -1
                )
            ),
            {},
            false
        )
    }

    /*
   发送场景的操作
    */
    fun sendBoundPackage(
        boundUnicastAddress: Int?,
        panelIndex: Int,
        opcode: Byte,
        data: String,
        param: Byte?,
        enable: Boolean?,
        pktSequence: Int
    ) {
        // This is the same as sendPackage, but it uses the caller's address and pktSequence.
        MeshAppUtils.sendData(
            boundUnicastAddress,
            PageSource.NORMAL,
            MeshCommand().set(
                MeshCommand().getLingHuoPanelScene(
                    panelIndex,
                    opcode,
                    data,
                    param,
                    enable,
                    pktSequence
                )
            ),
            {},
            false
        )
    }
}

/*
 * Adds or removes a provisioned mesh node's group membership in two stages. First, a mesh
 * configuration message over Bluetooth subscribes or unsubscribes one model of the node to the
 * group address. Then HTTP calls record the same change on the server and report the outcome to
 * the view through groupProcess. The only state is removeOriginalGroup, which the Bluetooth
 * methods set so later readers can tell whether the last message sent was a delete or an add.
 * getAllGroups passes the current mesh network's groups to the view.
 */
package com.quavoto.smartlight.device.mvp.presenter

import android.annotation.SuppressLint
import com.quavoto.lightblesdk.Constant.MeshConstant
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.GroupProcessView
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.MeshNetwork
import no.nordicsemi.android.mesh.transport.ConfigModelSubscriptionAdd
import no.nordicsemi.android.mesh.transport.ConfigModelSubscriptionDelete
import no.nordicsemi.android.mesh.transport.Element
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class GroupProcessPresenter(view: GroupProcessView) : BasePresenter<GroupProcessView>(view) {
    /**
     * True after deleteNodeToGroup starts sending and false after addNoteToGroup starts; the
     * setter can also overwrite it directly.
     */
    private var removeOriginalGroup = false //移除之前的分组
    val mView = view
    private val TAG = "GroupProcessPresenter"

    /**查询所有分组*/
    fun getAllGroups() {
        try {
            // With no manager API or no loaded network, the view gets no call at all, and any
            // exception is only logged.
            var network: MeshNetwork? = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
            if (null != network) {
                mView.getGroups(network.groups)
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "查询groups失败：${e.message}")
        }
    }

    /**添加节点到监听组*/
    fun addNoteToGroup(node: ProvisionedMeshNode?, group: Group) {
        //判断蓝牙是否连接
        if (!BleMeshManagerImpl.mIsConnected) {
            // Returning here leaves removeOriginalGroup at its previous value.
            ToastMaker.showMessage(R.string.ble_not_connect)
            return
        }
        try {
            // The flag is set before the node is checked, so a null node or missing element throws
            // on the !! below with the flag already changed; the catch only logs it, and the view
            // gets no callback.
            removeOriginalGroup = false //添加节点到分组
            // The same model id is used for add and delete, so both act on the same subscription.
            val modelId: Int = MeshConstant.meshModel.modelId
            //取节点单播地址对应的元素
            val element: Element = node!!.elements[node.unicastAddress]!!
            //创建监听组
            val message: ConfigModelSubscriptionAdd =
                    ConfigModelSubscriptionAdd(element.elementAddress, group.address, modelId)
            // Only the PDU is created here; any reply from the node is not handled in this method.
            BleMeshManagerImpl.mMeshManagerApi?.createMeshPdu(node.unicastAddress, message)
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "增加节点到分组失败：${e.message}")
        }
    }

    /**
     * 删除原来分组
     */
    fun deleteNodeToGroup(node: ProvisionedMeshNode?, group: Group) {
        //判断蓝牙是否连接
        if (!BleMeshManagerImpl.mIsConnected) {
            ToastMaker.showMessage(R.string.ble_not_connect)
            return
        }
        try {
            // Set before the message is built, same as in addNoteToGroup, so a failing node still
            // leaves the flag true.
            removeOriginalGroup = true //删除原来分组
            val modelId: Int = MeshConstant.meshModel.modelId
            //取节点单播地址对应的元素
            val element: Element = node!!.elements[node.unicastAddress]!!
            //创建取消订阅消息并发送mesh数据包
            val message: ConfigModelSubscriptionDelete =
                    ConfigModelSubscriptionDelete(element.elementAddress, group.address, modelId)
            BleMeshManagerImpl.mMeshManagerApi?.createMeshPdu(node.unicastAddress, message)
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "移除原来的分组失败：${e.message}")
        }
    }

    @SuppressLint("CheckResult")
    /**app端网格组-添加设备*/
    fun appGridGroupAddDevice(node: ProvisionedMeshNode, group: Group) {
        CHLogUtils.saveAPPLog(TAG, "添加 meshId ${ModifyMeshManager.selectMesh?.id ?: -1} groupId ${group.address} ${group.id} uuid ${MeshAppUtils.getTwelveMacByte(node.uuid)}")

        val params = HashMap<String, Any>()
        val selectMesh = ModifyMeshManager.selectMesh
        // With no selected mesh the request still goes out, with meshId -1.
        params["meshId"] = selectMesh?.id ?: -1
        // The group's mesh address is sent, not group.id, matching the address used in the
        // Bluetooth subscription.
        params["groupId"] = group.address
        params["uuid"] = MeshAppUtils.getTwelveMacByte(node.uuid)
        val appNewGridGroupAddDevice = SmartHttp.appNewGridGroupAddDevice(params)

        // A reply with isSuccess false is reported exactly like a network error, as
        // groupProcess(false).
        val onSuccess = fun(response: HttpModel<Any>) {
            if (response.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app网格组添加设备成功")
                mView.groupProcess(true)
            } else {
                CHLogUtils.saveAPPLog(TAG, "app网格组添加设备失败")
                mView.groupProcess(false)
            }
        }
        val onError = fun(t: Throwable) {
            CHLogUtils.saveAPPLog(TAG, "app网格组添加设备失败：${t.message}")
            mView.groupProcess(false)
            // Only these two exception types show a toast; any other error is just logged and
            // reported as false.
            if (t is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (t is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }
        }
        // The returned subscription handle is discarded, which is what the CheckResult suppression
        // above covers.
        appNewGridGroupAddDevice.subscribe(onSuccess, onError)
    }

    /**app端网格组-删除设备*/
    fun appNewGridGroupDeleteDevice(node: ProvisionedMeshNode, group: Group) {
        val params = HashMap<String, Any>()
        val selectMesh = ModifyMeshManager.selectMesh
        params["meshId"] = selectMesh?.id ?: -1
        params["groupId"] = group.address
        params["uuid"] = MeshAppUtils.getTwelveMacByte(node.uuid)
        val appNewGridGroupDeleteDevice = SmartHttp.appNewGridGroupDeleteDevice(params)

        val onSuccess = fun(response: HttpModel<Any>) {
            if (response.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app网格组删除设备成功")
                mView.groupProcess(true)
            } else {
                CHLogUtils.saveAPPLog(TAG, "app网格组删除设备失败")
                mView.groupProcess(false)
            }
        }
        // Same handling as the add call, except the view is told after the toast instead of before
        // it.
        val onError = fun(t: Throwable) {
            CHLogUtils.saveAPPLog(TAG, "app网格组删除设备失败：${t.message}")
            if (t is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (t is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }
            mView.groupProcess(false)
        }
        appNewGridGroupDeleteDevice.subscribe(onSuccess, onError)
    }

    fun getRemoveOriginalGroup(): Boolean = removeOriginalGroup

    fun setRemoveOriginalGroup(removeOriginalGroup: Boolean) {
        this.removeOriginalGroup = removeOriginalGroup
    }
}

/*
 * Drives the relay list screen. It queries the devices bound under a data relay and unbinds a
 * device from all data relays over HTTP, and it also sends a mesh unbind command. Each HTTP call
 * logs its outcome and reports to the view. A failed response and a thrown error both pass null or
 * false, and unknown-host or timeout errors also show a network toast.
 */
package com.quavoto.smartlight.relay.mvp.presenter

import android.annotation.SuppressLint
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils.saveAPPLog
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.relay.mvp.view.RelayListView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class RelayListPresenter(val mView: RelayListView) : BasePresenter<RelayListView>(mView) {
    private val TAG = "RelayListPresenter"

    @SuppressLint("CheckResult")
    fun appQueryDataRelayDeviceList(deviceInfoBean: ProvisionedMeshNode) {
        // The relay is identified by MeshAppUtils.getTwelveMacByte of its uuid, with a null uuid
        // replaced by an empty string.
        SmartHttp.appQueryDataRelayDeviceList(MeshAppUtils.getTwelveMacByte(deviceInfoBean.uuid?:""))
            .subscribe({
                if (it.isSuccess) {
                    saveAPPLog(TAG,"app查询数据中继下设备列表成功")
                    // Null entries are dropped and a missing list becomes empty, so on success the
                    // view gets an empty list, while null arrives only on failure.
                    mView.getDevices(it.data?.filterNotNull()?:emptyList())
                } else {
                    saveAPPLog(TAG,"app查询数据中继下设备列表失败")
                    mView.getDevices(null)
                }
            }, {
                saveAPPLog(TAG,"app查询数据中继下设备列表失败：${it.message}")
                mView.getDevices(null)
                // Other error types show no toast; only the view callback signals them.
                when (it) {
                    is UnknownHostException -> {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    }
                    is SocketTimeoutException -> {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                }
            })
    }

    @SuppressLint("CheckResult")
    fun appUnbindDataRelayDevice(deviceUuid: String) {
        SmartHttp.appUnbindDataRelayDevice(deviceUuid)
            .subscribe({
                if (it.isSuccess) {
                    saveAPPLog(TAG,"app解绑设备与所有数据中继成功")
                    mView.unBindDevice(true)
                } else {
                    saveAPPLog(TAG,"app解绑设备与所有数据中继失败")
                    mView.unBindDevice(false)
                }
            }, {
                saveAPPLog(TAG,"app解绑设备与所有数据中继失败：${it.message}")
                mView.unBindDevice(false)
                when (it) {
                    is UnknownHostException -> {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    }
                    is SocketTimeoutException -> {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                }
            })
    }

    /**
     * 发送解绑
     */
     fun sendUnBindDevice(mProvisionedMeshNode:ProvisionedMeshNode,substringUUid:String){

           // The target is the node matching substringUUid; if none matches, its unicast address
           // is passed to sendData as null.
           val deviceNode =MeshAppUtils.getSubstringUUidProvisioner(substringUUid)

            // The command tells the target node to unbind the device at mProvisionedMeshNode's
            // unicast address. The completion callback is empty, so nothing reports whether the
            // command arrived.
            MeshAppUtils.sendData(
                deviceNode?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().set(MeshCommand().getRelayUnBindDevice(mProvisionedMeshNode.unicastAddress)
                ),
                {
                }
            )
    }
}

package com.quavoto.smartlight.home.ui

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.view.View
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseFragmentWithPresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.home.bean.DeviceOnLineBean
import com.quavoto.smartlight.home.mvp.presenter.DevicesPresenter
import com.quavoto.smartlight.home.mvp.view.DevicesView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import no.nordicsemi.android.mesh.Provisioner
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class DevicesFragment : BaseFragmentWithPresenter<DevicesPresenter, DevicesView>(), DevicesView {

    private var delayTime: Long = 0L
    private val cmdTimeOut: Long

    internal var mVisible: Boolean = false

    private var bluetoothActiveDisconnect: Boolean = false

    private var updatePhoneUUID: Boolean = false

    private var option: Int = 0
    private var optionNode: ProvisionedMeshNode? = null

    internal val deviceNodes: List<DeviceOnLineBean>
    private val changedeviceNodes: List<DeviceOnLineBean>

    private val handler: Handler
    private val noReplayHandler: Handler
    private val noReplay: Runnable

    private var deleteDeviceIndex = 0

    /**
     * Checks run in a fixed order: Bluetooth on, then the location switch, then runtime
     * permissions. Each failed check shows its own prompt and stops there.
     */
    private fun addDevice() {
        if (!BleHelper.isBleOpen(mContext)) {
            ToastMaker.showMessage(R.string.please_open_ble)
            return
        } else {
            if (!BleHelper.isLocationOpen(mContext)) {
                val location_switch_not_open =
                    "\"" + resources.getString(R.string.app_name) + "\" " +
                            resources.getString(R.string.str_location_switch_not_open)
                locationDialog.setContent(location_switch_not_open)
                locationDialog.setConfirmButton(resources.getString(R.string.confirm))
                locationDialog.show()
                return
            } else {
                // From Android 12 (S), scanning and connecting need BLUETOOTH_SCAN and
                // BLUETOOTH_CONNECT. Earlier versions need location permissions for BLE scans
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    rxPermissions.request(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ).subscribe({ aBoolean ->
                        if (aBoolean) {
                            // The current device count is passed along with the type and group.
                            AddDeviceActivity.getIntentCall(
                                mContext,
                                deviceType,
                                currentGroup,
                                deviceNodes.size
                            )
                        } else {
                            ToastMaker.showMessage(R.string.location_permission_reject)
                        }
                    }) { t ->

                    }
                } else {
                    rxPermissions.request(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ).subscribe({ aBoolean ->
                        if (aBoolean) {
                            AddDeviceActivity.getIntentCall(
                                mContext,
                                deviceType,
                                currentGroup,
                                deviceNodes.size
                            )
                        } else {
                            ToastMaker.showMessage(R.string.location_permission_reject)
                        }
                    }){t ->

                    }
                }
            }
        }
    }

    private fun addDeviceHeartBeat() {
        SmartHttp.appMobilePhoneConnectionStoreHeartBeat(ModifyMeshManager.selectMesh?.id).subscribe ({
            if (it.isSuccess) {
                // Only role types 1002 and 1003 may add devices. Any other role gets a
                // no-permission toast, though the heartbeat is still logged as successful.
                if(it.data.roleType == 1002 || it.data.roleType == 1003){
                    addDevice()
                }else{
                    ToastMaker.showMessage(R.string.no_permision)
                }
                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳成功")
            } else {
                // The network dialog is shown only while the fragment is visible. The failure is
                // logged either way.
                if(mVisible){
                    netWorkDetectionDialog.show()
                }
                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败")
            }
        }){
            if(mVisible){
                netWorkDetectionDialog.show()
            }
            CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败：${it.message}")
        }
    }

    @SuppressLint("CheckResult")
    private fun appDeleteDevice(status: Boolean) {
        // The request takes the node at deleteDeviceIndex when it is sent. The success branch
        // reads the index again when the response arrives.
        SmartHttp.appDeleteNewDevice(MeshAppUtils.getTwelveMacByte(changedeviceNodes[deleteDeviceIndex].provisionedMeshNode.uuid))
            .subscribe(
                {
                    if (it.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "app删除设备成功")
                        // This bounds check protects against the list shrinking or the index
                        // moving while the request was in flight.
                        if (deleteDeviceIndex >= 0 && deleteDeviceIndex < changedeviceNodes.size) {
                            CHLogUtils.saveAPPLog(
                                TAG, "删除设备 " +
                                        changedeviceNodes[deleteDeviceIndex].provisionedMeshNode
                            )
                            // When status is true, the presenter deletes the node. Otherwise the
                            // node is only removed from the local mesh network.
                            if (status) {
                                presenter.deleteDevice(changedeviceNodes[deleteDeviceIndex].provisionedMeshNode)
                            } else {
                                BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.deleteNode(
                                    changedeviceNodes[deleteDeviceIndex].provisionedMeshNode
                                )
                            }
                            // updatePhoneUUID is cleared before the mesh is re-fetched. Without a
                            // selected mesh id, no refresh happens.
                            ModifyMeshManager.selectMesh?.id?.let { meshId ->
                                updatePhoneUUID = false
                                presenter.getSingleMesh(meshId.toInt())
                            }

                            if (mVisible) {
                                // The success toast appears only if the progress dialog was still
                                // showing.
                                if (progressDialog.isShowing) {
                                    progressDialog.dismiss()
                                    ToastMaker.showMessage(R.string.str_success)
                                }
                            }
                        }
                    } else {
                        if (progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }
                        CHLogUtils.saveAPPLog(TAG, "app删除设备失败")
                    }
                }, { throwable ->
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    CHLogUtils.saveAPPLog(TAG, "app删除设备失败："+throwable.message)
                    // Only unknown-host and timeout errors get a toast. Other failures are just
                    // logged.
                    if(throwable is UnknownHostException){
                        ToastMaker.showMessage(R.string.network_not_connected)
                    }else if(throwable is SocketTimeoutException){
                        ToastMaker.showMessage(R.string.network_error)
                    }
                }
            )
    }

    /**
     * The octet order is reversed and the result uppercased, so "aa:bb:cc:dd:ee:ff" becomes
     * "FFEEDDCCBBAA". Input that is null, blank or not six colon-separated parts returns null. The
     * characters are not checked as hex.
     */
    internal fun bleAddrToUnique12(address: String?): String? {
        if (address.isNullOrBlank()) return null
        val parts = address.split(":")
        if (parts.size != 6) return null
        // 转为 12 位大写hex
        return parts.asReversed().joinToString("") { it.uppercase() }
    }

    private fun assignSequenceNumbers(mac: String) {
        // The stored value is parsed as a double and truncated, so "5.0" gives address 5. Any
        // parse error is caught and printed.
        val element = MMKVUtils.get(mac, "")
        CHLogUtils.saveAPPLog("davi", "手机地址 " + element)
        (element as String?)?.let { address ->
            BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.let {
                it.selectedProvisioner?.let { provisioner ->
                    try {
                        assignAddress(provisioner, address.toDouble().toInt())
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * If assignProvisionerAddress throws, updateProvisioner is skipped and the error is only
     * logged.
     */
    private fun assignAddress(provisioner: Provisioner, address: Int) {
        try {
            provisioner.assignProvisionerAddress(address)
            BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.updateProvisioner(provisioner)
        }catch (e: Exception){
            CHLogUtils.saveAPPLog(TAG, "assignAddress出错："+e.message)
        }
    }

    /**
     * Visibility is switched only while the fragment is visible.
     */
    private fun changeDeviceLayout() {
        if(changedeviceNodes.isNullOrEmpty()){
            if (mVisible) {
                binding.emptyView.visibility = View.VISIBLE
                binding.deviceRecyclerView.visibility = View.GONE
            }
        }else{
            if (mVisible) {
                binding.emptyView.visibility = View.GONE
                binding.deviceRecyclerView.visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun checkConnectToTurn(position: Int, node: ProvisionedMeshNode) {
        CHLogUtils.saveAPPLog(
            "davi",
            "直连设备 " + BleMeshManagerImpl.connectDevice?.address?.replace(":", "")
        )
        try {
            // When the gateway is online, the Bluetooth and connection checks are skipped.
            if (!BleMeshManagerImpl.gatewayOnline) {
                if (!BleHelper.isBleOpen(mContext)) {
                    ToastMaker.showMessage(R.string.please_open_ble)
                    return
                } else {
                    if (!BleMeshManagerImpl.mIsConnected) {
                        ToastMaker.showMessage(R.string.ble_not_connect)
                        return
                    }
                }
            }
            progressDialog.showDialog()
            // After an active Bluetooth disconnect the wait is 2000 ms, otherwise 1000 ms. The log
            // line reports cmdTimeOut, not this delay.
            delayTime = if (bluetoothActiveDisconnect) {
                CHLogUtils.saveAPPLog(TAG, "延时 " + cmdTimeOut / 1000 + " s连接")
                2000L
            } else {
                CHLogUtils.saveAPPLog(TAG, "正常连接")
                1000L
            }
            // The no-reply timeout is armed inside the delayed task. Through the gateway, panels
            // and HuanCai controllers use cmdTimeOut and all other devices use 6000 ms. A direct
            // BLE connection always uses cmdTimeOut.
            handler.postDelayed({
                BleMeshManagerImpl.selectedMeshNode = node
                if (BleMeshManagerImpl.gatewayOnline) {
                    if (MeshAppUtils.isPanelDevice(MeshAppUtils.getDeviceType(node)) || MeshAppUtils.isHuanCaiController(
                            MeshAppUtils.getDeviceType(
                                node
                            )
                        )
                    ) {
                        noReplayHandler.postDelayed(noReplay, cmdTimeOut)
                    } else {
                        noReplayHandler.postDelayed(noReplay, 6000L)
                    }
                } else {
                    noReplayHandler.postDelayed(noReplay, cmdTimeOut)
                }
                // The node and position are recorded before the config query is sent.
                optionNode = node
                option = position
                presenter.queryAllConfig(node)
            }, delayTime)
        } catch (e: Exception) {

        }
    }

    internal fun deleteHeartBeat() {
        deleteProcess()
    }

}

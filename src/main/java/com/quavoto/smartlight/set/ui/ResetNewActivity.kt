/*
 * Resets selected mesh lights over Bluetooth and then deletes them on the server, one device at a
 * time. Tapping a row checks it only after the device answers a switch-status query within a
 * timeout, while unchecking is immediate. The reset button first checks the server with a
 * heartbeat, then builds a queue of checked devices and resets each in turn. Each reset ends with
 * an EventBus success event or a 3-second timeout, and either way the queue advances. When the
 * queue is empty it shows a summary, asks the mesh screen to refresh and closes.
 */
package com.quavoto.smartlight.set.ui

import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivityResetNewBinding
import com.quavoto.smartlight.device.adapter.GroupDevicesAdapter
import com.quavoto.smartlight.device.bean.GroupDeviceSelect
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.set.mvp.presenter.ResetPresenter
import com.quavoto.smartlight.set.mvp.view.ResetView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class ResetNewActivity : BaseActivityWithPresenter<ResetPresenter, ResetView>(), ResetView {

    /**
     * Index into selectList of the device being reset; it rises by one after every success,
     * failure or timeout.
     */
    private var deleteDeviceNumber = 0

    /**
     * Counts only server deletes that reported success, so a device reset over Bluetooth but
     * refused by the server counts as failed.
     */
    private var successCount = 0

    private val deviceList = arrayListOf<GroupDeviceSelect>()

    /**
     * Carries only the per-device reset timeout, so clearing all its callbacks cancels just that
     * timeout.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Carries only the status-query timeout for a tapped row.
     */
    private val handlerConnect = Handler(Looper.getMainLooper())

    /**
     * Reset queue, rebuilt on each reset press.
     */
    private val selectList = arrayListOf<GroupDeviceSelect>()

    private val netWorkDetectionDialog: HintDialog by lazy {
        val dialog = HintDialog(this)
        dialog.setContent(resources.getString(R.string.network_fail_check))
        dialog.setSure(resources.getString(R.string.confirm))
        dialog
    }

    private val binding by lazy { ActivityResetNewBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override val layoutId get() = R.layout.activity_reset_new

    override fun initData() {
        binding.apply {
            titleBar.setBackImageClickListener { finishView() }
            resetBtn.setOnClickListener {
                resetHeartBeat()
            }
            // Negative positions are ignored so they never index deviceList.
            devicesAdapter.setOnItemClickListener { _, _, position ->
                if (position < 0) return@setOnItemClickListener
                selectPosition = position
                // Unchecking needs no reply from the device.
                if (deviceList[position].isCheck) {
                    deviceList[selectPosition].isCheck = !deviceList[selectPosition].isCheck
                    devicesAdapter.notifyItemChanged(selectPosition)
                } else {
                    // isCheck is flipped only when a SwitchStatus event arrives; if none comes
                    // before the timeout, noReplay leaves the row unchecked.
                    showLoading()
                    // Waits 6 seconds when the gateway is online and the device is not a panel,
                    // otherwise 3 seconds.
                    if (BleMeshManagerImpl.gatewayOnline && !MeshAppUtils.isPanelDevice(
                            MeshAppUtils.getDeviceType(
                                deviceList[position].device
                            )
                        )
                    ) {
                        handlerConnect.postDelayed(noReplay, 6000L)
                    } else {
                        handlerConnect.postDelayed(noReplay, 3000L)
                    }
                    presenter.querySwitchStatus(deviceList[position].device)
                }
            }
        }
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        binding.apply {
            //获取设备列表
            presenter.getDevices()
            // Orientation 1 is vertical.
            devicesRecyclerView.layoutManager = LinearLayoutManager(devicesRecyclerView.context, 1, false)
            devicesRecyclerView.adapter = devicesAdapter

        }
    }

    private val devicesAdapter by lazy { GroupDevicesAdapter(deviceList) }

    override val createPresenter: () -> ResetPresenter = { ResetPresenter(this) }

    /**
     * Replaces the whole list, so every row starts unchecked after a reload.
     */
    override fun getDevices(devices: List<ProvisionedMeshNode>) {
        deviceList.clear()
        for (i in devices.indices) {
            val groupDeviceSelect = GroupDeviceSelect(false, devices[i])
            deviceList.add(groupDeviceSelect)
        }
        devicesAdapter.notifyDataSetChanged()
    }

    /**
     * Both timeouts are removed so no pending runnable runs after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        handlerConnect.removeCallbacksAndMessages(null)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * A reply from another node, such as one whose timeout already moved on, is ignored. Otherwise
     * cancels the reset timeout first, so the same device is not also counted as failed, then
     * drops the node from the local mesh network before the server delete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResetDeviceSuccess(resetNodeSuccess: EventBusSdkBean.ResetNodeSuccess) {
        if (resetNodeSuccess.unicastAddress != deleteNode?.unicastAddress) return
        handler.removeCallbacksAndMessages(null)
        deleteNode?.apply {
            BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.deleteNode(this)
        }
        //appDelete
        appDeleteDevice()
    }

    /**
     * Node currently being reset; a success event counts only if its unicast address matches this
     * node.
     */
    private var deleteNode: ProvisionedMeshNode? = null
    /**
     * Processes the queue one device per call, with the next call coming from the server-delete
     * callback or from resetDeviceFail. Example: with 4 queued devices, calls with
     * deleteDeviceNumber 0 to 3 each reset one, and the call with 4 shows the summary.
     */
    private fun deleteDevice() {
        if (deleteDeviceNumber < selectList.size) {
            // The timeout is posted before the reset command so a device that never replies still
            // moves the queue on.
            handler.postDelayed(resetTimeOut, 3000L)
            deleteNode = MeshAppUtils.getSubstringUUidProvisioner(
                MeshAppUtils.getTwelveMacByte(selectList[deleteDeviceNumber].device.uuid)
            )
            CHLogUtils.saveAPPLog(TAG, "删除 ${deleteNode?.nodeName} ${deleteNode?.uuid}")
            presenter.reSetNode(deleteNode)
        } else {
            dismissLoading()
            // Example: 5 selected and 3 successes gives a failure count of 2.
            val failCount = selectList.size - successCount
            if (failCount == 0) {
                ToastMaker.showMessage(R.string.str_success)
            } else {
                ToastMaker.showMessage("${getString(R.string.str_fail)}${failCount},${getString(R.string.str_success)}${successCount}")
            }
            EventBus.getDefault().post(EventAppBean.RefreshSingleMesh(""))
            finish()
        }
    }

    override val mContext: Context
        get() = this

    /**
     * Cancels the pending timeout so a device is not counted twice, then moves to the next device.
     */
    override fun resetDeviceFail() {
        handler.removeCallbacks(resetTimeOut)
        deleteDeviceNumber++
        deleteDevice()
    }

    /**
     * Runs after the node has been reset and removed from the local network. Both the success and
     * error paths advance the queue, so one failed request does not stall the remaining devices.
     */
    private fun appDeleteDevice() {
        deleteNode?.uuid?.let { uuid ->
            SmartHttp.appDeleteNewDevice(MeshAppUtils.getTwelveMacByte(uuid))
                .subscribe({
                    if (it.isSuccess) {
                        successCount++
                        CHLogUtils.saveAPPLog(TAG, "app删除设备成功${successCount}个")
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "app删除设备失败")
                    }
                    deleteDeviceNumber++
                    deleteDevice()
                }, {
                    deleteDeviceNumber++
                    deleteDevice()
                    ToastMaker.showMessage(it.message)
                    CHLogUtils.saveAPPLog(TAG, "app删除设备失败：${it.message}")
                })
        }
    }


    /**
     * Row waiting for a status reply, or -1 when none is pending.
     */
    private var selectPosition = -1

    /**
     * Server reachability is checked before any device is reset; if it fails, only the dialog is
     * shown and nothing is reset.
     */
    private fun resetHeartBeat() {
        SmartHttp.appMobilePhoneConnectionHeartBeat().subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳成功")
                resetProcess()
            } else {
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败")
                netWorkDetectionDialog.show()
            }
        }, {
            CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败：${it.message}")
            netWorkDetectionDialog.show()
        })
    }

    /**
     * Bluetooth must be on and connected to the mesh, or it returns with a message and no queue is
     * built.
     */
    private fun resetProcess() {
        if (!BleHelper.isBleOpen(mContext)) {
            ToastMaker.showMessage(R.string.please_open_ble)
            return
        }
        if (!BleMeshManagerImpl.mIsConnected) {
            ToastMaker.showMessage(R.string.ble_not_connect)
            return
        }
        selectList.clear()
        // Colons are removed so the address can be matched against the 12-character MAC taken from
        // each node uuid.
        val connectAddress = BleMeshManagerImpl.connectDevice?.address?.replace(":", "")
        connectList.clear()
        deviceList.filter { it.isCheck }
            .forEach {
                val twelveMacByte = MeshAppUtils.getTwelveMacByte(it.device?.uuid ?: "")
                CHLogUtils.saveAPPLog(TAG, "设备 $twelveMacByte 连接设备 $connectAddress")
                // Devices whose MAC contains the connected address go to connectList. If there is
                // no connected address, the empty string matches every device, so all of them land
                // there in their original order.
                if (twelveMacByte.contains(connectAddress ?: "")) {
                    connectList.add(it)
                } else {
                    selectList.add(it)
                }
            }

        // Devices matching the connected address are appended last, so they are reset after every
        // other selected device.
        selectList.addAll(connectList)
        if (selectList.size > 0) {
            showLoading()
            // Counters are reset so a second run does not carry over earlier totals.
            deleteDeviceNumber = 0
            successCount = 0
            deleteDevice()
        } else {
            ToastMaker.showMessage(getString(R.string.please_select_device))
        }
    }

    /**
     * Clearing selectPosition makes a late SwitchStatus event leave the rows unchanged.
     */
    private val noReplay = Runnable {
        selectPosition = -1
        dismissLoading()
        if (BleMeshManagerImpl.gatewayOnline) {
            ToastMaker.showMessage(R.string.device_offline)
        } else {
            ToastMaker.showMessage(R.string.ble_not_connect)
        }
    }


    /**
     * Any SwitchStatus event ends the loading state and cancels the status timeout, but it toggles
     * a row only while a tap is pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchStatusConfig(switchStatus: EventBusSdkBean.SwitchStatus) {
        dismissLoading()
        handlerConnect.removeCallbacksAndMessages(null)
        if (selectPosition >= 0) {
            deviceList[selectPosition].isCheck = !deviceList[selectPosition].isCheck
            devicesAdapter.notifyItemChanged(selectPosition)
            selectPosition = -1
        }
    }

    private var connectList = arrayListOf<GroupDeviceSelect>()

    /**
     * Treats a missing reset reply as a failure.
     */
    private val resetTimeOut = Runnable {
        resetDeviceFail()
    }

    companion object {
        fun getIntentCall(context: Context) {
            context.startActivity(Intent(context, ResetNewActivity::class.java))
        }
    }

}

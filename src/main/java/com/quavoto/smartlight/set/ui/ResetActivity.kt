/*
 * Lists the mesh nodes the presenter returns, lets the user tick nodes to reset, and then resets
 * the ticked nodes one at a time over Bluetooth mesh. An unticked item becomes ticked only after a
 * switch-status reply arrives within 3 s. A reset run starts only after a server heartbeat
 * succeeds, Bluetooth is on and the mesh link is up. Each node gets a 3 s timeout; a matching
 * ResetNodeSuccess event deletes the node on the server and from the local mesh network, then
 * advances to the next node after 500 ms, while a failure or timeout advances at once.
 */
package com.quavoto.smartlight.set.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.GridLayoutManager
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityResetBinding
import com.quavoto.smartlight.device.adapter.GroupDevicesAdapter
import com.quavoto.smartlight.device.bean.GroupDeviceSelect
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.set.mvp.presenter.ResetPresenter
import com.quavoto.smartlight.set.mvp.view.ResetView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

/**
 * 重置设备
 */
class ResetActivity : BaseActivityWithPresenter<ResetPresenter, ResetView>(), ResetView {

    /**
     * Backing list of the adapter; each item pairs a node with its tick flag, and getDevices
     * replaces it wholesale.
     */
    private val deviceList: MutableList<GroupDeviceSelect> = ArrayList()
    /**
     * Carries the per-node reset timeout and the 500 ms advance; both run on the main thread, so
     * they share deleteDeviceNumber without locking.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    //连接等待
    private val handlerConnect: Handler = Handler(Looper.getMainLooper())
    /**
     * True only between onResume and onPause; success events are acted on only while it is true.
     */
    private var mVisible = false
    /**
     * Snapshot of ticked items taken when a run starts, so ticking during the run does not shift
     * the indexes walked by deleteDeviceNumber.
     */
    private val selectList: MutableList<GroupDeviceSelect> = ArrayList()

    //选择第几个删除，请求删除一个后+1，请求下一个直至全部删除
    private var deleteDeviceNumber = 0

    //手动连接的设备位置
    private var selectPosition = -1
    /**
     * Node currently being reset; its unicast address is matched against success events.
     */
    private var deleteNode: ProvisionedMeshNode? = null
    private val devicesAdapter: GroupDevicesAdapter by lazy { GroupDevicesAdapter(deviceList) }
    override val createPresenter: () -> ResetPresenter = { ResetPresenter(this) }
    /**
     * Shown when the heartbeat reply fails or errors; lazy, so it is built only on the first
     * failure.
     */
    private val netWorkDetectionDialog: HintDialog by lazy {
        HintDialog(this).apply {
            setContent(resources.getString(R.string.network_fail_check))
            setCancelVisible(true)
            setSure(resources.getString(R.string.confirm))
        }
    }

    private val binding: ActivityResetBinding by lazy {
        ActivityResetBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override val layoutId: Int get() {
        return R.layout.activity_reset
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener { finishView() }
        binding.resetBtn.setOnClickListener { resetHeartBeat() }
        // Tapping a ticked item unticks it at once; tapping an unticked item first queries the
        // node's switch status and ticks it only when switchStatusConfig receives a reply,
        // otherwise noReplay clears the pending position after 3 s.
        devicesAdapter.setOnItemClickListener { _, _, position ->
            if (position >= 0) {
                selectPosition = position
                if (deviceList[position].isCheck) {
                    deviceList[selectPosition].isCheck = !deviceList[selectPosition].isCheck
                    devicesAdapter.notifyItemChanged(selectPosition)
                } else {
                    showLoading()
                    handlerConnect.postDelayed(noReplay, 3000)
                    presenter.querySwitchStatus(deviceList[position].device)
                }
            }
        }
    }

    override fun initView() {
        // Paired with the unregister in onDestroy; both @Subscribe handlers below depend on it.
        EventBus.getDefault().register(this)

        presenter.getDevices()

        binding.devicesRecyclerView.layoutManager =
            GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        binding.devicesRecyclerView.adapter = devicesAdapter
    }


    override val mContext: Context get() = this

    companion object {
        fun getIntentCall(context: Context) {
            val intent = Intent(context, ResetActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Every node starts unticked, so earlier ticks are lost on reload.
     */
    override fun getDevices(devices: List<ProvisionedMeshNode>) {
        deviceList.clear()
        devices.forEach {
            deviceList.add(GroupDeviceSelect(false, it))
        }
        devicesAdapter.notifyDataSetChanged()
    }

    //重置
    private fun resetProcess() {
        // Checks run in order, Bluetooth enabled and then the mesh connection; either failure
        // shows a toast and starts nothing.
        if (!BleHelper.isBleOpen(mContext)) {
            ToastMaker.showMessage(R.string.please_open_ble)
            return
        }

        if (BleMeshManagerImpl.mIsConnected == false) {
            ToastMaker.showMessage(R.string.ble_not_connect)
            return
        }
        selectList.clear()
        selectList.addAll(deviceList.filter { it.isCheck })
        // Example: three ticked items give selectList size 3; deleteDeviceNumber walks 0, 1 and 2,
        // and the call with 3 ends the run.
        if (selectList.size > 0) {
            showLoading()
            deleteDeviceNumber = 0
            deleteDevice()
        } else ToastMaker.showMessage(getString(R.string.please_select_device))
    }


    //删除设备
    private fun deleteDevice() {
        // Each pass arms the 3 s timeout before sending the reset, so a node that never answers
        // still moves the loop on through resetDeviceFail.
        if (deleteDeviceNumber < selectList.size) {
            handler.postDelayed(resetTimeOut, 3000)
            // The node is looked up again from the item's uuid; the result is nullable and is
            // passed to reSetNode as it is.
            deleteNode = MeshAppUtils.getSubstringUUidProvisioner(
                MeshAppUtils.getTwelveMacByte(
                    selectList[deleteDeviceNumber].device.uuid
                )
            )
            CHLogUtils.saveAPPLog(TAG, "删除 ${deleteNode?.nodeName} ${deleteNode?.uuid}")
            presenter.reSetNode(deleteNode)
        } else {
            // Reached once the counter passes the last selected item, whatever the outcome of each
            // individual reset.
            dismissLoading()
            ToastMaker.showMessage(R.string.str_success)
            finish()
        }
    }

    //重置失败,直接下一个
    override fun resetDeviceFail() {
        // Removing the timeout first keeps a presenter-reported failure and the later timeout from
        // both advancing the counter for the same node.
        handler.removeCallbacks(resetTimeOut)
        deleteDeviceNumber++
        deleteDevice()
    }

    /**
     * 重置超时
     */
    private val resetTimeOut = Runnable { resetDeviceFail() }

    // 查询开关状态无回复
    private val noReplay = Runnable {
        // Clearing selectPosition makes a late SwitchStatus reply leave the list unchanged.
        selectPosition = -1
        dismissLoading()
        // The toast tells a reachable gateway, meaning the node is offline, apart from a missing
        // mesh link.
        if (BleMeshManagerImpl.gatewayOnline) {
            ToastMaker.showMessage(R.string.device_offline)
        } else {
            ToastMaker.showMessage(R.string.ble_not_connect)
        }
    }

    /**
     *重置成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResetDeviceSuccess(resetNodeSuccess: EventBusSdkBean.ResetNodeSuccess) {
        // A success event that arrives while paused, or from another node such as one whose
        // timeout already moved on, is ignored. The 3 s timeout then still fires and treats the
        // current node as failed, so it stays in the local mesh network.
        if (mVisible && resetNodeSuccess.unicastAddress == deleteNode?.unicastAddress) {
            // Clears every pending callback on handler, including this node's timeout, so only the
            // 500 ms step below advances the counter.
            handler.removeCallbacksAndMessages(null)

            appDeleteDevice()

            // Removes the node from the local mesh network only after its reset succeeded; the
            // call is skipped if the manager or network is null.
            deleteNode?.let { BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.deleteNode(it) }
            // Pause of 500 ms before the next node is reset.
            handler.postDelayed({
                deleteDeviceNumber++
                deleteDevice()
            }, 500)

        }
    }

    //app手机连接心跳
    private fun resetHeartBeat() {
        // The reset run starts only when the heartbeat reply reports success; a failed reply and
        // an error both show the network dialog.
        SmartHttp.appMobilePhoneConnectionHeartBeat().subscribe(
            {
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app手机连接心跳成功")
                    resetProcess()
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败")
                    netWorkDetectionDialog.show()
                }
            },
            {
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败：${it.message}")
                netWorkDetectionDialog.show()
            }
        )
    }

    // app删除设备
    private fun appDeleteDevice() {
        // The server deletion runs independently of the mesh loop: its result is only logged and
        // never delays the next node, and a node without uuid is skipped.
        deleteNode?.let {
            it.uuid?.let { it1 ->
                SmartHttp.appDeleteNewDevice(
                    MeshAppUtils.getTwelveMacByte(it1)
                ).subscribe(
                    {
                        if (it.isSuccess) {
                            CHLogUtils.saveAPPLog(TAG, "app删除设备成功")
                        } else {
                            CHLogUtils.saveAPPLog(TAG, "app删除设备失败")
                        }
                    },
                    {
                        CHLogUtils.saveAPPLog(TAG, "app删除设备失败：${it.message}")
                        // Only unknown-host and socket-timeout errors get a toast; any other error
                        // is only logged.
                        if (it is UnknownHostException) {
                            ToastMaker.showMessage(R.string.network_not_connected)
                        } else if (it is SocketTimeoutException) {
                            ToastMaker.showMessage(R.string.network_error)
                        }
                    }
                )
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchStatusConfig(status: EventBusSdkBean.SwitchStatus) {
        dismissLoading()
        // Removes noReplay so that the reply is not followed by the offline toast.
        handlerConnect.removeCallbacksAndMessages(null)
        // Any SwitchStatus event toggles the pending item without checking which node replied; a
        // negative position means no tap is pending.
        if (selectPosition >= 0) {
            deviceList[selectPosition].isCheck = !deviceList[selectPosition].isCheck
            devicesAdapter.notifyItemChanged(selectPosition)
            selectPosition = -1
        }
    }

    override fun onPause() {
        super.onPause()
        mVisible = false
    }

    override fun onResume() {
        super.onResume()
        mVisible = true
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Dropping the pending callbacks keeps timeouts and the 500 ms step from running against a
        // destroyed activity.
        handlerConnect.removeCallbacksAndMessages(null)
        handler.removeCallbacksAndMessages(null)
    }

}

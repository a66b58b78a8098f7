/*
 * Shows the mesh nodes of one device group and lets the user tick nodes and then remove the ticked
 * ones from the group, one node at a time. Each onResume sends a store heartbeat request, which
 * decides whether rows may be toggled, and asks the presenter for the group's devices, which come
 * back through getDevices. Tapping a row first queries that node's config, and a SwitchStatus
 * event then flips its check. The title bar's right text starts the removal chain, which moves on
 * node by node as OperateNodeToGroupResult events arrive, with one timeout covering the whole
 * batch.
 */
package com.quavoto.smartlight.device.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityBulkDeleteBinding
import com.quavoto.smartlight.device.adapter.GroupDevicesAdapter
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.device.bean.GroupDeviceSelect
import com.quavoto.smartlight.device.mvp.presenter.BulkDeletePresenter
import com.quavoto.smartlight.device.mvp.view.BulkDeleteView
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.ToastMaker
import io.reactivex.disposables.Disposable
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BulkDeleteActivity : BaseActivityWithPresenter<BulkDeletePresenter, BulkDeleteView>(),
    BulkDeleteView {

    companion object {

        private const val EXTRA_GROUP = "EXTRA_GROUP"

        /**
         * Puts the group into the intent as a parcelable extra, which initView reads back.
         */
        fun getIntentCall(context: Context, deviceGroup: DeviceGroup) {
            val intent = Intent(context, BulkDeleteActivity::class.java).also {
                it.putExtra(EXTRA_GROUP, deviceGroup)
            }
            context.startActivity(intent)
        }
    }

    private var deviceGroup: DeviceGroup? = null


    /**
     * Holds the rows the adapter shows; getDevices rebuilds it and every row starts unchecked.
     */
    private val groupDeviceSelectList = ArrayList<GroupDeviceSelect>()


    private val groupDevicesAdapter: GroupDevicesAdapter by lazy {
        GroupDevicesAdapter(groupDeviceSelectList)
    }

    override val createPresenter: () -> BulkDeletePresenter = {
        BulkDeletePresenter(this@BulkDeleteActivity)
    }


    private val netWorkDetectionDialog: HintDialog by lazy {
        HintDialog(this).also {
            it.setContent(resources.getString(R.string.network_fail_check))
            it.setSure(resources.getString(R.string.confirm))
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_bulk_delete

    override val mContext: Context
        get() = this

    private val binding by lazy { ActivityBulkDeleteBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            finishView()
        }
        binding.titleBar.setRightTextClickListener {
            completeHeartBeat()
        }


        // A row's check is only flipped after the node replies: the tap stores the position,
        // starts the 3 s noReplay timer and queries the node's config, and switchStatusConfig does
        // the flip. haspermission stays false until a heartbeat returns role 1002 or 1003.
        groupDevicesAdapter.setOnItemClickListener { _, _, position ->
            if (haspermission) {
                if (position >= 0) {
                    showLoading()
                    selectPosition = position
                    handlerConnect.postDelayed(noReplay, 3000L)
                    presenter.queryAllConfig(groupDeviceSelectList[position].device)
                }
            } else {
                ToastMaker.showMessage(R.string.no_permision)
            }

        }

    }

    /**
     * The EventBus registration made here is undone in onDestroy.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        deviceGroup = intent.getParcelableExtra(EXTRA_GROUP)
        binding.devicesRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.devicesRecyclerView.adapter = groupDevicesAdapter
    }


    /**
     * Visibility only changes while the screen is resumed, because mVisible is true only between
     * onResume and onPause.
     */
    private fun changeDeviceLayout() {

        if (groupDeviceSelectList == null || groupDeviceSelectList.isEmpty()) {
            if (mVisible) {
                binding.emptyView.visibility = View.VISIBLE
                binding.devicesRecyclerView.visibility = View.GONE
            }
        } else {
            if (mVisible) {
                binding.emptyView.visibility = View.GONE
                binding.devicesRecyclerView.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Position in deviceSelect of the node whose unsubscribe result is awaited.
     */
    private var index = 0
    private fun completeHeartBeat() {
        completeProcess()
    }

    private var mVisible = false
    /**
     * Requires Bluetooth on and a mesh connection, then copies the checked rows into deviceSelect
     * and restarts at index 0, so later ticks do not change a running batch. For example, three
     * checked rows give a 15000 ms timeout.
     */
    private fun completeProcess() {
        if (!BleHelper.isBleOpen(mContext)) {
            ToastMaker.showMessage(R.string.please_open_ble)
            return
        }
        if (!BleMeshManagerImpl.mIsConnected) {
            ToastMaker.showMessage(R.string.ble_not_connect)
            return
        }
        deviceSelect.clear()
        index = 0
        deviceSelect.addAll(groupDeviceSelectList.filter {
            it.isCheck
        })
        // With nothing checked, no loading is shown and no request is sent.
        if (deviceSelect.isNotEmpty()) {
            showLoading()
            // Allow five seconds per selected device before reporting failure
            handler.postDelayed(timeOutRunnable, deviceSelect.size * 5000L)
            deviceGroup?.group?.let {
                presenter.unSubcribeGroup(deviceSelect[0].device, it)
            }
        }

    }

    private var haspermission = false

    private var heartBeat: Disposable? = null

    @SuppressLint("CheckResult")
    private fun memberIsAdminMesh() {
        // Uses the id of the selected mesh, or null if none is selected, and keeps the Disposable
        // so onPause can cancel the request.
        heartBeat = ModifyMeshManager.selectMesh.run { SmartHttp.appMobilePhoneConnectionStoreHeartBeat(this?.id) }
                .subscribe(
                        { model ->
                            if (model.isSuccess) {
                                val roleType = model.data!!.roleType
                                // Only role types 1002 and 1003 enable row toggling; any other
                                // role turns it off again, so the permission is re-checked on each
                                // resume.
                                if (roleType == 1002 || roleType == 1003) {
                                    haspermission = true
                                } else {
                                    haspermission = false
                                }
                                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳成功")

                            } else {
                                // On failure haspermission keeps its previous value and only the
                                // network dialog is shown.
                                netWorkDetectionDialog.show()
                                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败")

                            }
                        }
                ) {
                    netWorkDetectionDialog.show()
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败：${it.message}")
                }
    }

    private val deviceSelect = ArrayList<GroupDeviceSelect>()

    /**
     * Holds the batch timeout, kept apart from handlerConnect so that clearing one handler never
     * cancels the other's runnable.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val handlerConnect = Handler(Looper.getMainLooper())

    /**
     * Each success reports the current node to the presenter with an is-last flag and its index,
     * then advances. Example with two nodes: the first event reports (false, 0), sets index to 1
     * and unsubscribes node 1; the second reports (true, 1), sets index to 2, which equals the
     * size, and ends the batch. Any failure stops the chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOperateNodeToGroupResult(operateNodeToGroupResult: EventBusSdkBean.OperateNodeToGroupResult) {
        if (operateNodeToGroupResult.isSuccess) {
            presenter.appNewGridGroupDeleteDevice(
                    deviceSelect[index].device, index == deviceSelect.size - 1, index
            )
            index++
            if (index == deviceSelect.size) {
                handler.removeCallbacksAndMessages(null)
                // Posted on the title bar rather than on handler, so the
                // removeCallbacksAndMessages calls on handler do not cancel this finish step.
                binding.titleBar.postDelayed({
                    dismissLoading()
                    ToastMaker.showMessage(R.string.str_success)
                    finishView()
                }, 1500L)
            } else {
                deviceGroup?.group?.let {
                    presenter.unSubcribeGroup(deviceSelect[index].device, it)
                }
            }

        } else {
            deleteNodeToGroupFail()
        }
    }

    /**
     * Only hides the loading indicator and shows the failure message; deviceSelect and index are
     * left as they are.
     */
    private val timeOutRunnable = Runnable {
        dismissLoading()
        ToastMaker.showMessage(R.string.str_fail)
    }

    /**
     * Clearing handler also cancels the pending batch timeout, so the failure message is shown
     * only once.
     */
    override fun deleteNodeToGroupFail() {
        dismissLoading()
        handler.removeCallbacksAndMessages(null)
        ToastMaker.showMessage(R.string.delete_device_group_fail)
    }

    /**
     * Replaces every row with a fresh unchecked entry, so ticks made earlier are lost on each
     * reload.
     */
    override fun getDevices(devices: List<ProvisionedMeshNode>) {
        groupDeviceSelectList.clear()
        devices.forEach {
            groupDeviceSelectList.add(GroupDeviceSelect(false, it))
        }
        groupDevicesAdapter.notifyDataSetChanged()
        changeDeviceLayout()
    }


    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        handlerConnect.removeCallbacksAndMessages(null)
    }

    private var selectPosition = -1

    /**
     * Every SwitchStatus event hides the loading indicator and cancels noReplay, but a check is
     * flipped only while a tap is pending, that is, when selectPosition is 0 or more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchStatusConfig(switchStatus: EventBusSdkBean.SwitchStatus) {
        dismissLoading()
        handlerConnect.removeCallbacks(noReplay)
        if (selectPosition >= 0) {
            groupDeviceSelectList[selectPosition].apply {
                isCheck = !isCheck
            }
            groupDevicesAdapter.notifyItemChanged(selectPosition)
            selectPosition = -1
        }

    }

    /**
     * Fires when no reply comes within 3 s; resetting selectPosition stops a late reply from
     * flipping the row.
     */
    private val noReplay = Runnable {
        selectPosition = -1
        dismissLoading()
        ToastMaker.showMessage(R.string.ble_not_connect)
    }


    /**
     * Cancels any heartbeat still in flight and stops layout updates while the screen is hidden.
     */
    override fun onPause() {
        super.onPause()
        mVisible = false
        heartBeat?.dispose()
        heartBeat = null
    }


    /**
     * The heartbeat and the device reload both run again on every return to the screen.
     */
    override fun onResume() {
        super.onResume()
        mVisible = true
        memberIsAdminMesh()
        presenter.getGroupDevices(deviceGroup?.group)
    }
}

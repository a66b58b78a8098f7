/*
 * Moves one mesh node, or a batch of nodes, into a group the user picks from a list, and lets
 * users with the required role create a new group. Each group reload passes through the presenter
 * into getGroups, which rebuilds deviceGroups, the list the adapter shows. Pressing complete first
 * runs a server heartbeat, then checks Bluetooth, then sends one node-to-group command through the
 * presenter and posts a timeout. The result arrives as an EventBus event in
 * onOperateNodeToGroupResult, which cancels the timeout and records the change on the server. In
 * batch mode the handler then sends the next node's command until the list is done.
 * selectPosition, size and the shared handler carry the state between these steps.
 */
package com.quavoto.smartlight.device.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavoto.lightblesdk.Constant.ProductType
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivityTransferGroupBinding
import com.quavoto.smartlight.device.adapter.TransferGroupAdapter
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.device.mvp.presenter.TransferGroupPresenter
import com.quavoto.smartlight.device.mvp.view.TransferGroupView
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.InputDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TransferGroupActivity : BaseActivityWithPresenter<TransferGroupPresenter, TransferGroupView>(), TransferGroupView {

    /**
     * Set only by the single-device factory. When it is non-null it takes precedence over
     * deviceInfoList in completeProcess and in the result handler.
     */
    private var deviceInfoBean: ProvisionedMeshNode? = null
    /**
     * Set only by the list factory and processed one node at a time, in order.
     */
    private var deviceInfoList: ArrayList<ProvisionedMeshNode>? = null
    /**
     * Index into deviceInfoList of the node whose command is in flight, which is also the count
     * already finished. For example, 2 means nodes 0 and 1 are done.
     */
    private var size = 0
    private var currentGroup: Group? = null
    private val deviceGroups = mutableListOf<DeviceGroup>()
    /**
     * -1 means nothing is selected, and completeProcess sends no command while it stays negative.
     */
    private var selectPosition = -1
    /**
     * Carries only the noReplay timeout, so removeCallbacksAndMessages(null) cancels exactly that
     * pending timeout.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Milliseconds to wait for a node-to-group result before noReplay runs.
     */
    private val cmdTimeOut = 3000L
    private var productType = ProductType.NONE

    /**
     * Holds the same list object as deviceGroups, so changing that list and calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    private val groupsAdapter: TransferGroupAdapter by lazy {
        TransferGroupAdapter(deviceGroups)
    }

    override val createPresenter: () -> TransferGroupPresenter = {
        TransferGroupPresenter(this)
    }

    private val createGroupDialog: InputDialog by lazy {
            InputDialog(this).apply {
                setNeedFilter(true,1)
                setTitle(resources.getString(R.string.new_group))
            }
        }

    private val netWorkDetectionDialog: HintDialog by lazy {
            HintDialog(this).apply {
                setContent(resources.getString(R.string.network_fail_check))
                setSure(resources.getString(R.string.confirm))
            }
        }

    companion object {
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val EXTRA_DEVICE_LIST = "EXTRA_DEVICE_LIST"
        private const val EXTRA_GROUP = "EXTRA_GROUP"
        private const val PRODUCT_TYPE = "PRODUCT_TYPE"

        /**
         * Opens the screen in single-device mode. EXTRA_DEVICE_LIST is left unset, so it reads
         * back as null.
         */
        fun getCallIntent(context: Context, device: ProvisionedMeshNode, group: Group?, productType: ProductType) {
            val intent = Intent(context, TransferGroupActivity::class.java)
            intent.putExtra(EXTRA_DEVICE, device)
            intent.putExtra(EXTRA_GROUP, group)
            intent.putExtra(PRODUCT_TYPE, productType)
            context.startActivity(intent)
        }

        /**
         * Opens the screen in batch mode. EXTRA_DEVICE is left unset, so deviceInfoBean stays
         * null.
         */
        fun getCallIntent(context: Context, device: ArrayList<ProvisionedMeshNode>, group: Group?, productType: ProductType) {
            val intent = Intent(context, TransferGroupActivity::class.java)
            intent.putParcelableArrayListExtra(EXTRA_DEVICE_LIST, device)
            intent.putExtra(EXTRA_GROUP, group)
            intent.putExtra(PRODUCT_TYPE, productType)
            context.startActivity(intent)
        }

    }

    private val binding: ActivityTransferGroupBinding by lazy{ ActivityTransferGroupBinding.inflate(layoutInflater) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initView() {
        deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
        deviceInfoList = intent.getParcelableArrayListExtra(EXTRA_DEVICE_LIST)
        currentGroup = intent.getParcelableExtra(EXTRA_GROUP)
        // Both factories put PRODUCT_TYPE, and a start without it makes this non-null cast throw.
        productType = intent.getSerializableExtra(PRODUCT_TYPE) as ProductType
    }

    override val layoutId: Int
        get() = R.layout.activity_transfer_group

    override val mContext: Context
        get() = this

    override fun initData() {
        binding.apply {
            // The registration pairs with the unregister in onDestroy. Without it,
            // onOperateNodeToGroupResult never fires and every command ends in the noReplay
            // timeout.
            EventBus.getDefault().register(this@TransferGroupActivity)
            titleBar.setBackImageClickListener { finish() }
            titleBar.setRightImageClickListener {
                rightIsAdminMesh()
            }

            createGroupDialog.setInputDataListener(object : InputDialog.InputDataListener {
                override fun confirm(text: String) {
                    // Only an empty string is rejected here. A name made only of spaces is passed
                    // on.
                    if (text.isEmpty()) {
                        ToastMaker.showMessage(R.string.please_enter_name)
                        return
                    }
                    createGroupHeartBeat(text)
                }
            })
            recyclerView.adapter = groupsAdapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)

            groupsAdapter.setOnItemClickListener { adapter, view, position ->
                if (position >= 0) {
                    val group = deviceGroups[position].group
                    val groupProductType = MeshAppUtils.getProductType(group)
                    // A group whose product type is NONE accepts any device. Any other group must
                    // match this screen's productType. For example, a group typed as one product
                    // is refused when the devices are another type.
                    if (ProductType.NONE!=groupProductType&&productType!=groupProductType){
                        ToastMaker.showMessage(getString(R.string.only_selected_same_type))
                        return@setOnItemClickListener
                    }
                    // selectPosition must be set before setSelectGroup, which reads it rather than
                    // its own argument.
                    selectPosition = position
                    setSelectGroup(position)
                }
            }

            completeTv.setOnClickListener {
                completeHeartBeat()
            }
        }

    }

    /**
     * Every entry is rebuilt. A refresh keeps the selected group, found by its address, and
     * selectPosition follows it to its new index.
     */
    override fun getGroups(groups: List<Group>) {
        val selectedAddress = deviceGroups.getOrNull(selectPosition)?.group?.address
        deviceGroups.clear()
        // If the old selection is gone, or nothing was selected (address null), indexOfFirst gives
        // -1 and the selection is cleared. For example, a group at index 2 that is now first in
        // the list moves the selection to 0.
        selectPosition = groups.indexOfFirst { it.address == selectedAddress }
        for (group in groups) {
            val deviceGroup = DeviceGroup(group,group.address == selectedAddress)
            deviceGroups.add(deviceGroup)
        }
        groupsAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Groups reload on every resume, so the list reflects changes made while the screen was
        // hidden.
        presenter.getAllGroups(currentGroup)
    }

    /**
     * 添加分组失败
     */
    override fun addGroupFail() {
        dismissLoading()
        // Cancels the pending timeout so its toast does not follow the failure message.
        handler.removeCallbacksAndMessages(null)
        ToastMaker.showMessage(R.string.add_group_fail)
    }

    /**
     * 添加分组成功
     */
    override fun addGroupSuccess() {
        // Reloading makes the new group appear. getGroups keeps any earlier selection by its
        // address.
        presenter.getAllGroups(currentGroup)
    }

    /**
     * 添加设备到分组失败
     */
    override fun addNodeToGroupFail() {
        dismissLoading()
        handler.removeCallbacksAndMessages(null)
        ToastMaker.showMessage(R.string.add_node_to_group_fail)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun setSelectGroup(position: Int){
        // The isInCurrentGroup flag doubles as the selection mark, so exactly one row is flagged
        // after this loop.
        deviceGroups.forEach {
            it.isInCurrentGroup=false
        }
        deviceGroups[selectPosition].isInCurrentGroup=true
        groupsAdapter.notifyDataSetChanged()
    }

    /**
     * 右上角权限校验
     */
    private fun rightIsAdminMesh(){
        // A null mesh id is passed through as is when no mesh is selected.
        val storeHeartBeat = SmartHttp.appMobilePhoneConnectionStoreHeartBeat(ModifyMeshManager.selectMesh?.id)
        storeHeartBeat.subscribe({
            if (it.isSuccess) {
                val role = it.data!!.roleType
                // Only role types 1002 and 1003 open the create-group dialog. Every other role
                // gets the no-permission toast.
                if (role == 1002 || role == 1003) {
                    createGroupDialog.show()
                } else {
                    ToastMaker.showMessage(R.string.no_permision)
                }
                CHLogUtils.saveAPPLog(TAG,"app手机连接店铺心跳成功")
            } else {
                netWorkDetectionDialog.show()
                CHLogUtils.saveAPPLog(TAG,"app手机连接店铺心跳失败")
            }
        }) {
            netWorkDetectionDialog.show()
            CHLogUtils.saveAPPLog(TAG,"app手机连接店铺心跳失败：" + it.message)

        }
    }

    /**
     * 确定
     */
    private fun completeHeartBeat(){
        // The heartbeat must succeed before any Bluetooth command is sent. A failure response and
        // a thrown error both end at the network dialog.
        val appMobilePhoneConnectionHeartBeat = SmartHttp.appMobilePhoneConnectionHeartBeat()
        appMobilePhoneConnectionHeartBeat.subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳成功")
                completeProcess()
            } else {
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败")
                netWorkDetectionDialog.show()
            }
        }) {
            CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败：" + it.message)
            netWorkDetectionDialog.show()

        }
    }

    private fun createGroupHeartBeat(groupName: String){
        // Gates group creation on the same heartbeat. On success the presenter creates the group,
        // and addGroupSuccess or addGroupFail follows.
        val appMobilePhoneConnectionHeartBeat = SmartHttp.appMobilePhoneConnectionHeartBeat()
        appMobilePhoneConnectionHeartBeat.subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳成功")
                presenter.createGroup(groupName)
            } else {
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败")
                netWorkDetectionDialog.show()
            }
        }) {
            CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败：" + it.message)
            netWorkDetectionDialog.show()

        }
    }

    private fun completeProcess() {
        // Bluetooth must be on and the mesh connected, otherwise a toast is shown and nothing is
        // sent.
        val ble = BleHelper.isBleOpen(mContext)
        if (!ble) {
            ToastMaker.showMessage(R.string.please_open_ble)
            return
        }
        val connected = BleMeshManagerImpl.mIsConnected
        if (!connected) {
            ToastMaker.showMessage(R.string.ble_not_connect)
            return
        }
        if (selectPosition >= 0) {
            showLoading()
            // The timeout is posted before the command, so a reply can never arrive before it
            // exists. The result handler and the fail callbacks remove it.
            handler.postDelayed(noReplay, cmdTimeOut)
            deviceInfoBean?.let {
                presenter.operateNodeToGroup(it, deviceGroups[selectPosition].group)
                // Returning here keeps single-device mode from also running the list branch.
                return
            }
            deviceInfoList?.let {
                // Sends the command for the node at index size, which is 0 on a first press.
                presenter.operateNodeToGroup(it[size], deviceGroups[selectPosition].group)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOperateNodeToGroupResult(operateNodeToGroupSuccess: EventBusSdkBean.OperateNodeToGroupResult) {
        // A reply arrived, so the pending timeout is dropped before the next step posts its own.
        handler.removeCallbacksAndMessages(null)
        CHLogUtils.saveAPPLog(TAG,"removeOriginalGroup "+presenter.getRemoveOriginalGroup()+" size "+size)
        // In remove mode, the server delete runs first and the node is added to the target group
        // only after that delete succeeds.
        if (presenter.getRemoveOriginalGroup()){
            deviceInfoBean?.let {
                appNewGridGroupDeleteDevice(it,deviceGroups[selectPosition].group)
                return
            }
            deviceInfoList?.let {
                if (size < it.size) {
                    // Reads the node at the current index. size is not advanced in this branch.
                    deviceInfoList?.get(size)?.let {item->appNewGridGroupDeleteDevice(item,deviceGroups[selectPosition].group)
                        return
                    }
                }

            }
        }else{
            deviceInfoBean?.let {
                // The server add request is fired without waiting. Success is shown and the screen
                // closes whatever the server later returns.
                appGridGroupAddDevice(it,deviceGroups[selectPosition].group)
                flashOnce()
                dismissLoading()
                // Only the single-device path posts this event with the target group's name.
                EventBus.getDefault().post(EventAppBean.GroupAddDevice(deviceGroups[selectPosition].group.name))
                ToastMaker.showMessage(R.string.str_success)
                dismissLoading()
                finishView()
                return
            }

            deviceInfoList?.let {
                it[size]?.let {item->appGridGroupAddDevice(item,deviceGroups[selectPosition].group)}
                // A worked example with 3 nodes: the reply for index 0 records it and makes size
                // 1, and 1 is not 3, so index 1 is sent. After the third reply size becomes 3 and
                // the screen finishes.
                size++
                if (size == deviceInfoList!!.size) {
                    flashOnce()
                    dismissLoading()
                    ToastMaker.showMessage(R.string.str_success)
                    dismissLoading()
                    finishView()
                } else {
                    // Each node gets its own 3000 ms timeout window.
                    handler.postDelayed(noReplay, cmdTimeOut)
                    presenter.operateNodeToGroup(
                        deviceInfoList!![size],
                        deviceGroups[selectPosition].group
                    )
                }
            }

        }

    }

    private fun appNewGridGroupDeleteDevice(deviceInfo:ProvisionedMeshNode,group:Group){
        // Logs the same values that are sent below, with -1 standing in for a missing mesh or
        // group.
        CHLogUtils.saveAPPLog(TAG,"删除 meshId ${ModifyMeshManager.selectMesh?.id?:-1} groupId ${BleMeshManagerImpl.mSelectedGroup?.address?:-1} uuid ${MeshAppUtils.getTwelveMacByte(deviceInfo.uuid)} group ${group.id} ${group.address}")
        val params= hashMapOf<String,Any>()
        params["meshId"]=ModifyMeshManager.selectMesh?.id?:-1
        // The group the node leaves is BleMeshManagerImpl.mSelectedGroup, not the target group
        // passed in.
        params["groupId"]=BleMeshManagerImpl.mSelectedGroup?.address?:-1
        params["uuid"]=MeshAppUtils.getTwelveMacByte(deviceInfo.uuid)
        val appNewGridGroupDeleteDevice = SmartHttp.appNewGridGroupDeleteDevice(params)
        appNewGridGroupDeleteDevice.subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app网格组删除设备成功")
                // The node is added to the new group only after the server delete succeeds. On a
                // failure response the flow stops, the loading view is dismissed and a failure
                // message is shown.
                presenter.addNoteToGroup(deviceInfo,group)
            } else {
                CHLogUtils.saveAPPLog(TAG, "app网格组删除设备失败")
                addNodeToGroupFail()
            }
        }) {
            CHLogUtils.saveAPPLog(TAG, "app网格组删除设备失败：" + it.message)
            // Only an unknown host and a socket timeout get a toast. Any other error is only
            // logged.
            if (it is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (it is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }

        }
    }

    private fun appGridGroupAddDevice(deviceInfo:ProvisionedMeshNode,group:Group){
        CHLogUtils.saveAPPLog(TAG,"添加 meshId ${ModifyMeshManager.selectMesh?.id?:-1} groupId ${group.address} ${group.id} uuid ${MeshAppUtils.getTwelveMacByte(deviceInfo.uuid)}")
        val params= hashMapOf<String,Any>()
        params["meshId"]=ModifyMeshManager.selectMesh?.id?:-1
        params["groupId"]=group.address
        params["uuid"]=MeshAppUtils.getTwelveMacByte(deviceInfo.uuid)
        val appNewGridGroupAddDevice = SmartHttp.appNewGridGroupAddDevice(params)
        // The result is only logged. Neither outcome changes the screen, which may already be
        // finishing.
        appNewGridGroupAddDevice.subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app网格组添加设备成功")
            } else {
                CHLogUtils.saveAPPLog(TAG, "app网格组添加设备失败")
            }
        }) {
            CHLogUtils.saveAPPLog(TAG, "app网格组添加设备失败：" + it.message)
            if (it is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (it is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }

        }
    }

    /**
     * Runs when no reply arrives within cmdTimeOut. It clears loading and reports the mesh as not
     * connected, and no retry follows.
     */
    private val noReplay= Runnable {
        dismissLoading()
        ToastMaker.showMessage(R.string.ble_not_connect)
    }
}

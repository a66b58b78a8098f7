/*
 * Lets the user choose which mesh groups a provisioned node belongs to, then adds or removes the
 * node one group at a time over Bluetooth mesh. The list arrives through getGroups after onResume
 * asks the presenter for it. Only group types that suit the node's device kind are kept, and
 * groups the node already joined are marked both selected and history-selected. completeProcess
 * puts only the changed groups into processGroup, and processGroup(Boolean) walks them by
 * processPosition, sending one presenter command per step. A step ends when the presenter calls
 * groupProcess, when addNodeToGroupFail stops the run, or when the noReplay timeout skips ahead,
 * and all of these share the main-thread handler.
 */
package com.quavoto.smartlight.device.ui

import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.quavoto.lightblesdk.Constant.ProductType
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivityGroupProcessBinding
import com.quavoto.smartlight.device.adapter.GroupProcessAdapter
import com.quavoto.smartlight.device.bean.GroupProcessBean
import com.quavoto.smartlight.device.mvp.presenter.GroupProcessPresenter
import com.quavoto.smartlight.device.mvp.view.GroupProcessView
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own GroupProcessView, so the presenter built by createPresenter reports back through
 * getGroups, groupProcess and addNodeToGroupFail.
 */
class GroupProcessActivity : BaseActivityWithPresenter<GroupProcessPresenter, GroupProcessView>(),
    GroupProcessView   {

    companion object {
        /**
         * Intent extra keys that initView reads back; getCallIntent fills EXTRA_DEVICE and
         * PRODUCT_TYPE.
         */
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val EXTRA_GROUP = "EXTRA_GROUP"
        private const val PRODUCT_TYPE = "PRODUCT_TYPE"

        /**
         * Launches the activity itself instead of returning the intent. The product type passed
         * here is what the click listener compares each tapped group's type against.
         */
        fun getCallIntent(context: Context, device: ProvisionedMeshNode, productType: ProductType) {
            val intent = GroupDataWriter.createIntent(
                context,
                GroupProcessActivity::class.java,
                EXTRA_DEVICE,
                device
            )
            intent.putExtra(PRODUCT_TYPE, productType)
            context.startActivity(intent)
        }
    }

    private var currentGroup: Group? = null
    private var deviceInfoBean: ProvisionedMeshNode? = null
    private var size: Int = 0
    /**
     * Backing list shared with groupsAdapter, which is built around this same instance, so
     * getGroups refills it in place instead of replacing it.
     */
    private val deviceGroups: MutableList<GroupProcessBean> =
        ArrayList<GroupProcessBean>()
    private val groupsAdapter: GroupProcessAdapter by lazy {
        GroupProcessAdapter(
            deviceGroups
        )
    }

    /**
     * Index into processGroup of the step in flight. It is -1 before any run, completeProcess
     * resets it to 0, and groupProcess and noReplay each add one to move on.
     */
    private var processPosition = -1
    /**
     * Main-looper handler that carries both the noReplay timeout and the delayed follow-ups from
     * onOperateNodeToGroupResult, so clearing it cancels both kinds.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Wait per step, 6000 ms, before noReplay skips to the next group.
     */
    private val cmdTimeOut: Long = 6 * 1000
    private var productType: ProductType = ProductType.NONE
    private val netWorkDetectionDialog: HintDialog by lazy {
        HintDialog(this).apply {
            setContent(resources.getString(R.string.network_fail_check))
            setSure(resources.getString(R.string.confirm))
        }
    }

    /**
     * Shown only after a single successful add for a smart-socket node. Either button closes this
     * screen; confirming first opens SmartSocketMarkActivity for the node when it is known.
     */
    private val markDialog: HintDialog by lazy {
        HintDialog(this).apply {
            setTitle(resources.getString(R.string.str_smart_socket_mark_title))
            setContent(resources.getString(R.string.str_smart_socket_mark_content))
            getContentTxt()?.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            setCancelVisible(true)
            setCancel(resources.getString(R.string.str_smart_socket_mark_cancel))
            setSure(resources.getString(R.string.str_smart_socket_mark_go))

            setConfirmListener {
                deviceInfoBean?.let { node ->
                    SmartSocketMarkActivity.getCallIntent(mContext, node, true)
                }
                finish()
            }
            setLeftListener {
                finish()
            }
        }
    }
    /**
     * Inflated on first use; onCreate sets its root as the content view.
     */
    private val binding by lazy {
        ActivityGroupProcessBinding.inflate(layoutInflater)
    }

    override val layoutId: Int
        get() = R.layout.activity_group_process

    /**
     * Presenter callback for a finished step. Clearing the handler cancels that step's timeout and
     * any pending delayed follow-up before advancing, so noReplay cannot advance the same step a
     * second time.
     */
    override fun groupProcess(isAddIntent: Boolean) {
        handler.removeCallbacksAndMessages(null)
        processPosition += 1
        processGroup(isAddIntent)
    }

    /**
     * Ends the run: the timeout is cancelled and processPosition stays where it is, so no further
     * group is processed and the screen stays open.
     */
    override fun addNodeToGroupFail() {
        dismissLoading()
        handler.removeCallbacksAndMessages(null)
        ToastMaker.showMessage(R.string.add_node_to_group_fail)
    }

    override val createPresenter: () -> GroupProcessPresenter = { GroupProcessPresenter(this) }

    /**
     * Rebuilds the list from all groups. The node's device kind picks which group types qualify,
     * then groups the node already belongs to are pre-selected.
     */
    override fun getGroups(groups: List<Group>) {
        deviceGroups.clear()
        for (group in groups) {
            // Lights and controllers accept group types 0 and 1. The click listener later treats
            // type 1 groups as a separate single-choice set.
            if (MeshAppUtils.isLightDevice(MeshAppUtils.getDeviceType(deviceInfoBean)) || MeshAppUtils.isControllerDevice(
                    MeshAppUtils.getDeviceType(deviceInfoBean)
                )
            ) {
                if (group.groupType == 0 || group.groupType == 1) {
                    deviceGroups.add(GroupProcessBean(group, false, false))
                }
            }else if(MeshAppUtils.isSmartCurtain(MeshAppUtils.getDeviceType(deviceInfoBean))){
                if(group.groupType == 5){
                    deviceGroups.add(GroupProcessBean(group, false, false))
                }
            } else if (MeshAppUtils.isAllInOneDevice(MeshAppUtils.getDeviceType(deviceInfoBean))) {
                // All-in-one nodes choose by their own allInOneType: 0 or 1 take type 2 groups, 2
                // takes type 4 groups, and any other value takes none.
                if (group.groupType == 2 && (deviceInfoBean?.allInOneType == 0 || deviceInfoBean?.allInOneType == 1)) {
                    deviceGroups.add(GroupProcessBean(group, false, false))
                }else if (group.groupType == 4 && deviceInfoBean?.allInOneType == 2) {
                    deviceGroups.add(GroupProcessBean(group, false, false))
                }
            }else if(MeshAppUtils.isSmartSocket(MeshAppUtils.getDeviceType(deviceInfoBean))){
                if (group.groupType == 2) {
                    // A smart socket may join a type 2 group only if none of the group's nodes is
                    // an all-in-one first device. An empty node list passes all(), but a null list
                    // leaves the result null and the group is skipped.
                    val noAllInOneDevice = MeshAppUtils.getGroupNode(group)?.all { provisionedMeshNode ->
                        !MeshAppUtils.isAllInOneFirstDevice(
                            MeshAppUtils.getDeviceType(
                                provisionedMeshNode
                            )
                        )
                    }
                    if (noAllInOneDevice == true) {
                        deviceGroups.add(GroupProcessBean(group, false, false))
                    }

                }
            }else if(MeshAppUtils.isAirCondition(MeshAppUtils.getDeviceType(deviceInfoBean))){
                if (group.groupType == 6) {
                    deviceGroups.add(GroupProcessBean(group, false, false))
                }
            }
        }
        // Marks existing memberships: a group found here becomes both selected and
        // history-selected, which completeProcess uses to tell additions and removals from
        // unchanged groups. Memberships outside the filtered list are ignored.
        for (group in MeshAppUtils.findGroupList(deviceInfoBean)) {
            for (light in deviceGroups) {
                if (group!!.address == light.group.address) {
                    light.isSelect = true
                    light.isHistorySelect = true
                }
            }
        }
        // When nothing qualifies, the empty view appears with its retry button hidden.
        if (deviceGroups.isEmpty()) {
            binding.viewEmpty.root.visibility = View.VISIBLE
            binding.viewEmpty.reSearchBtn.visibility = View.GONE
            binding.viewEmpty.messageHintTv.text = getString(R.string.no_groups)
        } else {
            binding.viewEmpty.root.visibility = View.GONE
        }

        groupsAdapter.notifyDataSetChanged()
    }


    override val mContext: Context
        get() = this

    /**
     * Registers for EventBus here, and onDestroy unregisters. Also wires the list, item taps and
     * the complete button.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        binding.titleBar.setBackImageClickListener { finish() }
        binding.recyclerView.adapter = groupsAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context, 1, false)
        // Taps keep two single-choice sets: type 1 groups exclude each other, and all other groups
        // exclude each other. Tapping a selected group deselects it.
        groupsAdapter.setOnItemClickListener { _, _, position ->
            if (position >= 0) {
                val group = deviceGroups.get(position).group
                // A type 1 group skips the product type check below and toggles only among type 1
                // groups.
                if (null != group && 1 == group.groupType) {
                    if (deviceGroups.get(position).isSelect) {
                        deviceGroups.get(position).isSelect = false
                    } else {
                        deviceGroups.forEachIndexed { index, group ->
                            if (position == index) {
                                group.isSelect = true
                            } else if (1 == group.group.groupType) {
                                group.isSelect = false
                            }
                        }
                    }
                    groupsAdapter.notifyDataSetChanged()
                    return@setOnItemClickListener
                }
                val productType: ProductType =
                    MeshAppUtils.getProductType(deviceGroups[position].group)
                CHLogUtils.saveAPPLog(TAG, "type $productType")
                // A group whose product type differs from the node's is rejected with a toast,
                // unless the node itself is a smart socket. Groups whose type resolves to NONE are
                // always allowed.
                if (ProductType.NONE != productType) {
                    if (this@GroupProcessActivity.productType != productType) {
                        if (this@GroupProcessActivity.productType != ProductType.SMART_SOCKET) {
                            ToastMaker.showMessage(getString(R.string.only_selected_same_type))
                            return@setOnItemClickListener
                        }
                    }
                }
                if (deviceGroups[position].isSelect) {
                    deviceGroups[position].isSelect = false
                } else {
                    // Selecting clears every other non-type-1 group but leaves any chosen type 1
                    // group as it is.
                    deviceGroups.forEachIndexed { index, mDeviceGroup ->
                        if (position == index) {
                            mDeviceGroup.isSelect = true
                        } else if (1 != mDeviceGroup.group.groupType) {
                            mDeviceGroup.isSelect = false
                        }
                    }
                }
                groupsAdapter.notifyDataSetChanged()
            }
        }
        binding.completeTv.setOnClickListener {
            completeHeartBeat()
        }
        // The smart-socket hint is visible only for smart-socket nodes.
        if (MeshAppUtils.isSmartSocket(MeshAppUtils.getDeviceType(deviceInfoBean))) {
            binding.tvSmartSocketTips.visibility = View.VISIBLE
        } else {
            binding.tvSmartSocketTips.visibility = View.GONE
        }
    }

    /**
     * Builds the change set and starts the run. It stops with a toast when Bluetooth is off or the
     * mesh is not connected, and starts nothing when no group changed.
     */
    private fun completeProcess() {
        if(!BleHelper.isBleOpen(mContext)){
            ToastMaker.showMessage(R.string.please_open_ble)
            return
        }
        if(!BleMeshManagerImpl.mIsConnected){
            ToastMaker.showMessage(R.string.ble_not_connect)
            return
        }
        // Only differences go into processGroup: newly selected groups, to add, and previously
        // joined groups now deselected, to remove. A group that is selected and already joined
        // calls finishView() instead.
        processGroup.clear()
        for (bean in deviceGroups) {
            if (bean.isSelect) {
                if (bean.isHistorySelect) {
                    finishView()
                } else {
                    processGroup.add(bean)
                }
            } else {
                if (bean.isHistorySelect) {
                    processGroup.add(bean)
                }
            }
        }
        // Example: A joined and kept, B joined and now deselected, C newly selected gives [B, C].
        // Step 0 removes B, step 1 adds C, and at position 2 the finish branch counts A and C as
        // selected.
        if (processGroup.isNotEmpty()) {
            showLoading()
            processPosition = 0
            processGroup(false)
        }
    }

    override fun initView() {
        deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
        currentGroup = intent.getParcelableExtra(EXTRA_GROUP)
        // The cast needs PRODUCT_TYPE in the intent; if the extra is missing it throws.
        productType = intent.getSerializableExtra(PRODUCT_TYPE) as ProductType

    }

    /**
     * Change set built by completeProcess and walked by the private function of the same name,
     * with processPosition indexing into it.
     */
    var processGroup: ArrayList<GroupProcessBean> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Clearing the handler keeps noReplay and delayed follow-ups from running after the screen is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Fires cmdTimeOut after a step starts if no callback cleared it. It skips that group and
     * continues with isAddIntent false, so a run that ends this way with one selected group
     * reports failure.
     */
    private val noReplay = Runnable {
        processPosition += 1
        processGroup(false)
        CHLogUtils.saveAPPLog(TAG, "选中数量超时")
    }

    /**
     * Runs on the main thread for each node-to-group result event. The follow-up waits 1000 ms and
     * is tied to the step that was current when the event arrived.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOperateNodeToGroupResult(operateNodeToGroupSuccess: EventBusSdkBean.OperateNodeToGroupResult) {
        CHLogUtils.saveAPPLog(
            TAG,
            "removeOriginalGroup " + presenter.getRemoveOriginalGroup() + " size " + size
        )
        val position = processPosition
        handler.postDelayed({
            // Skipped when the run has moved to another step or finished meanwhile, so a late
            // event cannot act on the wrong group. groupProcess and addNodeToGroupFail also cancel
            // it by clearing the handler.
            if (position != processPosition || position >= processGroup.size) return@postDelayed
            // The presenter's flag chooses between its grid delete and its grid add call for the
            // current group.
            if (presenter.getRemoveOriginalGroup()) {
                //删除原组
                if (deviceInfoBean != null && deviceInfoBean != null) {
                    presenter.appNewGridGroupDeleteDevice(
                        deviceInfoBean!!,
                        processGroup[processPosition].group
                    )
                }

            } else {
                //添加新组
                if (deviceInfoBean != null && deviceInfoBean != null) {
                    presenter.appGridGroupAddDevice(
                        deviceInfoBean!!,
                        processGroup[processPosition].group
                    )
                }
            }
        }, 1000)
    }

    /**
     * 逐个添加处理
     */
    private fun processGroup(isAddIntent: Boolean) {
        // Either starts the step at processPosition or, once past the end, closes the run.
        if (processPosition < processGroup.size) {
            // The timeout is armed before the command is sent, so a step with no groupProcess or
            // addNodeToGroupFail callback advances through noReplay after 6000 ms.
            handler.postDelayed(noReplay, cmdTimeOut)
            val group = processGroup[processPosition].group
            // isSelect means the node should join this group. Otherwise the entry is a
            // history-selected group being left, since completeProcess adds no other kind.
            if (processGroup[processPosition].isSelect) {
                presenter.addNoteToGroup(deviceInfoBean, group!!)
            } else if (processGroup[processPosition].isHistorySelect) {
                CHLogUtils.saveAPPLog(TAG, "选中数量删除")
                presenter.deleteNodeToGroup(deviceInfoBean, group!!)
            }
        } else {
            // Announces the change over EventBus, then picks the message from how many groups are
            // selected across the whole list, not only the changed ones.
            EventBus.getDefault().post(EventAppBean.GroupAddDevice(""))
            dismissLoading()
            val selects: MutableList<GroupProcessBean> = ArrayList<GroupProcessBean>()
            for (`object` in deviceGroups) {
                if (`object`.isSelect) {
                    selects.add(`object`)
                }
            }
            CHLogUtils.saveAPPLog(
                TAG,
                "选中数量" + selects.size
            )
            // With exactly one selected group, the last step's isAddIntent decides success or
            // failure, and a smart-socket node gets markDialog instead of finishing. With zero or
            // several selected, the run reports success.
            if (selects.size == 1) {
                if (isAddIntent) {
                    ToastMaker.showMessage(R.string.str_success)
                    if (MeshAppUtils.isSmartSocket(MeshAppUtils.getDeviceType(deviceInfoBean))) {
                        markDialog.show()
                    } else {
                        finish()
                    }
                } else {
                    ToastMaker.showMessage(R.string.str_fail)
                    finish()
                }
            } else {
                ToastMaker.showMessage(R.string.str_success)
                finish()
            }
        }
    }

    private fun completeHeartBeat() {
        completeProcess()
    }

    /**
     * Asks the presenter for the full group list on every resume, not only when the screen is
     * created.
     */
    override fun onResume() {
        super.onResume()
        presenter.getAllGroups()
    }
}

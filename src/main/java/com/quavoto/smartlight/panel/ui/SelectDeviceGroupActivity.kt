/*
 * Lets the user pick either one mesh node or one mesh group, chosen by the IS_SELECT_DEVICE extra.
 * The pick is returned as an activity result and, when a remote-button context came in the
 * CONTROL_RESULT extra, also posted on EventBus as a LingHuoPanelResult. initView reads the
 * extras, may add a synthetic all-lights group, then fills either deviceNodes or deviceGroups from
 * BleMeshManagerImpl's current mesh network. Item clicks keep one row checked, and the title bar's
 * right text runs checkAction to read it. For elementType 11 a click instead sends a panel-page
 * command, and a later SwitchStatus event opens the button-selection screen.
 */
package com.quavoto.smartlight.panel.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.CommandMeshBean
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.databinding.ActivitySelectDeviceGroupBinding
import com.quavoto.smartlight.device.bean.GroupDeviceSelect
import com.quavoto.smartlight.panel.adapter.SelectDeviceListAdapter
import com.quavoto.smartlight.panel.adapter.SelectGroupListAdapter
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

import no.nordicsemi.android.mesh.Group

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectDeviceGroupActivity : BaseActivity() {
    /**
     * Runs only the 3-second loading timeout; switchStatusConfig and onDestroy clear all its
     * callbacks so the timeout toast cannot fire after a reply or after destruction.
     */
    private val handler = Handler(Looper.getMainLooper())

    override val layoutId: Int get() = R.layout.activity_select_device_group
    /**
     * Inflated on first access; onCreate installs its root as the content view, and every view
     * lookup in this class goes through it.
     */
    private val binding by lazy { ActivitySelectDeviceGroupBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initData() {
        // The back image closes the screen, and the right title text confirms the current
        // selection through checkAction.
        binding.titleBar.setBackImageClickListener { finishView() }
        binding.titleBar.setRightTextClickListener { checkAction() }
    }

    /**
     * Reads the single checked row of the list that matches isSelectDevice; if no row is checked
     * nothing happens and the screen stays open. Both branches set RESULT_OK with the display name
     * under "device_group_name" and an identifier under SELECT_ID, then finish.
     */
    private fun checkAction() {
        if (isSelectDevice) {
            val current = deviceNodes.find { it.isCheck }
            if (current != null) {

                // The EventBus post happens only when a remote-button context was passed in; the
                // device branch passes 1 with the node's MAC string and name, leaving the group
                // fields as -1 and "".
                if (appRemoteButtonResult != null) {
                    EventBus.getDefault().post(
                        EventBusSdkBean.LingHuoPanelResult(
                            1,
                            MeshAppUtils.getTwelveMacByte(current.device.uuid),
                            current.device.nodeName,
                            -1,
                            "",
                            -1
                        )
                    )
                }

                val intent = Intent()
                intent.putExtra("device_group_name", current.device.nodeName)
                // The device identifier is the MAC string built from the node uuid, the same form
                // getDevices compares against selectId to preselect a row.
                intent.putExtra(SELECT_ID, MeshAppUtils.getTwelveMacByte(current.device.uuid))
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        } else {
            val current = deviceGroups.find { it.isChecked }
            if (current != null) {

                // The group branch posts 2 with the group address and name, leaving the device
                // fields empty.
                if (appRemoteButtonResult != null) {
                    // The synthetic all-lights entry from initView has address 0xC000 (49152) and
                    // isAllNodes set, so it is reported on EventBus as address 0; a group at 49152
                    // without isAllNodes keeps 49152.
                    val address = if (current.group.address == 49152 && current.isAllNodes) {
                        0
                    } else {
                        current.group.address
                    }
                    EventBus.getDefault().post(
                        EventBusSdkBean.LingHuoPanelResult(
                            2,
                            "",
                            "",
                            address,
                            current.group.name,
                            -1
                        )
                    )
                }


                val intent = Intent()
                intent.putExtra("device_group_name", current.group.name)
                // The address is written as a decimal string, so the all-lights entry returns
                // "49152" here even though EventBus received 0.
                intent.putExtra(SELECT_ID, current.group.address.toString())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * True only between onResume and onPause; switchStatusConfig opens the next screen only while
     * this is true.
     */
    private var mVisable = false
    override fun onResume() {
        super.onResume()
        mVisable = true
    }

    override fun onPause() {
        super.onPause()
        mVisable = false
    }

    /**
     * The default here is false, but initView reads the extra with a default of true, so a missing
     * extra means device mode.
     */
    private var isSelectDevice = false
    private var selectId: String = ""
    /**
     * Set only when the CONTROL_RESULT extra is present. It gates the EventBus posts, the
     * all-lights group, the elementType-11 click flow and the device filters in getDevices.
     */
    private var appRemoteButtonResult: AppManagementDevice.AppRemoteButtonResult? = null

    /**
     * Registers for EventBus here and unregisters in onDestroy, so switchStatusConfig receives
     * events for the whole life of the screen.
     */
    override fun initView() {

        //注册EventBus
        EventBus.getDefault().register(this)

        isSelectDevice = intent.getBooleanExtra(IS_SELECT_DEVICE, true)
        // Holds either a MAC string (device mode) or a decimal group address (group mode); it
        // decides which row starts checked.
        selectId = intent.getStringExtra(SELECT_ID).toString()
        val controlResult =
            intent.getSerializableExtra(CONTROL_RESULT) as AppManagementDevice.AppRemoteButtonResult?
        if (controlResult != null) {
            appRemoteButtonResult = controlResult
        }
        if (appRemoteButtonResult != null) {
            // In elementType-11 mode the confirm text is hidden, because the choice continues
            // through the item-click and SwitchStatus flow rather than checkAction.
            if (appRemoteButtonResult?.elementType == 11) {
                binding.titleBar.setRightTextVisible(false)
            }
            // Only in group mode with a remote context: counts nodes so the all-lights entry can
            // show a member count.
            if (!isSelectDevice) {
                // Each predicate below is tested separately, so a node that matches two of them
                // adds 2 to the count.
                var modelNumber = 0
                try {
                    // With no manager or no network the loop is skipped and the count stays 0.
                    val tempMesh = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
                    if (tempMesh != null) {
                        if (tempMesh.nodes != null) {
                            for (node in tempMesh.nodes) {
                                if (MeshAppUtils.isLightDevice(
                                        MeshAppUtils.getDeviceType(
                                            node
                                        )
                                    )
                                ) {
                                    modelNumber++
                                }
                                if (MeshAppUtils.isLineLampDevice(
                                        MeshAppUtils.getDeviceType(
                                            node
                                        )
                                    )
                                ) {
                                    modelNumber++
                                }
                                if (MeshAppUtils.isControllerDevice(
                                        MeshAppUtils.getDeviceType(
                                            node
                                        )
                                    )
                                ) {
                                    modelNumber++
                                }
                                if (MeshAppUtils.isHuanCaiController(
                                        MeshAppUtils.getDeviceType(
                                            node
                                        )
                                    )
                                ) {
                                    modelNumber++
                                }
                                if (MeshAppUtils.isLingHuoPanelDevice(
                                        MeshAppUtils.getDeviceType(
                                            node
                                        )
                                    )
                                ) {
                                    modelNumber++
                                }
                                if (MeshAppUtils.isXuanNiuBasePanelDevice(
                                        MeshAppUtils.getDeviceType(
                                            node
                                        )
                                    )
                                ) {
                                    modelNumber++
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // On failure the count reached so far is kept and the all-lights entry is
                    // still added.
                    CHLogUtils.saveAPPLog(TAG, "查询groups失败：${e.message}")
                }
                // The placeholder group uses address 0xC000; its name is then replaced by the
                // localized all_lights string.
                val thisGroup = Group(0xC000, "123")
                thisGroup.name = getString(R.string.all_lights)
                var isThisAdd = false
                // The entry is preselected only when selectId parses to 0: "0" checks it, while
                // "49152" does not, even though checkAction returns "49152" for it.
                if (selectId.isNotEmpty()) {
                    val groupAddress = selectId.toInt()
                    if (groupAddress == 0) {
                        isThisAdd = true
                    }
                }
                // Added before initGroupRcv runs queryGroupsData, so it is the first row. It is
                // the only entry built with the four-argument form ending in true.
                deviceGroups.add(AppManagementDevice.SelectGroupBean(thisGroup, isThisAdd, modelNumber, true))
            }
        }
        // Only one adapter is attached; the other list stays empty, which is why checkAction
        // searches only the list matching isSelectDevice.
        if (isSelectDevice) {
            initDeviceRcv()
        } else {
            initGroupRcv()
        }
    }

    /**
     * Backing list shared by reference with deviceAdapter; it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private val deviceNodes: MutableList<GroupDeviceSelect> = mutableListOf()
    private val deviceAdapter: SelectDeviceListAdapter by lazy {
        SelectDeviceListAdapter(deviceNodes)
    }

    private fun initDeviceRcv() {
        binding.rcv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rcv.adapter = deviceAdapter
        // Empty state shows the no_device hint with the re-search button hidden; the group list
        // builds the same view with no_groups.
        val emptyView = layoutInflater.inflate(R.layout.layout_view_empty, null)
        emptyView.findViewById<TextView>(R.id.messageHintTv)!!
            .text = getString(R.string.no_device)
        emptyView.findViewById<Button>(R.id.reSearchBtn)!!.visibility = View.GONE
        deviceAdapter.setEmptyView(emptyView)

        // Runs after the adapter is attached, so the notifyDataSetChanged at the end of getDevices
        // reaches the list on screen.
        getDevices()

        deviceAdapter.setOnItemClickListener { adapter, view, position ->
            if (appRemoteButtonResult != null && appRemoteButtonResult?.elementType == 11) {
                // In elementType-11 mode a click does not check the row. It stores the position
                // for switchStatusConfig, shows loading, and asks the node to switch its panel
                // page with controlLingHuoPanelPage(1).
                clickPos = position
                showLoading()
                // Drops any earlier pending timeout so repeated clicks leave only one 3000 ms
                // timer; if no SwitchStatus event arrives by then, loading is dismissed and
                // ble_not_connect is shown.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    dismissLoading()
                    ToastMaker.showMessage(R.string.ble_not_connect)
                }, 3000)
                // Sent to the node's unicast address with an empty callback; the reply is handled
                // only through the EventBus SwitchStatus event.
                MeshAppUtils.sendData(
                    deviceNodes[position].device.unicastAddress,
                    PageSource.NORMAL,
                    CommandMeshBean().controlLingHuoPanelPage(1),
                    {},
                    false
                )
            } else {
                // Single selection: every row is unchecked before the clicked one is checked,
                // followed by a full list refresh.
                deviceNodes.forEach {
                    it.isCheck = false
                }
                deviceNodes[position].isCheck = true
                deviceAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Index into deviceNodes of the last elementType-11 click; switchStatusConfig reads it to
     * choose which node to open.
     */
    private var clickPos: Int = 0

    /**
     * Rebuilds deviceNodes from the mesh nodes. The list is cleared even when no network is
     * available, and each added row starts checked when its MAC string equals selectId.
     */
    fun getDevices() {
        val mTempMesh = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
        deviceNodes.clear()
        if (mTempMesh != null) {
            try {
                for (node in mTempMesh.nodes) {
                    // Skips the node whose uuid matches the selected provisioner's uuid.
                    if (node.uuid != mTempMesh.selectedProvisioner.provisionerUuid) {
                        if (appRemoteButtonResult != null) {
                            // elementType 11 keeps only the two panel kinds and drops the remote
                            // itself by comparing MAC strings with remoteUuid; continue bypasses
                            // the general filter below.
                            if (appRemoteButtonResult!!.elementType == 11) {

                                if (MeshAppUtils.isLingHuoPanelDevice(
                                        MeshAppUtils.getDeviceType(
                                            node
                                        )
                                    ) || MeshAppUtils.isXuanNiuBasePanelDevice(
                                        MeshAppUtils.getDeviceType(
                                            node
                                        )
                                    )
                                ) {
                                    if (MeshAppUtils.getTwelveMacByte(node.uuid) != appRemoteButtonResult?.remoteUuid) {
                                        deviceNodes.add(
                                            GroupDeviceSelect(
                                                MeshAppUtils.getTwelveMacByte(node.uuid) == selectId,
                                                node
                                            )
                                        )
                                    }
                                }
                                continue
                            }
                            // With a remote context of any other element type, the filter covers
                            // lights, controllers, all-in-one second and second-plus devices with
                            // allInOneType 0 or 1, curtains, HuanCai controllers, air conditioners
                            // and line lamps.
                            if ((MeshAppUtils.isLightDevice(MeshAppUtils.getDeviceType(node)) ||
                                        MeshAppUtils.isControllerDevice(
                                            MeshAppUtils.getDeviceType(
                                                node
                                            )
                                        ) ||
                                        (MeshAppUtils.isAllInOneSecondDevice(
                                            MeshAppUtils.getDeviceType(
                                                node
                                            )
                                        ) && (node.allInOneType == 0 || node.allInOneType == 1)) ||
                                        (MeshAppUtils.isAllInOneSecondPlusDevice(
                                            MeshAppUtils.getDeviceType(
                                                node
                                            )
                                        ) && (node.allInOneType == 0 || node.allInOneType == 1)) ||
                                        MeshAppUtils.isSmartCurtain(
                                            MeshAppUtils.getDeviceType(
                                                node
                                            )
                                        ) ||
                                        MeshAppUtils.isHuanCaiController(
                                            MeshAppUtils.getDeviceType(
                                                node
                                            )
                                        ) ||
                                        MeshAppUtils.isAirCondition(
                                            MeshAppUtils.getDeviceType(
                                                node
                                            )
                                        ) ||
                                        MeshAppUtils.isLineLampDevice(
                                            MeshAppUtils.getDeviceType(
                                                node
                                            )
                                        )
                                        )
                            ) {
                                deviceNodes.add(
                                    GroupDeviceSelect(
                                        MeshAppUtils.getTwelveMacByte(node.uuid) == selectId,
                                        node
                                    )
                                )
                            }

                        } else {
                            // Without a remote context only lights, controllers, curtains, HuanCai
                            // controllers and air conditioners are listed.
                            if (MeshAppUtils.isLightDevice(MeshAppUtils.getDeviceType(node)) ||
                                MeshAppUtils.isControllerDevice(
                                    MeshAppUtils.getDeviceType(
                                        node
                                    )
                                ) ||
                                MeshAppUtils.isSmartCurtain(MeshAppUtils.getDeviceType(node)) ||
                                MeshAppUtils.isHuanCaiController(
                                    MeshAppUtils.getDeviceType(
                                        node
                                    )
                                ) ||
                                MeshAppUtils.isAirCondition(MeshAppUtils.getDeviceType(node))
                            ) {
                                deviceNodes.add(
                                    GroupDeviceSelect(
                                        MeshAppUtils.getTwelveMacByte(node.uuid) == selectId,
                                        node
                                    )
                                )
                            }
                        }
                    }

                }
                // Inside the try, so an exception during the loop skips this refresh and leaves
                // whatever rows were already added.
                deviceAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "查询设备失败：${e.message}")
            }
        }
    }

    /**
     * May already hold the all-lights entry from initView before queryGroupsData appends the mesh
     * groups.
     */
    private val deviceGroups: MutableList<AppManagementDevice.SelectGroupBean> = mutableListOf()
    private val groupAdapter: SelectGroupListAdapter by lazy {
        SelectGroupListAdapter(deviceGroups)
    }

    private fun initGroupRcv() {
        binding.rcv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rcv.adapter = groupAdapter
        val emptyView = layoutInflater.inflate(R.layout.layout_view_empty, null)
        emptyView.findViewById<TextView>(R.id.messageHintTv)!!
            .text = getString(R.string.no_groups)
        emptyView.findViewById<Button>(R.id.reSearchBtn)!!.visibility = View.GONE
        groupAdapter.setEmptyView(emptyView)

        queryGroupsData()

        // Same single-selection rule as the device list: clear all, check the clicked row,
        // refresh.
        groupAdapter.setOnItemClickListener { adapter, view, position ->
            deviceGroups.forEach {
                it.isChecked = false
            }
            deviceGroups[position].isChecked = true
            groupAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Appends one row per mesh group that has at least one model and is neither a panel nor a
     * remote-control product type. The row's count is that model count, and a group is preselected
     * when selectId parses to its address.
     */
    fun queryGroupsData() {
        try {
            val tempMesh = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
            if (tempMesh != null) {
                for (meshGroup in tempMesh.groups) {
                    // Looks the network up again through the manager; a null at any step gives 0,
                    // so the group is skipped.
                    val number =
                        BleMeshManagerImpl.mMeshManagerApi
                            ?.meshNetwork?.getModels(meshGroup)?.size ?: 0
                    if (number > 0) {
                        if (!MeshAppUtils.isPanelDevice(MeshAppUtils.getProductType(meshGroup)) &&
                            !MeshAppUtils.isRemoteControl(MeshAppUtils.getProductType(meshGroup))
                        ) {

                            // Logged for every group that passes the model-count and product-type
                            // checks, before the groupType and device-type checks.
                            CHLogUtils.saveAPPLog(
                                TAG,
                                "${meshGroup.id} ${meshGroup.address} ${meshGroup.meshUuid}"
                            )
                            // Groups whose groupType is 1 skip the device-type filter and are
                            // added directly in the else branch.
                            if (1 != meshGroup.groupType) {
                                if (appRemoteButtonResult != null) {
                                    if (MeshAppUtils.isLightDevice(MeshAppUtils.getDeviceType(meshGroup)) ||
                                        MeshAppUtils.isControllerDevice(
                                            MeshAppUtils.getDeviceType(
                                                meshGroup
                                            )
                                        ) ||
                                        MeshAppUtils.isSmartCurtain(
                                            MeshAppUtils.getDeviceType(
                                                meshGroup
                                            )
                                        ) ||
                                        MeshAppUtils.isHuanCaiController(
                                            MeshAppUtils.getDeviceType(
                                                meshGroup
                                            )
                                        ) ||
                                        MeshAppUtils.isAirCondition(
                                            MeshAppUtils.getDeviceType(
                                                meshGroup
                                            )
                                        )
                                    ) {
                                        // Example: selectId "49153" checks only the group whose
                                        // address is 49153; an empty selectId leaves every group
                                        // unchecked.
                                        var isThisAdd = false
                                        if (selectId.isNotEmpty()) {
                                            val groupAddress = selectId.toInt()
                                            if (groupAddress == meshGroup.address) {
                                                isThisAdd = true
                                            }
                                        }
                                        deviceGroups.add(
                                            AppManagementDevice.SelectGroupBean(
                                                meshGroup,
                                                isThisAdd,
                                                number
                                            )
                                        )
                                    }
                                } else {
                                    if (MeshAppUtils.isLightDevice(MeshAppUtils.getDeviceType(meshGroup)) ||
                                        MeshAppUtils.isControllerDevice(
                                            MeshAppUtils.getDeviceType(
                                                meshGroup
                                            )
                                        ) ||
                                        MeshAppUtils.isSmartCurtain(
                                            MeshAppUtils.getDeviceType(
                                                meshGroup
                                            )
                                        ) ||
                                        MeshAppUtils.isHuanCaiController(
                                            MeshAppUtils.getDeviceType(
                                                meshGroup
                                            )
                                        ) ||
                                        MeshAppUtils.isAirCondition(
                                            MeshAppUtils.getDeviceType(
                                                meshGroup
                                            )
                                        )
                                    ) {
                                        var isThisAdd = false
                                        if (selectId.isNotEmpty()) {
                                            val groupAddress = selectId.toInt()
                                            if (groupAddress == meshGroup.address) {
                                                isThisAdd = true
                                            }
                                        }

                                        deviceGroups.add(
                                            AppManagementDevice.SelectGroupBean(
                                                meshGroup,
                                                isThisAdd,
                                                number
                                            )
                                        )


                                    }
                                }

                            } else {
                                // Same preselection rule for groupType 1 groups, which are added
                                // without any device-type check.
                                var isThisAdd = false
                                if (selectId.isNotEmpty()) {
                                    val groupAddress = selectId.toInt()
                                    if (groupAddress == meshGroup.address) {
                                        isThisAdd = true
                                    }
                                }

                                deviceGroups.add(
                                    AppManagementDevice.SelectGroupBean(
                                        meshGroup,
                                        isThisAdd,
                                        number
                                    )
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // On failure the groups added before the exception stay in the list, and no refresh is
            // triggered here.
            CHLogUtils.saveAPPLog(TAG, "查询groups失败：${e.message}")
        }
    }


    /**
     * 灵活面板返回结果
     * @param switchStatus EventBusSdkBean.SwitchStatus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchStatusConfig(switchStatus: EventBusSdkBean.SwitchStatus) {
        // Every SwitchStatus event cancels the timeout and dismisses loading, in any mode. The
        // next screen opens only while the activity is visible and elementType is 11.
        handler.removeCallbacksAndMessages(null)
        dismissLoading()
        if (mVisable) {
            if (appRemoteButtonResult != null && appRemoteButtonResult?.elementType == 11) {
                //跳转详情设置界面
                LingHuoPanelSelectBtnActivity.getCallIntent(
                    this,
                    deviceNodes[clickPos].device.nodeName,
                    -1,
                    MeshAppUtils.getTwelveMacByte(deviceNodes[clickPos].device.uuid)

                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //反注册EventBus
        EventBus.getDefault().unregister(this)
        // Clears the pending timeout so the toast cannot fire after destruction.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {

        /**
         * Builds the intent and starts the activity itself, returning nothing. The remote-button
         * result is always attached, so screens opened this way always have a remote context.
         */
        fun getCallIntent(
            context: Context,
            isSelectDevice: Boolean,
            select_id: String,
            result: AppManagementDevice.AppRemoteButtonResult
        ) {
            val intent =
                Intent(context, SelectDeviceGroupActivity::class.java)
            intent.putExtra(CONTROL_RESULT, result)
            intent.putExtra(IS_SELECT_DEVICE, isSelectDevice)
            intent.putExtra(SELECT_ID, select_id)
            context.startActivity(intent)
        }

        /**
         * Extra keys. SELECT_ID is public because callers read the returned identifier under it,
         * while CONTROL_RESULT is set only through getCallIntent.
         */
        const val IS_SELECT_DEVICE = "is_select_device"
        const val SELECT_ID = "select_id"
        private const val CONTROL_RESULT = "control_result"


    }
}

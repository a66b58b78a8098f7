/*
 * Configures what one button of a mesh wall panel does, writes that setting to the panel over the
 * BLE mesh, and then saves it through the presenter. initView unpacks the AppRemoteButtonResult
 * extra into working fields. Selection screens report the user's choices back through
 * onPanelSelectResult, and setLingHuoPanelControlType redraws the rows after each change. Pressing
 * the title bar's right text starts a send: sendDataToPanel picks an opcode and payload by
 * elementType, and each PanelSceneResult event then goes through relayPanelSceneResult, which
 * sends the next step or finally calls appUpdateRemoteButton. The flags boundSendAgain and
 * isUnBind and the counter sendNumber carry that multi-step state between events, and two
 * main-thread handlers hold the timeouts.
 */
package com.quavoto.smartlight.panel.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityPanelLingHuoBtnSettingBinding
import com.quavoto.smartlight.panel.presenter.LingHuoPanelBtnSettingPresenter
import com.quavoto.smartlight.panel.view.LingHuoPanelBtnSettingView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppRemoteButtonResult
import com.quavoto.smartlight.panel.ui.LingHuoPanelSelectBtnActivity
import com.quavoto.smartlight.panel.ui.LingHuoPanelSelectTypeActivity
import com.quavoto.smartlight.panel.ui.SelectDeviceGroupActivity
import com.quavoto.smartlight.panel.ui.SelectSceneActivity

/**
 * Implements the view callbacks itself, so the presenter built by createPresenter reports the save
 * outcome through appUpdateRemoteButtonSuccess and appUpdateRemoteButtonFail.
 */
class LingHuoPanelBtnSettingActivity :
    BaseActivityWithPresenter<LingHuoPanelBtnSettingPresenter, LingHuoPanelBtnSettingView>(),
    LingHuoPanelBtnSettingView {
    private var appRemoteButtonResult: AppRemoteButtonResult? = null//当前操作的参数数据

    /**
     * True only between the first bind package sent by bindPanelFirst and its success event; while
     * true, relayPanelSceneResult sends the second bind step instead of saving.
     */
    private var boundSendAgain = false
    /**
     * Mesh node of the panel being configured, looked up from remoteUuid in initView; it is
     * written into the shared BleMeshManagerImpl.mProvisionedMeshNode before each send and on
     * resume.
     */
    private var directNode: ProvisionedMeshNode? = null
    /**
     * Set while the unbind package from unBindPanel is outstanding, so its success event is routed
     * to sendDataToPanel rather than to the save step.
     */
    private var isUnBind = false
    /**
     * Fixed once in initView from remoteButtonType == 2; when true, no handler in this screen
     * changes remoteButtonType and the save always reports type 2.
     */
    private var isWirelessSwitch = false
    /**
     * One-based index of the scene package currently being sent; the save button resets it to 1,
     * and relayPanelSceneResult increments it after each acknowledged package.
     */
    private var sendNumber = 0
    private var sendTotalNumber = 0//该场景所有要分包个数
    /**
     * Button count taken from the TOTAL_BTN extra and only passed on to the type selection screen.
     */
    private var totalBtn = 0
    private var totalNumber = 0// 该场景下设备个数
    private var panelBtnIndex = -1 // 当前控制的面板按钮下标
    private var remoteButtonType: Int? = 0 // 默认零火控制，0零火控制，1 常火控制，2 无线开关，3 无线零火

    // 常规参数
    private var actionDataList: MutableList<String> = mutableListOf()//构建场景中所有设备包体数据，groupIndex
    private var sceneId = -1//构建场景ID，groupIndex
    private var groupId: Int? = -1//构建分组ID，groupIndex
    private var sceneName = ""
    private var groupName: String? = ""

    // 绑定
    private var deviceName: String? = ""// 所选设备名称
    private var uuid: String? = ""// 当前要绑定的设备UUID
    private var boundButtonId: Int? = -1// 要绑定的面板id
    private var boundButtonName: String? = ""// 要绑定的面板名称
    private var boundPanelIndex = -1// 要绑定的面板下标
    private var originalBoundUuid: String? = ""// 原始绑定的设备uuid
    private var originalBoundIndex = -1// 原始绑定的面板下标
    private var originalElementType: Int? = 0 // 原始控制类型

    /**
     * Maximum number of actionDataList entries packed into one scene package by groupPackage.
     */
    private var packageNumber = 10

    override val createPresenter: () -> LingHuoPanelBtnSettingPresenter =
        {
            LingHuoPanelBtnSettingPresenter(this)
        }

    private val binding: ActivityPanelLingHuoBtnSettingBinding by lazy {
        ActivityPanelLingHuoBtnSettingBinding.inflate(layoutInflater)
    }

    /**
     * Reused buffer that groupPackage clears and refills on every call, so each returned String is
     * a fresh copy and the buffer itself holds only the last package.
     */
    var groupPackageData = StringBuilder()
    /**
     * Builds scene package indexOfPackage (one-based) from the entries whose position falls in
     * [(indexOfPackage-1)*packageNumber, indexOfPackage*packageNumber), each followed by ";". The
     * entry at position 0 is prefixed with "{" and the one at totalNumber-1 is followed by "}".
     * Example with 23 entries: package 1 holds positions 0..9 and starts with "{", package 2 holds
     * 10..19 with no braces, and package 3 holds 20..22 and ends with "}".
     */
    private fun groupPackage(indexOfPackage: Int): String {
        groupPackageData.setLength(0)
        var index = 0
        actionDataList.forEachIndexed { _, actionData ->
            if (index in ((indexOfPackage - 1) * packageNumber) until (indexOfPackage * packageNumber)) {
                if (index == 0) groupPackageData.append("{")
                groupPackageData.append(actionData).append(";")
                if (totalNumber - 1 == index) groupPackageData.append("}")
            }
            index++
        }
        CHLogUtils.saveAPPLog(TAG, "组合数据 $groupPackageData")
        return groupPackageData.toString()
    }

    /**
     * 发送控制包，信息主体
     */
    private fun saveControlType(
        opcode: Byte,
        data: String,
        param: Byte? = null,
        enable: Boolean? = false
    ) {
        // Clears both bind flags so the success event for this package falls through to the
        // scene-continuation or save branch of relayPanelSceneResult.
        isUnBind = false
        boundSendAgain = false
        // The timeout is armed only for the first send of a run; later scene packages reuse it.
        // Example: 23 scene entries give 3000 + 23*500 = 14500 ms before the not-connected toast,
        // unless relayPanelSceneResult or exceptionData clears the handler first.
        if (sendNumber == 1)
            handler.postDelayed({
                dismissLoading()
                ToastMaker.showMessage(R.string.ble_not_connect)
            }, 3000 + totalNumber * 500L)
        // The presenter sends through the shared mesh manager, so the target node is reset to this
        // panel right before every send.
        BleMeshManagerImpl.mProvisionedMeshNode = directNode
        presenter.sendPackage(
            panelBtnIndex,
            opcode,
            data,
            param,
            enable
        )
    }

    /**
     * 发送前发送零火切换，用于控制其他面板，先绑定面板
     */
    private fun bindPanelFirst() {
        // Sends nothing when the chosen uuid matches no provisioned node, leaving only the
        // 12-second timeout set by sendDataToPanel to end the loading state.
        val node = MeshAppUtils.getSubstringUUidProvisioner(uuid)
        if (node != null) {
            CHLogUtils.saveAPPLog(TAG, "要绑定的节点UUID:" + node.uuid)
            val unicastAddress =
                MeshParserUtils.intToHexString4(directNode!!.unicastAddress)
            // Marks this as the first of two bind steps; its success event makes
            // relayPanelSceneResult send the second step to the configured panel.
            boundSendAgain = true
            isUnBind = false
            // First step: the other panel at its button boundPanelIndex receives this panel's
            // address as data, with a param byte parsed from characters 2–3 of the other node's
            // uuid string, and sequence panelBtnIndex + 1.
            sendBoundPackage(
                node.unicastAddress,
                boundPanelIndex,
                0x08.toByte(),
                unicastAddress,
                MeshParserUtils.toByteArray(node.uuid.substring(2, 4))[0],
                pktSequence = panelBtnIndex + 1
            )
        }
    }

    /**
     * 发送绑定和解绑包，信息主体
     */
    private fun sendBoundPackage(
        address: Int,
        index: Int,
        opcode: Byte,
        data: String,
        param: Byte? = null,
        enable: Boolean? = false,
        pktSequence: Int? = -1
    ) {
        // pktSequence is unwrapped with !!, so callers must not pass null explicitly; the default
        // is -1.
        presenter.sendBoundPackage(
            address,
            index,
            opcode,
            data,
            param,
            enable,
            pktSequence!!
        )
    }

    /**
     * 传控制参数
     */
    private fun sendDataToPanel() {
        // Each branch checks its own selection before sending and, when a check fails, dismisses
        // the loading dialog itself, because no package is sent and no result event will arrive.
        when (appRemoteButtonResult?.elementType) {
            2 -> {//选择了分组控制
                Log.e("分组", "$groupId/////////")
                if (groupId == null || groupId!! < 0) {
                    ToastMaker.showMessage(R.string.str_select_group_first)
                    dismissLoading()
                    return
                }
                when {
                    // Only 0 reaches this case, because negatives return above; group 0 is sent to
                    // address 0xFFFF with a zero param byte, matching the all-lights label shown
                    // by setLingHuoPanelControlType.
                    groupId!! <= 0 -> {
                        val unicastAddress =
                            MeshParserUtils.intToHexString4(0xFFFF)
                        saveControlType(
                            0x03.toByte(),
                            unicastAddress,
                            MeshParserUtils.toByteArray("00")[0]
                        )
                    }
                    else -> {
                        val unicastAddress =
                            MeshParserUtils.intToHexString4(groupId!!)
                        // The param byte comes from the first node that
                        // presenter.getGroupFirstNode returns for the group; an unknown group or a
                        // group with no node only ends the loading dialog.
                        val group: Group? =
                            MeshAppUtils.getDeviceGroup(groupId)
                        if (group != null) {
                            val groupFirstNode = presenter.getGroupFirstNode(group)
                            if (groupFirstNode != null) {
                                saveControlType(
                                    0x03.toByte(),
                                    unicastAddress,
                                    MeshParserUtils.toByteArray(
                                        groupFirstNode.uuid.substring(2, 4)
                                    )[0]
                                )
                            } else dismissLoading()
                        } else dismissLoading()
                    }
                }
            }
            1 -> {//选择了单灯控制
                if (uuid.isNullOrEmpty()) {
                    ToastMaker.showMessage(R.string.please_select_device)
                    dismissLoading()
                    return
                }
                val node = MeshAppUtils.getSubstringUUidProvisioner(uuid)
                if (node != null) {
                    val substring = node.uuid.substring(2, 4)
                    val unicastAddress =
                        MeshParserUtils.intToHexString4(node.unicastAddress)
                    // A single device is sent as its unicast address plus a byte parsed from
                    // characters 2–3 of its uuid string, the same derivation used for groups and
                    // panel binding.
                    saveControlType(
                        0x02.toByte(),
                        unicastAddress,
                        MeshParserUtils.toByteArray(substring)[0]
                    )
                } else dismissLoading()
            }
            4 -> {//选择了场景控制
                if (sceneId < 0) {
                    ToastMaker.showMessage(R.string.select_one_scene)
                    dismissLoading()
                    return
                }
                if (totalNumber == 0) {
                    ToastMaker.showMessage(R.string.no_device)
                    dismissLoading()
                    return
                }
                // Ceiling division: 23 entries with packageNumber 10 give 3 packages, and 20
                // entries give exactly 2. Only the first package is sent here;
                // relayPanelSceneResult sends the rest one per success event.
                sendTotalNumber =
                    if (totalNumber % packageNumber == 0) totalNumber / packageNumber else totalNumber / packageNumber + 1
                CHLogUtils.saveAPPLog(TAG, "totalNumber $totalNumber sendTotalNumber $sendTotalNumber")
                saveControlType(0x01.toByte(), groupPackage(sendNumber), null, true)
            }
            11 -> { //控制其他面板
                if (uuid.isNullOrEmpty()) {
                    ToastMaker.showMessage(R.string.please_select_device)
                    dismissLoading()
                    return
                }
                if (boundPanelIndex == -1 || panelBtnIndex == -1) {
                    dismissLoading()
                    return
                }
                // The other-panel path takes two round trips, so it gets a fixed 12-second timeout
                // on handler instead of the per-device timeout set in saveControlType.
                handler.postDelayed(
                    {
                        dismissLoading()
                        ToastMaker.showMessage(R.string.ble_not_connect)
                    },
                    12 * 1000L
                )
                bindPanelFirst()//先绑定下，控制其他面板
            }
            6 -> saveControlType(0x04.toByte(), "")//升温
            7 -> saveControlType(0x05.toByte(), "")//降温
            8 -> saveControlType(0x06.toByte(), "")//加亮
            9 -> saveControlType(0x07.toByte(), "")//减亮
            // Each of the button positions 0 to 3 maps to its own opcode with an empty payload;
            // any other panelBtnIndex sends nothing here.
            10 -> {//普通设备 选择相对应的下标
                when (panelBtnIndex) {
                    0 -> saveControlType(0xF0.toByte(), "")
                    1 -> saveControlType(0xF1.toByte(), "")
                    2 -> saveControlType(0xF2.toByte(), "")
                    3 -> saveControlType(0xF3.toByte(), "")
                }
            }
            0 -> dismissLoading()
        }
    }

    /**
     * 设置零火控制面板的参数
     */
    private fun setLingHuoPanelControlType() {
        // All three target rows are hidden first, and at most one is shown again for the current
        // elementType.
        binding.apply {
            llDevice.visibility = View.GONE
            llGroup.visibility = View.GONE
            llScene.visibility = View.GONE
            val elementType = appRemoteButtonResult?.elementType
            tvDeviceTxt.text = getString(R.string.single_device)
            when (elementType) {
                0 -> {
                    tvControlType.text = getString(R.string.no_setting)
                }
                1 -> {
                    tvControlType.text = getString(R.string.control_smart_device)
                    llDevice.visibility = View.VISIBLE
                    tvDeviceName.text = deviceName
                    // For every target except none (0) and normal device (10), a remoteButtonType
                    // of 1 is raised to 3; a wireless switch (2) is left as it is.
                    if (remoteButtonType == 1) remoteButtonType = 3
                }
                2 -> {
                    tvControlType.text = getString(R.string.control_group)
                    llGroup.visibility = View.VISIBLE
                    tvGroupName.text =
                        when (groupId) {
                            0 -> {
                                getString(R.string.all_lights)
                            }
                            else -> groupName
                        }
                    if (remoteButtonType == 1) remoteButtonType = 3
                }
                4 -> {
                    tvControlType.text = getString(R.string.control_scene)
                    llScene.visibility = View.VISIBLE
                    tvSceneName.text = sceneName
                    if (remoteButtonType == 1) remoteButtonType = 3
                }
                6 -> {
                    tvControlType.text = getString(R.string.temperature_add)
                    if (remoteButtonType == 1) remoteButtonType = 3
                }
                7 -> {
                    tvControlType.text = getString(R.string.temperature_minus)
                    if (remoteButtonType == 1) remoteButtonType = 3
                }
                8 -> {
                    tvControlType.text = getString(R.string.bright_add)
                    if (remoteButtonType == 1) remoteButtonType = 3
                }
                9 -> {
                    tvControlType.text = getString(R.string.bright_minus)
                    if (remoteButtonType == 1) remoteButtonType = 3
                }
                10 -> tvControlType.text = getString(R.string.normal_device)
                11 -> {
                    tvControlType.text = getString(R.string.control_other_panel)
                    llDevice.visibility = View.VISIBLE
                    // For the other-panel target the row reuses the device fields: the label shows
                    // the panel device name and the value shows the bound button name.
                    tvDeviceTxt.text = deviceName
                    tvDeviceName.text = boundButtonName
                    if (remoteButtonType == 1) remoteButtonType = 3
                }
            }
            // Wireless switches hide the transfer row entirely; every other type shows it with the
            // cover view on top.
            if (remoteButtonType == 2) {
                llTransferWireless.visibility = View.GONE
            } else {
                llTransferWireless.visibility = View.VISIBLE
                viewCover.visibility = View.VISIBLE
            }
            when (remoteButtonType) {
                2 -> {
                    llTransferWireless.visibility = View.GONE
                }
                // Type 3 shows the switch on and locked, and type 1 shows it off and locked; other
                // values leave the switch state untouched.
                3 -> {
                    sbAction.isSelected = true
                    sbAction.isClickable = false
                }
                else -> {
                    if (remoteButtonType == 1) {
                        sbAction.isSelected = false
                        sbAction.isClickable = false
                    }
                }
            }
        }
    }

    /**
     * 解绑
     */
    private fun unBindPanel() {
        // Unbinding targets the node saved as originalBoundUuid when the screen opened, not the
        // current selection, so changing the target before saving still clears the old binding.
        val node = MeshAppUtils.getSubstringUUidProvisioner(originalBoundUuid)
        if (node != null) {
            CHLogUtils.saveAPPLog(TAG, "要解绑的节点UUID:" + node.uuid)
            val unicastAddress =
                MeshParserUtils.intToHexString4(directNode!!.unicastAddress)
            isUnBind = true
            boundSendAgain = false
            // Sends to the original panel at originalBoundIndex with this panel's address and a
            // zero param byte; if no node matches, nothing is sent and only the 5-second fallback
            // posted by the save button continues the flow.
            sendBoundPackage(
                node.unicastAddress,
                originalBoundIndex,
                0x08.toByte(),
                unicastAddress,
                0x00.toByte(),
                pktSequence = panelBtnIndex + 1
            )
        }
    }

    /**
     * Holds only the 5-second fallback that runs sendDataToPanel after an unbind; kept apart from
     * handler so it can be cancelled alone.
     */
    private val bindHandler = Handler(Looper.getMainLooper())
    /**
     * Ignores query results and failed results. Of the success branches, the first one whose
     * condition holds runs: the next scene package, the second bind step, sending after an unbind,
     * or saving the setting. Example with 3 scene packages: the successes for packages 1 and 2
     * raise sendNumber to 2 and then 3, and the success for package 3 finds 3 < 3 false and saves.
     */
    private fun relayPanelSceneResult(panelSceneResult: EventBusSdkBean.PanelSceneResult) {
        CHLogUtils.saveAPPLog("零火面板", Gson().toJson(panelSceneResult))
        if (!panelSceneResult.isQuery && panelSceneResult.result) {
            if (appRemoteButtonResult != null && appRemoteButtonResult!!.elementType == 4 && sendNumber < sendTotalNumber) {
                sendNumber++
                saveControlType(0x01.toByte(), groupPackage(sendNumber), null, true)
            } else if (appRemoteButtonResult != null && appRemoteButtonResult!!.elementType == 11 && boundSendAgain && (!panelSceneResult.isUnbind || !isUnBind)) {
                val node = MeshAppUtils.getSubstringUUidProvisioner(uuid)
                if (node != null) {
                    val unicastAddress =
                        MeshParserUtils.intToHexString4(node.unicastAddress)
                    // Clearing boundSendAgain here makes the success event for this second step
                    // fall through to the save branch.
                    boundSendAgain = false
                    isUnBind = false
                    BleMeshManagerImpl.mProvisionedMeshNode = directNode
                    // Second step: this panel, at button panelBtnIndex, receives the other node's
                    // address with sequence boundPanelIndex + 1, mirroring the first step's
                    // addressing.
                    sendBoundPackage(
                        BleMeshManagerImpl.mProvisionedMeshNode!!.unicastAddress,
                        panelBtnIndex,
                        0x02.toByte(),
                        unicastAddress,
                        MeshParserUtils.toByteArray(node.uuid.substring(2, 4))[0],
                        pktSequence = boundPanelIndex + 1
                    )
                }
            } else if (originalElementType != null && originalElementType == 11 && (panelSceneResult.isUnbind || isUnBind)) {
                isUnBind = false
                bindHandler.removeCallbacksAndMessages(null)
                sendDataToPanel()
            } else {
                // Every step has been acknowledged, so any pending timeout toast is cancelled
                // before the server update.
                handler.removeCallbacksAndMessages(null)
                if (appRemoteButtonResult != null) {
                    if (!isWirelessSwitch) {
                        // The saved type is taken from the current switch state, 3 when selected
                        // and 1 otherwise; the wireless branch below always saves 2.
                        presenter.appUpdateRemoteButton(
                            appRemoteButtonResult!!.elementType,
                            appRemoteButtonResult!!.remoteUuid,
                            appRemoteButtonResult!!.remoteButtonId,
                            uuid,
                            groupId,
                            sceneId,
                            if (binding.sbAction.isSelected) 3 else 1,
                            boundButtonId,
                            boundButtonName,
                            boundPanelIndex,
                            panelBtnIndex
                        )
                    } else {
                        presenter.appUpdateRemoteButton(
                            appRemoteButtonResult!!.elementType,
                            appRemoteButtonResult!!.remoteUuid,
                            appRemoteButtonResult!!.remoteButtonId,
                            uuid,
                            groupId,
                            sceneId,
                            2,
                            boundButtonId,
                            boundButtonName,
                            boundPanelIndex,
                            panelBtnIndex
                        )
                    }
                }
            }
        }
    }

    override fun appUpdateRemoteButtonFail() {
        dismissLoading()
    }

    override fun appUpdateRemoteButtonSuccess() {
        // Closes the screen only after the server accepts the update; a failure only ends the
        // loading dialog, and the user stays on this screen.
        dismissLoading()
        finish()
    }

    /**
     * Holds the not-connected timeout toasts posted by saveControlType and the other-panel branch;
     * it is cleared when the flow completes, on a status 0x04 exception, and in onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())

    override val layoutId: Int
        get() = R.layout.activity_panel_ling_huo_btn_setting

    override val mContext: Context
        get() = this

    override fun initData() {
        binding.apply {
            titleBar.setBackImageClickListener { finishView() }
            // Before opening the type selection, the current switch state is written into
            // remoteButtonType and into the shared result object, so that screen receives the
            // latest choice.
            llControlType.setOnClickListener {
                if (appRemoteButtonResult != null) {
                    if (!isWirelessSwitch) {
                        remoteButtonType =
                            if (sbAction.isSelected) 3 else 1 // 0 零火控制，1 常火控制，2 无线开关
                    }
                    appRemoteButtonResult!!.remoteButtonType = remoteButtonType
                    when (appRemoteButtonResult!!.elementType) {
                        // Passes the id of the current target as a string: the uuid for device and
                        // other-panel targets, the group id, the scene id, or an empty string; for
                        // types 1, 11 and 2 nothing opens when that id is null.
                        1, 11 -> {
                            uuid?.let { it1 ->
                                LingHuoPanelSelectTypeActivity.getCallIntent(
                                    mContext,
                                    it1,
                                    appRemoteButtonResult!!,
                                    totalBtn
                                )
                            }
                        }
                        2 -> {
                            groupId?.let { it1 ->
                                LingHuoPanelSelectTypeActivity.getCallIntent(
                                    mContext,
                                    it1.toString(),
                                    appRemoteButtonResult!!,
                                    totalBtn
                                )
                            }
                        }
                        4 -> LingHuoPanelSelectTypeActivity.getCallIntent(
                            mContext, sceneId.toString(),
                            appRemoteButtonResult!!,
                            totalBtn
                        )
                        else -> LingHuoPanelSelectTypeActivity.getCallIntent(
                            mContext,
                            "",
                            appRemoteButtonResult!!,
                            totalBtn
                        )
                    }
                }
            }
            llDevice.setOnClickListener {
                if (appRemoteButtonResult != null) {
                    // Opens button selection on the chosen panel for the other-panel target, which
                    // requires deviceName, boundButtonId and uuid to be non-null; any other type
                    // opens device selection, which requires uuid.
                    if (appRemoteButtonResult!!.elementType == 11)
                        LingHuoPanelSelectBtnActivity.getCallIntent(
                            mContext,
                            deviceName!!,
                            boundButtonId!!,
                            uuid!!
                        )
                    else
                        SelectDeviceGroupActivity.getCallIntent(
                            mContext,
                            true,
                            uuid!!,
                            appRemoteButtonResult!!
                        )
                }
            }

            llGroup.setOnClickListener {
                if (appRemoteButtonResult != null) {
                    SelectDeviceGroupActivity.getCallIntent(
                        mContext,
                        false,
                        groupId.toString(),
                        appRemoteButtonResult!!
                    )
                }
            }
            llScene.setOnClickListener {
                Intent(mContext, SelectSceneActivity::class.java)
                    .apply {
                        putExtra("SCENE_ID", sceneId)
                        putExtra("COME_FROM_LINGHUO", true)
                        startActivity(this)
                    }
            }
            sbAction.setOnClickListener {
                if (!isWirelessSwitch) {
                    // 只有普通设备或未设置时可手动切换
                    if (appRemoteButtonResult?.elementType == 10 || appRemoteButtonResult?.elementType == 0) {
                        if (sbAction.isSelected) {
                            sbAction.isSelected = false
                            remoteButtonType = 1
                        } else {
                            sbAction.isSelected = true
                            remoteButtonType = 3
                        }
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "非普通设备不能手动开关")
                    }
                }
            }
            titleBar.setRightTextClickListener {
                // Resets all send state so each save starts a fresh run: package counter at 1, no
                // bind step pending, and totalNumber taken from the current scene action list.
                sendTotalNumber = 0
                sendNumber = 1
                boundSendAgain = false
                isUnBind = false
                totalNumber = 0
                totalNumber = actionDataList.size
                if (appRemoteButtonResult != null) {
                    // Nothing is sent for an unset button or for a scene target whose action list
                    // is empty.
                    if (appRemoteButtonResult!!.elementType == 0 || (appRemoteButtonResult!!.elementType == 4 && totalNumber == 0)) {
                        ToastMaker.showMessage(R.string.no_device)
                    } else {
                        showLoading()
                        // A button that was bound to another panel when the screen opened is
                        // unbound first, and the new setting is sent when the unbind succeeds or
                        // after 5 seconds, whichever comes first.
                        if (originalElementType != null && originalElementType == 11 && !originalBoundUuid.isNullOrEmpty() && originalBoundIndex != -1) {
                            CHLogUtils.saveAPPLog(TAG, "先解绑再绑定")
                            unBindPanel()
                            bindHandler.postDelayed({ sendDataToPanel() }, 5000)
                        } else {
                            CHLogUtils.saveAPPLog(TAG, "没绑定过，直接绑定")
                            sendDataToPanel()
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        binding.apply {
            // Registered here and unregistered in onDestroy, so the result events are delivered
            // only while the screen exists.
            EventBus.getDefault().register(this@LingHuoPanelBtnSettingActivity)
            // Requires the CONTROL_RESULT extra that getCallIntent puts in; the cast is to a
            // non-null type, so a missing extra throws here.
            appRemoteButtonResult = intent.getSerializableExtra(CONTROL_RESULT) as AppRemoteButtonResult
            totalBtn = intent.getIntExtra(TOTAL_BTN, 0)
            if (appRemoteButtonResult?.buttonName.isNullOrEmpty())
                titleBar.setTitle(getString(R.string.panel_switch) + appRemoteButtonResult?.btnNum + getString(R.string.control_setting))
            else titleBar.setTitle(appRemoteButtonResult?.buttonName.toString() + getString(R.string.control_setting))
            // Button positions are zero-based sequences; -1 marks an unknown position, which makes
            // the other-panel branch of sendDataToPanel stop without sending.
            panelBtnIndex =
                appRemoteButtonResult?.buttonSequence ?: -1

            boundPanelIndex =
                appRemoteButtonResult?.boundButtonSequence ?: -1
            originalBoundIndex =
                appRemoteButtonResult?.boundButtonSequence ?: -1

            remoteButtonType =
                appRemoteButtonResult?.remoteButtonType
            isWirelessSwitch = remoteButtonType == 2 // 是否是无线开关 0 零火控制，1 常火控制，2 无线开关
            groupName =
                appRemoteButtonResult?.groupName
            groupId = appRemoteButtonResult?.groupId
            deviceName = appRemoteButtonResult?.deviceName
            uuid = appRemoteButtonResult?.uuid

            // These fields keep the binding as it was when the screen opened; only the working
            // copies change on new selections, which lets the save button decide whether an unbind
            // is needed.
            originalBoundUuid = appRemoteButtonResult?.uuid
            originalElementType = appRemoteButtonResult?.elementType
            // The name shows the position one-based: for boundButtonSequence 1 it is the panel
            // switch label plus 2, followed by the stored name in parentheses when one exists.
            boundButtonName =
                if (appRemoteButtonResult?.boundButtonName.isNullOrEmpty()) getString(R.string.panel_switch) + (originalBoundIndex + 1) else getString(R.string.panel_switch) + (originalBoundIndex + 1) + " (" + appRemoteButtonResult?.boundButtonName + ")"
            boundButtonId = appRemoteButtonResult?.boundRemoteButtonId
            // Keeps only entries whose elementType is not 4 and whose actionData is not null, so a
            // scene nested in the scene is not packed into the packages.
            appRemoteButtonResult?.sceneInfo?.let { sceneInfo ->
                actionDataList.clear()
                sceneId = sceneInfo.id
                sceneName = sceneInfo.sceneName
                sceneInfo.sceneData.forEach {
                    if (it.elementType != 4) {
                        it.actionData?.let { actionData ->
                            actionDataList.add(actionData)
                        }
                    }
                }
            }

            directNode =
                MeshAppUtils.getSubstringUUidProvisioner(appRemoteButtonResult?.remoteUuid)
            setLingHuoPanelControlType()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        bindHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPanelSelectResult(result: EventBusSdkBean.LingHuoPanelResult) {
        // Updates the elementType of the shared result object, so later clicks and sends use the
        // newly chosen type.
        if (appRemoteButtonResult != null) {
            appRemoteButtonResult!!.elementType = result.elementType
        }
        // Every new choice defaults a non-wireless button to type 3, and choosing a normal device
        // (10) then sets it to 1.
        if (!isWirelessSwitch) remoteButtonType = 3
        when (result.elementType) {
            1 -> {
                uuid = result.uuid
                deviceName = result.deviceName
            }
            2 -> {
                groupId = result.groupId
                groupName = result.groupName
            }
            4 -> {
                sceneId = result.sceneId
                sceneName = result.sceneName
                // Replaces the list reference with the one from the event; the save button then
                // reads totalNumber from this list.
                actionDataList = result.actionList
            }
            10 -> if (!isWirelessSwitch) remoteButtonType = 1 // 0 零火控制，1 常火控制，2 无线开关
            11 -> {
                uuid = result.uuid
                deviceName = result.deviceName
                // The other-panel result carries the bound button's id and name in its groupId and
                // groupName fields.
                boundButtonId = result.groupId
                boundButtonName = result.groupName
                boundPanelIndex = result.boundIndex
            }
        }
        setLingHuoPanelControlType()
    }

    override fun onResume() {
        super.onResume()
        // Restores the shared target node, because screens opened from here may set
        // BleMeshManagerImpl.mProvisionedMeshNode to another node.
        BleMeshManagerImpl.mProvisionedMeshNode = directNode
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun panelSceneResult(panelSceneResult: EventBusSdkBean.PanelSceneResult) {
        // The subscriber already runs on the main thread, where runOnUiThread executes the block
        // immediately.
        runOnUiThread { relayPanelSceneResult(panelSceneResult) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exceptionData(exception: EventBusSdkBean.ExceptionData) {
        // Only status 0x04 is handled: loading ends, both timers are cancelled so no late toast or
        // delayed send follows, and an unsupported-panel message is shown.
        if (exception.status == 0x04) {
            dismissLoading()
            handler.removeCallbacksAndMessages(null)
            bindHandler.removeCallbacksAndMessages(null)
            ToastMaker.showMessage(R.string.str_panel_only_support)
        }
    }

    companion object {
        private const val CONTROL_RESULT = "control_result"
        private const val TOTAL_BTN = "total_btn"
        /**
         * Starts the screen directly instead of returning an Intent; total is stored under
         * TOTAL_BTN and read into totalBtn by initView.
         */
        fun getCallIntent(
            context: Context,
            appRemoteButtonResult: AppRemoteButtonResult,
            total: Int
        ) {
            Intent(context, LingHuoPanelBtnSettingActivity::class.java).apply {
                putExtra(CONTROL_RESULT, appRemoteButtonResult)
                putExtra(TOTAL_BTN, total)
                context.startActivity(this)
            }
        }
    }
}

package com.quavoto.smartlight.home.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavoto.lightblesdk.Constant.DeviceType
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseFragmentWithPresenter
import com.quavoto.smartlight.device.ui.AirConditionControlActivity
import com.quavoto.smartlight.device.ui.CurtainControlActivity
import com.quavoto.smartlight.device.ui.DeviceDetailActivity
import com.quavoto.smartlight.device.ui.RKDeviceDetailActivity
import com.quavoto.smartlight.device.ui.SpeakerMusicControlActivity
import com.quavoto.smartlight.home.bean.DeviceOnLineBean
import com.quavoto.smartlight.home.mvp.presenter.DevicesPresenter
import com.quavoto.smartlight.home.mvp.view.DevicesView
import com.quavoto.smartlight.set.ui.LineLampSettingActivity
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class DevicesFragment : BaseFragmentWithPresenter<DevicesPresenter, DevicesView>(), DevicesView {

    /**
     * The click handlers index this list by adapter position, so it has to hold the entries in the
     * same order as the adapter's items.
     */
    private val changedeviceNodes: MutableList<DeviceOnLineBean> = ArrayList()
    private var deviceUUID //面板设备uuid
            : String? = null

    var selectNode: ProvisionedMeshNode? = null
    private var optionType = 1 //1 绑定模板    //2 解绑模板
    var deviceType: DeviceType? = null

    private var deviceFilterCache: DeviceFilterCache? = null

    /**
     * Setting the reference to null discards the cached filter result; this method does not
     * rebuild it.
     */
    private fun invalidateDeviceFilterCache() {
        deviceFilterCache = null
    }

    private fun onDeviceDetailClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // Music and Sonos entries are not handled here
        if (deviceType == DeviceType.MUSIC || changedeviceNodes[position].isSonosDevice) {
            return
        }
        // selectNode is overwritten on every tap, even with null, before the device type is
        // checked, so later branches see this tap's node.
        selectNode = changedeviceNodes[position].provisionedMeshNode
        when (deviceType) {
            DeviceType.PANEL -> {
                // Detail taps use optionType 1 and control taps use 2. The same value goes to
                // directConnectionProcess, and checkConnectToTurn gets the matching literal.
                optionType = 1
                if (selectNode == null) {
                    return
                }
                BleMeshManagerImpl.selectedMeshNode = selectNode!!
                BleMeshManagerImpl.mProvisionedMeshNode?.let {
                    // deviceUUID is taken from the manager's mProvisionedMeshNode, not from
                    // selectNode, and keeps its previous value when that node is null.
                    deviceUUID = MeshAppUtils.getTwelveMacByte(it.uuid)
                }
                // For an offline panel the flow stops here. Any open link is dropped, reconnect is
                // switched off and the direct-connect lock is cleared. The discovered-device list
                // is emptied whichever message is shown.
                if (!changedeviceNodes[position].isOnline) {
                    if (BleMeshManagerImpl.mIsConnected) {
                        BleMeshManagerImpl.disconnect()
                        BleMeshManagerImpl.setNeedReconnect(false)
                        BleMeshManagerImpl.clearDirectConnectLock()
                    }
                    // Single-fire, LingHuo and XuanNiu base panels get the short not-connected
                    // toast; every other panel type gets the panel tip dialog.
                    if (!MeshAppUtils
                            .isSingleFirePanelDevice(MeshAppUtils.getDeviceType(selectNode)) &&
                        !MeshAppUtils
                            .isLingHuoPanelDevice(MeshAppUtils.getDeviceType(selectNode)) &&
                        !MeshAppUtils
                            .isXuanNiuBasePanelDevice(
                                MeshAppUtils.getDeviceType(
                                    selectNode
                                )
                            )
                    ) {
                        getPanelTipDialog().show()
                    } else {
                        ToastMaker.showMessage(R.string.ble_not_connect)
                    }
                    ScanManager.clearDiscoveredDevices()
                    return
                }
                // The presenter's onDirectConnectFinished is called before each new
                // directConnectionProcess run.
                presenter.onDirectConnectFinished()
                directConnectionProcess(optionType, selectNode!!)
            }
            //场景识别感知器跳转
            DeviceType.SCENE_RECOGNITION, DeviceType.MATTRESS, DeviceType.PASSENGER_FLOW_STATISTIC, DeviceType.HOT_MAP,DeviceType.DESK_LAMP, DeviceType.RADAR_SENSOR -> {
                if (position < 0 || position >= changedeviceNodes.size) {
                    return
                }
                val node = changedeviceNodes[position].provisionedMeshNode
                BleMeshManagerImpl.selectedMeshNode = node!!
                RKDeviceDetailActivity.getCallIntent(mContext, node)
            }
            else -> {
                // This range check guards only the gateway and line-lamp jumps inside it.
                if (position >= 0 && position < changedeviceNodes.size) {
                    val node = changedeviceNodes[position].provisionedMeshNode
                    //跳转网关页面
                    if (MeshAppUtils.isGatewayDevice(MeshAppUtils.getDeviceType(node))) {
                        BleMeshManagerImpl.selectedMeshNode = node!!
                        RKDeviceDetailActivity.getCallIntent(mContext, node)
                        return
                    }
                    //jump  category  light
                    if (MeshAppUtils.isLineLampDevice(MeshAppUtils.getDeviceType(node))) {
                        BleMeshManagerImpl.selectedMeshNode = node!!
                        LineLampSettingActivity.getCallIntent(mContext, node)
                        return
                    }
                }
                // While the gateway is online, devices other than panels, relays and HuanCai
                // controllers open their page at once, with no direct Bluetooth connection. Those
                // three kinds fall through to the binding paths below.
                if (BleMeshManagerImpl.gatewayOnline) {
                    if (!MeshAppUtils
                            .isPanelDevice(MeshAppUtils.getDeviceType(changedeviceNodes[position].provisionedMeshNode)) &&
                        !MeshAppUtils
                            .isRelayDevice(MeshAppUtils.getDeviceType(changedeviceNodes[position].provisionedMeshNode)) &&
                        !MeshAppUtils
                            .isHuanCaiController(
                                MeshAppUtils.getDeviceType(
                                    changedeviceNodes[position].provisionedMeshNode
                                )
                            )
                    ) {
                        val node = changedeviceNodes[position].provisionedMeshNode
                        BleMeshManagerImpl.selectedMeshNode = node!!
                        if (MeshAppUtils
                                .getDeviceType(changedeviceNodes[position].provisionedMeshNode) ==
                            MeshAppUtils.ZmjDeviceType.SMART_CURTAIN
                        ) {
                            CurtainControlActivity.getCallIntent(mContext, node)
                        } else if (MeshAppUtils
                                .getDeviceType(changedeviceNodes[position].provisionedMeshNode) ==
                            MeshAppUtils.ZmjDeviceType.AIR_CONDITION
                        ) {
                            // The air-condition page gets no node argument, only
                            // PageSource.NORMAL; selectedMeshNode has already been set above.
                            AirConditionControlActivity.getCallIntent(
                                mContext, PageSource.NORMAL
                            )
                        } else {
                            DeviceDetailActivity.getCallIntent(mContext, node)
                        }
                        return
                    }
                }
                // HuanCai controllers that get past the gateway check are bound over a direct
                // connection like panels. Offline ones get only the toast, with no panel dialog.
                if (MeshAppUtils
                        .isHuanCaiController(MeshAppUtils.getDeviceType(selectNode))
                ) { //涣彩控制器绑定
                    optionType = 1
                    if (selectNode == null) {
                        return
                    }
                    BleMeshManagerImpl.selectedMeshNode = selectNode!!
                    BleMeshManagerImpl.mProvisionedMeshNode?.let {
                        deviceUUID = MeshAppUtils.getTwelveMacByte(it.uuid)
                    }
                    if (!changedeviceNodes[position].isOnline) {
                        if (BleMeshManagerImpl.mIsConnected) {
                            BleMeshManagerImpl.disconnect()
                            BleMeshManagerImpl.setNeedReconnect(false)
                            BleMeshManagerImpl.clearDirectConnectLock()
                        }
                        ToastMaker.showMessage(R.string.ble_not_connect)
                        ScanManager.clearDiscoveredDevices()
                        return
                    }
                    presenter.onDirectConnectFinished()
                    directConnectionProcess(optionType, selectNode!!)
                    return
                }
                // Everything else ends here, including panels and relays outside the PANEL list
                // and any device while the gateway is offline; 1 marks the detail path.
                checkConnectToTurn(1, changedeviceNodes[position].provisionedMeshNode)
            }
        }
    }

    private fun onDeviceControlClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // Music entries and Sonos entries open the speaker page from otherDevice. Nothing happens
        // when otherDevice is null, and the shown name falls back to originalName when deviceName
        // is null or empty.
        if (deviceType == DeviceType.MUSIC || changedeviceNodes[position].isSonosDevice) {
            val otherDevice = changedeviceNodes[position].otherDevice
            otherDevice?.let {
                SpeakerMusicControlActivity.getCallIntent(
                    mContext,
                    otherDevice.uuid,
                    if (otherDevice.deviceName.isNullOrEmpty()) otherDevice.originalName else otherDevice.deviceName
                )
            }
            return
        }
        selectNode = changedeviceNodes[position].provisionedMeshNode
        when (deviceType) {
            DeviceType.PANEL -> {
                optionType = 2
                if (selectNode == null) {
                    return
                }
                BleMeshManagerImpl.selectedMeshNode = selectNode!!
                BleMeshManagerImpl.mProvisionedMeshNode?.let {
                    deviceUUID = MeshAppUtils.getTwelveMacByte(it.uuid)
                }
                if (!changedeviceNodes[position].isOnline) {
                    if (BleMeshManagerImpl.mIsConnected) {
                        BleMeshManagerImpl.disconnect()
                        BleMeshManagerImpl.setNeedReconnect(false)
                        BleMeshManagerImpl.clearDirectConnectLock()
                    }
                    if (!MeshAppUtils
                            .isSingleFirePanelDevice(MeshAppUtils.getDeviceType(selectNode)) &&
                        !MeshAppUtils
                            .isLingHuoPanelDevice(MeshAppUtils.getDeviceType(selectNode)) &&
                        !MeshAppUtils
                            .isXuanNiuBasePanelDevice(
                                MeshAppUtils.getDeviceType(
                                    selectNode
                                )
                            )
                    ) {
                        getPanelTipDialog().show()
                    } else {
                        ToastMaker.showMessage(R.string.ble_not_connect)
                    }
                    ScanManager.clearDiscoveredDevices()
                    return
                }
                presenter.onDirectConnectFinished()
                directConnectionProcess(optionType, selectNode!!)
            }
            //场景识别感知器跳转
            DeviceType.SCENE_RECOGNITION, DeviceType.MATTRESS, DeviceType.PASSENGER_FLOW_STATISTIC, DeviceType.HOT_MAP, DeviceType.DESK_LAMP, DeviceType.RADAR_SENSOR -> {
                if (position < 0 || position >= changedeviceNodes.size) {
                    return
                }
                val node = changedeviceNodes[position].provisionedMeshNode
                BleMeshManagerImpl.selectedMeshNode = node!!
                RKDeviceDetailActivity.getCallIntent(mContext, node)
            }
            else -> {
                if (position >= 0 && position < changedeviceNodes.size) {
                    val node = changedeviceNodes[position].provisionedMeshNode
                    if (MeshAppUtils.isGatewayDevice(MeshAppUtils.getDeviceType(node))) {
                        BleMeshManagerImpl.selectedMeshNode = node!!
                        RKDeviceDetailActivity.getCallIntent(mContext, node)
                        return
                    }
                    //jump  category  light
                    if (MeshAppUtils.isLineLampDevice(MeshAppUtils.getDeviceType(node))) {
                        BleMeshManagerImpl.selectedMeshNode = node!!
                        LineLampSettingActivity.getCallIntent(mContext, node)
                        return
                    }
                }
                if (BleMeshManagerImpl.gatewayOnline) {
                    if (!MeshAppUtils
                            .isPanelDevice(MeshAppUtils.getDeviceType(changedeviceNodes[position].provisionedMeshNode)) &&
                        !MeshAppUtils
                            .isRelayDevice(MeshAppUtils.getDeviceType(changedeviceNodes[position].provisionedMeshNode)) &&
                        !MeshAppUtils
                            .isHuanCaiController(
                                MeshAppUtils.getDeviceType(
                                    changedeviceNodes[position].provisionedMeshNode
                                )
                            )
                    ) {
                        // selectedMeshNode is set first because jumpFastConrolPage receives no
                        // node argument. On the control path the quick-control page replaces the
                        // detail pages used by onDeviceDetailClick.
                        BleMeshManagerImpl.selectedMeshNode =
                            changedeviceNodes[position].provisionedMeshNode!!
                        jumpFastConrolPage()
                        return
                    }
                }
                // This is the unbinding counterpart of the HuanCai path in onDeviceDetailClick;
                // only optionType differs.
                if (MeshAppUtils
                        .isHuanCaiController(MeshAppUtils.getDeviceType(selectNode))
                ) { //涣彩控制器解绑
                    optionType = 2
                    if (selectNode == null) {
                        return
                    }
                    BleMeshManagerImpl.selectedMeshNode = selectNode!!
                    BleMeshManagerImpl.mProvisionedMeshNode?.also {
                        deviceUUID = MeshAppUtils.getTwelveMacByte(it.uuid)
                    }
                    if (!changedeviceNodes[position].isOnline) {
                        if (BleMeshManagerImpl.mIsConnected) {
                            BleMeshManagerImpl.disconnect()
                            BleMeshManagerImpl.setNeedReconnect(false)
                            BleMeshManagerImpl.clearDirectConnectLock()
                        }
                        ToastMaker.showMessage(R.string.ble_not_connect)
                        ScanManager.clearDiscoveredDevices()
                        return
                    }
                    presenter.onDirectConnectFinished()
                    directConnectionProcess(optionType, selectNode!!)
                    return
                }
                // 2 marks the control path, matching optionType for unbinding.
                checkConnectToTurn(2, changedeviceNodes[position].provisionedMeshNode)
            }
        }
    }

    private fun onDeviceLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ): Boolean {
        longClickIsAdminMesh(position)
        // Returning true marks the long press as consumed.
        return true
    }

}

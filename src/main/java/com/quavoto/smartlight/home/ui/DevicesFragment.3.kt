/*
 * Holds the device-list screen's state and helper logic: it filters mesh devices by a chosen
 * device type, deletes devices, checks a panel's BLE link before acting on it, applies a typed
 * sequence number and reports a phone heartbeat. Dialogs, pop-up windows, permissions and the
 * adapter sit in lazy delegates read through matching getters, so each is built on first access.
 * The displayed list lives in changedeviceNodes: refresh steps rebuild it with changeDeviceData,
 * push it to deviceAdapter, then call changeDeviceLayout. Two main-looper handlers run delayed
 * work, and noReplayHandler closes the progress dialog when a command gets no reply within
 * cmdTimeOut.
 */
package com.quavoto.smartlight.home.ui

import com.tbruyelle.rxpermissions2.RxPermissions
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RadioGroup
import com.quavoto.lightblesdk.Constant.DeviceType
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.view.BaseFragmentWithPresenter
import com.quavoto.smartlight.databinding.FragmentDeviceBinding
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.dialog.SortDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.home.adapter.DeviceAdapter
import com.quavoto.smartlight.home.bean.DeviceOnLineBean
import com.quavoto.smartlight.home.mvp.presenter.DevicesPresenter
import com.quavoto.smartlight.home.mvp.view.DevicesView
import com.quavoto.smartlight.search.ui.SearchActivity
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.popWindow.DeviceMenuItemBean
import com.quavoto.smartlight.widgets.popWindow.DevicePopWindow
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Collections
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

/**
 * Delay in milliseconds before directConnectionProcess checks again that a matching panel is still
 * connected.
 */
private const val PANEL_DIRECT_CONFIRM_DELAY_MS = 500L

class DevicesFragment : BaseFragmentWithPresenter<DevicesPresenter, DevicesView>(), DevicesView {

    /**
     * The binding getter uses !!, so reading binding while this field is null throws a
     * NullPointerException.
     */
    private var _binding: FragmentDeviceBinding? = null
    val binding: FragmentDeviceBinding get() = _binding!!

    /**
     * Group menu entries; getCurrentGroup matches their menu text against groupName to find a mesh
     * group address.
     */
    private val groupList: MutableList<DeviceMenuItemBean> = mutableListOf()
    /**
     * Set when a group pop-up item is clicked; empty until then.
     */
    private var groupName: String = ""
    /**
     * Operation code, -1 at start; deleteProcess sets 3 before querying the node's configuration.
     */
    private var option = -1
    /**
     * Index into changedeviceNodes; deleteProcess returns at once when it is out of range,
     * including the initial -1.
     */
    private var deleteDeviceIndex = -1
    /**
     * MMKV key for the typed sequence number; while null, filterWithInput stores nothing.
     */
    private var meshUUID: String? = null

    private var optionNode: ProvisionedMeshNode? = null
    private var disConnectToConnect = false
    private var isScrolling = false
    /**
     * Set true by deleteProcess once a non-Sonos delete has sent its configuration query.
     */
    private var appDeleteDeviceStatus = false

    /**
     * Read by the heartbeat handlers; the network dialog is shown only while this is true.
     */
    var mVisible = false

    /**
     * Type filter set in applyFilterChecked, null until a known radio id is checked; MUSIC sends
     * deletes down the HTTP path.
     */
    private var deviceType: DeviceType? = null

    /**
     * Filtered list given to the adapter; deleteDeviceIndex indexes into it.
     */
    private val changedeviceNodes = mutableListOf<DeviceOnLineBean>()
    /**
     * filterWithInput removes every pending callback on this handler.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * A separate handler, so removing callbacks on handler leaves the no-reply timeout in place.
     */
    private val noReplayHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * 3500 ms wait before noReplay closes the progress dialog.
     */
    private val cmdTimeOut: Long = 3500L

    /**
     * Wrapped in Collections.synchronizedSet so each single call on it is synchronized; cleared
     * together with recentScanDeviceCache when a new sequence number is applied.
     */
    internal val tempScanResult: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())
    internal val recentScanDeviceCache = hashMapOf<String, ExtendedBluetoothDevice>()

    private var deviceUUID: String = ""

    /**
     * Refresh mode value; filterWithInput sets 2 before reloading all meshes.
     */
    private var forceRefreshSelectModel = 0

    /**
     * Built on first read of panelTipDialog; requireActivity throws if the fragment has no
     * activity at that moment, and the same holds for the other dialog delegates.
     */
    private val panelTipDialogDelegate = lazy {
        HintDialog(activity = requireActivity()).apply {
            title = "设备未激活,请前往原厂后台激活设备"
            contentHint = "确定"
            content = "取消"
            isShowCancel = true
        }
    }

    /**
     * A click shows the item's menu text and stores it in groupName, which getCurrentGroup then
     * matches.
     */
    private val groupPopupWindowDelegate = lazy {
        DevicePopWindow(context).apply {
            setOnItemClickListener {
                binding.groupTv.text = it.menu
                groupName = it.menu
            }
        }
    }

    private val progressDialogDelegate = lazy {
        ProgressHintDialog(activity = requireActivity())
    }

    private val netWorkDetectionDialogDelegate = lazy {
        HintDialog(activity = requireActivity()).apply {
            title = "您的网络不可用"
            contentHint = "重新检测"
            isShowCancel = true
        }
    }

    private val locationDialogDelegate = lazy {
        HintDialog(activity = requireActivity()).apply {
            title = "请打开手机位置服务或者到手机系统设置里手动开启位置权限"
            contentHint = "打开"
            content = "取消"
            isShowCancel = true
        }
    }

    private val deleteDialogDelegate = lazy {
        HintDialog(activity = requireActivity()).apply {
            title = "确定删除这个灯具吗?"
            contentHint = "确定"
            content = "取消"
            isShowCancel = true
        }
    }

    private val rxPermissionsDelegate = lazy { RxPermissions(this) }

    private val deviceAdapterDelegate = lazy {
        DeviceAdapter(mutableListOf(), context)
    }

    /**
     * 选择筛选类型
     */
    private val sortDialogDelegate = lazy {
        SortDialog(requireActivity())
    }

    /**
     * Unlike the group pop-up, a click here changes only the shown text and leaves groupName as it
     * was.
     */
    private val storePopupWindowDelegate = lazy {
        DevicePopWindow(context).apply {
            setOnItemClickListener {
                binding.groupTv.text = it.menu
            }
        }
    }

    /**
     * Scheduled by deleteProcess; if no reply has closed the progress dialog within cmdTimeOut,
     * this closes it.
     */
    private val noReplay: Runnable = Runnable {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    /**
     * Rebuilds the filtered list, hands it to the adapter with the current scroll state, then
     * updates the layout, in the same order applyFilterChecked uses.
     */
    private val deviceUiRefreshRunnable = Runnable {
        changeDeviceData()
        deviceAdapter.asyncUpdate(changedeviceNodes, isScrolling)
        changeDeviceLayout()
    }

    private fun getCurrentGroup(): Group? {
        // Two-step lookup, from menu text to address to mesh group. It yields null when no entry
        // matches groupName, when the mesh API, network or group list is null, or when no group
        // has that address; the null check in the predicate keeps a null address from matching.
        val currentGroupAddress = groupList.firstOrNull {
            it.menu == groupName
        }?.address
        return BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.groups?.firstOrNull {
            currentGroupAddress != null && it.address == currentGroupAddress
        }
    }

    /**
     * Decides how to reach the panel at index i. It reverses the byte order of the connected
     * device's MAC, so AA:BB:CC:DD:EE:FF becomes FFEEDDCCBBAA, and looks for it inside deviceUUID.
     * When connected and matching, it waits PANEL_DIRECT_CONFIRM_DELAY_MS, checks the link again
     * and then calls checkConnectToTurn; in every other case it calls startPanelDirectConnect.
     */
    private fun directConnectionProcess(i: Int, node: ProvisionedMeshNode) {
        val connectDevice = BleMeshManagerImpl.connectDevice
        // Removing the colons leaves two hex characters per byte, 12 characters for a standard
        // six-byte address.
        val macAddress = connectDevice?.address?.replace(":", "")
        val mac = StringBuilder()
        if (!macAddress.isNullOrEmpty() && macAddress.length >= 6) {
            // MAC 字节倒序拼接
            mac.append(macAddress.subSequence(10, 12)).append(macAddress, 8, 10)
                .append(macAddress.subSequence(6, 8)).append(macAddress, 4, 6)
                .append(macAddress.subSequence(2, 4)).append(macAddress, 0, 2)
        }
        //保存日志
        CHLogUtils.saveAPPLog(
            TAG + "测试",
            "node " + node.uuid + " 设备 " + deviceUUID + " 连接设备 " + mac +
                " mIsConnected=" + BleMeshManagerImpl.mIsConnected
        )
        // Runs before both branches below; it is skipped when deviceUUID is blank.
        if (!deviceUUID.isBlank()) BleMeshManagerImpl.lockDirectConnectTarget(deviceUUID)
        if (BleMeshManagerImpl.mIsConnected && deviceUUID.contains(mac.toString())) {
            // Posted on groupTv so it runs on the UI thread after the delay; mIsConnected is read
            // again because it can change during the wait.
            binding.groupTv.postDelayed({
                if (!BleMeshManagerImpl.mIsConnected) {
                    CHLogUtils.saveAPPLog(TAG, "延迟校验时已断开，改为重新直连")
                    startPanelDirectConnect()
                    return@postDelayed
                }
                checkConnectToTurn(i, node)
            }, PANEL_DIRECT_CONFIRM_DELAY_MS)
        } else {
            // Reached when not connected or when the MAC does not match; both cases are logged and
            // then reconnect directly.
            if (deviceUUID.contains(mac.toString())) {
                CHLogUtils.saveAPPLog(TAG, "connectDevice 地址匹配但未连接，走重新直连")
            } else {
                CHLogUtils.saveAPPLog(TAG, "非直连")
            }
            startPanelDirectConnect()
        }
    }

    private fun openSearchClick(v: View) {
        SearchActivity.getIntentCall(mContext)
    }

    private val deleteDialog: HintDialog
        get() = deleteDialogDelegate.value

    /**
     * Accepts only a positive integer: "12" is stored, while "0", "-3" or "abc" return silently.
     * With a meshUUID set, it saves the number, clears the scan caches, stops scanning, drops
     * pending handler work, reloads all meshes with forceRefreshSelectModel at 2 and starts the
     * swipe-refresh timeout.
     */
    private fun filterWithInput(binding: FragmentDeviceBinding, v: View) {
        val text = binding.inputEt.text
        if (text.isNullOrEmpty()) {
            return
        }
        val seqi = text.toString().toIntOrNull() ?: return
        if (seqi <= 0) {
            return
        }
        meshUUID?.let {
            MMKVUtils.put(it, seqi)
            tempScanResult.clear()
            recentScanDeviceCache.clear()
            ScanManager.stopScan(0)
            handler.removeCallbacksAndMessages(null)
            forceRefreshSelectModel = 2
            getPresenter().getAllMesh()
            startSwipeRefreshTimeout()
            // Clears the field, then shows the value read back from MMKV, or 0 when none is
            // stored.
            binding.inputEt.setText("")
            binding.showTv.text = "序列号: " + MMKVUtils.get(meshUUID, 0).toString()
        }
    }

    /**
     * Picks the delete path. The MUSIC filter or a Sonos entry goes to the HTTP delete. Any other
     * device starts the no-reply timeout, shows progress and queries the node's configuration,
     * with option 3 marking the operation as a delete.
     */
    private fun deleteProcess() {
        if (deleteDeviceIndex !in changedeviceNodes.indices) return
        when {
            deviceType == DeviceType.MUSIC || changedeviceNodes[deleteDeviceIndex].isSonosDevice() -> {
                deleteSonosDevice(deleteDeviceIndex)
            }
            else -> {
                noReplayHandler.postDelayed(noReplay, cmdTimeOut)
                option = 3
                progressDialog.showDialog()
                optionNode = null
                getPresenter().queryAllConfig(changedeviceNodes[deleteDeviceIndex].provisionedMeshNode)
                appDeleteDeviceStatus = true
            }
        }
    }

    /**
     * Deletes through the server using the entry's otherDevice data and does nothing when that is
     * null. On success the Sonos list is reloaded; on failure the dialog is closed, the error is
     * logged, and a toast appears only for unknown-host and timeout errors.
     */
    @SuppressLint("CheckResult")
    private fun deleteSonosDevice(i: Int) {
        changedeviceNodes[i].otherDevice?.let { otherDevice ->
            progressDialog.showDialog()
            SmartHttp.appDeleteNewDevice(
                otherDevice.uuid!!,
                null,
                ModifyMeshManager.selectMesh?.id,
                otherDevice.deviceClass
            ).subscribe({ model ->
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                if (model.isSuccess) {
                    refreshSonosDevicesFromMesh()
                }
            }, { e ->
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                CHLogUtils.saveAPPLog(TAG, "删除Sonos设备失败：" + e.message)
                when (e) {
                    is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                    is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
                }
            })
        }
    }

    /**
     * Success is only logged; failure is logged and shows the network dialog when mVisible is
     * true.
     */
    private fun heartBeatSuccessRelay(m: HttpModel<Any>) {
        if (m.isSuccess) {
            CHLogUtils.saveAPPLog(TAG, "app手机连接心跳成功")
        } else {
            CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败")
            if (mVisible) {
                netWorkDetectionDialog.show()
            }
        }
    }

    private fun heartBeatErrorRelay(e: Throwable) {
        CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败：" + e.message)
        if (mVisible) {
            netWorkDetectionDialog.show()
        }
    }

    /**
     * Maps the checked radio id to a DeviceType. PANEL adds the panel scanner listener, MUSIC
     * removes it, and every other listed id calls release; an unlisted id leaves deviceType
     * unchanged. Auto-connect is then synced, the list is rebuilt, and MUSIC also refreshes Sonos
     * devices.
     */
    private fun applyFilterChecked(group: RadioGroup, id: Int) {
        if (id == R.id.rbLamp) {
            deviceType = DeviceType.LAMP
            getPresenter().release()
        } else if (id == R.id.rbRelay) {
            deviceType = DeviceType.RELAY
            getPresenter().release()
        } else if (id == R.id.rbSensor) {
            deviceType = DeviceType.RADAR_SENSOR
            getPresenter().release()
        } else if (id == R.id.rbController) {
            deviceType = DeviceType.CONTROLLER
            getPresenter().release()
        } else if (id == R.id.rbPanel) {
            deviceType = DeviceType.PANEL
            getPresenter().addPanelScannerListener()
        } else if (id == R.id.rbMattress) {
            deviceType = DeviceType.MATTRESS
            getPresenter().release()
        } else if (id == R.id.rbPassengerFlowStatistic) {
            deviceType = DeviceType.PASSENGER_FLOW_STATISTIC
            getPresenter().release()
        } else if (id == R.id.rbHotMap) {
            deviceType = DeviceType.HOT_MAP
            getPresenter().release()
        } else if (id == R.id.rbSceneRecognition) {
            deviceType = DeviceType.SCENE_RECOGNITION
            getPresenter().release()
        } else if (id == R.id.rbDeskLamp) {
            deviceType = DeviceType.DESK_LAMP
            getPresenter().release()
        } else if (id == R.id.rbCurtain) {
            deviceType = DeviceType.SMART_CURTAIN
            getPresenter().release()
        } else if (id == R.id.rbSmartSocket) {
            deviceType = DeviceType.SMART_SOCKET
            getPresenter().release()
        } else if (id == R.id.rbAirCondition) {
            deviceType = DeviceType.AIR_CONDITION
            getPresenter().release()
        } else if (id == R.id.rbMusic) {
            deviceType = DeviceType.MUSIC
            getPresenter().removePanelScannerListener()
        }
        // Passes false only for PANEL; a null deviceType, before any pick, passes true.
        syncAutoConnectPolicyForDeviceType(deviceType != DeviceType.PANEL)
        changeDeviceData()
        deviceAdapter.asyncUpdate(changedeviceNodes, isScrolling)
        changeDeviceLayout()
        if (deviceType == DeviceType.MUSIC) {
            refreshSonosDevicesFromMesh()
        }
    }

    private val panelTipDialog: HintDialog
        get() = panelTipDialogDelegate.value

    private fun addDeviceClick(v: View) {
        turnToAddDevice()
    }

    private val locationDialog: HintDialog
        get() = locationDialogDelegate.value

    private val netWorkDetectionDialog: HintDialog
        get() = netWorkDetectionDialogDelegate.value

    private val progressDialog: ProgressHintDialog
        get() = progressDialogDelegate.value

    private val rxPermissions: RxPermissions
        get() = rxPermissionsDelegate.value

    private val deviceAdapter: DeviceAdapter
        get() = deviceAdapterDelegate.value

    private val sortDialog: SortDialog
        get() = sortDialogDelegate.value

    private val groupPopupWindow: DevicePopWindow
        get() = groupPopupWindowDelegate.value

    private val storePopupWindow: DevicePopWindow
        get() = storePopupWindowDelegate.value

    /**
     * The Disposable returned by subscribe is not kept, which the CheckResult suppression covers;
     * results go to the two relay methods.
     */
    @SuppressLint("CheckResult")
    private fun heartBeat() {
        SmartHttp.appMobilePhoneConnectionHeartBeat()
            .subscribe({ heartBeatSuccessRelay(it) }, { heartBeatErrorRelay(it) })
    }
}

/*
 * Shows the passenger-flow and area-marking options for one mesh node passed in the launching
 * Intent. It works out from the node whether the device is a mattress or a passenger-flow line,
 * sets which controls are visible, and asks the server for the node's flow switch state. Clicks
 * start network calls or permission checks. Their callbacks then update the switch, open the goods
 * SKU list, or open a marking or heat screen. The shared state is deviceInfoBean, the two
 * device-kind flags and mVisible. Heartbeat subscriptions are held in heartBeats until onDestroy
 * disposes them.
 */
package com.quavoto.smartlight.mattress.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityPassengerFlowStatisticBinding
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.goodsheat.ui.GoodsSkuListActivity
import com.quavoto.smartlight.goodsheat.ui.SingleLampHeatActivity
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.mattress.mvp.presenter.PassengerFlowStatisticPresenter
import com.quavoto.smartlight.mattress.mvp.view.PassengerFlowStatisticView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class PassengerFlowStatisticActivity : BaseActivityWithPresenter<PassengerFlowStatisticPresenter, PassengerFlowStatisticView>(), PassengerFlowStatisticView {
    /**
     * Set true in onResume and false in onPause, so bleRangeJumpPage skips navigation while the
     * screen is not in the foreground.
     */
    private var mVisible = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the store heartbeat subscriptions so that onDestroy can dispose them together.
     */
    private val heartBeats = CompositeDisposable()

    private var deviceInfoBean //操作的设备信息
            : ProvisionedMeshNode? = null

    /**
     * Both keys come from the Intent extras and are passed unchanged to the marking screens.
     */
    var productKey = ""//设备PID
    var deviceKey = ""//设备DeviceKey

    var deviceType = MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_NO
    private var isMattress = false//是否是猫毯
    private var isPassengerFlow = false//是否是人流计数线
    override val layoutId: Int get() {
        return R.layout.activity_passenger_flow_statistic
    }

    override val createPresenter: () -> PassengerFlowStatisticPresenter get() {
        return { PassengerFlowStatisticPresenter(this) }
    }

    override val mContext: Context get() {
        return this
    }

    override fun initView() {
        deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
        deviceType = MeshAppUtils.getDeviceType(deviceInfoBean)
        // For all-in-one devices the kind comes from the node's allInOneType (3 for mattress, 2
        // for passenger-flow line); otherwise MeshAppUtils decides from deviceType. If nothing
        // matches, both flags stay false.
        if (MeshAppUtils.isAllInOneDevice(deviceType)) {
            isMattress = deviceInfoBean?.allInOneType == 3    //是否是猫毯
            isPassengerFlow = deviceInfoBean?.allInOneType == 2//是否是人流计数线
        } else {
            isMattress = MeshAppUtils.isMattressDevice(deviceType)//是否是猫毯
            isPassengerFlow = MeshAppUtils.isPassengerFlowDevice(deviceType)//是否是人流计数线
        }

        // The `as String` cast throws if the extra is absent; getCallIntent always puts both keys.
        productKey = intent.getStringExtra(PRODUCT_KEY) as String
        deviceKey = intent.getStringExtra(DEVICE_KEY) as String

        // If neither flag is set, these three views keep the visibility given in the layout.
        if (isMattress) {//猫毯
            binding.passengerFlowRl.visibility = View.VISIBLE
            binding.barcodeScannerTv.visibility = View.VISIBLE
            binding.barcodeScannerView.visibility = View.VISIBLE
        }

        if (isPassengerFlow) {//人流计数线
            binding.passengerFlowRl.visibility = View.GONE
            binding.barcodeScannerTv.visibility = View.GONE
            binding.barcodeScannerView.visibility = View.GONE
        }

        // Called with the default empty type, so a successful reply syncs the switch icon instead
        // of navigating.
        appQueryRKDevice()

    }

    override fun initData() {
        // 标题栏返回
        binding.titleBar.setBackImageClickListener {
            finish()
        }
        // 客流计数保存开关
        binding.passengerFlowIv.setOnClickListener {
            // Sends the opposite of the current state (selected gives 0, unselected gives 1). The
            // icon only changes after the server reports success.
            appModifyRKDevice(if (!binding.passengerFlowIv.isSelected) 1 else 0)
        }
        // 到店二维码扫描
        binding.barcodeScannerTv.setOnClickListener { barcodeScannerHeartBeat() }
        // 标记区域
        binding.markAreaTv.setOnClickListener {
            // With no node in the Intent, tapping does nothing.
            deviceInfoBean?.let { node ->
                getDeviceOperationPermission(node.unicastAddress)
            }
        }
        // 查看客流统计
        binding.viewPassengerFlowStatisticTv.setOnClickListener {
            presenter.appQueryUserReportGridViewPermission()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        heartBeats.dispose()
    }

    override fun onPause() {
        super.onPause()
        mVisible = false
    }

    override fun onResume() {
        super.onResume()
        mVisible = true
    }

    /**
     * -1 means leave flowSwitch out of the request, and null is sent as 0. Example: 1 puts
     * flowSwitch=1 in the map and, on success, selects the icon; -1 sends only uuid and meshId and
     * leaves the icon unchanged.
     */
    private fun appModifyRKDevice(flowSwitch: Int? = -1) {
        if (deviceInfoBean != null) {
            if (deviceInfoBean!!.uuid != null) {
                val map = HashMap<String, Any>()
                val macAddress: String = MeshAppUtils.getTwelveMacByte(
                    deviceInfoBean!!.uuid//Mac
                )
                map["uuid"] = macAddress
                // Falls back to -1 when no mesh is selected.
                map["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1

                if (flowSwitch == null || flowSwitch != -1) {
                    map["flowSwitch"] = flowSwitch ?: 0 //	流量监测开关 1开 0关
                }
                SmartHttp.appModifyRKDevice(map).subscribe({ model ->
                    if (model.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "app修改设备成功")
                        if (flowSwitch == null || flowSwitch != -1) {
                            binding.passengerFlowIv.isSelected = flowSwitch == 1
                        }
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "app修改设备失败")
                    }
                }, { e ->
                    CHLogUtils.saveAPPLog(TAG, "app修改设备失败：" + e.message)
                    // Only unknown-host and timeout errors show a toast; any other error is only
                    // logged.
                    if (e is UnknownHostException) {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    } else if (e is SocketTimeoutException) {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                })
            }
        }
    }

    /**
     * A type of "MANAGER" makes a successful reply open SingleLampHeatActivity; any other value
     * copies the server's flowSwitch into the switch icon.
     */
    private fun appQueryRKDevice(type: String = "") {
        val node = deviceInfoBean
        CHLogUtils.saveAPPLog(TAG, "appQueryDevice " + node?.uuid)
        if (node != null) {
            if (node.uuid != null) {
                val map = HashMap<String, Any>()
                val macAddress: String = MeshAppUtils.getTwelveMacByte(
                    node.uuid//Mac
                )
                map["uuid"] = macAddress
                map["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
                SmartHttp.appQueryRKDevice(map).subscribe(
                    { model ->
                        if (model.isSuccess) {
                            CHLogUtils.saveAPPLog(TAG, "app查询设备成功")
                            if (type == "MANAGER") {
                                SingleLampHeatActivity.getCallIntent(
                                    mContext,
                                    deviceInfoBean
                                )
                            } else {
                                // The `!!` throws if a success reply carries no data.
                                binding.passengerFlowIv.isSelected = model.data!!.flowSwitch == 1
                            }
                        } else {
                            CHLogUtils.saveAPPLog(TAG, "app查询设备失败")
                        }
                    }, { e ->
                        CHLogUtils.saveAPPLog(TAG, "app查询设备失败：" + e.message)
                        if (e is UnknownHostException) {
                            ToastMaker.showMessage(R.string.network_not_connected)
                        } else if (e is SocketTimeoutException) {
                            ToastMaker.showMessage(R.string.network_error)
                        }
                    }
                )
            }
        }
    }

    /**
     * app手机连接店铺心跳
     */
    private fun barcodeScannerHeartBeat() {
        // Sends the selected mesh id, which is null when no mesh is selected.
        val disposable = SmartHttp.appMobilePhoneConnectionStoreHeartBeat(
            ModifyMeshManager.selectMesh?.id
        ).subscribe(
            { model ->
                if (model.isSuccess) {
                    val roleType: Int = model.data!!.roleType
                    // Only roles 1002 and 1003 may open the SKU list; every other role gets the
                    // no-permission toast.
                    if (roleType == 1002 ||
                        roleType == 1003
                    ) {
                        deviceInfoBean?.let { node ->
                            GoodsSkuListActivity.getCallIntent(
                                mContext,
                                node
                            )
                        }
                    } else {
                        ToastMaker.showMessage(R.string.no_permision)
                    }
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳成功")
                } else {
                    // A failed reply and a transport error both show the same network-check
                    // dialog.
                    netWorkDetectionDialog.show()
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败")
                }
            }, { e ->
                netWorkDetectionDialog.show()
                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败：" + e.message)
            }
        )
        heartBeats.add(disposable)
    }

    private fun bleRangeJumpPage() {
        if (!mVisible) return
        // Line devices open MarkAreaLineActivity with 4; every other device opens MarkAreaActivity
        // with 6.
        if (isPassengerFlow) {
            //线
            MarkAreaLineActivity.getCallIntent(
                this, productKey, deviceKey, 4,
                deviceInfoBean
            )
        } else {
            MarkAreaActivity.getCallIntent(
                this, productKey, deviceKey, 6,
                deviceInfoBean
            )
        }
    }

    /**
     * 创建dialog
     */
    private val netWorkDetectionDialog by lazy {
        // Built once, on first show, and reused afterwards. It is not cancelable, so pressing back
        // does not dismiss it.
        HintDialog(this).apply {
            setContent(resources.getString(R.string.network_fail_check))
            setSure(resources.getString(R.string.confirm))
            setCancelable(false)
        }
    }

    /**
     * Inflated on first access. onCreate and the init methods all use this one instance, whichever
     * of them touches it first.
     */
    private val binding by lazy {
        ActivityPassengerFlowStatisticBinding.inflate(layoutInflater)
    }

    /**
     * 页面权限回调
     * @param flag Int
     */
    override fun userPermission(flag: Int) {
        // Only flag 1 grants access. Passenger-flow lines go straight to the heat screen; other
        // devices first run a "MANAGER" query, whose success opens SingleLampHeatActivity.
        if (flag == 1) {
            if (isPassengerFlow) {
                //人流计数线
                if (deviceInfoBean != null) {
                    PassengerFlowHeatActivity.getCallIntent(
                        this, deviceInfoBean!!
                    )
                }
            } else {
                //rk设备
                appQueryRKDevice("MANAGER")
            }
        } else {
            ToastMaker.showMessage(
                getString(R.string.contact_administrator_obtain_permission)
            )
        }
    }

    /**
     * 页面权限回调
     * @param roleType Int 角色类型
     * @param unicastAddress Int
     */
    override fun hasdeviceOperationPermission(
        roleType: Int,
        unicastAddress: Int
    ) {
        super.hasdeviceOperationPermission(roleType, unicastAddress)
        // Role 1002 opens the marking screen directly. Role 1003 goes through bleRangeJumpPage,
        // which also needs the screen to be visible. Any other role does nothing.
        when (roleType) {
            1002 -> {
                if (isPassengerFlow) {
                    MarkAreaLineActivity.getCallIntent(
                        this, productKey, deviceKey, 4,
                        deviceInfoBean
                    )
                } else {
                    MarkAreaActivity.getCallIntent(
                        this, productKey, deviceKey, 6,
                        deviceInfoBean
                    )
                }
            }

            1003 -> {
                bleRangeJumpPage()
            }
        }
    }

    companion object {

        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val PRODUCT_KEY = "PRODUCT_KEY"
        private const val DEVICE_KEY = "DEVICE_KEY"
        /**
         * Starts the activity itself instead of returning the Intent. The extra keys match the
         * ones initView reads, so all three values must be given.
         */
        fun getCallIntent(
            device: ProvisionedMeshNode,
            context: Context,
            productKey: String,
            deviceKey: String
        ) {
            val intent = Intent(context, PassengerFlowStatisticActivity::class.java)
            intent.putExtra(EXTRA_DEVICE, device)
            intent.putExtra(PRODUCT_KEY, productKey)
            intent.putExtra(DEVICE_KEY, deviceKey)
            context.startActivity(intent)
        }
    }
}

/*
 * Shows the actions available for one mesh node, which is handed in through the intent that
 * getCallIntent builds, and routes each action through a permission check before opening the next
 * screen. initView reads deviceInfoBean and jumpState from the intent, and every later navigation
 * passes that node on. The goods-number and Wi-Fi buttons call the store heartbeat request and
 * continue only for roleType 1002 or 1003. The single-lamp button asks the presenter instead,
 * which answers through userPermission. For roleType 1 that path either jumps straight to the lamp
 * screen or queries the device first, and a device with neither Wi-Fi nor binding falls back to
 * the heartbeat check and its dialogs.
 */
package com.quavoto.smartlight.device.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityGoodsHeatBinding
import com.quavoto.smartlight.device.mvp.presenter.GoodsHeatPresenter
import com.quavoto.smartlight.device.mvp.view.GoodsHeatView
import com.quavoto.smartlight.dialog.GoodsHeatDialog
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.goodsheat.ui.GoodsSkuListActivity
import com.quavoto.smartlight.goodsheat.ui.SingleLampHeatActivity
import com.quavoto.smartlight.goodsheat.ui.WifiConfigurationActivity
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

/**
 * @description:灯引力作主界面
 */
class GoodsHeatActivity : BaseActivityWithPresenter<GoodsHeatPresenter, GoodsHeatView>(),
    GoodsHeatView {

    /**
     * The presenter gets this activity as its view, so its permission result comes back through
     * userPermission.
     */
    override val createPresenter = { GoodsHeatPresenter(this) }

    /**
     * Set to true in onResume and back to false in onPause, so it marks whether the screen is in
     * the foreground.
     */
    private var mVisible: Boolean = false
    /**
     * Bound to the main looper; onDestroy clears every callback still queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Stays null if the extra is missing; the title then gets null, and appQueryDevice returns
     * without a request.
     */
    var deviceInfoBean: ProvisionedMeshNode? = null

    /**
     * When true, roleType 1 opens SingleLampHeatActivity directly and skips the device query.
     */
    private var jumpState = false

    /**
     * The dialogs are built on first use and reused afterwards; confirming this one opens Wi-Fi
     * configuration with the flag set to true.
     */
    private val wiFiHintDialog by lazy {
        HintDialog(this).apply {
            setTitle(getString(R.string.wifi_connection_not_configure))
            setContent(getString(R.string.now_configure_wifi_connection))
            setCancel(resources.getString(R.string.cancel))
            setSure(resources.getString(R.string.str_right_now))
            setConfirmListener {
                WifiConfigurationActivity.getCallIntent(mContext, deviceInfoBean, true)
            }
        }
    }

    /**
     * The click listener compares the clicked label with localized strings: the relay label opens
     * relay binding with an empty string argument, the Wi-Fi label opens Wi-Fi configuration, and
     * any other label does nothing.
     */
    private val wifiConfigurationDialog by lazy {
        GoodsHeatDialog(this).apply {
            setClickListener {
                if (getString(R.string.relay) == it) {
                    DeviceBindRelayActivity.getIntentCall(mContext, deviceInfoBean, "", true)
                } else if (getString(R.string.str_wifi_name_1) == it) {
                    WifiConfigurationActivity.getCallIntent(mContext, deviceInfoBean, true)
                }
            }
        }
    }

    /**
     * A notice with only a confirm button, shown whenever a heartbeat request fails or reports no
     * success.
     */
    private val netWorkDetectionDialog by lazy {
        HintDialog(this).apply {
            setContent(resources.getString(R.string.network_fail_check))
            setCancelVisible(false)
            setSure(resources.getString(R.string.confirm))
        }
    }

    /**
     * Inflated lazily; onCreate sets its root as the content view, so every view access goes
     * through this binding.
     */
    private val binding: ActivityGoodsHeatBinding by lazy {
        ActivityGoodsHeatBinding.inflate(layoutInflater)
    }

    override val mContext: Context get() = this
    override val layoutId: Int get() = R.layout.activity_goods_heat
    override fun initView() {
        deviceInfoBean = intent.getParcelableExtra(CURRENT_DEVICE)
        jumpState = intent.getBooleanExtra(PAGE_JUMP_STATE, false)
    }

    override fun initData() {
        binding.apply {
            titleBar.setTitle(deviceInfoBean?.nodeName)
            titleBar.setBackImageClickListener {
                finish()
            }
            goodsNumber.setOnClickListener {
                goodsNumberIsAdminMesh()
            }
            wifiConfiguration.setOnClickListener {
                wifiConfigurationIsAdminMesh()
            }
            // The result of this permission query arrives asynchronously in userPermission, not
            // here.
            singleLampHeat.dealClickTooFast {
                presenter.appQueryUserReportGridViewPermission()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes all pending callbacks and messages, so none run after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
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
     * app查询设备
     */
    private fun appQueryDevice() {
        // Either a missing node or a missing uuid ends the method silently, with no request and no
        // message.
        val currentNode = deviceInfoBean ?: return
        val screenDeviceId = currentNode.uuid ?: return
        // The request sends the uuid converted by MeshAppUtils.getTwelveMacByte and the selected
        // mesh id, or -1 when no mesh is selected.
        SmartHttp.appQueryDevice(
            hashMapOf<String, Any>(
                "uuid" to MeshAppUtils.getTwelveMacByte(screenDeviceId),
                "meshId" to (ModifyMeshManager.selectMesh?.id ?: -1)
            )
        ).subscribe(
            {
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app查询设备成功")
                    // One status equal to 1 is enough; for example, wifiStatus 0 with bindStatus 1
                    // still opens the lamp screen. The data!! throws if a success response carries
                    // no data.
                    if (1 == it.data!!.wifiStatus || 1 == it.data!!.bindStatus) {
                        SingleLampHeatActivity.getCallIntent(mContext, deviceInfoBean)
                    } else {
                        wiFiHintIsAdminMesh()
                    }
                } else CHLogUtils.saveAPPLog(TAG, "app查询设备失败")
            }, {
                CHLogUtils.saveAPPLog(TAG, "app查询设备失败：${it.message}")
                // Only these two exception types show a toast; any other error is just logged.
                when (it) {
                    is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                    is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
                }
            }
        )
    }

    /**
     * roleType 为 1002 或 1003 的账号才有权限
     */
    private fun goodsNumberIsAdminMesh() {
        // The mesh id may be null when no mesh is selected; it is passed through unchanged.
        SmartHttp.appMobilePhoneConnectionStoreHeartBeat(ModifyMeshManager.selectMesh?.id).subscribe(
            {
                if (it.isSuccess) {
                    // Roles 1002 and 1003 both open the SKU list, and any other role gets the
                    // no-permission toast. The success log runs after navigation in every case.
                    when (it.data!!.roleType) {
                        1002 -> GoodsSkuListActivity.getCallIntent(
                            mContext,
                            deviceInfoBean
                        )
                        1003 -> GoodsSkuListActivity.getCallIntent(
                            mContext,
                            deviceInfoBean
                        )
                        else -> ToastMaker.showMessage(R.string.no_permision)
                    }
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳成功")
                } else {
                    netWorkDetectionDialog.show()
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败")
                }
            }, {
                netWorkDetectionDialog.show()
                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败：${it.message}")
            }
        )
    }

    /**
     * roleType 为 1002 或 1003 的账号才有权限
     */
    @SuppressLint("CheckResult")
    private fun wiFiHintIsAdminMesh() {
        // A loading indicator is shown here, and each of the three outcome branches dismisses it
        // before showing anything else.
        showLoading()
        SmartHttp.appMobilePhoneConnectionStoreHeartBeat(ModifyMeshManager.selectMesh?.id).subscribe(
            {
                if (it.isSuccess) {
                    dismissLoading()
                    when (it.data!!.roleType) {
                        1002 -> {
                            // With gateway business "App", the user picks between relay and Wi-Fi
                            // in the choice dialog; without it, the hint dialog offers only Wi-Fi
                            // configuration.
                            if (isHaveGatewayBusiness("App"))
                                wifiConfigurationDialog.show()
                            else wiFiHintDialog.show()
                        }
                        1003 -> {
                            if (isHaveGatewayBusiness("App"))
                                wifiConfigurationDialog.show()
                            else wiFiHintDialog.show()
                        }
                        else -> ToastMaker.showMessage(getString(R.string.contact_administrator_obtain_permission))
                    }
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳成功")
                } else {
                    dismissLoading()
                    netWorkDetectionDialog.show()
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败")
                }
            }, {
                dismissLoading()
                netWorkDetectionDialog.show()
                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败：${it.message}")
            }
        )
    }

    /**
     * roleType 为 1002 或 1003 的账号才有权限
     */
    private fun wifiConfigurationIsAdminMesh() {
        SmartHttp.appMobilePhoneConnectionStoreHeartBeat(ModifyMeshManager.selectMesh?.id).subscribe(
            {
                if (it.isSuccess) {
                    when (it.data!!.roleType) {
                        // The flag here is false, while both dialog paths pass true.
                        1002 -> WifiConfigurationActivity.getCallIntent(
                            mContext, deviceInfoBean, false
                        )
                        1003 -> WifiConfigurationActivity.getCallIntent(
                            mContext, deviceInfoBean, false
                        )
                        else -> ToastMaker.showMessage(R.string.no_permision)
                    }
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳成功")
                } else {
                    netWorkDetectionDialog.show()
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败")
                }
            }, {
                netWorkDetectionDialog.show()
                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败：${it.message}")
            }
        )
    }

    @SuppressLint("CheckResult")
    override fun userPermission(roleType: Int) {
        // Only roleType 1 proceeds here, unlike the 1002/1003 check of the heartbeat paths. For
        // example, roleType 1 with jumpState false calls appQueryDevice, while roleType 2 shows
        // the contact-administrator toast.
        when (roleType) {
            1 -> if (jumpState) SingleLampHeatActivity.getCallIntent(
                mContext,
                deviceInfoBean
            ) else appQueryDevice()
            else -> ToastMaker.showMessage(getString(R.string.contact_administrator_obtain_permission))
        }
    }

    companion object {
        private const val CURRENT_DEVICE = "CURRENT_DEVICE"
        private const val PAGE_JUMP_STATE = "PAGE_JUMP_STATE"
        /**
         * Starts the activity rather than returning an intent. A null jumpState is stored as a
         * null extra, which getBooleanExtra in initView reads back as false.
         */
        fun getCallIntent(
            context: Context,
            currentDevice: ProvisionedMeshNode?,
            jumpState: Boolean? = false
        ) {
            context.startActivity(Intent(context, GoodsHeatActivity::class.java).apply {
                putExtra(CURRENT_DEVICE, currentDevice)
                putExtra(PAGE_JUMP_STATE, jumpState)
            })
        }
    }
}

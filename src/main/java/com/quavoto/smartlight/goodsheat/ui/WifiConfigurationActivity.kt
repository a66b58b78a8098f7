/*
 * Lets the user send Wi-Fi credentials to one provisioned mesh device and toggle its goods-heat
 * switch, then reports the outcome to the server. The node and a jump flag arrive as intent
 * extras. initView registers with EventBus, sends a query to the device and prefills the SSID and
 * password from the current connection and stored entries, while initData wires the clicks.
 * Pressing complete checks Wi-Fi and the SSID, hands the fields to the presenter, shows a progress
 * dialog and arms a 40-second timeout. The main-thread subscribers for WIFIResult, GoodsHeatSwitch
 * and ExceptionData then settle that state.
 */
package com.quavoto.smartlight.goodsheat.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.quavoto.greendao.table.Wifi
import com.quavoto.lightblesdk.Constant.Constants
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.EventBusSdkBean.ExceptionData
import com.quavoto.lightblesdk.bean.EventBusSdkBean.GoodsHeatSwitch
import com.quavoto.lightblesdk.bean.EventBusSdkBean.WIFIResult
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.ActivityWifiConfigurationBinding
import com.quavoto.smartlight.db.WifiImpl
import com.quavoto.smartlight.device.ui.WifiScanListActivity
import com.quavoto.smartlight.dialog.ChooseWifiDialog
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.goodsheat.mvp.presenter.WifiConfigurationPresenter
import com.quavoto.smartlight.goodsheat.mvp.view.WifiConfigurationView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WifiConfigurationActivity :
    BaseActivityWithPresenter<WifiConfigurationPresenter, WifiConfigurationView>(),
    WifiConfigurationView {

    override val mContext: Context
        get() = this

    override val layoutId: Int
        get() = R.layout.activity_wifi_configuration

    /**
     * Read from the PAGE_JUMP_STATE extra. After a successful send, true calls
     * SingleLampHeatActivity.getCallIntent before finishing, and false only finishes.
     */
    private var jumpState = false
    private var mProvisionedMeshNode: ProvisionedMeshNode? = null
    /**
     * Written in initView when a stored password matches the current SSID, and again in
     * clickProcess. The pair is persisted through WifiImpl only on a successful WIFIResult.
     */
    private var connectedName = ""
    private var connectedPwd = ""

    /**
     * Used only by clickProcess to check that Wi-Fi is enabled. initView reads connection info
     * through the separate wifiManager below.
     */
    private val mWifiManager by lazy {
        applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
    }

    /**
     * Local copy of the heat switch state. It is changed by tapping goodsHeatIv and by
     * GoodsHeatSwitch events, and it drives changeLayout.
     */
    private var goodsHeatSwitchStatus = Constants.SWITCH_OFF
    /**
     * Set only when the user turns the switch off. The next successful GoodsHeatSwitch event
     * reports its status to the server once and then clears the flag.
     */
    private var goodsHeatSwitchClose = false

    private val dialog by lazy {
        ProgressHintDialog(this).apply {
            setHintText(resources.getString(R.string.str_send_wifi_to_device))
        }
    }

    private val wifiChooseDialog by lazy {
        ChooseWifiDialog(this)
    }

    override val createPresenter: () -> WifiConfigurationPresenter = { WifiConfigurationPresenter(this) }

    /**
     * Main-looper handler that holds both the send timeout and the delayed finish after success.
     * removeCallbacksAndMessages(null) therefore cancels whichever is pending.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val binding: ActivityWifiConfigurationBinding by lazy { ActivityWifiConfigurationBinding.inflate(layoutInflater) }

    /**
     * Posted 40 s after each send. It runs only if no WIFIResult or new send clears the handler
     * first.
     */
    private val timeoutRunnable = Runnable {
        dialog.dismiss()
        ToastMaker.showMessage(R.string.str_get_wifi_img_fail_msg)
    }

    /**
     * Reports the device's Wi-Fi status to the server, keyed by the node uuid converted by
     * MeshAppUtils.getTwelveMacByte. It returns silently when the node or its uuid is null.
     */
    private fun appModifyDevice(wifiStatus: Int) {
        val uuid = mProvisionedMeshNode?.uuid ?: return
        val map: HashMap<String, Any> = HashMap()
        map["uuid"] = MeshAppUtils.getTwelveMacByte(uuid)
        map["wifiStatus"] = wifiStatus
        SmartHttp.appModifyNewDevice(map).subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app修改设备成功")
                ToastMaker.showMessage(getString(R.string.str_success))
            } else {
                CHLogUtils.saveAPPLog(TAG, "app修改设备失败")
                ToastMaker.showMessage(getString(R.string.str_fail))
            }
        }, {
            CHLogUtils.saveAPPLog(TAG, "app修改设备失败：" + it.message)
            // Only unknown-host and socket-timeout errors show a toast. Any other failure is only
            // logged.
            when (it) {
                is UnknownHostException -> {
                    ToastMaker.showMessage(R.string.network_not_connected)
                }
                is SocketTimeoutException -> {
                    ToastMaker.showMessage(R.string.network_error)
                }
            }
        })
    }

    /**
     * Shows the credential form (llContent) only while the switch is on, and mirrors the state in
     * the icon's selected flag.
     */
    private fun changeLayout() {
        binding.apply {
            if (Constants.SWITCH_ON == goodsHeatSwitchStatus) {
                llContent.visibility = View.VISIBLE
                goodsHeatIv.isSelected = true
            } else {
                llContent.visibility = View.GONE
                goodsHeatIv.isSelected = false
            }
        }
    }

    override fun initData() {
        binding.apply {
            titleBar.setBackImageClickListener { finishView() }

            // Picking a stored entry fills both the name and the password. A null entry sets both
            // fields to null text.
            wifiChooseDialog.setChooseWifiListener(object : ChooseWifiDialog.ChooseWifiListener {
                override fun chooseWifi(info: Wifi?) {
                    wifiNameEt.setText(info?.wifiName)
                    wifiPwdEt.setText(info?.wifiPwd)
                }

                override fun goToWifiList() {
                    val intent = Intent(mContext, WifiScanListActivity::class.java)
                    // Request code 101 is the one onActivityResult checks for a scanned network.
                    startActivityForResult(intent, 101)
                }
            })

            completeBtn.setOnClickListener {
                // Once an ExceptionData event has arrived, every tap only shows its message.
                if (!canClick) {
                    ToastMaker.showMessage(exceptionMsg)
                    return@setOnClickListener
                }
                // A case-insensitive match, so both "Home_5G" and "home_5g" trigger the hint. The
                // hint's left button sends anyway, and its confirm button reopens the chooser.
                if (wifiNameEt.text.toString().contains("5G", true)) {
                    hintDialog.setLeftListener { clickProcess(Constants.SWITCH_ON) }
                    hintDialog.setConfirmListener { wifiChooseDialog.show() }
                    hintDialog.show()
                } else {
                    clickProcess(Constants.SWITCH_ON)
                }
            }

            selectWifiBtn.setOnClickListener {
                wifiChooseDialog.show()
            }

            //发热开关
            goodsHeatIv.setOnClickListener {
                // Turning the switch on only changes local state and shows the form. Turning it
                // off also sends the command through the presenter and marks the close for server
                // reporting.
                if (Constants.SWITCH_OFF == goodsHeatSwitchStatus) {
                    goodsHeatSwitchStatus = Constants.SWITCH_ON
                } else {
                    goodsHeatSwitchStatus = Constants.SWITCH_OFF
                    presenter.setGoodsHeatSwitch(goodsHeatSwitchStatus, mProvisionedMeshNode)
                    goodsHeatSwitchClose = true
                }
                changeLayout()
            }
        }
    }

    /**
     * Both callers pass SWITCH_ON. Sending stops early if Wi-Fi is disabled or the SSID field is
     * empty, and the password may be empty.
     */
    private fun clickProcess(state: Constants) {
        binding.apply {
            if (!mWifiManager.isWifiEnabled) {
                ToastMaker.showMessage(R.string.open_wifi_switch)
                return
            }

            if (TextUtils.isEmpty(wifiNameEt.text.toString())) {
                ToastMaker.showMessage(R.string.wifi_name_empty)
                return
            }
            // connectedName and connectedPwd are the pair wIFIResult saves on success. They are
            // taken from the text fields, which are what actually gets sent.
            connectedName = wifiNameEt.text.toString()
            connectedPwd = wifiPwdEt.text.toString()
            startSendConnectData(state)

        }
    }

    private fun startSendConnectData(state: Constants) {
        binding.apply {
            runOnUiThread {
                // Clearing the handler first means a repeated send restarts the 40 s window
                // instead of stacking timeouts. It also drops any delayed finish still pending.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(timeoutRunnable, 40000)

                presenter.sendWifiInfo(
                    mProvisionedMeshNode,
                    wifiNameEt.text.toString(),
                    wifiPwdEt.text.toString(),
                    state
                )
                // Skips showing the progress dialog while the activity is finishing, so no dialog
                // is attached to a closing window.
                if (!isFinishing) {
                    dialog.show()
                }
            }
        }
    }

    override fun initView() {
        binding.apply {
            // Both extras come from getCallIntent. The node may be null, and in that case the
            // sends and server reports receive null or return early.
            mProvisionedMeshNode = intent.getParcelableExtra(CURRENT_DEVICE)
            jumpState = intent.getBooleanExtra(PAGE_JUMP_STATE, false)
            CHLogUtils.saveAPPLog(TAG, mProvisionedMeshNode?.uuid.toString())
            // Registered here and unregistered in onDestroy, so the three subscribers receive
            // events only while the activity exists.
            EventBus.getDefault().register(this@WifiConfigurationActivity)

            // A query command with the single byte 0x19 is sent to the node's unicast address. The
            // completion callback does nothing.
            MeshAppUtils.sendData(
                mProvisionedMeshNode?.unicastAddress,
                PageSource.NORMAL,
                com.quavoto.lightblesdk.cmd.MeshCommand().query(byteArrayOf(0x19.toByte())),
                {

                }
            )

            if (DeviceType.FOURTEEN.type == "App") {
                selectWifiBtn.setTextColor(getColor(R.color.color_blue))
            }

            try {
                if (wifiManager.connectionInfo != null) {
                    // Android reports the SSID wrapped in double quotes, so these are stripped
                    // before comparing and displaying it.
                    val wifiname = wifiManager.connectionInfo.ssid.replace("\"", "")
                    // Android returns "<unknown ssid>" when the SSID is not available. In that
                    // case both fields stay untouched.
                    if (wifiname != "<unknown ssid>") {
                        wifiNameEt.setText(wifiname)
                        val wifi = WifiImpl.queryDataWithName(wifiname)
                        // With no stored password for this SSID, the field is cleared and the
                        // connected pair keeps its previous values.
                        if (wifi == null) {
                            wifiPwdEt.setText("")
                        } else {
                            connectedName = wifiname
                            connectedPwd = wifi.wifiPwd
                            wifiPwdEt.setText(wifi.wifiPwd)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure while reading connection info is only logged, and the form stays as
                // it was.
                CHLogUtils.saveAPPLog(TAG, "连接信息 $e")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding.apply {
            // Only the SSID is taken from the scan result. The password field keeps whatever it
            // held.
            if (resultCode == Activity.RESULT_OK && requestCode == 101) {
                val info: ScanResult? = data?.getParcelableExtra("WifiInfo")
                if (info != null) {
                    wifiNameEt.setText(info.SSID)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    private val wifiManager by lazy {
        mContext.applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
    }

    private val hintDialog by lazy {
        HintDialog(this).apply {
            setContent(getString(R.string.possible_5g_wifi_and_change_wifi))
            setCancel(getString(R.string.go_on))
            setSure(getString(R.string.str_select_wifi))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending timeout or delayed finish so neither runs after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    private var exceptionMsg = ""
    /**
     * Nothing in this class sets this back to true, so one ExceptionData event disables sending
     * for the rest of the activity's life.
     */
    private var canClick = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exceptionData(event: ExceptionData) {
        binding.apply {
            canClick = false
            exceptionMsg = event.message
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goodsHeatSwitch(event: GoodsHeatSwitch) {
        binding.apply {
            // Events with a false result are ignored entirely, and so is the server report they
            // would otherwise trigger.
            if (event.result) {
                if (1 == event.status) {
                    goodsHeatIv.isSelected = true
                    goodsHeatSwitchStatus = Constants.SWITCH_ON
                } else {
                    goodsHeatIv.isSelected = false
                    goodsHeatSwitchStatus = Constants.SWITCH_OFF
                }
                // A message value of 1 adds a failure toast on top of the state update.
                if (1 == event.message) {
                    ToastMaker.showMessage(getString(R.string.fail_connect_internet_config_wifi))
                }
                changeLayout()
                // The server hears about the switch only after a user-initiated close, using the
                // status the device reported.
                if (goodsHeatSwitchClose) {
                    appModifyDevice(event.status)
                    goodsHeatSwitchClose = false
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wIFIResult(event: WIFIResult) {
        if (event.result) {
            // Cancels the timeout before anything else, so its failure toast cannot follow a
            // success.
            handler.removeCallbacksAndMessages(null)
            // Persists the credentials captured when the send started, not whatever the fields
            // hold now.
            WifiImpl.addData(connectedName, connectedPwd)
            dialog.dismiss()
            // Reports wifiStatus 1 to the server for this node.
            appModifyDevice(1)
            // The 500 ms delay keeps the page open briefly before it closes. onDestroy or a new
            // send removes this post.
            handler.postDelayed({
                if (jumpState) {
                    SingleLampHeatActivity.getCallIntent(mContext, mProvisionedMeshNode)
                    finish()
                } else {
                    finish()
                }
            }, 500)
        } else {
            // On failure the page stays open with its fields intact, so the user can send again.
            ToastMaker.showMessage(getString(R.string.str_fail))
            handler.removeCallbacksAndMessages(null)
            dialog.dismiss()
        }
    }

    companion object {
        private const val CURRENT_DEVICE = "CURRENT_DEVICE"
        private const val PAGE_JUMP_STATE = "PAGE_JUMP_STATE"
        /**
         * Despite its name, this starts the activity directly and returns nothing. isShowCb
         * becomes jumpState in the new activity.
         */
        fun getCallIntent(context: Context, item: ProvisionedMeshNode?, isShowCb: Boolean) {
            context.run {
                val intent = Intent(context, WifiConfigurationActivity::class.java).apply {
                    putExtra(CURRENT_DEVICE, item)
                    putExtra(PAGE_JUMP_STATE, isShowCb)
                }
                startActivity(intent)
            }
        }
    }
}

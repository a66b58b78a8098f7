/*
 * Collects a Wi-Fi name and password for a mattress device and returns them to the calling
 * activity as a result. On setup it fills the name from the currently connected network, and the
 * password from a stored record with that name. The user can pick a saved network from a dialog or
 * open a scan list activity; that activity's result fills the name and also supplies the scan list
 * used by the later band check. Pressing complete checks the Wi-Fi state and the name, may reject
 * a same-named network outside 2.4 GHz, and then returns WIFI_NAME and WIFI_PASSWORD with
 * RESULT_OK.
 */
package com.quavoto.smartlight.mattress.ui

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
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.ActivityMattressWifiConfigurationBinding
import com.quavoto.smartlight.db.WifiImpl
import com.quavoto.smartlight.device.ui.WifiScanListActivity
import com.quavoto.smartlight.dialog.ChooseWifiDialog
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.mattress.mvp.presenter.MattressWifiConfigurationPresenter
import com.quavoto.smartlight.mattress.mvp.view.MattressWifiConfigurationView
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class MattressWifiConfigurationActivity : BaseActivityWithPresenter<MattressWifiConfigurationPresenter, MattressWifiConfigurationView>(), MattressWifiConfigurationView {

    /**
     * Used only for the Wi-Fi-enabled check in clickProcess, while wifiManager below reads the
     * connection info in initView.
     */
    private val mWifiManager: WifiManager by lazy { applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager }
    private val dialog: ProgressHintDialog by lazy {
        ProgressHintDialog(this).apply {
            setHintText(resources.getString(R.string.str_send_wifi_to_device))
        }
    }
    private val wifiChooseDialog: ChooseWifiDialog by lazy {
        ChooseWifiDialog(this)
    }

    private val handler = Handler(Looper.getMainLooper())

    private val wifiManager: WifiManager by lazy {
        mContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    private val hintDialog: HintDialog by lazy {
        HintDialog(this).apply {
            setContent(getString(R.string.possible_5g_wifi_and_change_wifi))
            setCancel(getString(R.string.go_on))
            setSure(getString(R.string.str_select_wifi))
        }
    }

    companion object {
        /**
         * Starts the screen with the node under CURRENT_DEVICE but without isShow5G, so initView
         * falls back to true and the 2.4 GHz-only notice stays hidden.
         */
        fun getCallIntent(context: Context, node: ProvisionedMeshNode) {
            val intent = Intent(context, MattressWifiConfigurationActivity::class.java)
            intent.putExtra(CURRENT_DEVICE, node)
            context.startActivity(intent)
        }

        private const val CURRENT_DEVICE = "CURRENT_DEVICE"

    }

    override val createPresenter: () -> MattressWifiConfigurationPresenter = {
        MattressWifiConfigurationPresenter(this)
    }

    private val binding: ActivityMattressWifiConfigurationBinding by lazy {
        ActivityMattressWifiConfigurationBinding.inflate(layoutInflater)
    }

    override val layoutId: Int get() {
        return R.layout.activity_mattress_wifi_configuration
    }

    override val mContext: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initView() {
        // In this class the node is only used to log its uuid.
        mProvisionedMeshNode = intent.getParcelableExtra(CURRENT_DEVICE)
        // A missing extra means true; false shows the 2.4 GHz-only notice, turns on the band check
        // in clickProcess and is forwarded to the scan list.
        isShow5G = intent.getBooleanExtra("isShow5G", true)
        if (!isShow5G) {
            binding.tvOnly24.visibility = View.VISIBLE
        } else {
            binding.tvOnly24.visibility = View.GONE
        }
        CHLogUtils.saveAPPLog(TAG, mProvisionedMeshNode?.uuid.toString())

        // The button text turns blue only when this type string equals "App".
        when (DeviceType.FOURTEEN.type) {
            "App" -> {
                binding.selectWifiBtn.setTextColor(getColor(R.color.color_blue))
            }
        }

        // Android reports the SSID wrapped in quotes, so "\"Home\"" becomes Home, and reports
        // "<unknown ssid>" when the name is not available. Any exception is only logged, and the
        // fields keep whatever they held.
        try {
            if (wifiManager.connectionInfo != null) {
                val wifiName: String = wifiManager.connectionInfo.ssid.replace("\"", "")
                if ("<unknown ssid>" != wifiName) {
                    binding.wifiNameEt.setText(wifiName)
                    val wifi = WifiImpl.queryDataWithName(wifiName)
                    // With no stored record for this name, the password field is cleared so that
                    // no stale text is sent.
                    if (wifi == null) {
                        binding.wifiPwdEt.setText("")
                    } else {
                        connectedName = wifiName
                        connectedPwd = wifi.wifiPwd
                        binding.wifiPwdEt.setText(wifi.wifiPwd)
                    }
                }
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "连接信息 $e")
        }
    }

    /**
     * Stays null until the scan list returns a result, so the band check in clickProcess only runs
     * after the user has opened that list.
     */
    private var allWifiList: ArrayList<ScanResult>? = null
    /**
     * The checks run in order: Wi-Fi must be on, the name must be non-empty, and then the optional
     * band check runs; the first failure shows a toast and keeps the screen open.
     */
    private fun clickProcess(onOff: Constants) {
        if (!mWifiManager.isWifiEnabled) {
            ToastMaker.showMessage(R.string.open_wifi_switch)
            return
        }
        if (TextUtils.isEmpty(binding.wifiNameEt.text.toString())) {
            ToastMaker.showMessage(R.string.wifi_name_empty)
            return
        }
        // When only 2.4 GHz is supported, reject a network with the same name on another band
        if (!isShow5G && allWifiList != null) {
            // The SSID must match exactly; a matching entry at 5180 MHz falls outside 2400 until
            // 2500 and blocks the result, while one at 2437 MHz passes.
            val item = allWifiList!!.firstOrNull { res ->
                res.SSID == binding.wifiNameEt.text.toString() && res.frequency !in 2400 until 2500
            }
            if (item != null) {
                ToastMaker.showMessage(R.string.possible_5g_wifi_and_change_wifi)
                return
            }
        }

        val data = Intent().apply {
            putExtra("WIFI_NAME", binding.wifiNameEt.text.toString())
            putExtra("WIFI_PASSWORD", binding.wifiPwdEt.text.toString())
        }
        // The password may be empty; only the name is required.
        setResult(RESULT_OK, data)
        finish()
    }

    var isShow5G = true
    private var connectedName = ""
    private var connectedPwd = ""

    override fun initData() {
        // Back also reports RESULT_OK, but with empty strings, so the caller has to tell a cancel
        // apart by the empty name, not by the result code.
        binding.titleBar.setBackImageClickListener {
            val data = Intent().apply {
                putExtra("WIFI_NAME", "")
                putExtra("WIFI_PASSWORD", "")
            }
            setResult(RESULT_OK, data)
            finishView()
        }
        wifiChooseDialog.setChooseWifiListener(object : ChooseWifiDialog.ChooseWifiListener {
            // A null choice passes null to setText, which leaves both fields empty.
            override fun chooseWifi(wifi: Wifi?) {
                binding.wifiNameEt.setText(wifi?.wifiName)
                binding.wifiPwdEt.setText(wifi?.getWifiPwd())
            }

            override fun goToWifiList() {
                val intent = Intent(mContext, WifiScanListActivity::class.java)
                intent.putExtra("isShow5G", isShow5G)
                // Request code 101 is the only one that onActivityResult handles.
                startActivityForResult(intent, 101)
            }

        })
        binding.completeBtn.setOnClickListener {
            clickProcess(Constants.SWITCH_ON)
        }
        binding.selectWifiBtn.setOnClickListener {
            wifiChooseDialog.show()
        }
    }

    private var mProvisionedMeshNode: ProvisionedMeshNode? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each accepted result replaces allWifiList, and sets it to null if the list extra is
        // missing. Picking from the scan list changes only the name and leaves the password field
        // as it was.
        if (resultCode == RESULT_OK && requestCode == 101) {
            val wifiInfo = data?.getParcelableExtra<ScanResult>("WifiInfo")
            allWifiList = data?.getParcelableArrayListExtra("WifiList")
            if (wifiInfo != null) {
                binding.wifiNameEt.setText(wifiInfo.SSID)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any callbacks still queued on the main-looper handler once the activity is gone.
        handler.removeCallbacksAndMessages(null)
    }

}

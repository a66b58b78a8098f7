/*
 * Lists nearby Wi-Fi networks from results sent by WifiScanListPresenter and hands the tapped
 * network back to the caller. initView reads isShow5G, asks for location services if they are off,
 * starts a scan and sets up the RecyclerView. onScanResults then fills two lists with one entry
 * per SSID: allWifiList with every named network and wifiList with those shown, which the adapter
 * reads directly. Choosing a row sets RESULT_OK with that ScanResult and the full list, then
 * closes the screen. Pull-to-refresh and a return from location settings both rescan and stop the
 * spinner 500 ms later through handler.
 */
package com.quavoto.smartlight.device.ui

import com.tbruyelle.rxpermissions2.RxPermissions
import android.content.Context
import android.content.Intent
import android.net.wifi.ScanResult
import android.os.Bundle
import android.provider.Settings
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityWifiScanListBinding
import com.quavoto.smartlight.device.mvp.presenter.WifiScanListPresenter
import com.quavoto.smartlight.device.mvp.view.WifiScanListView
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.divider.HorizontalDividerItemDecoration

class WifiScanListActivity : BaseActivityWithPresenter<WifiScanListPresenter, WifiScanListView>(),
    WifiScanListView {

    override val createPresenter: () -> WifiScanListPresenter = {
        WifiScanListPresenter(this)
    }

    override fun initData() {
        binding.apply {
            allWifiList.clear()

            // 【标题】
            titleBar.setBackImageClickListener { finishView() }

            // 【WiFi选择】
            wifiAdapter.setOnItemClickListener { _, _, position ->
                if (position >= 0) {
                    val intent = Intent()
                    // The index refers to wifiList, which matches the adapter rows, but the
                    // WifiList extra is allWifiList and can hold 5 GHz networks that were not
                    // shown.
                    intent.putExtra("WifiInfo", wifiList[position])
                    intent.putParcelableArrayListExtra("WifiList", allWifiList as ArrayList<ScanResult>)
                    setResult(RESULT_OK, intent)
                    finishView()
                }
            }

            // 【刷新】
            swipeRefreshLayout.setOnRefreshListener {
                presenter.getWifiList(rxPermissions)
                // runnable clears the spinner 500 ms after the request, whether or not any results
                // have arrived by then.
                handler.postDelayed(runnable, 500)
            }
        }
    }

    override fun initView() {
        binding.apply {
            // Defaults to true, so when the caller passes no extra, networks on every band are
            // listed.
            isShow5G = intent.getBooleanExtra("isShow5G", true)
            if (!BleHelper.isLocationOpen(mContext)) {
                // 位置服务未开启时，提示打开位置服务
                val content = "\"" + resources.getString(R.string.app_name) + "\" " + resources.getString(R.string.str_location_switch_not_open)
                locationDialog.setContent(content)
                locationDialog.setCancel(resources.getString(R.string.confirm))
                locationDialog.show()
            }

            presenter.getWifiList(rxPermissions)

            wifiRecyclerView.adapter = wifiAdapter
            wifiRecyclerView.layoutManager = LinearLayoutManager(mContext)
            wifiRecyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(mContext).
                    colorResId(R.color.color_f7f7f7).build())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)

        // 2002 is the request code the location dialog's confirm button uses to open location
        // settings.
        if (requestCode == 2002) {
            if (!BleHelper.isLocationOpen(mContext)) {
                // 位置服务仍未开启，再次提示打开位置服务
                val content = "\"" + resources.getString(R.string.app_name) + "\" " + resources.getString(R.string.str_location_switch_not_open)
                locationDialog.setContent(content)
                locationDialog.setCancel(resources.getString(R.string.confirm))
                locationDialog.show()
            } else {    // 位置服务已开启，重新获取WiFi列表
                presenter.getWifiList(rxPermissions)
                handler.postDelayed(runnable, 500)
            }
        }
    }

    override fun onScanResults(scanResults: List<ScanResult>) {
        for (scanResult in scanResults) {
            CHLogUtils.saveAPPLog(TAG, scanResult.frequency)
            // Results with an empty SSID are skipped, so they appear in neither list.
            if (scanResult.SSID.isNotEmpty()) {
                // Networks are keyed by SSID and each list is checked against itself; the
                // first result for an SSID wins, and a later one on another band is skipped.
                val isNotFind = wifiList.find { it.SSID == scanResult.SSID } == null
                // With isShow5G false, a 5 GHz-only SSID never enters wifiList, so it passes this
                // check again on every later result; the inner find stops allWifiList from getting
                // repeats.
                if (isNotFind) {
                    if (allWifiList.find { it.SSID == scanResult.SSID } == null) {
                        allWifiList.add(scanResult)
                    }
                    if (isShow5G) {
                        wifiList.add(scanResult)
                    } else if (scanResult.frequency in 2400..2499) {    // 只显示2.4G的WiFi
                        wifiList.add(scanResult)
                    }
                    // This runs for each SSID that passes the check, even when the frequency test
                    // kept it out of wifiList.
                    wifiAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    // 适配器
    class WifiListAdapter(val datas: MutableList<ScanResult>) : BaseQuickAdapter<ScanResult, BaseViewHolder>(R.layout.item_wifi, datas) {

        /**
         * Each row shows only the network's SSID.
         */
        override fun convert(holder: BaseViewHolder, item: ScanResult) {
            holder.setText(R.id.wifiNameTv, item.SSID)
        }
    }

    override val mContext: Context
        get() = this

    override val layoutId: Int
        get() = R.layout.activity_wifi_scan_list

    // 属性
    private var isShow5G = true
    private val wifiList: MutableList<ScanResult> = mutableListOf()
    private val allWifiList: MutableList<ScanResult> = mutableListOf()
    private val handler = BaseActivity.MyHandler(this)
    /**
     * The adapter is built on wifiList itself, so items added in onScanResults show up once
     * notifyDataSetChanged runs.
     */
    private val wifiAdapter by lazy { WifiListAdapter(wifiList) }
    private val rxPermissions by lazy { RxPermissions(this) }
    private val locationDialog by lazy {
        HintDialog(mContext).apply {
            // The dialog can't be cancelled from outside, so the user must close it with its
            // buttons; confirming opens location settings, and the result comes back to
            // onActivityResult.
            setCancelable(false)
            setConfirmListener {
                startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2002)
            }
        }
    }
    /**
     * Inflated on first use, then shared by setContentView in onCreate and by the init methods.
     */
    private val binding by lazy { ActivityWifiScanListBinding.inflate(layoutInflater) }
    private val runnable = Runnable {
        binding.swipeRefreshLayout.isRefreshing = false
    }
}

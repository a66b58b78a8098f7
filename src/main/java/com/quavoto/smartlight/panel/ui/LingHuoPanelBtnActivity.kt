/*
 * Lists a panel's buttons in two sections, local and wireless, and opens the button settings
 * screen when a row is tapped. On every resume it shows a loading indicator and asks the presenter
 * for the buttons of the device given in the intent. The presenter answers through
 * appQueryRemoteButtonSuccess or appQueryRemoteButtonFail, and both dismiss the loading indicator.
 * The two mutable lists are the ones the adapters hold, so results are cleared and refilled in
 * place and then announced with notifyDataSetChanged. initRcv must have created the lateinit
 * adapters before a success callback arrives.
 */
package com.quavoto.smartlight.panel.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppRemoteButtonResult
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityPanelLingHuoBtnBinding
import com.quavoto.smartlight.panel.adapter.LinggHuoPanelBtnAdapter
import com.quavoto.smartlight.panel.adapter.LinggHuoPanelBtnWirelessAdapter
import com.quavoto.smartlight.panel.presenter.LingHuoPanelBtnPresenter
import com.quavoto.smartlight.panel.view.LingHuoPanelBtnView
import com.quavoto.smartlight.utils.MeshAppUtils

/**
 * 灵火面板按钮列表页
 */
class LingHuoPanelBtnActivity :
    BaseActivityWithPresenter<LingHuoPanelBtnPresenter, LingHuoPanelBtnView>(),
    LingHuoPanelBtnView {

    /**
     * Holds the value getTwelveMacByte returns for the UUID extra. It stays empty until initView
     * sets it.
     */
    private var deviceUUid = ""

    companion object {
        private const val DEVICE_NAME = "device_name"
        private const val UUID = "uuid"
        /**
         * Starts the activity directly rather than returning an Intent. The UUID extra is read
         * back in initView.
         */
        fun getCallIntent(context: Context, uuid: String, deviceName: String) {
            val intent = Intent(context, LingHuoPanelBtnActivity::class.java)
            intent.putExtra(UUID, uuid)
            intent.putExtra(DEVICE_NAME, deviceName)
            context.startActivity(intent)
        }
    }

    /**
     * 有线
     */
    private val panelListLocal = mutableListOf<AppRemoteButtonResult>()

    /**
     * 无线
     */
    private val panelListWireless = mutableListOf<AppRemoteButtonResult>()

    private lateinit var panelBtnAdapterLocal: LinggHuoPanelBtnAdapter

    private lateinit var panelBtnAdapterWireless: LinggHuoPanelBtnWirelessAdapter

    /**
     * 查询按钮列表
     */
    private fun appQueryButtonList() {
        showLoading()
        presenter.appQueryRemoteButtonList(deviceUUid)
    }

    private fun initRcv() {
        binding.apply {
            rcv.layoutManager = LinearLayoutManager(mContext)
            panelBtnAdapterLocal = LinggHuoPanelBtnAdapter(panelListLocal)
            rcv.adapter = panelBtnAdapterLocal

            // Both click handlers pass the combined size of the two lists. For example, 3 local
            // buttons plus 2 wireless buttons send 5 as the total.
            panelBtnAdapterLocal.setOnItemClickListener { adapter, view, position ->
                //跳转灵火按钮设置
                LingHuoPanelBtnSettingActivity.getCallIntent(
                    mContext,
                    panelListLocal[position],
                    panelListLocal.size + panelListWireless.size
                )
            }

            rcvWuxian.layoutManager = LinearLayoutManager(mContext)
            panelBtnAdapterWireless = LinggHuoPanelBtnWirelessAdapter(
                panelListWireless
            )
            rcvWuxian.adapter = panelBtnAdapterWireless

            panelBtnAdapterWireless.setOnItemClickListener { adapter, view, position ->
                //跳转灵火无线按钮设置
                LingHuoPanelBtnSettingActivity.getCallIntent(
                    mContext,
                    panelListWireless[position],
                    panelListLocal.size + panelListWireless.size
                )
            }
        }
    }

    /**
     * Inflated once on first use, so setContentView and the list setup both work on the same view
     * tree.
     */
    private val binding by lazy { ActivityPanelLingHuoBtnBinding.inflate(layoutInflater) }


    /**
     * 查询按键列表成功
     */
    override fun appQueryRemoteButtonSuccess(result: MutableList<AppRemoteButtonResult>) {
        dismissLoading()
        panelListLocal.clear()
        panelListWireless.clear()

        // Each counter restarts in its own section, so btnNum numbers a button within its list,
        // not across the whole panel.
        var localIndex = 0
        var wirelessIndex = 0
        result.apply {
            forEach {
                // Items with elementType 5 are skipped. remoteButtonType 1 or 3 goes to the local
                // list, 2 goes to the wireless list, and any other type is dropped. For example,
                // types [1, 2, 3, 2] give local btnNum 1 and 2, and wireless btnNum 1 and 2.
                if (it.elementType != 5 && (it.remoteButtonType == 1 || it.remoteButtonType == 3)) {
                    localIndex++
                    it.btnNum = localIndex
                    it.isLocalSwitch = true
                    panelListLocal.add(it)
                } else if (it.elementType != 5 && it.remoteButtonType == 2) {
                    wirelessIndex++
                    it.btnNum = wirelessIndex
                    it.isLocalSwitch = false
                    panelListWireless.add(it)
                }
            }
        }
        panelBtnAdapterLocal.notifyDataSetChanged()
        panelBtnAdapterWireless.notifyDataSetChanged()

        // A section's title and list are hidden together when that list is empty. A panel with no
        // wireless buttons therefore shows only the local section.
        binding.tvWirelessTitle.isGone = panelListWireless.isEmpty()
        binding.rcvWuxian.isGone = panelListWireless.isEmpty()
        binding.tvLocalTitle.isGone = panelListLocal.isEmpty()
        binding.rcv.isGone = panelListLocal.isEmpty()
    }

    /**
     * 查询按键列表失败
     */
    override fun appQueryRemoteButtonFail() {
        // On failure the lists keep their previous contents, and only the loading indicator is
        // dismissed.
        dismissLoading()
    }

    override val layoutId: Int get() = R.layout.activity_panel_ling_huo_btn
    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            finishView()
        }

    }

    override fun initView() {
        binding.apply {
            // If the extra is missing, toString() on the null value gives the text "null", and
            // that text is what gets converted.
            deviceUUid = MeshAppUtils.getTwelveMacByte(intent.getStringExtra(UUID).toString())
            initRcv()
        }
    }

    override val mContext: Context get() = this

    override val createPresenter: () -> LingHuoPanelBtnPresenter = { LingHuoPanelBtnPresenter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // Re-queries every time the screen returns to the foreground, so the lists are refreshed
        // after coming back from the settings screen.
        appQueryButtonList()
    }
}

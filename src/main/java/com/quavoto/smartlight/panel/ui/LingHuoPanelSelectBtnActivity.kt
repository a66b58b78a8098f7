/*
 * Lets the user pick one button of a wireless switch device and reports the choice to other
 * screens. getCallIntent starts the screen with a device name, button id and device id; initView
 * reads them, shows loading and asks the presenter for the device's button list. Results arrive
 * through appQueryRemoteButtonSuccess or appQueryRemoteButtonFail. Success filters and relabels
 * the buttons into btnNameList, which the adapter shares, and pre-checks the one matching
 * buttonId. Item taps keep a single checked entry, and the title bar's right text posts the
 * checked button over EventBus and closes this screen and SelectDeviceGroupActivity.
 */
package com.quavoto.smartlight.panel.ui

import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppRemoteButtonResult
import com.quavoto.smartlight.base.view.ActManager
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityLingHuoPanelSelectBtnBinding
import com.quavoto.smartlight.panel.adapter.LinggHuoPanelSelectBtnAdapter
import com.quavoto.smartlight.panel.presenter.LingHuoPanelSelectBtnPresenter
import com.quavoto.smartlight.panel.view.LingHuoPanelSelectBtnView
import org.greenrobot.eventbus.EventBus

class LingHuoPanelSelectBtnActivity : BaseActivityWithPresenter<LingHuoPanelSelectBtnPresenter, LingHuoPanelSelectBtnView>(),
    LingHuoPanelSelectBtnView {
    companion object {
        private const val DEVIC_ENAME = "DEVIC_ENAME"
        private const val DEVICE_ID = "DEVICE_ID"
        private const val BUTTON_ID = "BUTTON_ID"

        /**
         * Starts the activity itself instead of returning the intent; these extra keys must match
         * the ones dataParse reads back.
         */
        fun getCallIntent(context: Context, deviceName: String, buttonId: Int, deiceId: String) {
            val intent = Intent(context, LingHuoPanelSelectBtnActivity::class.java)
            intent.putExtra(DEVIC_ENAME, deviceName)
            intent.putExtra(BUTTON_ID, buttonId)
            intent.putExtra(DEVICE_ID, deiceId)
            context.startActivity(intent)
        }
    }

    private var mVisible = false

    /**
     * Any callbacks queued on this main-thread handler are dropped in onDestroy, so none run after
     * the screen is gone.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var deviceName: String? = ""

    /**
     * Stays -1 when the extra is absent; a fetched button is pre-checked only when its
     * remoteButtonId equals this value.
     */
    private var buttonId = -1
    /**
     * The adapter's backing list is mutated in place, so notifyDataSetChanged is enough to refresh
     * the view.
     */
    private val btnNameList = mutableListOf<AppRemoteButtonResult>()

    /**
     * Lazy creation ties the adapter to this exact list instance; reassigning btnNameList would
     * detach it.
     */
    private val itemAdapter by lazy { LinggHuoPanelSelectBtnAdapter(btnNameList) }

    private val binding: ActivityLingHuoPanelSelectBtnBinding by lazy {
        ActivityLingHuoPanelSelectBtnBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initView() {
        binding.rv.layoutManager = LinearLayoutManager(binding.rv.context, LinearLayoutManager.VERTICAL, false)
        binding.rv.adapter = itemAdapter
        dataParse()
    }

    private fun dataParse() {

        deviceName = intent.getStringExtra(DEVIC_ENAME)
        val deviceMac = intent.getStringExtra(DEVICE_ID)
        buttonId = intent.getIntExtra(BUTTON_ID, -1)
        binding.titleBar.setTitle(deviceName)
        //查询无线开关下按钮数量
        showLoading()
        // The not-null assertion throws if the activity was started without a DEVICE_ID extra.
        presenter.appQueryRemoteButtonList(deviceMac!!)


    }

    override fun onResume() {
        super.onResume()
        mVisible = true
    }

    override fun onPause() {
        super.onPause()
        mVisible = false

    }

    override val layoutId: Int
        get() = R.layout.activity_ling_huo_panel_select_btn

    override val createPresenter: () -> LingHuoPanelSelectBtnPresenter = {
        LingHuoPanelSelectBtnPresenter(this)
    }

    override val mContext: Context
        get() = this

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            finish()
        }
        binding.titleBar.setRightTextClickListener {
            // Takes the first checked button; if none is checked, tapping the right text does
            // nothing.
            val select = btnNameList.firstOrNull { it.isChecked==true }
            select?.let {
                // buttonSequence is asserted not-null, so a checked button without a sequence
                // throws here before anything is posted.
                EventBus.getDefault().post(
                    EventBusSdkBean.LingHuoPanelResult(
                        11, select.remoteUuid, deviceName, select.remoteButtonId,
                        select.buttonName, select.buttonSequence!!
                    )
                )
                // Both screens are closed after posting, so the flow returns past the device or
                // group picker.
                ActManager.getAppManager().finishActivity(LingHuoPanelSelectBtnActivity::class.java)
                ActManager.getAppManager().finishActivity(SelectDeviceGroupActivity::class.java)
            }

        }

        // Single selection: every entry is unchecked, then only the tapped one is checked.
        itemAdapter.setOnItemClickListener { adapter, view, position ->
            if (position >= 0) {
                btnNameList.forEach {
                    it.isChecked=false
                }
                btnNameList[position].isChecked=true
                itemAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * On failure the loading indicator is dismissed and the list keeps its previous contents.
     */
    override fun appQueryRemoteButtonFail() {
        dismissLoading()
    }


    override fun appQueryRemoteButtonSuccess(result: List<AppRemoteButtonResult>) {
        dismissLoading()
        btnNameList.clear()
        // Counts only the buttons that pass the filter, so labels are numbered 1, 2, 3 among the
        // kept buttons, not by their position in the result.
        var num = 0
        result.forEach {
            // Keeps buttons whose elementType is not 5 and whose remoteButtonType is 1 or 3; all
            // others are dropped.
            if (it.elementType != 5
                && (it.remoteButtonType == 1 || it.remoteButtonType == 3)
            ) {
                num++
                if (it.buttonName.isNullOrEmpty()) {
                    // Example: third kept button, empty name, type 1 gives the panel_switch text
                    // plus "3"; with type 3 the transferred-wireless text is appended in
                    // parentheses.
                    if (it.remoteButtonType == null || it.remoteButtonType != 3) {
                        it.buttonName = getString(R.string.panel_switch) + num
                    } else {
                        it.buttonName = (
                                getString(R.string.panel_switch) +
                                        num +
                                        "(" +
                                        getString(R.string.str_transfered_wireless) +
                                        ")"
                                )
                    }

                } else {
                    // Example: name "Lamp", type 1, second kept button gives the panel_switch text
                    // plus "2 (Lamp)"; type 3 adds the wireless text after a comma inside the
                    // parentheses. The result objects' buttonName is overwritten in place.
                    if (it.remoteButtonType == null || it.remoteButtonType != 3) {
                        it.buttonName = getString(R.string.panel_switch) +
                                num +
                                " (" +
                                it.buttonName +
                                ")"
                    } else {
                        it.buttonName = getString(R.string.panel_switch) +
                                num +
                                " (" +
                                it.buttonName +
                                ","+
                                getString(R.string.str_transfered_wireless)+
                                ")"
                    }
                }
                // Restores the button passed in the intent as the current selection.
                if (buttonId == it.remoteButtonId) {
                    it.isChecked = true
                }
                btnNameList.add(it)
            }

        }
        itemAdapter.notifyDataSetChanged()
    }

}

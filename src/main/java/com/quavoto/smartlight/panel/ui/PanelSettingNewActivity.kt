/*
 * Lists the buttons of a remote panel in a three-column grid and opens a detail screen for a
 * tapped button. initView turns the uuid extra into the device key and builds the adapter over
 * panelList. onResume fetches the button list through the presenter each time the screen comes
 * back, and the success callback numbers the buttons and refreshes the grid. The adapter must
 * exist before a success callback arrives, because that callback notifies it directly.
 */
package com.quavoto.smartlight.panel.ui

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityPanelSettingNewBinding
import com.quavoto.smartlight.device.ui.IntentFactory
import com.quavoto.smartlight.panel.adapter.PanelBtnAdapter
import com.quavoto.smartlight.panel.presenter.PanelSettingNewPresenter
import com.quavoto.smartlight.panel.view.PanelSettingNewView
import com.quavoto.smartlight.utils.MeshAppUtils

class PanelSettingNewActivity : BaseActivityWithPresenter<PanelSettingNewPresenter,PanelSettingNewView>(),
    PanelSettingNewView {

    private lateinit var panelBtnAdapter: PanelBtnAdapter

    private var panelList : MutableList<AppManagementDevice.AppRemoteButtonResult> = mutableListOf()

    private var deviceUUid = ""

    override val createPresenter: () -> PanelSettingNewPresenter = {
        PanelSettingNewPresenter(this)
    }

    private val binding by lazy {
        ActivityPanelSettingNewBinding.inflate(layoutInflater)
    }

    override val mContext: Context get() = this

    override val layoutId: Int get() = R.layout.activity_panel_setting_new


    override fun initData() {
        binding.run {
            titleBar.setBackImageClickListener {
                finishView()
            }

        }
    }

    override fun initView() {
        binding.run {
            val device_uuid = intent.getStringExtra(UUID)
            val device_name = intent.getStringExtra(DEVICE_NAME)
            titleBar.setTitle(device_name)

            // The device key comes from MeshAppUtils.getTwelveMacByte; the string template turns a
            // missing uuid into the text "null" before the call.
            deviceUUid = MeshAppUtils.getTwelveMacByte("$device_uuid")
            initRcv()
        }
    }

    private fun initRcv() {
        binding.run {

            rcv.layoutManager = GridLayoutManager(mContext,3)
            panelBtnAdapter = PanelBtnAdapter(panelList)
            rcv.adapter = panelBtnAdapter
            // Entries with elementType 5 get no button number and cannot be opened.
            panelBtnAdapter.setOnItemClickListener { _, _, position ->
                if(panelList[position].elementType != 5){
                    PanelBtnDetailActivity.getCallIntent(mContext,panelList[position])
                }
            }

        }
    }

    private fun appQueryButtonList() {
        showLoading()
        presenter.appQueryRemoteButtonList(deviceUUid)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the grid after returning from the detail screen.
        appQueryButtonList()
    }

    /**
     * Only hides the loading indicator; the previous list stays on screen.
     */
    override fun appQueryRemoteButtonFail() {
        dismissLoading()
    }

    override fun appQueryRemoteButtonSuccess(result: MutableList<AppManagementDevice.AppRemoteButtonResult>) {
        dismissLoading()
        panelList.clear()
        // Numbers only entries whose elementType is not 5, counting from 1 in result order. For
        // example, types 1, 5, 2 get btnNum 1, none and 2. The result objects are changed in place
        // before they are added to panelList.
        var btnNum = 0 //按键序号
        for (data in result){
            if(data.elementType != 5){
                btnNum += 1
                data.btnNum = btnNum
            }
        }
        panelList.addAll(result)
        panelBtnAdapter.notifyDataSetChanged()
    }

    companion object {
        private const val UUID = "uuid"
        private const val DEVICE_NAME = "device_name"

        fun getCallIntent(context: Context, uuid: String, deviceName: String) {
            val intent = IntentFactory.createIntentWithExtra(context, PanelSettingNewActivity::class.java, UUID, uuid)
            intent.putExtra(DEVICE_NAME,deviceName)
            context.startActivity(intent)
        }
    }

}

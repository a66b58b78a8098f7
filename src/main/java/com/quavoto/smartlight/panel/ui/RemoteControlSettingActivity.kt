/*
 * Shows the remote buttons of one device as a list and opens a detail screen for a tapped button.
 * The device id is read from the launch intent in initView. Each onResume reloads the list through
 * PanelSettingNewPresenter. The presenter answers through appQueryRemoteButtonSuccess or
 * appQueryRemoteButtonFail, and the success path numbers the buttons before refreshing the
 * adapter, which shares panelList.
 */
package com.quavoto.smartlight.panel.ui

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppRemoteButtonResult
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityRemoteControlSettingBinding
import com.quavoto.smartlight.device.ui.IntentFactory
import com.quavoto.smartlight.panel.adapter.RemoteControlAdapter
import com.quavoto.smartlight.panel.presenter.PanelSettingNewPresenter
import com.quavoto.smartlight.panel.view.PanelSettingNewView
import com.quavoto.smartlight.utils.MeshAppUtils

/**
 * 遥控器按钮列表
 * */
class RemoteControlSettingActivity :
    BaseActivityWithPresenter<PanelSettingNewPresenter, PanelSettingNewView>(), PanelSettingNewView {

    companion object {
        private const val UUID = "uuid"
        private const val DEVICE_NAME = "device_name"
        /**
         * Starts the activity directly rather than returning the Intent: the uuid goes under the
         * "uuid" key and the device name under "device_name", which initView reads back.
         */
        fun getCallIntent(context: Context, uuid: String, deviceName: String) {
            context.apply {
                IntentFactory.createIntent(
                    this,
                    RemoteControlSettingActivity::class.java,
                    UUID,
                    uuid
                ).apply {
                    putExtra(DEVICE_NAME, deviceName)
                    startActivity(this)
                }
            }
        }
    }

    /**
     * Stays empty until initView converts the uuid extra with MeshAppUtils.getTwelveMacByte, and
     * every button query sends this value.
     */
    private var deviceUUid = ""

    //适配器使用的数据
    private var panelList: MutableList<AppRemoteButtonResult> = mutableListOf()

    override val createPresenter: () -> PanelSettingNewPresenter = { PanelSettingNewPresenter(this) }


    private val binding by lazy { ActivityRemoteControlSettingBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

    }

    /**
     * Querying here rather than once in onCreate reloads the list each time the screen comes back
     * to the front, for example after returning from PanelBtnDetailActivity.
     */
    override fun onResume() {
        super.onResume()
        appQueryButtonList()
    }

    override val layoutId: Int get() = R.layout.activity_remote_control_setting

    override val mContext: Context get() = this


    override fun initData() {

        binding.titleBar.setBackImageClickListener {
            finishView()
        }
    }

    override fun initView() {
        intent.apply {
            val uuid = getStringExtra(UUID)
            val name = getStringExtra(DEVICE_NAME)
            binding.titleBar.setTitle(name)
            // If the extra is absent, getStringExtra yields null and toString turns it into the
            // text "null", which is what gets converted.
            deviceUUid = MeshAppUtils.getTwelveMacByte(uuid.toString())
        }

        // initRcv must run before any success callback, since panelBtnAdapter is lateinit and
        // touching it earlier throws UninitializedPropertyAccessException.
        initRcv()
    }


    private fun appQueryButtonList() {
        showLoading()
        presenter.appQueryRemoteButtonList(deviceUUid)
    }

    override fun appQueryRemoteButtonSuccess(result: MutableList<AppRemoteButtonResult>) {
        dismissLoading()

        panelList.clear()
        // Buttons of element type 5 keep their btnNum, and all others are numbered 1, 2, 3… in
        // list order, e.g. types [1, 5, 1] get btnNum 1, unchanged, 2.
        var btnNum = 0
        for (item in result) {
            if (item.elementType != 5) {
                item.btnNum = ++btnNum
            }
        }
        // panelList is the same list the adapter was built with, so clearing and refilling it in
        // place is what lets notifyDataSetChanged show the new rows.
        panelList.addAll(result)
        panelBtnAdapter.notifyDataSetChanged()

    }

    override fun appQueryRemoteButtonFail() {
        // The previous rows stay on screen because panelList is left untouched.
        dismissLoading()
    }


    //****** 面板信息列表
    private lateinit var panelBtnAdapter: RemoteControlAdapter

    private fun initRcv() {
        binding.rcv.layoutManager = LinearLayoutManager(mContext)
        panelBtnAdapter = RemoteControlAdapter(panelList)
        binding.rcv.adapter = panelBtnAdapter
        //设置点击回调
        panelBtnAdapter.setOnItemClickListener { adapter, view, position ->
            if (panelList[position].elementType != 5) {
                //元素类型为5的按钮不进入详情设置
                PanelBtnDetailActivity.getCallIntent(mContext, panelList[position])
            }
        }

    }


}

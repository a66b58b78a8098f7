/*
 * Displays and toggles the shop-watching switch of one mesh node and shows whether someone is
 * present. On initData it asks the server for the node's current switch state, and a tap on the
 * switch icon sends the opposite value. In both cases the icon and settings section change only
 * after a successful response, through showDetailUI. Presence updates arrive as RKBean events over
 * EventBus and are handled on the main thread. Request subscriptions collect in a
 * CompositeDisposable, and the EventBus registration lasts from initData until onDestroy, which
 * releases both.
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
import com.quavoto.smartlight.bean.RKBean
import com.quavoto.smartlight.constant.RKEventType
import com.quavoto.smartlight.databinding.ActivityShopSettingContentBinding
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.mattress.mvp.presenter.ShopSettingContentPresenter
import com.quavoto.smartlight.mattress.mvp.view.ShopSettingContentView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import io.reactivex.disposables.CompositeDisposable

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 商用床垫详情页面
 */
class ShopSettingContentActivity :
    BaseActivityWithPresenter<ShopSettingContentPresenter, ShopSettingContentView>(), ShopSettingContentView {
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds both request subscriptions so that onDestroy can dispose them and no response callback
     * touches views after the activity is destroyed.
     */
    private val disposables = CompositeDisposable()
    override val createPresenter: () -> ShopSettingContentPresenter = {
        ShopSettingContentPresenter(this)
    }

    override val layoutId = R.layout.activity_shop_setting_content

    override val mContext: Context get() = this

    private val binding: ActivityShopSettingContentBinding by lazy {
        ActivityShopSettingContentBinding.inflate(
            layoutInflater
        )
    }
    var productKey = ""
    var deviceKey = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initView() {
        // The cast throws when the extra is absent, so both keys are required.
        productKey = intent.getStringExtra(PRODUCT_KEY) as String
        deviceKey = intent.getStringExtra(DEVICE_KEY) as String
        // Without the node extra, deviceInfoBean stays null, and both the query and the modify
        // call then send nothing.
        if (intent.getParcelableExtra<ProvisionedMeshNode>(EXTRA_DEVICE) != null) {
            deviceInfoBean = intent.getParcelableExtra<ProvisionedMeshNode>(EXTRA_DEVICE)
        }

    }

    override fun initData() {
        // Fetches the stored switch state so the icon matches the server when the page opens.
        appQueryRKDevice()
        EventBus.getDefault().register(this)
        binding.apply {
            titleBar.setBackImageClickListener {
                finish()
            }
            shopSettingIv.setOnClickListener {
                // Sends the inverse of the icon's current state: unselected sends 1 and selected
                // sends 0. The icon itself flips only when the server confirms.
                appModifyRKDevice(if (!it.isSelected) 1 else 0)
            }
        }

    }
    /**
     * Keeps the icon's selected state and the settings section in step: true selects the icon and
     * shows the section, false deselects it and hides the section. The click handler reads
     * isSelected to pick the next value to send.
     */
    private fun showDetailUI(isSomebody: Boolean) {
        binding.apply {
            if (isSomebody) {
                shopSettingIv.isSelected = true
                settingLayout.visibility = View.VISIBLE
            } else {
                shopSettingIv.isSelected = false
                settingLayout.visibility = View.GONE
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Disposing here cancels any pending request callback that would otherwise call
        // showDetailUI on a destroyed page.
        disposables.dispose()
    }

    //    lookShopSwitch 1 看店开始   0看店结束
    private fun appModifyRKDevice(lookShopSwitch: Int) {
        // The request body holds the uuid converted by MeshAppUtils.getTwelveMacByte, the selected
        // mesh's id or -1 when no mesh is selected, and the requested switch value. A node without
        // a uuid sends no request.
        val map = HashMap<String, Any>()
        deviceInfoBean?.let {
            it.uuid?.let { uuid ->
                map["uuid"] = MeshAppUtils.getTwelveMacByte(uuid)
                map["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
                map["lookShopSwitch"] = lookShopSwitch
                val subscription = SmartHttp.appModifyRKDevice(map).subscribe(
                    { responseBody ->
                        if (responseBody.isSuccess) {
                            CHLogUtils.saveAPPLog(TAG, "app修改设备成功")
                            // Only a successful response moves the UI. For example, sending 1 and
                            // getting success selects the icon and shows settingLayout. A failed
                            // response leaves the previous state on screen.
                            if (1 == lookShopSwitch) {
                                showDetailUI(true)
                            } else {
                                showDetailUI(false)
                            }
                        } else {
                            CHLogUtils.saveAPPLog(TAG, "app修改设备失败")
                        }
                    },
                    { throwable ->
                        CHLogUtils.saveAPPLog(TAG, "app修改设备失败：" + throwable.message)
                        // Only host-lookup and timeout errors show a toast; any other error is
                        // only logged.
                        if (throwable is UnknownHostException) {
                            ToastMaker.showMessage(R.string.network_not_connected)
                        } else if (throwable is SocketTimeoutException) {
                            ToastMaker.showMessage(R.string.network_error)
                        }
                    }
                )
                disposables.add(subscription)
            }
        }
    }

    //    查询设备状态
    private fun appQueryRKDevice() {
        val map = HashMap<String, Any>()
        deviceInfoBean?.let {
            it.uuid?.let { uuid ->
                map["uuid"] = MeshAppUtils.getTwelveMacByte(uuid)
                // Uses the same uuid and meshId fields as the modify call, but sends no switch
                // value.
                map["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
                val subscription = SmartHttp.appQueryRKDevice(map).subscribe(
                    { responseBody ->
                        if (responseBody.isSuccess) {
                            CHLogUtils.saveAPPLog(TAG, "app查询设备成功")

                            // Any value other than 1, such as 0, counts as off and hides the
                            // settings section.
                            if (1 == responseBody.data!!.lookShopSwitch) {
                                showDetailUI(true)
                            } else {
                                showDetailUI(false)
                            }

                        } else {
                            CHLogUtils.saveAPPLog(TAG, "app查询设备失败")
                        }
                    },
                    { throwable ->
                        CHLogUtils.saveAPPLog(TAG, "app查询设备失败：" + throwable.message)
                        if (throwable is UnknownHostException) {
                            ToastMaker.showMessage(R.string.network_not_connected)
                        } else if (throwable is SocketTimeoutException) {
                            ToastMaker.showMessage(R.string.network_error)
                        }
                    }
                )
                disposables.add(subscription)
            }
        }
    }

    /**
     * Runs on the main thread because it writes to peopleTv. It receives events only while
     * registered, from initData until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataResult(rkBean: RKBean) {
        CHLogUtils.saveAPPLog(TAG, "data $rkBean")
        // Progress, version, image and offline events are accepted but change nothing on this
        // page.
        when (rkBean.EventType) {
            RKEventType.PROGRESS.type -> {
            }

            RKEventType.VERSION.type -> {
            }

            RKEventType.IMAGE_POST.type -> {
            }

            RKEventType.OFFLINE.type -> {
            }

            RKEventType.SHOP_NOTIFICATION.type -> {
//                有人无人状态:0:无人；1：有人
                CHLogUtils.saveAPPLog(TAG, "有人状态 ${rkBean.Data.somebody}")
                // A somebody value of 1 shows the somebody text; 0 or any other value shows
                // nobody.
                binding.peopleTv.text = if (1 == rkBean.Data.somebody) {
                    getString(R.string.somebody)
                } else {
                    getString(R.string.nobody)
                }

            }
        }
    }

    companion object {
        private const val PRODUCT_KEY = "PRODUCT_KEY"
        private const val DEVICE_KEY = "DEVICE_KEY"
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        /**
         * Takes the node before the keys, unlike ShopSettingActivity.getCallIntent, but writes the
         * extras under the same keys this class reads in initView, then starts the activity at
         * once.
         */
        fun getCallIntent(context: Context, device: ProvisionedMeshNode, productKey: String, deviceKey: String) {
            with(
                Intent(context, ShopSettingContentActivity::class.java)
            ) {
                putExtra(EXTRA_DEVICE, device)
                putExtra(PRODUCT_KEY, productKey)
                putExtra(DEVICE_KEY, deviceKey)
                context.startActivity(this)
            }
        }
    }

    /**
     * Stays null until initView finds the node extra; every request and both UI paths check it
     * before using it.
     */
    private var deviceInfoBean: ProvisionedMeshNode? = null

}

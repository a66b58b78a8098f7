/*
 * Collects a WiFi name and password and sends them to the device through the presenter, together
 * with the provisioned mesh node passed in the launching intent, then waits for the device's reply
 * on EventBus. A preview click first checks the name for "5G". clickProcess then makes sure the
 * phone is on that network, joining and saving credentials if needed, before sendConnectDataOnUi
 * starts a 40-second timeout and shows a progress dialog. A WIFIUrl or WIFIError event cancels the
 * timeout, and a successful URL is loaded with Glide, measured, shown and handed to the preview
 * screen. connectedName and connectedPwd record the network last known to be joined, so a repeat
 * send can skip reconnecting.
 */
package com.quavoto.smartlight.device.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quavoto.greendao.table.Wifi
import com.quavoto.lightblesdk.Constant.Constants
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.ActivityGoodsPositionProcessBinding
import com.quavoto.smartlight.db.WifiImpl
import com.quavoto.smartlight.device.mvp.presenter.GoodsPositionProcessPresenter
import com.quavoto.smartlight.device.mvp.view.GoodsPositionProcessView
import com.quavoto.smartlight.dialog.ChooseWifiDialog
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.utils.BitmapUtils
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.mattress.ui.ImageViewActivity.RotateTransformation
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.utils.WifiConnectUtil
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view, and subscribes itself to EventBus between initView and onDestroy.
 */
class GoodsPositionProcessActivity :
    BaseActivityWithPresenter<GoodsPositionProcessPresenter, GoodsPositionProcessView>(),
    GoodsPositionProcessView {

    /**
     * Cleared on every preview click and set only once an image has loaded, so it never carries an
     * image from an earlier attempt into the preview screen.
     */
    var bitmap: Bitmap? = null

    private var mProvisionedMeshNode: ProvisionedMeshNode? = null

    /**
     * Chooses the request type sent to the device: Constants.GOODS when true, Constants.PREVIEW
     * otherwise.
     */
    private var twoDevice = false

    private val mWifiManager: WifiManager by lazy {
        applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    /**
     * Shown while the returned image downloads; separate from dialog, which covers the wait for
     * the device's reply.
     */
    private val progressDialog: ProgressHintDialog by lazy { ProgressHintDialog(mContext) }

    /**
     * Shown from the moment WiFi info is sent until a WIFIUrl or WIFIError event arrives or the
     * timeout fires.
     */
    private val dialog: ProgressHintDialog by lazy {
        val progressDialog = ProgressHintDialog(this)
        progressDialog.setHintText(resources.getString(R.string.str_send_wifi_to_device))
        progressDialog
    }
    private val wifiChooseDialog: ChooseWifiDialog by lazy { ChooseWifiDialog(this) }

    /**
     * Holds only the send timeout, so removeCallbacksAndMessages(null) anywhere in this class
     * cancels that timeout.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    private val wifiManager: WifiManager by lazy {
        mContext.applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
    }

    private val wifiConnectUtil: WifiConnectUtil by lazy {
        WifiConnectUtil(mContext)
    }

    /**
     * Defaults to 0.75 and is overwritten when an image loads; a 1080 by 1920 bitmap gives 1080 /
     * 1920 = 0.5625.
     */
    var widthHeightRatio = 0.75

    private val screenWidth: Int by lazy {
        ScreenUtils.getScreenWidth(this)
    }

    /**
     * Empty until a connection succeeds or initView finds a saved password for the current
     * network; reset to empty when a connect attempt fails.
     */
    private var connectedName = ""
    private var connectedPwd = ""

    // Shown when the entered WiFi name looks like a 5G network
    private val hintDialog: HintDialog by lazy {
        val hint = HintDialog(this)
        hint.setContent(getString(R.string.possible_5g_wifi_and_change_wifi))
        hint.setCancel(getString(R.string.go_on))
        hint.setSure(getString(R.string.str_select_wifi))
        hint
    }

    override val createPresenter: () -> GoodsPositionProcessPresenter = { GoodsPositionProcessPresenter(this) }

    private val binding: ActivityGoodsPositionProcessBinding by lazy {
        ActivityGoodsPositionProcessBinding.inflate(layoutInflater)
    }

    /**
     * Kept as one instance so each send can remove and repost the same runnable.
     */
    private val timeoutRunnable = Runnable { onSendTimeout() }

    /**
     * Runs the checks in order (WiFi on, name not empty) and stops at the first one that fails
     * with a toast; otherwise it either sends straight away or joins the network first and sends
     * on success.
     */
    private fun clickProcess(type: Constants) {
        if (!mWifiManager.isWifiEnabled) {
            ToastMaker.showMessage(R.string.open_wifi_switch)
            return
        }
        if (TextUtils.isEmpty(binding.wifiNameEt.text.toString())) {
            ToastMaker.showMessage(R.string.wifi_name_empty)
            return
        }
        // Skips reconnecting when the typed name matches the network already recorded as joined,
        // unless the device type string equals "App".
        if (DeviceType.SIXTEEN.type != ("App") && binding.wifiNameEt.text.toString() == connectedName) {
            startSendConnectData(type)
            return
        }

        wifiConnectUtil.connect(
            binding.wifiNameEt.text.toString(),
            binding.wifiPwdEt.text.toString(),
            object : WifiConnectUtil.IConnectListener {

                override fun onConnectFail() {
                    ToastMaker.showMessage(R.string.wifi_connect_fail)
                    // Clearing both values means the next attempt cannot take the shortcut above
                    // and will try to connect again.
                    connectedName = ""
                    connectedPwd = ""
                }

                override fun onConnected() {
                    connectedName = binding.wifiNameEt.text.toString()
                    connectedPwd = binding.wifiPwdEt.text.toString()
                    // Saving the pair lets initView prefill the password the next time the phone
                    // is on this network.
                    WifiImpl.addData(connectedName, connectedPwd)
                    startSendConnectData(type)
                }
            }
        )
    }

    /**
     * Shared by the 5G hint's left button and the plain click path, so both send the same request
     * type.
     */
    private fun proceedAfterWifiCheck() {
        if (twoDevice) {
            clickProcess(Constants.GOODS)
        } else {
            clickProcess(Constants.PREVIEW)
        }
    }

    private fun showWifiChooseDialog() {
        wifiChooseDialog.show()
    }

    private fun onSelectWifiClick(view: View) {
        wifiChooseDialog.show()
    }

    private fun onBackClick() {
        finishView()
    }

    private fun onPreviewClick(viewBinding: ActivityGoodsPositionProcessBinding, view: View) {
        bitmap = null
        // The check ignores case, so "Home_5g" also opens the hint, whose left button carries on
        // and whose confirm button reopens the WiFi chooser.
        if (viewBinding.wifiNameEt.text.toString().contains("5G", true)) {
            hintDialog.setLeftListener { proceedAfterWifiCheck() }
            hintDialog.setConfirmListener { showWifiChooseDialog() }
            hintDialog.show()
        } else {
            if (twoDevice) {
                clickProcess(Constants.GOODS)
            } else {
                clickProcess(Constants.PREVIEW)
            }
        }
    }

    private fun startSendConnectData(type: Constants) {
        // Routes the send through the UI thread, so the handler, presenter call and dialog work
        // the same whichever thread the connect callback arrives on.
        runOnUiThread { sendConnectDataOnUi(type) }
    }

    private fun sendConnectDataOnUi(type: Constants) {
        // Drops any earlier timeout, so repeated sends keep only one pending 40-second timer.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(timeoutRunnable, 40_000)
        presenter.sendWifiInfo(
            mProvisionedMeshNode,
            binding.wifiNameEt.text.toString(),
            binding.wifiPwdEt.text.toString(),
            type
        )
        // The dialog is skipped if the activity is already finishing, but the send and the timeout
        // still go ahead.
        if (!isFinishing) {
            dialog.show()
        }
    }

    /**
     * Runs only if neither a WIFIUrl nor a WIFIError event arrived within 40 seconds of the last
     * send.
     */
    private fun onSendTimeout() {
        dialog.dismiss()
        ToastMaker.showMessage(R.string.str_get_wifi_img_fail_msg)
    }

    override val layoutId: Int get() = R.layout.activity_goods_position_process

    override val mContext: Context
        get() = this

    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            onBackClick()
        }
        // A null Wifi from the chooser sets both fields to null text.
        wifiChooseDialog.setChooseWifiListener(object : ChooseWifiDialog.ChooseWifiListener {
            /**
             * 选择WiFi
             */
            override fun chooseWifi(wifi: Wifi?) {
                binding.wifiNameEt.setText(wifi?.wifiName)
                binding.wifiPwdEt.setText(wifi?.wifiPwd)
            }

            /**
             * 跳转到搜索的WiFi列表
             */
            override fun goToWifiList() {
                val intent = Intent(mContext, WifiScanListActivity::class.java)
                // Request code 101 is the only one onActivityResult acts on.
                startActivityForResult(intent, 101)
            }
        })

        binding.previewBtn.setOnClickListener {
            onPreviewClick(binding, it)
        }
        binding.selectWifiBtn.setOnClickListener {
            onSelectWifiClick(it)
        }
    }

    override fun initView() {
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this)
        // The node may be null if the extra is missing; it is passed on to the presenter and the
        // preview screen as is.
        mProvisionedMeshNode = intent.getParcelableExtra(EXTRA_NODE)
        twoDevice = MeshAppUtils.isTwoDevice(MeshAppUtils.getDeviceType(mProvisionedMeshNode))
        if (DeviceType.FOURTEEN.type == ("App")) {
            binding.selectWifiBtn.setTextColor(getColor(R.color.color_blue))
        }
        // Any exception while reading the current connection is ignored, leaving the fields as
        // they were.
        try {
            if (wifiManager.connectionInfo != null) {
                // The SSID comes wrapped in quotes, so "\"Home\"" becomes Home.
                val wifiName = wifiManager.connectionInfo.ssid.replace("\"", "")
                CHLogUtils.saveAPPLog(TAG, "wifiName $wifiName ${wifiManager.connectionInfo}")
                // Android reports this placeholder when the network name is not available, so
                // nothing is prefilled in that case.
                if ("<unknown ssid>" != wifiName) {
                    binding.wifiNameEt.setText(wifiName)
                    val wifi = WifiImpl.queryDataWithName(wifiName)
                    if (wifi == null) {
                        binding.wifiPwdEt.setText("")
                    } else {
                        // Treating the network as joined only when a password is stored lets
                        // clickProcess send without reconnecting.
                        connectedName = wifiName
                        connectedPwd = wifi.wifiPwd
                        binding.wifiPwdEt.setText(wifi.wifiPwd)
                    }
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * 填写wifi信息
     * @param requestCode 请求码
     * @param resultCode 返回码
     * @param data 请求结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 101 && data != null) {
            // Only the name is filled from the scan result; the password field keeps whatever it
            // held.
            val wifiInfo: ScanResult? = data.getParcelableExtra("WifiInfo")
            wifiInfo?.let {
                binding.wifiNameEt.setText(wifiInfo.SSID)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the connect helper and cancels the pending timeout so neither outlives the
        // activity.
        wifiConnectUtil.release()
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoodsPositionProcessResult(result: EventBusSdkBean.GoodsPositionProcessResult) {
        // A false result shows nothing.
        if (result.result) {
            ToastMaker.showMessage(R.string.str_success)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWifiError(wifiError: EventBusSdkBean.WIFIError) {
        // Cancels the timeout and closes the waiting dialog; no message is shown here.
        handler.removeCallbacksAndMessages(null)
        dialog.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWifiUrl(wifiUrl: EventBusSdkBean.WIFIUrl) {
        handler.removeCallbacksAndMessages(null)
        dialog.dismiss()
        CHLogUtils.saveAPPLog(TAG, wifiUrl.url.toString())

        // A failed result stops after closing the dialog, so no image load starts.
        if (!wifiUrl.result) {
            return
        }
        progressDialog.showDialog()

        // Typed as Any so Glide receives whatever object the event carries.
        val tmpUrl: Any = wifiUrl.url
        // 展示预览图背景
        Glide.with(mContext)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true)
            .transform(RotateTransformation(90f))
            .load(tmpUrl)
            .into(object : SimpleTarget<Bitmap>() {

                // The image is loaded with the disk cache but not the memory cache, and passes
                // through RotateTransformation(90f) before reaching this callback.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    progressDialog.dismiss()
                    // 获取宽高， 计算宽高比例
                    val rotateBitmap =
                        BitmapUtils.getRotateBitmap(resource, 0f)
                    // getRotateBitmap may return null; the ratio then keeps its previous value,
                    // and null is stored in bitmap.
                    rotateBitmap?.apply {
                        // A zero height would make the division meaningless, so the ratio is left
                        // unchanged.
                        if (height != 0) {
                            val widthHeightRatio = width * 1.0 / height
                            this@GoodsPositionProcessActivity.widthHeightRatio = widthHeightRatio
                            CHLogUtils.saveAPPLog(TAG, "宽高比率 ${this@GoodsPositionProcessActivity.widthHeightRatio}")
                        }
                    }
                    CHLogUtils.saveAPPLog(
                        TAG,
                        "width ${rotateBitmap?.width} height ${rotateBitmap?.height} x ${wifiUrl.x} y ${wifiUrl.y}"
                    )
                    // The bitmap is stored before jumpPreviewActivity runs, because that method
                    // passes this field on.
                    bitmap = rotateBitmap
                    binding.showImage.setImageBitmap(bitmap)
                    jumpPreviewActivity()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // Picks the failure message by device type; either way the download dialog is
                    // closed and nothing is passed to the preview screen.
                    if (DeviceType.SIXTEEN.type == ("App")) {
                        ToastMaker.showMessage(R.string.str_ob_wifi_not_connected)
                    } else {
                        ToastMaker.showMessage(getString(R.string.network_is_unavailable_try_again))
                    }
                    progressDialog.dismiss()
                }
            })

    }

    private fun jumpPreviewActivity() {
        // Called only from the successful image load, with the bitmap just stored.
        PreviewGoodsPositionActivity.getCallIntent(this, mProvisionedMeshNode, bitmap)
    }

    companion object {
        private const val EXTRA_NODE = "EXTRA_NODE"
        /**
         * Starts the activity right away with the node as a Parcelable extra; it returns nothing.
         */
        fun getCallIntent(context: Context, device: ProvisionedMeshNode) {
            val intent = Intent(context, GoodsPositionProcessActivity::class.java)
            intent.putExtra(EXTRA_NODE, device)
            context.startActivity(intent)
        }
    }

}

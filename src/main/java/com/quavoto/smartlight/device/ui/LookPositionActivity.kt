/*
 * Sends the Wi-Fi name and password typed on screen to a mesh node through the presenter, then
 * shows the image the device sends back. A button click runs clickProcess. It checks that Wi-Fi is
 * switched on and a name is given, and joins that network through WifiConnectUtil unless it
 * matches the remembered connection. startSendConnectData then shows a waiting dialog and arms a
 * 40-second timeout. EventBus events end the wait: an error or a URL cancels the timeout, and a
 * successful URL is loaded with Glide into the image view.
 */
package com.quavoto.smartlight.device.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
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
import com.quavoto.smartlight.databinding.ActivityLookPositionBinding
import com.quavoto.smartlight.db.WifiImpl
import com.quavoto.smartlight.device.mvp.presenter.LookPositionPresenter
import com.quavoto.smartlight.device.mvp.view.LookPositionView
import com.quavoto.smartlight.dialog.ChooseWifiDialog
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.utils.BitmapUtils
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.mattress.ui.ImageViewActivity.RotateTransformation
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.utils.WifiConnectUtil

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 将wifi信息发送给设备，并加载设备返回的位置图片
 */
class LookPositionActivity :
    BaseActivityWithPresenter<LookPositionPresenter, LookPositionView>(),
    LookPositionView {
    /**
     * Read from the launch intent in initView and passed to the presenter on every send.
     */
    private var provisionedMeshNode: ProvisionedMeshNode? = null

    /**
     * Used by clickProcess only to check whether Wi-Fi is switched on.
     */
    private val mWifiManager: WifiManager by lazy {
        applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }
    /**
     * Spinner shown while Glide downloads the returned image. It is separate from dialog, so each
     * wait is dismissed on its own.
     */
    private val progressDialog: ProgressHintDialog by lazy {
        ProgressHintDialog(mContext)
    }

    /**
     * Waiting dialog for the device reply, dismissed by the timeout or by either EventBus handler.
     */
    private val dialog: ProgressHintDialog by lazy {
        ProgressHintDialog(this).also {
            it.setHintText(resources.getString(R.string.str_send_wifi_to_device))
        }
    }

    private val wifiChooseDialog: ChooseWifiDialog by lazy {
        ChooseWifiDialog(this)
    }

    /**
     * Main-looper handler whose only posted task is the timeout, so
     * removeCallbacksAndMessages(null) cancels it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Used by initView to read the SSID of the current connection.
     */
    private val wifiManager: WifiManager by lazy {
        mContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    private val wifiConnectUtil: WifiConnectUtil by lazy {
        WifiConnectUtil(mContext)
    }

    /**
     * Name of the network last joined or found saved. When the typed name matches it, clickProcess
     * skips reconnecting. Empty means none is remembered.
     */
    private var connectedName = ""
    private var connectedPwd = ""

    companion object {
        private const val EXTRA_NODE = "EXTRA_NODE"

        /**
         * Puts the node in the intent as a parcelable extra and starts the activity directly.
         * Nothing is returned.
         */
        fun getCallIntent(context: Context, device: ProvisionedMeshNode) {

            val intent = Intent(context, LookPositionActivity::class.java)
            intent.putExtra(EXTRA_NODE, device)
            context.startActivity(intent)
        }
    }

    override val createPresenter: () -> LookPositionPresenter = {
        LookPositionPresenter(this)
    }

    override val layoutId: Int
        get() = R.layout.activity_look_position

    override val mContext: Context
        get() = this

    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            finishView()
        }

        // The chosen Wifi fills both fields. goToWifiList opens the scan list with request code
        // 101, which onActivityResult handles.
        wifiChooseDialog.setChooseWifiListener(object : ChooseWifiDialog.ChooseWifiListener {
            override fun chooseWifi(wifi: Wifi?) {
                binding.wifiNameEt.setText(wifi?.wifiName)
                binding.wifiPwdEt.setText(wifi?.wifiPwd)
            }

            override fun goToWifiList() {
                val intent = Intent(mContext, WifiScanListActivity::class.java)
                startActivityForResult(intent, 101)
            }

        })
        binding.previewBtn.setOnClickListener {
            // The match ignores case, so a name such as "Home_5g" also triggers the hint. The
            // hint's left button sends anyway with the same type, and its confirm button opens the
            // Wi-Fi chooser instead. The two buttons below repeat this pattern, each with its own
            // Constants value.
            if (binding.wifiNameEt.text.toString().contains("5G", true)) {
                hintDialog.setLeftListener { clickProcess(Constants.PREVIEW) }
                hintDialog.setConfirmListener { wifiChooseDialog.show() }
                hintDialog.show()
                return@setOnClickListener
            }
            clickProcess(Constants.PREVIEW)
        }
        binding.btnLeft.setOnClickListener {
            if (binding.wifiNameEt.text.toString().contains("5G", true)) {
                hintDialog.setLeftListener { clickProcess(Constants.GOODS) }
                hintDialog.setConfirmListener { wifiChooseDialog.show() }
                hintDialog.show()
                return@setOnClickListener
            }
            clickProcess(Constants.GOODS)

        }
        binding.btnRight.setOnClickListener {
            if (binding.wifiNameEt.text.toString().contains("5G", true)) {
                hintDialog.setLeftListener { clickProcess(Constants.CUSTOMER) }
                hintDialog.setConfirmListener { wifiChooseDialog.show() }
                hintDialog.show()
                return@setOnClickListener
            }
            clickProcess(Constants.CUSTOMER)
        }
        binding.selectWifiBtn.setOnClickListener {
            wifiChooseDialog.show()

        }

    }


    /**
     * type is passed unchanged to the presenter with the network name and password.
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
        // Reconnecting is skipped only when DeviceType.SIXTEEN.type is not "App". Otherwise every
        // click goes through WifiConnectUtil, even for the current network.
        if ("App" != DeviceType.SIXTEEN.type) {
            if (binding.wifiNameEt.text.toString() == connectedName) {
                startSendConnectData(type)
                return
            }
        }
        // On success the pair is remembered and stored through WifiImpl before sending. On failure
        // the remembered pair is cleared, so the next click reconnects.
        wifiConnectUtil.connect(
            binding.wifiNameEt.text.toString(),
            binding.wifiPwdEt.text.toString(),
            object : WifiConnectUtil.IConnectListener {
                override fun onConnected() {
                    connectedName = binding.wifiNameEt.text.toString()
                    connectedPwd = binding.wifiPwdEt.text.toString()
                    WifiImpl.addData(connectedName, connectedPwd)
                    startSendConnectData(type)
                }

                override fun onConnectFail() {
                    ToastMaker.showMessage(R.string.wifi_connect_fail)
                    connectedName = ""
                    connectedPwd = ""
                }
            })
    }


    /**
     * Subscribes here and unsubscribes in onDestroy, so the two handlers below receive events from
     * initView until onDestroy.
     */
    override fun initView() {
        // 注册事件订阅者
        EventBus.getDefault().register(this)
        val provisionedMeshNode =
            intent.getParcelableExtra<ProvisionedMeshNode>(EXTRA_NODE)
        this.provisionedMeshNode = provisionedMeshNode
        // Two-device types get the left and right buttons (GOODS and CUSTOMER). All other types
        // get the single preview button.
        if (MeshAppUtils.isTwoDevice(MeshAppUtils.getDeviceType(provisionedMeshNode))) {
            binding.previewBtn.visibility = View.GONE
            binding.btnLeft.visibility = View.VISIBLE
            binding.btnRight.visibility = View.VISIBLE
        } else {
            binding.previewBtn.visibility = View.VISIBLE
            binding.btnLeft.visibility = View.GONE
            binding.btnRight.visibility = View.GONE
        }

        if ("App" == DeviceType.FOURTEEN.type) {
            binding.selectWifiBtn.setTextColor(getColor(R.color.color_blue))
        }


        try {
            if (wifiManager.connectionInfo != null) {
                // The SSID is reported wrapped in quotes, so "\"MyNet\"" becomes MyNet.
                val wifiName = wifiManager.connectionInfo.ssid.replace("\"", "")
                CHLogUtils.saveAPPLog(TAG, "wifiName $wifiName ${wifiManager.connectionInfo}")
                // This placeholder means the SSID could not be read, and then the fields are left
                // as they are.
                if ("<unknown ssid>" != wifiName) {
                    binding.wifiNameEt.setText(wifiName)
                    val fromDbWifi = WifiImpl.queryDataWithName(wifiName)
                    // Without a saved record the password is cleared and connectedName stays
                    // empty, so the first send goes through WifiConnectUtil.
                    if (fromDbWifi == null) {
                        binding.wifiPwdEt.setText("")
                        return
                    }
                    // With a saved record, a click whose name matches sends straight away without
                    // reconnecting.
                    connectedName = wifiName
                    connectedPwd = fromDbWifi.wifiPwd
                    binding.wifiPwdEt.setText(fromDbWifi.wifiPwd)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Only a RESULT_OK reply to request 101 is used. It fills in the scanned SSID and leaves the
     * password field untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    101 -> {
                        val info = data?.getParcelableExtra("WifiInfo") as ScanResult?
                        if (info != null) {
                            binding.wifiNameEt.setText(info.SSID)
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflated on first access. onCreate touches it first through setContentView.
     */
    private val binding: ActivityLookPositionBinding by lazy {
        ActivityLookPositionBinding
            .inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        wifiConnectUtil.release()
        // Cancels a pending timeout so its toast cannot appear after the screen is destroyed.
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Posted to the UI thread so that calls from the connect callback also work with the views and
     * dialogs there.
     */
    private fun startSendConnectData(constants: Constants) {
        runOnUiThread {
            // Clearing first keeps a single timeout. A second click restarts the 40-second wait
            // instead of adding another.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(timeoutRunnable, 40000)
            presenter.sendWifiInfo(
                provisionedMeshNode,
                binding.wifiNameEt.text.toString(), binding.wifiPwdEt.text.toString(), constants
            )
            // Does not show the dialog once the activity is finishing.
            if (!isFinishing) {
                dialog.show()
            }
        }

    }

    /**
     * Shown when the typed name contains 5G. Each button click replaces its listeners, so they
     * carry that button's type.
     */
    private val hintDialog: HintDialog by lazy {
        HintDialog(this).also {
            it.setContent(getString(R.string.possible_5g_wifi_and_change_wifi))
            it.setCancel(getString(R.string.go_on))
            it.setSure(getString(R.string.str_select_wifi))
        }
    }

    // 设备在限定时间内未返回图片时的超时处理
    private val timeoutRunnable = Runnable {
        // Only the waiting dialog is dismissed, so a late URL event can still load an image.
        dialog.dismiss()
        ToastMaker.showMessage(R.string.str_get_wifi_img_fail_msg)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWifiError(wifiError: EventBusSdkBean.WIFIError) {
        // Cancels the pending timeout so no failure toast follows the error.
        handler.removeCallbacksAndMessages(null)
        dialog.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWifiUrl(wifiUrl: EventBusSdkBean.WIFIUrl) {
        handler.removeCallbacksAndMessages(null)
        dialog.dismiss()
        CHLogUtils.saveAPPLog(TAG, wifiUrl.url.toString())
        // A false result stops here after the waiting dialog closes, with no message shown.
        if (!wifiUrl.result) {
            return
        }
        progressDialog.showDialog()
        // Skips the memory cache and applies RotateTransformation(90f) before the bitmap reaches
        // onResourceReady.
        Glide.with(mContext).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true).transform(RotateTransformation(90f))
            .load(wifiUrl.url)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    progressDialog.dismiss()
                    // Used only for the size log line.
                    val rotateBitmap = BitmapUtils.getRotateBitmap(resource, 0f)
                    CHLogUtils.saveAPPLog(
                        TAG,
                        "width ${rotateBitmap?.width} height ${rotateBitmap?.height} x ${wifiUrl.x} y ${wifiUrl.y}"
                    )
                    // Canvas needs a mutable bitmap, so the mark is drawn on a mutable ARGB_8888
                    // copy. That copy is shown whether or not a mark is drawn.
                    val copy = resource.copy(Bitmap.Config.ARGB_8888, true)
                    //绘制坐标
                    if ("App" == DeviceType.SEVEN.type) {
                        // -1 in either coordinate means no position, and the image is shown
                        // without a mark.
                        if (-1 != wifiUrl.x && -1 != wifiUrl.y) {
                            val canvas = Canvas(copy)
                            val paint = Paint()
                            paint.color = Color.BLACK
                            paint.strokeWidth = 2f

                            val circlePaint = Paint()
                            circlePaint.color = Color.WHITE
                            circlePaint.strokeWidth = 2f
                            circlePaint.style = Paint.Style.STROKE
                            // Swaps and mirrors the axes against the loaded bitmap. For a 640x480
                            // bitmap with x 100 and y 200, the mark lands at (440, 380).
                            val newX = resource.width - wifiUrl.y
                            val newY = resource.height - wifiUrl.x
                            CHLogUtils.saveAPPLog(TAG, "x $newX y $newY")
                            // Draws a black cross whose arms span 20 pixels, then a white ring of
                            // radius 10 around the same point.
                            canvas.drawLine(
                                (newX - 10).toFloat(),
                                newY.toFloat(),
                                (newX + 10).toFloat(),
                                newY.toFloat(),
                                paint
                            )
                            canvas.drawLine(
                                newX.toFloat(),
                                (newY - 10).toFloat(),
                                newX.toFloat(),
                                (newY + 10).toFloat(),
                                paint
                            )
                            canvas.drawCircle(newX.toFloat(), newY.toFloat(), 10f, circlePaint)
                        }

                    }
                    binding.showImage.setImageBitmap(copy)
                }

                // Closes the download spinner. The message shown depends on whether
                // DeviceType.SIXTEEN.type equals "App".
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    if ("App" == DeviceType.SIXTEEN.type) {
                        ToastMaker.showMessage(R.string.str_ob_wifi_not_connected)
                    } else {
                        ToastMaker.showMessage(getString(R.string.network_is_unavailable_try_again))
                    }
                    progressDialog.dismiss()
                }
            })
    }


}

/*
 * Shows a store's floor plan for the heat map flow and lets the user move on to the comparison
 * step. On the first tap, the button asks the presenter for the device's heat map area and, half a
 * second later, fetches the store's heat map configuration. A non-blank map URL sets skipFlag,
 * relabels the button and starts a Glide download, which is decoded off the main thread and shown
 * either plain or with the stored area drawn on it. The next tap opens FloorPlanCompareActivity
 * with the URL, the device and the area. An EventBus event from a later step closes this page.
 */
package com.quavoto.smartlight.hotmap.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice.HeatMapParamsResult
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean.HotMapProcessCoordinate
import com.quavoto.smartlight.databinding.ActivityFloorPlanBinding
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.hotmap.mvp.presenter.FloorPlanPresenter
import com.quavoto.smartlight.hotmap.mvp.view.FloorPlanView
import com.quavoto.smartlight.utils.BitmapUtils
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.BitmapDrawUtil

import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//热力图 户型图界面
class FloorPlanActivity : BaseActivityWithPresenter<FloorPlanPresenter, FloorPlanView>(),
    FloorPlanView {
    companion object {
        private const val PRODUCT_KEY = "PRODUCT_KEY"
        private const val DEVICE_KEY = "DEVICE_KEY"
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        /**
         * Starts the activity itself rather than returning an Intent; the three extras written
         * here are the ones initView reads back.
         */
        fun getCallIntent(
            context: Context,
            productKey: String,
            deviceKey: String,
            device: ProvisionedMeshNode
        ) {
            val intent = Intent(context, FloorPlanActivity::class.java)
            intent.putExtra(PRODUCT_KEY, productKey)
            intent.putExtra(DEVICE_KEY, deviceKey)
            intent.putExtra(EXTRA_DEVICE, device)
            context.startActivity(intent)
        }
    }
    override val mContext: Context
        get() = this
    override val layoutId: Int
        get() = R.layout.activity_floor_plan
    var productKey = ""
    var deviceKey = ""
    private var deviceInfoBean: ProvisionedMeshNode? = null
    private val binding by lazy {
        ActivityFloorPlanBinding.inflate(layoutInflater)
    }
    // 户型图URL，供下一步传递
    var editImageUrl = ""
    /**
     * True only after a non-blank map URL has arrived; it switches the button from querying to
     * navigating, and every empty or failed query resets it to false.
     */
    var skipFlag = false
    private var compressRate = 1
    var originalBitmap:Bitmap? = null
    /**
     * Heat map area reported for the device, left null when all four corners are zero so the floor
     * plan is shown without a rectangle; it is forwarded to the next screen either way.
     */
    var hotmapParamsResult: HeatMapParamsResult? = null
    /**
     * Pending Glide download, kept so that a new load or onDestroy can cancel the previous one.
     */
    private var floorPlanFuture: FutureTarget<File>? = null
    override val createPresenter: () -> FloorPlanPresenter = { FloorPlanPresenter(this) }
    override fun initData() {
        binding.run {
            titleBar.setBackImageClickListener {
                finish()
            }
            btn.setOnClickListener {
                if (skipFlag) {
                    // 已有户型图 → 直接跳转下一步页面
                    deviceInfoBean?.let { device ->
                        FloorPlanCompareActivity.getIntentCall(
                            mContext,
                            productKey,
                            deviceKey,
                            editImageUrl,
                            device,
                            hotmapParamsResult
                        )
                    }
                } else {
                    // With no device, the area query is skipped but the config query below still
                    // runs. The two queries are independent and the 500 ms delay only staggers
                    // them, so if the area arrives after decoding has finished, the image is shown
                    // without the rectangle even though the area still goes to the next screen.
                    deviceInfoBean?.let { device ->
                        presenter.queryHeatMapDeviceParams(
                            MeshAppUtils.getTwelveMacByte(
                                device.uuid))
                    }
                    btn.postDelayed({
                        appQueryHeatMap()
                    }, 500)

                }
            }
        }
    }
    override fun initView() {
        // Paired with unregister in onDestroy; onHotMapProcessCoordinate only receives the close
        // event while registered.
        EventBus.getDefault().register(this)
        intent.run {
            // Both string extras must be present: getStringExtra gives null for a missing key and
            // the cast to String then throws, so the page has to be opened through getCallIntent.
            productKey = getStringExtra(PRODUCT_KEY) as String
            deviceKey = getStringExtra(DEVICE_KEY) as String
            deviceInfoBean = getParcelableExtra(EXTRA_DEVICE)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
    /**
     * Uses the selected mesh's id, or null when no mesh is selected. Success with a non-blank
     * mapUrl is the only path that sets skipFlag and starts the image load; every other outcome
     * leaves the button in query mode so the next tap retries.
     */
    private fun appQueryHeatMap() =
        SmartHttp.appQueryHeatMap(ModifyMeshManager.selectMesh?.id)
            .subscribe({ model ->
                if (model.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app查询店铺热力图配置成功")
                    // 有户型图 URL，可绘制地图
                    val mapUrl = model.data!!.mapUrl
                    if (!mapUrl.isNullOrBlank()) {
                        editImageUrl = mapUrl
                        ToastMaker.showMessage(getString(R.string.click_next))
                        binding.btn.text = getString(R.string.next)
                        skipFlag = true
                        Log.e(TAG, editImageUrl)
                        loadFloorPlanBitmap(editImageUrl)
                    } else {
                        // mapUrl 为空：提示从电脑端上传，保持按钮可点击，下次仍会进入此分支
                        ToastMaker.showMessage(getString(R.string.upload_floor_plan_from_computer))
                        skipFlag = false
                    }
                } else {
                    skipFlag = false
                    CHLogUtils.saveAPPLog(TAG, "app查询店铺热力图配置失败")
                }
            },
                {
                    skipFlag = false
                    CHLogUtils.saveAPPLog(TAG, "app查询店铺热力图配置失败：${it.message}")
                    // Only unknown-host and socket-timeout errors get a toast; any other error is
                    // just logged.
                    when (it) {
                        is UnknownHostException -> {
                            ToastMaker.showMessage(R.string.network_not_connected)
                        }
                        is SocketTimeoutException -> {
                            ToastMaker.showMessage(R.string.network_error)
                        }
                    }
                })
    override fun getHeadMapDeviceParams(result: HeatMapParamsResult) {
        // All four coordinates at zero count as no configured area, e.g. a device reporting
        // (0,0)-(0,0) leaves the field null and no rectangle is drawn.
        if (result.areaStartX == 0 && result.areaStartY == 0 && result.areaEndX == 0 && result.areaEndY == 0) {
            hotmapParamsResult = null
        } else {
            hotmapParamsResult = result
        }
    }
    /**
     * Delivered on the main thread; the isFinishing check keeps a repeated event from calling
     * finish and logging twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHotMapProcessCoordinate(hotMapProcessCoordinate: HotMapProcessCoordinate) {
        if (!isFinishing) {
            finish()
            CHLogUtils.saveAPPLog(TAG, "销毁中间页面")
        }
    }
    override fun onDestroy() {
        // Cancelling the Glide target makes a pending get() in the IO coroutine throw, so that
        // load ends in its catch block.
        floorPlanFuture?.cancel(true)
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    /**
     * Doubles the sample size while either half dimension is still at least maxDim, so the result
     * is a power of two. Example: 6000x4000 with maxDim 2500 gives halves 3000 and 2000; 3000 >=
     * 2500 so the size becomes 2, then 1500 and 1000 are both below, so 2 is returned and the
     * image decodes at about 3000x2000. Non-positive sizes, as from a failed bounds read, return
     * 1.
     */
    private fun calculateInSampleSize(w: Int, h: Int, maxDim: Int): Int {
        if (w <= 0 || h <= 0) return 1
        var inSampleSize = 1
        val halfW = w / 2
        val halfH = h / 2
        while ((halfW / inSampleSize) >= maxDim || (halfH / inSampleSize) >= maxDim) {
            inSampleSize *= 2
        }
        return maxOf(1, inSampleSize)
    }
    private fun loadFloorPlanBitmap(url: String) = run {
        val binding = this@FloorPlanActivity.binding
        // Dropping the earlier request keeps two downloads from racing to set originalBitmap.
        floorPlanFuture?.cancel(true)
        floorPlanFuture = Glide.with(this@FloorPlanActivity)
            .asFile()
            .load(url)
            .submit()
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val file = floorPlanFuture?.get()
                if (file != null && file.exists()) {
                    // This first decode only fills outWidth and outHeight, so the sample size can
                    // be chosen without allocating pixels.
                    val opts = android.graphics.BitmapFactory.Options().apply {
                        inJustDecodeBounds = true
                    }
                    android.graphics.BitmapFactory.decodeFile(file.absolutePath, opts)
                    val srcW = opts.outWidth
                    val srcH = opts.outHeight
                    val maxDim = 2500
                    val sample = calculateInSampleSize(srcW, srcH, maxDim)
                    val decodeOpts = android.graphics.BitmapFactory.Options().apply {
                        inJustDecodeBounds = false
                        inSampleSize = sample
                        // RGB_565 stores two bytes per pixel and no alpha, half the memory of
                        // ARGB_8888.
                        inPreferredConfig = Bitmap.Config.RGB_565
                    }
                    val decoded = android.graphics.BitmapFactory.decodeFile(file.absolutePath, decodeOpts)
                    if (decoded != null) {
                        val decodedW = decoded.width
                        val decodedH = decoded.height
                        // Area coordinates are in source pixels, so they are divided by the actual
                        // source-to-decoded ratio: 6000 to 3000 gives a scale of 2, and an
                        // areaStartX of 1200 becomes 600. Measuring the decoded size instead of
                        // reusing the sample value keeps the ratio right when the decoded size is
                        // not an exact division.
                        val scaleX = if (decodedW > 0) srcW.toFloat() / decodedW else 1f
                        val scaleY = if (decodedH > 0) srcH.toFloat() / decodedH else 1f
                        // originalBitmap is written on the IO thread and read in the Main block
                        // below.
                        originalBitmap = BitmapUtils.getRotateBitmap(
                            originalBitmap = decoded,
                            disRotate = 0f
                        )
                        withContext(Dispatchers.Main) {
                            CHLogUtils.saveAPPLog(
                                TAG,
                                "floorPlan loaded src=${srcW}x${srcH} decoded=${decodedW}x${decodedH} " +
                                    "scaleX=$scaleX scaleY=$scaleY"
                            )
                            binding.llEmptyView.visibility = View.GONE
                            // When an area is known it is drawn onto the decoded bitmap, passing
                            // start X, end X, start Y and end Y in that order; otherwise the plain
                            // bitmap is shown.
                            if (originalBitmap!=null){
                                var newBitmap: Bitmap
                                var heatMapParams = hotmapParamsResult
                                if (heatMapParams!=null){
                                    newBitmap =BitmapDrawUtil.drawRectOnBitmap(this@FloorPlanActivity, originalBitmap!!, heatMapParams.areaStartX / scaleX,
                                        heatMapParams.areaEndX / scaleX,
                                        heatMapParams.areaStartY / scaleY,
                                        heatMapParams.areaEndY / scaleY
                                    )
                                    binding.imageIv.setImageBitmap(newBitmap)
                                }else{
                                    binding.imageIv.setImageBitmap(originalBitmap)
                                }
                            }
                        }
                    } else {
                        // A file that exists but cannot be decoded shows the empty view and logs
                        // the source size and sample.
                        withContext(Dispatchers.Main) {
                            binding.llEmptyView.visibility = View.VISIBLE
                            CHLogUtils.saveAPPLog(
                                TAG,
                                "floorPlan 解码失败：Bitmap为空 src=${srcW}x${srcH} sample=$sample url=$url"
                            )
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        binding.llEmptyView.visibility = View.VISIBLE
                        CHLogUtils.saveAPPLog(TAG, "floorPlan 下载失败：file为空 url=$url")
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    binding.llEmptyView.visibility = View.VISIBLE
                    CHLogUtils.saveAPPLog(
                        TAG,
                        "floorPlan 加载失败 url=$url err=${e.javaClass.simpleName}:${e.message}"
                    )
                    Log.e(TAG, "floorPlan load failed url=$url", e)
                }
            }
        }
    }
}

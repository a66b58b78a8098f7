/*
 * Lets the user mark, on a floor-plan image, the area that a device's posted image covers, and
 * saves that area as the device's heat-map configuration. initView reads the intent extras and
 * decodes the floor plan on an IO coroutine into originalBitmap. initData registers for EventBus
 * and asks the server for a device image; when an IMAGE_POST RKBean arrives, onDataResult shows
 * that image at half opacity in imageIv and attaches MulitPointTouchListener to editImage. The
 * shared fields startX/startY/endX/endY, roteteNumber and GestureProcess are written by the touch
 * listener, the rotate button and the saved parameters, and read by the save action, which scales
 * them back to source pixels with compressRate before uploading.
 */
package com.quavoto.smartlight.hotmap.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.bean.RKBean
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.constant.RKEventType
import com.quavoto.smartlight.databinding.ActivityFloorPlanCompareBinding
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.hotmap.listener.MulitPointTouchListener
import com.quavoto.smartlight.utils.BitmapUtils
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.BitmapDrawUtil
import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 平面图对比
 */
class FloorPlanCompareActivity : BaseActivity() {
    /**
     * Back closes the screen; Retry calls appLookRKImage again, which sends a new request and, on
     * success, arms a new 20-second timeout. Shown when that timeout fires or when the request
     * fails with SocketTimeoutException.
     */
    private val retryDialog by lazy {
        HintDialog(this).apply {
            setContent(getString(R.string.image_acquisition_failed))

            setCloseImgVisibility(false)

            getContentTxt()?.typeface = Typeface.DEFAULT_BOLD

            setCancel(resources.getString(R.string.str_back))

            setSure(getString(R.string.str_retry))

            setOnCancelListener {
                finish()
            }

            setConfirmListener {
                CHLogUtils.saveAPPLog(this@FloorPlanCompareActivity.TAG, "重新获取mqtt图")
                appLookRKImage()
            }
        }
    }
    /**
     * Shown once the image request succeeds; dismissed either by the 20-second timeout or when the
     * device image finishes loading in onDataResult.
     */
    private val progressDialog by lazy {
        ProgressHintDialog(this)
    }
    //产品Key
    var productKey = ""

    //设备Key
    var deviceKey = ""

    //设备图片
    var editImageUrl = ""

    //图片翻转次数
    var roteteNumber = 0
    /**
     * Read from EXTRA_DEVICE. Its uuid fills the "uuid" parameter of both requests; when null,
     * appLookRKImage leaves uuid out and the save request converts an empty string.
     */
    private var deviceInfoBean: ProvisionedMeshNode? = null
    /**
     * Set to true only in onResourceReady of the device image; the save action refuses to proceed
     * while it is false.
     */
    private var hasMqttPic = false
    /**
     * startX..endY hold the selected area. They start in source-image pixels from the saved
     * parameters, loadFloorPlanBitmap divides them into decoded-bitmap pixels, and the touch
     * listener, rotate button and save default overwrite them.
     */
    var startX = 0f
    var startY = 0f
    var endX = 0f
    var endY = 0f
    /**
     * True once an area has been drawn by touch or restored from saved parameters; while false,
     * the save action fills in a whole-image area based on the rotation.
     */
    var GestureProcess = false

    /**
     * 45 dp converted to pixels and applied to both image views; twice this value is subtracted
     * from imageIv's size to get its inner drawing area.
     */
    var padding = 0

    /**
     * 保存原图 用于编辑的底图
     */
    var originalBitmap: Bitmap? = null
    /**
     * Non-null only when the intent carried a saved configuration; it selects the rescale and
     * rectangle-drawing paths. The rotate button sets it to null, so those paths then run only
     * with the intent's rotation.
     */
    private var heatMapParamsResult: AppManagementDevice.HeatMapParamsResult? = null
    /**
     * Main-looper handler carrying the 20-second image timeout and the 200 ms polling runnable;
     * removeCallbacksAndMessages(null) clears both at once.
     */
    private val handler = Handler(Looper.getMainLooper())


    /**
     * Integer factor that turns decoded-bitmap coordinates back into source pixels on save.
     * Example: a 6000-pixel-wide source decoded at sample size 2 to 3000 pixels gives 2.
     */
    private var compressRate = 1

    /** 原图尺寸与解码后尺寸之比 */
    private var srcScaleX = 1f
    /**
     * Both stay 1f until a decode succeeds; they divide the saved coordinates, while compressRate
     * is their rounded, at-least-1 form used when saving.
     */
    private var srcScaleY = 1f

    /**
     * Pending Glide file download, kept so that a new load or onDestroy can cancel it.
     */
    private var floorPlanFuture: FutureTarget<File>? = null

    /**
     * Inflated lazily on first access; onCreate sets its root as the content view.
     */
    private val binding by lazy {
        ActivityFloorPlanCompareBinding.inflate(layoutInflater)
    }

    /**
     * Downloads the URL to a file with Glide, reads only the bounds, picks a power-of-two sample
     * size against a 2500-pixel limit, and decodes as RGB_565 on the IO dispatcher. All logging
     * and view updates switch to Main. On success, originalBitmap and editImage get the decoded
     * floor plan, with the saved rectangle drawn and rotated when parameters exist.
     */
    private fun loadFloorPlanBitmap(url: String): Job {
        // Cancels any earlier download so only the latest URL's file is awaited.
        floorPlanFuture?.cancel(true)
        floorPlanFuture = Glide.with(this)
            .asFile()
            .load(url)
            .submit()

        val maxSide = 2500
        return GlobalScope.launch(Dispatchers.IO) {
            try {
                // get() blocks this IO thread until Glide finishes; a cancellation or load error
                // throws and lands in the catch below.
                val file = floorPlanFuture?.get()
                if (file != null && file.exists()) {
                    // A bounds-only decode allocates no pixels and fills just outWidth and
                    // outHeight.
                    val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    BitmapFactory.decodeFile(file.absolutePath, opts)
                    val srcWidth = opts.outWidth
                    val srcHeight = opts.outHeight

                    val inSampleSize = calculateInSampleSize(srcWidth, srcHeight, maxSide)

                    val decodeOpts = BitmapFactory.Options().apply {
                        inJustDecodeBounds = false
                        this.inSampleSize = inSampleSize
                        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel.
                        inPreferredConfig = Bitmap.Config.RGB_565
                    }
                    val bitmap = BitmapFactory.decodeFile(file.absolutePath, decodeOpts)
                    // On a failed decode only a log is written; originalBitmap stays null and none
                    // of the scale fields change.
                    if (bitmap == null) {
                        withContext(Dispatchers.Main) {
                            CHLogUtils.saveAPPLog(
                                TAG,
                                "floorPlanCompare 解码失败：Bitmap为空 src=${srcWidth}x${srcHeight} " +
                                    "sample=$inSampleSize url=$url"
                            )
                        }
                        return@launch
                    }
                    // Example: a 6000x4000 source decoded with sample 2 gives 3000x2000, so both
                    // scales are 2.0 and compressRate becomes 2.
                    srcScaleX = if (bitmap.width > 0) srcWidth.toFloat() / bitmap.width else 1f
                    srcScaleY = if (bitmap.height > 0) srcHeight.toFloat() / bitmap.height else 1f
                    // Rounding covers ratios that are not whole numbers, e.g. 5001/2500 ≈ 2.0004
                    // rounds to 2; values under 0.5 would round to 0, which the next line raises
                    // to 1.
                    val rate = Math.max(srcScaleX, srcScaleY).roundToInt()
                    compressRate = if (rate >= 1) rate else 1

                    // Saved coordinates are in source pixels; dividing converts them to the
                    // decoded bitmap before the rectangle is drawn on it.
                    if (heatMapParamsResult != null) {
                        startX /= srcScaleX
                        endX /= srcScaleX
                        startY /= srcScaleY
                        endY /= srcScaleY
                    }
                    withContext(Dispatchers.Main) {
                        CHLogUtils.saveAPPLog(
                            TAG,
                            "floorPlanCompare loaded src=${srcWidth}x${srcHeight} decoded=${bitmap.width}x${bitmap.height} " +
                                "scaleX=$srcScaleX scaleY=$srcScaleY params=$heatMapParamsResult"
                        )
                        binding.apply {
                            // With saved parameters, the rectangle is drawn on the decoded bitmap
                            // and the result is rotated by roteteNumber quarter turns; otherwise
                            // the bitmap goes through getRotateBitmap with 0 degrees.
                            originalBitmap = if (heatMapParamsResult != null) {
                                BitmapUtils.getRotateBitmap(
                                    BitmapDrawUtil.drawRectOnBitmap(
                                        this@FloorPlanCompareActivity,
                                        bitmap, startX, endX, startY, endY
                                    ), roteteNumber * 90f
                                )
                            } else {
                                BitmapUtils.getRotateBitmap(bitmap, 0f)
                            }
                            editImage.setImageBitmap(originalBitmap)
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        CHLogUtils.saveAPPLog(TAG, "floorPlanCompare 下载失败：file为空 url=$url")
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    CHLogUtils.saveAPPLog(
                        TAG,
                        "floorPlanCompare 加载失败 url=$url err=${e.javaClass.simpleName}:${e.message}"
                    )
                    Log.e(TAG, "floorPlanCompare load failed url=$url", e)
                }
            }
        }
    }

    /**
     * Doubles the sample size until both half-dimensions divided by it drop below maxSize. Example
     * with maxSize 2500: 6000x4000 gives halves 3000 and 2000; 3000 ≥ 2500 so the sample becomes
     * 2, then 1500 and 1000 stop the loop, giving 2. A 4999-pixel side has half 2499 and stays at
     * 1. Non-positive sizes return 1.
     */
    private fun calculateInSampleSize(
        width: Int,
        height: Int,
        maxSize: Int
    ): Int {
        if (width <= 0 || height <= 0) return 1
        var inSampleSize = 1
        var halfWidth = width / 2
        var halfHeight = height / 2
        while ((halfWidth / inSampleSize) >= maxSize || (halfHeight / inSampleSize) >= maxSize) {
            inSampleSize *= 2
        }
        return Math.max(1, inSampleSize)
    }

    override val layoutId: Int get() {
        return R.layout.activity_floor_plan_compare
    }

    /**
     * Reads the launch extras. The string extras are cast with as String, so a missing key makes
     * the cast throw here.
     */
    override fun initView() {
        binding.apply {
            productKey = intent.getStringExtra(PRODUCT_KEY) as String
            deviceKey = intent.getStringExtra(DEVICE_KEY) as String
            editImageUrl = intent.getStringExtra(EDIT_IMAGE_URL) as String//图片地址
            deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
            // When a saved configuration is present, the area and rotation are seeded from it in
            // source pixels; loadFloorPlanBitmap later converts them to decoded pixels.
            if (null != intent.getSerializableExtra(HOT_MAP_PARAMS)) {
                val result =
                    (intent.getSerializableExtra(HOT_MAP_PARAMS) as AppManagementDevice.HeatMapParamsResult)
                heatMapParamsResult = result

                startX = result.areaStartX.toFloat()
                startY = result.areaStartY.toFloat()
                endX = result.areaEndX.toFloat()
                endY = result.areaEndY.toFloat()
                roteteNumber = result.rotate
            }
            if ("App" == DeviceType.EIGHT.type || "App" == DeviceType.TEN.type || "App" == DeviceType.FIFTEEN.type) {
                rotateBtn.setBackgroundResource(R.drawable.bg_r20_red_theme)
            }
            CHLogUtils.saveAPPLog(TAG, "处理图片 ${editImageUrl}")
            padding = ScreenUtils.dp2px(this@FloorPlanCompareActivity, 45) //用于编辑的padding，编辑区域只能在图片内部
            imageIv.setPadding(padding, padding, padding, padding)
            editImage.setPadding(padding, padding, padding, padding)
            //Glide加载
            //绘制热力图区域
            loadFloorPlanBitmap(editImageUrl)
        }
    }

    override fun initImmersionBar(titleBarHeight: Int, isUseFixBar: Boolean) {
        super.initImmersionBar(
            resources.getColor(R.color.color_status_bar), isUseFixBar
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Registers for EventBus, requests the device image, and wires the back, rotate and save
     * actions.
     */
    override fun initData() {
        binding.apply {
            // Registering before the request lets onDataResult receive the IMAGE_POST reply;
            // onDestroy unregisters.
            EventBus.getDefault().register(this@FloorPlanCompareActivity)
            appLookRKImage()
            titleBar.setBackImageClickListener {
                finish()
            }
            //点击旋转按钮，旋转底图中的内容，热力图区域需要重新绘制
            rotateBtn.setOnClickListener {
                // Rotating discards the current and saved area. roteteNumber keeps growing, and
                // the save action reduces it with % 4.
                startX = 0f
                startY = 0f
                endX = 0f
                endY = 0f
                GestureProcess = false
                heatMapParamsResult = null
                roteteNumber += 1
                // Without a decoded floor plan, a tap only resets the state above.
                originalBitmap?.let {
                    CHLogUtils.saveAPPLog(
                        TAG,
                        "imageWidth ${binding.imageIv.width}" +
                                " imageHeight ${binding.imageIv.height}" +
                                " editWidth ${binding.editImage.width}" +
                                " editHeight ${binding.editImage.height}" +
                                " originWidth ${it.width}" +
                                " originHeight ${it.height}"
                    )
                    //旋转后的图片作为新底图传入
                    originalBitmap = BitmapUtils.getRotateBitmap(originalBitmap!!, 90f)
                    Log.e(
                        "旋转后",
                        originalBitmap!!.width.toString() + "////////" + originalBitmap!!.height
                    )
                    // A fresh identity matrix drops any pan or zoom left from before the rotation.
                    binding.editImage.imageMatrix = Matrix()
                    binding.editImage.scaleType = ImageView.ScaleType.FIT_START
                    originalBitmap?.let {
                        //设置底图
                        binding.editImage.setImageBitmap(originalBitmap)
                        binding.editImage.scaleType = ImageView.ScaleType.MATRIX
                        binding.editImage.setImageBitmap(originalBitmap)
                        // A new listener receives the rotated bitmap and the new rotation count,
                        // so gestures map onto the rotated image. Its callback stores the area and
                        // marks it as drawn.
                        binding.editImage.setOnTouchListener(
                            MulitPointTouchListener(
                                binding.editImage,
                                binding.imageIv,
                                padding,
                                originalBitmap,
                                roteteNumber
                            ) { left, upY, right, downY ->
                                startX = left
                                startY = upY
                                endX = right
                                endY = downY
                                GestureProcess = true
                            }
                        )
                    }
                }
            }
            //完成后除了得到高度和宽度外，还需要把坐标也处理，保存位置方便二次编辑
            titleBar.setRightTextClickListener {
                // Saving needs the device image to have loaded, because the area is framed against
                // it.
                if (!hasMqttPic) {
                    ToastMaker.showMessage(R.string.image_acquisition_failed)
                    return@setRightTextClickListener
                }
                originalBitmap?.let { bitmap ->
                    // 未手动框选时按旋转方向默认取整张图
                    if (!GestureProcess) {
                        // Inner drawing size of imageIv; used only as an aspect ratio in the
                        // quarter-turn cases.
                        val imageWidth = imageIv.width - padding * 2
                        val imageHeight = imageIv.height - padding * 2
                        CHLogUtils.saveAPPLog(
                            TAG,
                            "imageWidth $imageWidth imageHeight $imageHeight roteteNumber $roteteNumber"
                        )
                        // Default area per rotation. Example with bitmap 3000x2000 and inner
                        // 900x600: case 1 gives startY 3000 and endX 3000*600/900 = 2000; case 3
                        // gives startX 2000 and endX 2000-2000 = 0 with endY 3000. Case 3 computes
                        // the ratio in Int arithmetic, so any fraction truncates.
                        when (roteteNumber % 4) {
                            0 -> {
                                startX = 0f
                                startY = 0f
                                endX = bitmap.width.toFloat()
                                endY = bitmap.height.toFloat()
                            }

                            1 -> {
                                startX = 0f
                                startY = bitmap.width.toFloat()
                                endX = bitmap.width.toFloat() * imageHeight / imageWidth
                                endY = 0f
                            }

                            2 -> {
                                startX = bitmap.width.toFloat()
                                startY = bitmap.height.toFloat()
                                endX = 0f
                                endY = 0f
                            }

                            3 -> {
                                startX = bitmap.height.toFloat()
                                startY = 0f
                                endX = bitmap.height.toFloat() - bitmap.width * imageHeight / imageWidth
                                endY = bitmap.width.toFloat()
                            }
                        }
                    }
                    CHLogUtils.saveAPPLog(
                        TAG,
                        "areaStartX ${startX.roundToInt()} areaStartY ${startY.roundToInt()}" +
                                " areaEndX ${endX.roundToInt()} areaEndY ${endY.roundToInt()}"
                    )
                    // meshId falls back to -1 when no mesh is selected.
                    val params = HashMap<String, Any>()
                    params["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
                    params["uuid"] = MeshAppUtils.getTwelveMacByte(deviceInfoBean?.uuid ?: "")
                    // Each coordinate is rounded in decoded pixels and then multiplied, e.g.
                    // 1234.6 → 1235 × 2 = 2470 source pixels.
                    params["areaStartX"] = startX.roundToInt() * compressRate
                    params["areaStartY"] = startY.roundToInt() * compressRate
                    params["areaEndX"] = endX.roundToInt() * compressRate
                    params["areaEndY"] = endY.roundToInt() * compressRate
                    params["rotate"] = roteteNumber % 4
                    appUpdateHeatMapConfiguration(params)
                }
            }
        }
    }

    /**
     * Asks the server to have the device post an image (viewType 0). On success, it shows the
     * progress dialog and arms a 20-second timeout; a non-success reply is only logged.
     * UnknownHostException shows a toast, SocketTimeoutException also opens the retry dialog, and
     * other errors are only logged.
     */
    @SuppressLint("CheckResult")
    private fun appLookRKImage() {
        val params = HashMap<String, Any>()
        params["productKey"] = productKey
        params["deviceKey"] = deviceKey
        params["viewType"] = 0
        deviceInfoBean?.let { params["uuid"] = MeshAppUtils.getTwelveMacByte(it.uuid) }
        params["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
        SmartHttp.appLookRKImage(params).subscribe({ model ->
            if (isFinishing || isDestroyed) return@subscribe
            if (model.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app查看rk设备图像申请成功")
                // The timeout toasts, posts MQTTDisconnect and swaps the progress dialog for the
                // retry dialog. Only onResourceReady, by clearing all handler callbacks, or
                // onDestroy removes it, so the image must load within 20 seconds.
                handler.postDelayed({
                    ToastMaker.showMessage(getString(R.string.str_img_failed_retry))
                    EventBus.getDefault().post(EventAppBean.MQTTDisconnect())
                    progressDialog.dismiss()
                    retryDialog.show()
                }, 20 * 1000L)
                progressDialog.showDialog()
                progressDialog.setHintText(getString(R.string.download_image))
            } else {
                CHLogUtils.saveAPPLog(TAG, "app查看rk设备图像申请失败")
            }
        }, { e ->
            CHLogUtils.saveAPPLog(TAG, "app查看rk设备图像申请失败：${e.message}")
            if (e is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (e is SocketTimeoutException) {
                retryDialog.show()
                ToastMaker.showMessage(R.string.network_error)
            }
        })
    }

    /**
     * 修改店铺热力图配置
     */
    private fun appUpdateHeatMapConfiguration(params: HashMap<String, Any>) {
        // On success, posts HotMapProcessCoordinate and closes the screen; on failure, it stays
        // open with a toast so the user can save again.
        SmartHttp.appUpdateHeatMapConfiguration(params)
            .subscribe({ model ->
                if (model.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app更新店铺热力图配置成功")
                    EventBus.getDefault().post(EventAppBean.HotMapProcessCoordinate())
                    ToastMaker.showMessage(R.string.str_success)
                    finish()
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app更新店铺热力图配置失败")
                    ToastMaker.showMessage(R.string.str_fail)
                }
            }, { e ->
                CHLogUtils.saveAPPLog(
                    TAG,
                    "app更新店铺热力图配置失败：${e.message}"
                )
                if (e is UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (e is SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
            })
    }

    /**
     * Simulates a tap at editImage's centre: a DOWN and an UP event 100 ms apart dispatched
     * straight to the view, followed by performClick.
     */
    fun tapEditImage() {
        val uptimeMillis = SystemClock.uptimeMillis()
        val downEvent = MotionEvent.obtain(
            uptimeMillis,
            uptimeMillis,
            MotionEvent.ACTION_DOWN,
            binding.editImage.width / 2f,
            binding.editImage.height / 2f,
            0
        )

        val upEvent = MotionEvent.obtain(
            uptimeMillis,
            uptimeMillis + 100,
            MotionEvent.ACTION_UP,
            binding.editImage.width / 2f,
            binding.editImage.height / 2f,
            0
        )

        binding.editImage.dispatchTouchEvent(downEvent)
        binding.editImage.dispatchTouchEvent(upEvent)
        binding.editImage.performClick()
    }

    /**
     * EventBus delivers this on the main thread. Only IMAGE_POST with a non-null URL does work;
     * the other event types yield Unit, and a null URL yields null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataResult(rkBean: RKBean): Any? {
        CHLogUtils.saveAPPLog(TAG, "data $rkBean")
        return when (rkBean.EventType) {

            RKEventType.PROGRESS.type -> {

            }

            RKEventType.VERSION.type -> {

            }

            RKEventType.IMAGE_POST.type -> {
                val imageUrl = rkBean.Data.ImageUrl
                if (null != imageUrl) {
                    // skipMemoryCache makes each posted image decode afresh, while
                    // DiskCacheStrategy.ALL still keeps the download on disk.
                    Glide.with(this)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true)
                        .load(imageUrl)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?,
                            ) {
                                CHLogUtils.saveAPPLog("图片粉分辨率", "${resource.width}///${resource.height}")
                                // Clearing every callback cancels the 20-second timeout and any
                                // pending 200 ms poll.
                                handler.removeCallbacksAndMessages(null)
                                hasMqttPic = true
                                if (progressDialog.isShowing) {
                                    progressDialog.dismiss()
                                }
                                // Alpha 128 of 255 makes the device image about half transparent,
                                // so the floor plan stays visible alongside it.
                                setBitmapAlpha(
                                    BitmapUtils.getRotateBitmap(resource, 0f), 128
                                ).let { binding.imageIv.setImageBitmap(it) }
                                // The 200 ms delay lets the views settle. If the floor plan has
                                // not finished decoding by then, the check is repeated every
                                // 200 ms until originalBitmap is set.
                                handler.postDelayed(object : Runnable {
                                    override fun run() {
                                    if (originalBitmap == null) {
                                        handler.postDelayed(this, 200)
                                        return
                                    }
                                    originalBitmap?.let { bitmap ->
                                        setBitmapAlpha(bitmap, 128)
                                        // Restore path: scales the saved rectangle so it fills
                                        // imageIv's inner area. Example with rotation 0, inner
                                        // 900x600 and rect 0..1500 × 0..1000: scaleX = 900/1500 =
                                        // 0.6 and scaleY = 600/1000 = 0.6.
                                        if (heatMapParamsResult != null) {
                                            binding.editImage.scaleType = ImageView.ScaleType.MATRIX
                                            Log.e("rk图", (binding.imageIv.width - padding * 2).toString())
                                            // 已保存区域缩放到底图可见区域
                                            var scaleX = 1f
                                            val scaleY: Float
                                            // roteteNumber is used as is; any value other than 0
                                            // to 3 falls to else with a scale of 1. Cases 1 and 3
                                            // swap the inner width and height because the bitmap
                                            // has been turned a quarter.
                                            when (roteteNumber) {
                                                0 -> {
                                                    scaleX = (binding.imageIv.width - padding * 2) * 1f /
                                                            Math.abs(endX - startX)
                                                    scaleY = (binding.imageIv.height - padding * 2) * 1f /
                                                            Math.abs(endY - startY)
                                                }

                                                1 -> {
                                                    scaleX = (binding.imageIv.height - padding * 2) * 1f /
                                                            Math.abs(endX - startX)
                                                    scaleY = (binding.imageIv.width - padding * 2) * 1f /
                                                            Math.abs(endY - startY)
                                                }

                                                2 -> {
                                                    scaleX = (binding.imageIv.width - padding * 2) * 1f /
                                                            Math.abs(endX - startX)
                                                    scaleY = (binding.imageIv.height - padding * 2) * 1f /
                                                            Math.abs(endY - startY)
                                                }

                                                3 -> {
                                                    scaleX = (binding.imageIv.height - padding * 2) * 1f /
                                                            Math.abs(endX - startX)
                                                    scaleY = (binding.imageIv.width - padding * 2) * 1f /
                                                            Math.abs(endY - startY)
                                                }

                                                else -> scaleY = 1f
                                            }
                                            Log.e("缩放", "$scaleX///$scaleY")
                                            Log.e("触摸前", "$startX//$startY///$endX//$endY")
                                            Log.e(
                                                "触摸前底图",
                                                "${binding.imageIv.width - padding * 2}//${binding.imageIv.height - padding * 2}"
                                            )
                                            // Offset, in scaled pixels, of the rectangle corner
                                            // that should land at the view's content origin for
                                            // each rotation. Example for case 2 with bitmap
                                            // 3000x2000 and startX 3000, startY 2000: both offsets
                                            // are 0.
                                            val translateX: Float
                                            val translateY: Float
                                            when (roteteNumber) {
                                                0 -> {
                                                    translateX = startX * scaleX
                                                    translateY = startY * scaleY
                                                }

                                                1 -> {
                                                    Log.e("图片宽高", "${bitmap.width}////${bitmap.height}")
                                                    translateX = Math.abs(bitmap.width - startY) * scaleX
                                                    translateY = startX * scaleY
                                                }

                                                2 -> {
                                                    translateX = Math.abs(bitmap.width - startX) * scaleX
                                                    translateY = Math.abs(bitmap.height - startY) * scaleY
                                                }

                                                3 -> {
                                                    translateX = startY * scaleY
                                                    translateY = Math.abs(bitmap.height - startX) * scaleX
                                                }

                                                else -> {
                                                    translateX = 0f
                                                    translateY = 0f
                                                }
                                            }
                                            // Scaling about (0,0) and then translating by the
                                            // negative offset maps, for rotation 0, (startX,
                                            // startY) to (0, 0), since startX*scaleX - translateX
                                            // = 0.
                                            val matrix = Matrix()
                                            matrix.postScale(scaleX, scaleY, 0f, 0f)
                                            matrix.postTranslate(-translateX, -translateY)
                                            binding.editImage.imageMatrix = matrix
                                            // The restored area counts as drawn, so saving without
                                            // touching keeps it instead of the whole-image
                                            // default.
                                            GestureProcess = true
                                            handler.postDelayed({ }, 1000)
                                            handler.postDelayed({ }, 1000)
                                        } else {
                                            // No saved area: the floor plan is shown in MATRIX
                                            // mode with editImage's current matrix.
                                            binding.editImage.scaleType = ImageView.ScaleType.MATRIX
                                            binding.editImage.setImageBitmap(originalBitmap)
                                        }
                                        // Installed in both branches with the current rotation;
                                        // each gesture overwrites the area and marks it as drawn.
                                        binding.editImage.setOnTouchListener(
                                            MulitPointTouchListener(
                                                binding.editImage,
                                                binding.imageIv,
                                                padding,
                                                originalBitmap,
                                                roteteNumber
                                            ) { left, upY, right, downY ->
                                                Log.e("触摸2", "$startX//$startY//$endX///$endY")
                                                startX = left
                                                startY = upY
                                                endX = right
                                                endY = downY
                                                GestureProcess = true
                                            }
                                        )
                                    }
                                } }, 200)
                            }

                            // Only clears the flag; the 20-second timeout is still pending, so the
                            // retry dialog appears when it fires.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                hasMqttPic = false
                                CHLogUtils.saveAPPLog(TAG, "加载失败 $errorDrawable")
                            }
                        })
                } else {
                    null
                }
            }

            RKEventType.OFFLINE.type -> {

            }

            else -> {

            }
        }
    }


    /**
     * Cancelling the future makes a waiting get() throw inside the IO coroutine; removing
     * callbacks stops the timeout and the poll from touching views after destruction.
     */
    override fun onDestroy() {
        floorPlanFuture?.cancel(true)
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Draws the bitmap into a new ARGB_8888 bitmap of the same size through a paint with the given
     * alpha (0 to 255), leaving the input untouched.
     */
    fun setBitmapAlpha(bitmap: Bitmap, alpha: Int): Bitmap {
        val dst = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(dst)
        val paint = Paint()
        paint.alpha = alpha

        canvas.drawBitmap(bitmap, 0f, 0f, paint)

        return dst
    }

    /**
     * Extra keys shared by getIntentCall and initView; both sides must use the same names.
     */
    companion object {

        private const val PRODUCT_KEY = "PRODUCT_KEY"
        private const val DEVICE_KEY = "DEVICE_KEY"
        private const val EDIT_IMAGE_URL = "EDIT_IMAGE_URL"
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val HOT_MAP_PARAMS = "HOT_MAP_PARAMS"

        /**
         * Starts the screen with all extras. heatMapParamsResult may be null; initView then skips
         * the restore, and saving uses the whole-image default unless the user draws an area.
         */
        fun getIntentCall(
            context: Context,
            productKey: String,
            deviceKey: String,
            editImageUrl: String,
            device: ProvisionedMeshNode,
            heatMapParamsResult: AppManagementDevice.HeatMapParamsResult?,
        ) {
            val intent = Intent(context, FloorPlanCompareActivity::class.java)
            intent.putExtra(PRODUCT_KEY, productKey)
            intent.putExtra(DEVICE_KEY, deviceKey)
            intent.putExtra(EDIT_IMAGE_URL, editImageUrl)
            intent.putExtra(EXTRA_DEVICE, device)
            intent.putExtra(HOT_MAP_PARAMS, heatMapParamsResult)
            context.startActivity(intent)
        }
    }
}

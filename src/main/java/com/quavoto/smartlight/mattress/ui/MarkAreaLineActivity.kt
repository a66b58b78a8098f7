/*
 * Lets the user mark a line on a device image and submits it with an arrow direction. initView
 * reads the intent extras and sizes the drawing view; initData then sends the image-view request
 * using those extras. After a successful request, a 20-second timeout is scheduled, and an
 * IMAGE_POST event arriving over EventBus loads the picture with Glide and cancels that timeout.
 * The drawing view reports rectangles that are converted into bitmap pixel coordinates and stored
 * in moveStart/moveEnd. Confirming opens LineArrorDialog, whose choice turns the line's angle into
 * the radian sent with the mark request.
 */
package com.quavoto.smartlight.mattress.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.bean.RKBean
import com.quavoto.smartlight.constant.RKEventType
import com.quavoto.smartlight.databinding.ActivityMarkAreaLineBinding
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.mattress.dialog.LineArrorDialog
import com.quavoto.smartlight.mattress.mvp.presenter.MarkAreaLinePresenter
import com.quavoto.smartlight.mattress.mvp.view.MarkAreaLineView
import com.quavoto.smartlight.utils.BitmapUtils
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.math.abs
import kotlin.math.atan2
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MarkAreaLineActivity : BaseActivityWithPresenter<MarkAreaLinePresenter, MarkAreaLineView>(),
    MarkAreaLineView {
    private val binding by lazy { ActivityMarkAreaLineBinding.inflate(layoutInflater) }
    override val mContext: Context
        get() = this
    private var measuredWidth = 0 //首次渲染的时候绘图区域宽度
    internal val progressDialog by lazy { ProgressHintDialog(this) }
    /**
     * Runs on the main looper; its only job is the image-load timeout, which is cleared both when
     * the image arrives and in onDestroy.
     */
    val handler = Handler(Looper.getMainLooper())
    private var viewType = 0
    private var lastX = 0f
    var productKey = ""
    var deviceKey = ""
    /**
     * These four hold the marked line in pixels of the rotated bitmap, not in view pixels; all
     * zero means no line.
     */
    var moveStartX = 0f
    var moveStartY = 0f
    var moveEndX = 0f
    var moveEndY = 0f
    private var bitmap: Bitmap? = null

    //宽高比 9/16
    var widthHeightRatio = 0.5625f

    //经过图片旋转90度后，图片坐标系下的弧度
    var angle = 0f

    //经过图片旋转90度后，图片坐标系下的角度
    var angleData = 0f
    private val screenWidth by lazy { ScreenUtils.getScreenWidth(this) }
    private var deviceInfoBean: ProvisionedMeshNode? = null
    /**
     * The dialog's confirm callback passes an integer option straight to commitDrawLineData, where
     * only 1 and 2 add a rotation.
     */
    private val lineArrorDialog by lazy {
        LineArrorDialog(this@MarkAreaLineActivity).apply {
            setConfirmListener { commitDrawLineData(it) }
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_mark_area_line

    override fun initData() {
        EventBus.getDefault().register(this)
        binding.titleBar.setBackImageClickListener { onTitleBarBackClick() }
        binding.btnLeft.setOnClickListener { onResetLineClick(it) }
        binding.btnRight.setOnClickListener { onConfirmLineClick(it) }
        binding.drawLineView.setSelectViewListener { mode, rectF ->
            onSelectViewChanged(binding, mode, rectF)
        }
        // Reads productKey, deviceKey and viewType, which initView fills from the intent, so
        // initView has to run first or they are still empty and zero.
        val params = HashMap<String, Any>()
        params["productKey"] = productKey
        params["deviceKey"] = deviceKey
        params["viewType"] = viewType
        deviceInfoBean?.let {
            params["uuid"] = MeshAppUtils.getTwelveMacByte(it.uuid)
        }
        // Sends -1 when no mesh is selected.
        params["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
        appLookRKImage(params)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        productKey = intent.getStringExtra(PRODUCT_KEY) as String
        deviceKey = intent.getStringExtra(DEVICE_KEY) as String
        viewType = intent.getIntExtra(VIEW_TYPE, 0)
        deviceInfoBean = intent.getParcelableExtra<ProvisionedMeshNode>(EXTRA_DEVICE)
        // The drawing width depends on screen width: 1080 px gives 1058 px (98%), while 1600 px
        // gives 1200 px (75%).
        measuredWidth = if (screenWidth > 1400) {
            (screenWidth * 0.75f).toInt()
        } else {
            (screenWidth * 0.98f).toInt()
        }
        val lp = binding.drawLineView.layoutParams
        lp.width = measuredWidth
        // Height follows the 9:16 ratio, so 1058 wide gives 1058 / 0.5625 = 1880 tall; the Y
        // mapping in onSelectViewChanged relies on this.
        lp.height = (lp.width / widthHeightRatio).toInt()
        binding.drawLineView.layoutParams = lp
        // Keeps the enclosing scroll view from stealing the gesture while the user draws.
        binding.drawLineView.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.x
                    binding.scrollView.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_UP -> {
                    binding.scrollView.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val length = abs(event.x - lastX)
                    CHLogUtils.saveAPPLog(TAG, "length=$length")
                    // Horizontal travel past 30 px since ACTION_DOWN also asks the scroll view not
                    // to intercept.
                    if (length > 30) {
                        binding.scrollView.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the drawing view's own touch
            // handling still runs.
            false
        }
    }


    /**
     * Empty, so the system back action does nothing; the title bar back button is the way to
     * leave.
     */
    public override fun onBackPressed() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(binding.root)
    }

    override val createPresenter: () -> MarkAreaLinePresenter = { MarkAreaLinePresenter(this) }

    /**
     * app查看rk设备图像申请
     *
     */
    private fun appLookRKImage(params: HashMap<String, Any>) {
        SmartHttp.appLookRKImage(params)
            .subscribe({
                // The response can arrive after the activity has closed; this guard skips showing
                // the dialog and scheduling the timeout then.
                if (isFinishing || isDestroyed) return@subscribe
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(
                        TAG,
                        "数据 ${it.data}"
                    )
                    CHLogUtils.saveAPPLog(TAG, "app查看rk设备图像申请成功")
                    // The timeout fires onImageLoadTimeout unless the Glide callback clears the
                    // handler first.
                    handler.postDelayed({ onImageLoadTimeout() }, 20000)
                    progressDialog.showDialog()
                    progressDialog.setHintText(getString(R.string.download_image))
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app查看rk设备图像申请失败")
                }
            }, {
                CHLogUtils.saveAPPLog(
                    TAG,
                    "app查看rk设备图像申请失败：${it.message}"
                )
                // Only these two network exceptions show a toast; other errors are just logged.
                if (it is UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (it is SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
            })
    }

    /**
     * app标注rk设备图像
     *
     */
    private fun appMarkRKImage(params: HashMap<String, Any>) {
        // On success the activity closes; a failed response only logs, so the user stays on the
        // screen.
        SmartHttp.appMarkRKImage(params)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(
                        TAG,
                        "数据 ${it.data}"
                    )
                    CHLogUtils.saveAPPLog(TAG, "app标注rk设备图像成功")
                    ToastMaker.showMessage(R.string.str_success)
                    finish()
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app标注rk设备图像失败")
                }
            }, {
                CHLogUtils.saveAPPLog(
                    TAG,
                    "app标注rk设备图像失败：${it.message}"
                )
                if (it is UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (it is SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
            })
    }

    /**
     * Builds the mark request from the stored line. The option decides the arrow radian: 1 adds
     * π/2 to angle, 2 adds 3π/2, and anything else sends 0.
     */
    internal fun commitDrawLineData(options: Int) {
        // Coordinates are truncated to Int here, so 540.7 becomes 540.
        val startPoint = intArrayOf(moveStartX.toInt(), moveStartY.toInt())
        val endPoint = intArrayOf(moveEndX.toInt(), moveEndY.toInt())
        val params = HashMap<String, Any>()
        params["productKey"] = productKey
        params["deviceKey"] = deviceKey
        params["viewType"] = viewType
        params["startPoint"] = startPoint
        params["endPoint"] = endPoint
        params["direction"] = 0
        params["info"] = ""
        var radians = when (options) {
            1 -> angle + 1.5707964f
            2 -> angle + 4.712389f
            else -> 0f
        }
        //超过一圈时减去2π
        if (radians > 2 * Math.PI) {
            // angle is below 2π, so a single subtraction is enough: angle 2.0 with option 2 gives
            // 6.712, and subtracting 2π leaves 0.429, while angle 1.0 gives 5.712, which is kept.
            radians = (radians - 2 * Math.PI).toFloat()
        }
        CHLogUtils.saveAPPLog(TAG, "箭头角度 $radians")
        params["radian"] = radians
        appMarkRKImage(params)
    }

    /**
     * 起始点到结束点的弧度，以x轴正方向为0
     * 返回值范围：0-2π
     */
    private fun getAngleBetweenPoints(
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float
    ): Float {
        // Uses screen-style axes where y grows downward, so a line from (0,0) to (0,10) yields
        // π/2.
        val angle = atan2((endY - startY).toDouble(), (endX - startX).toDouble()).toFloat()
        // atan2 returns values from -π to π; adding 2π to negatives maps them into 0 to 2π, so
        // -π/2 becomes 3π/2.
        return if (angle < 0) (angle + 2 * Math.PI).toFloat() else angle
    }

    private fun onImageLoadTimeout() {
        ToastMaker.showMessage(getString(R.string.str_img_failed_retry))
        // Besides informing the user, the timeout posts an MQTT disconnect event to other
        // subscribers and closes the progress dialog.
        EventBus.getDefault().post(EventAppBean.MQTTDisconnect())
        progressDialog.dismiss()
    }

    private fun onTitleBarBackClick() {
        finish()
    }

    private fun onResetLineClick(view: View) {
        moveStartX = 0f
        moveEndX = 0f
        moveStartY = 0f
        moveEndY = 0f
        // atan2(0, 0) is 0, so the reset line has angle 0 and degrees 0.
        angle = getAngleBetweenPoints(0f, 0f, 0f, 0f)
        angleData = Math.toDegrees(angle.toDouble()).toFloat()
        // Submits the zeroed line immediately with option 1, so the request carries points (0,0)
        // and a radian of π/2.
        commitDrawLineData(1)
    }

    private fun onConfirmLineClick(view: View) {
        // A zero-length line has no direction, so no dialog is shown and nothing is submitted.
        if (moveStartX == moveEndX && moveStartY == moveEndY) return
        angle = getAngleBetweenPoints(moveStartX, moveStartY, moveEndX, moveEndY)
        angleData = Math.toDegrees(angle.toDouble()).toFloat()
        CHLogUtils.saveAPPLog(TAG, "角度 $angle $angleData")
        // The dialog receives degrees, while commitDrawLineData later uses the radian value in
        // angle.
        lineArrorDialog.setangle(angleData)
        lineArrorDialog.show()
    }

    private fun onSelectViewChanged(binding: ActivityMarkAreaLineBinding, mode: Int, rectF: RectF) {
        CHLogUtils.saveAPPLog(TAG, "bitmap $bitmap")
        // Before the image has loaded, selections are ignored and the confirm button keeps its
        // state.
        bitmap?.let { bitmap ->
            if (mode == 4) {
                CHLogUtils.saveAPPLog(
                    TAG, "left " + rectF.left + " top " + rectF.top +
                            " right " + rectF.right + " bottom " + rectF.bottom
                )
                // This scales from view width to bitmap width: with a bitmap 1080 wide and a view
                // 1058 wide, left 529 maps to 540.
                val startX = rectF.left * bitmap.width / measuredWidth
                // Since view height is measuredWidth / widthHeightRatio, multiplying by the ratio
                // and dividing by measuredWidth equals dividing by view height, so a point halfway
                // down the view maps to half the bitmap height.
                val startY = rectF.top * bitmap.height * widthHeightRatio / measuredWidth
                val endX = rectF.right * bitmap.width / measuredWidth
                val endY = rectF.bottom * bitmap.height * widthHeightRatio / measuredWidth
                CHLogUtils.saveAPPLog(
                    TAG, "screenWidth $screenWidth width=${bitmap.width} height=${bitmap.height}" +
                            " startX $startX,startY $startY endX $endX,endY $endY"
                )
                moveStartX = startX
                moveStartY = startY
                moveEndX = endX
                moveEndY = endY
            }
            // A zero-length line disables the confirm button and gives it a grey background; any
            // other line enables it.
            if (moveStartX == moveEndX && moveStartY == moveEndY) {
                binding.btnRight.isClickable = false
                binding.btnRight.background = ContextCompat.getDrawable(this, R.drawable.bg_r10_888888)
            } else {
                binding.btnRight.isClickable = true
                binding.btnRight.background = ContextCompat.getDrawable(this, R.drawable.selector_btn_background_2)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataResult(rkBean: RKBean) {
        CHLogUtils.saveAPPLog(TAG, "data $rkBean")
        // Only IMAGE_POST is acted on; the progress, version and offline events are received and
        // ignored.
        if (rkBean.EventType == RKEventType.PROGRESS.type) {
        } else if (rkBean.EventType == RKEventType.VERSION.type) {
        } else if (rkBean.EventType == RKEventType.IMAGE_POST.type) {
            // Disk caching is kept but the memory cache is skipped, so each load decodes a fresh
            // bitmap from the cached file or from the network.
            rkBean.Data.ImageUrl?.let { url ->
                Glide.with(this)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .load(url)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // Clearing every handler callback cancels the pending 20-second
                            // timeout.
                            handler.removeCallbacksAndMessages(null)
                            progressDialog.dismiss()
                            //图片旋转90度后展示
                            bitmap = BitmapUtils.getRotateBitmap(resource, 90f)
                            CHLogUtils.saveAPPLog(TAG, "图片bitmap $bitmap")
                            // The rotated bitmap is both displayed and kept in bitmap, whose width
                            // and height drive the coordinate mapping.
                            binding.drawLineView.setImageBitmap(bitmap)
                        }

                        // A failed load leaves the dialog up until the timeout fires.
                        override fun onLoadFailed(errorDrawable: Drawable?) {}
                    })
            }
        } else if (rkBean.EventType == RKEventType.OFFLINE.type) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Removes the pending timeout so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val PRODUCT_KEY = "PRODUCT_KEY"
        private const val DEVICE_KEY = "DEVICE_KEY"
        private const val VIEW_TYPE = "VIEW_TYPE"
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"

        /**
         * @param productKey 产品key
         * @param deviceKey  设备key
         * @param viewType   视图类型
         */
        fun getCallIntent(
            context: Context,
            productKey: String,
            deviceKey: String,
            viewType: Int,
            deviceBean: ProvisionedMeshNode?
        ) {
            // Despite its name, the method starts the activity directly and returns nothing; the
            // device extra may be null, in which case no uuid is sent.
            val intent = Intent(context, MarkAreaLineActivity::class.java)
            intent.putExtra(PRODUCT_KEY, productKey)
            intent.putExtra(DEVICE_KEY, deviceKey)
            intent.putExtra(VIEW_TYPE, viewType)
            intent.putExtra(EXTRA_DEVICE, deviceBean)
            context.startActivity(intent)
        }
    }
}

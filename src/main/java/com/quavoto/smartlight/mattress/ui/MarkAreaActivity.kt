/*
 * Lets the user mark a rectangle on an image taken from a device and sends its corners to the
 * server. initData registers for EventBus and asks the server for the image through
 * appLookRKImage, which shows a progress dialog and arms a 20-second timeout. The image arrives as
 * an RKBean event, is loaded with Glide, rotated and shown in selectView. Each finished selection
 * is scaled from view pixels to bitmap pixels into the four move fields, which commitDrawLineData
 * sends through appMarkRKImage. A successful mark closes the screen.
 */
package com.quavoto.smartlight.mattress.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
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
import com.quavoto.smartlight.databinding.ActivityMarkAreaBinding
import com.quavoto.smartlight.device.ui.IntentFactory
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.mattress.mvp.presenter.MarkAreaPresenter
import com.quavoto.smartlight.mattress.mvp.view.MarkAreaView
import com.quavoto.smartlight.utils.BitmapUtils
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.math.abs
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own MarkAreaView, so the presenter built by createPresenter reports back to this
 * activity.
 */
class MarkAreaActivity : BaseActivityWithPresenter<MarkAreaPresenter, MarkAreaView>(), MarkAreaView {

    private val binding by lazy { ActivityMarkAreaBinding.inflate(layoutInflater) }
    /**
     * Set from the intent in initView and sent with both server requests.
     */
    var productKey: String = ""
    var deviceKey: String = ""
    private var viewType: Int = 0
    private var deviceInfoBean: ProvisionedMeshNode? = null
    /**
     * Corners of the selection in bitmap pixels. All four are zero until a selection is mapped,
     * and btnLeft resets them to zero before sending.
     */
    var moveStartX: Int = 0
    var moveStartY: Int = 0
    var moveEndX: Int = 0
    var moveEndY: Int = 0

    /**
     * Holds the rotated image and stays null until an IMAGE_POST event has loaded one; selections
     * made before then are ignored.
     */
    private var bitmap: Bitmap? = null
    /**
     * Width of selectView in screen pixels, set in initView. The selection mapping divides by it.
     */
    private var measuredWidth: Int = 0
    private var lastX: Float = 0f
    /**
     * Used as width divided by height: the view height is measuredWidth / 0.5625, so a width of
     * 1080 gives 1920.
     */
    var widthHeightRatio = 0.5625f
    private val screenWidth by lazy { ScreenUtils.getScreenWidth(this) }
    private val progressDialog by lazy { ProgressHintDialog(this) }
    /**
     * Runs the image timeout on the main thread. It is cleared when an image is ready and in
     * onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())
    override val createPresenter: () -> MarkAreaPresenter = { MarkAreaPresenter(this) }

    override val layoutId: Int get() = R.layout.activity_mark_area

    override val mContext: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initData() {

        with(binding) {
            // Registered before the image request is sent, so the IMAGE_POST reply can reach
            // onDataResult; it is unregistered in onDestroy.
            EventBus.getDefault().register(this@MarkAreaActivity)
            titleBar.setBackImageClickListener {
                finish()
            }
            // Sends all-zero start and end points, with no check that anything was selected.
            btnLeft.setOnClickListener {
                moveStartX = 0
                moveEndX = 0
                moveStartY = 0
                moveEndY = 0
                commitDrawLineData()
            }
            btnRight.setOnClickListener {
                // nothing selected yet
                if (moveStartX == moveEndX && moveStartY == moveEndY) {
                    return@setOnClickListener
                }
                commitDrawLineData()
            }
            // Only type 3 callbacks with a loaded bitmap update the stored corners; every other
            // type is ignored.
            selectView.setSelectViewListener { type, selectedRect ->
                CHLogUtils.saveAPPLog(TAG, "bitmap $bitmap")
                val bitmap = bitmap
                if (bitmap != null && type == 3) {
                    CHLogUtils.saveAPPLog(TAG, "left ${selectedRect.left} top ${selectedRect.top} right ${selectedRect.right} bottom ${selectedRect.bottom}")
                    // map the selection from view coordinates to bitmap coordinates
                    val startX = selectedRect.left * bitmap.width / measuredWidth
                    // For example, with measuredWidth 1000 and a 1600x900 bitmap, left 250 gives
                    // startX 400, and top 500 gives 500*900*0.5625/1000 = 253.125.
                    val startY = selectedRect.top * bitmap.height * widthHeightRatio / measuredWidth
                    val endX = selectedRect.right * bitmap.width / measuredWidth
                    val endY = selectedRect.bottom * bitmap.height * widthHeightRatio / measuredWidth
                    CHLogUtils.saveAPPLog(TAG, "screenWidth $screenWidth width=${bitmap.width} height=${bitmap.height} startX $startX,startY $startY endX $endX,endY $endY")
                    // toInt truncates, so 253.125 is stored as 253.
                    moveStartX = startX.toInt()
                    moveStartY = startY.toInt()
                    moveEndX = endX.toInt()
                    moveEndY = endY.toInt()
                }
            }
            // uuid is added only when a device node came with the intent. meshId is -1 when no
            // mesh is selected.
            val map = HashMap<String, Any>()
            map["productKey"] = productKey
            map["deviceKey"] = deviceKey
            map["viewType"] = viewType
            deviceInfoBean?.let {
                val uuid = it.uuid
                map["uuid"] = MeshAppUtils.getTwelveMacByte(uuid)
            }
            map["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1

            appLookRKImage(map)
            onMyBackPressed(true) {
            }
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        with(binding) {
            // The casts throw if PRODUCT_KEY or DEVICE_KEY is missing; getCallIntent always puts
            // both.
            productKey = intent.getStringExtra(PRODUCT_KEY) as String
            deviceKey = intent.getStringExtra(DEVICE_KEY) as String
            viewType = intent.getIntExtra(VIEW_TYPE, 0)
            deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)

            // Screens wider than 1400 px use 75% of the width, others 98%. For example, 1440 gives
            // 1080, and 1080 gives 1058.
            measuredWidth = if (screenWidth > 1400) {
                (screenWidth * 0.75f).toInt()
            } else {
                (screenWidth * 0.98f).toInt()
            }
            val layoutParams = selectView.layoutParams
            layoutParams.width = measuredWidth
            layoutParams.height = (measuredWidth / widthHeightRatio).toInt()
            selectView.layoutParams = layoutParams
            // Stops scrollView from taking the gesture on down, up and on moves over 30 px.
            // Returning false leaves the event to selectView's own handling.
            selectView.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastX = event.x
                        scrollView.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_UP -> {
                        scrollView.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val length = abs(event.x - lastX)
                        CHLogUtils.saveAPPLog(TAG, "length=$length")
                        if (length > 30f) {
                            scrollView.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
                false
            }
        }
    }

    /**
     * Only asks the device for its image; the picture itself arrives later through onDataResult.
     * The isFinishing/isDestroyed check keeps a late reply from touching the dialog. Errors other
     * than unknown host or timeout are only logged.
     */
    private fun appLookRKImage(map: HashMap<String, Any>) {
        SmartHttp.appLookRKImage(map)
                .subscribe({ model ->
                    if (isFinishing || isDestroyed) {
                        return@subscribe
                    }
                    if (model.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "数据 ${model.data}")
                        CHLogUtils.saveAPPLog(TAG, "app查看rk设备图像申请成功")
                        // If no image is ready within 20 seconds, this shows a retry toast, posts
                        // MQTTDisconnect and closes the dialog. onResourceReady cancels it.
                        handler.postDelayed({
                            ToastMaker.showMessage(getString(R.string.str_img_failed_retry))
                            EventBus.getDefault().post(EventAppBean.MQTTDisconnect())
                            progressDialog.dismiss()
                        }, 20000)
                        progressDialog.showDialog()
                        progressDialog.setHintText(getString(R.string.download_image))
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "app查看rk设备图像申请失败")
                    }
                }, { throwable ->
                    CHLogUtils.saveAPPLog(TAG, "app查看rk设备图像申请失败：" + throwable.message)
                    when (throwable) {
                        is UnknownHostException -> {
                            ToastMaker.showMessage(R.string.network_not_connected)
                        }
                        is SocketTimeoutException -> {
                            ToastMaker.showMessage(R.string.network_error)
                        }
                    }
                })
    }

    /**
     * On success this shows a toast and closes the activity. A server-side failure is only logged,
     * so the user stays on the screen and can send again.
     */
    private fun appMarkRKImage(map: HashMap<String, Any>) {
        SmartHttp.appMarkRKImage(map)
                .subscribe({ model ->
                    if (model.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "数据 ${model.data}")
                        CHLogUtils.saveAPPLog(TAG, "app标注rk设备图像成功")
                        ToastMaker.showMessage(R.string.str_success)
                        finish()
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "app标注rk设备图像失败")
                    }
                }, { throwable ->
                    CHLogUtils.saveAPPLog(TAG, "app标注rk设备图像失败：" + throwable.message)
                    when (throwable) {
                        is UnknownHostException -> {
                            ToastMaker.showMessage(R.string.network_not_connected)
                        }
                        is SocketTimeoutException -> {
                            ToastMaker.showMessage(R.string.network_error)
                        }
                    }
                })
    }

    /**
     * direction is always 0 and info always empty. The points are sent as two-element [x, y]
     * arrays in bitmap pixels.
     */
    private fun commitDrawLineData() {
        val startPoint = intArrayOf(moveStartX, moveStartY)
        val endPoint = intArrayOf(moveEndX, moveEndY)
        val map = HashMap<String, Any>()
        map["productKey"] = productKey
        map["deviceKey"] = deviceKey
        map["viewType"] = viewType
        map["startPoint"] = startPoint
        map["endPoint"] = endPoint
        map["direction"] = 0
        map["info"] = ""
        appMarkRKImage(map)
    }

    /**
     * Empty, so the system back key does not close the screen; the title bar back button and a
     * successful mark do.
     */
    override fun onBackPressed() {

    }


    /**
     * Runs on the main thread because it calls Glide and updates views. PROGRESS, VERSION and
     * OFFLINE events are received but do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataResult(rkBean: RKBean) {
        CHLogUtils.saveAPPLog(TAG, "data $rkBean")
        when (rkBean.EventType) {
            RKEventType.PROGRESS.type -> {

            }
            RKEventType.IMAGE_POST.type -> {
                rkBean.Data.ImageUrl?.let {
                    // Skipping both disk and memory cache makes every IMAGE_POST load a fresh
                    // copy, even when the URL repeats.
                    Glide.with(this).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                            .load(it)
                            .into(object : SimpleTarget<Bitmap>() {
                                // A failed load leaves the dialog open, so the 20-second timeout
                                // is what ends the wait.
                                override fun onLoadFailed(errorDrawable: Drawable?) {

                                }

                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    // Clears every pending callback on the handler, which cancels
                                    // the timeout.
                                    handler.removeCallbacksAndMessages(null)
                                    progressDialog.dismiss()
                                    // The 90-degree rotation comes before display, so the width
                                    // and height used in the selection mapping are those of the
                                    // rotated image.
                                    bitmap = BitmapUtils.getRotateBitmap(resource, 90f)
                                    CHLogUtils.saveAPPLog(TAG, "图片bitmap $bitmap")
                                    binding.selectView.setImageBitmap(bitmap)
                                }

                            })

                }

            }
            RKEventType.VERSION.type -> {

            }

            RKEventType.OFFLINE.type -> {

            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Removing the callbacks keeps the timeout from showing a toast or posting an event after
        // the screen is gone.
        EventBus.getDefault().unregister(this@MarkAreaActivity)
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val PRODUCT_KEY = "PRODUCT_KEY"
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val DEVICE_KEY = "DEVICE_KEY"
        private const val VIEW_TYPE = "VIEW_TYPE"
        /**
         * Starts the activity itself rather than returning an Intent. Product key, device key,
         * view type and the optional mesh node are passed as extras under the companion's keys.
         */
        fun getCallIntent(context: Context, productKey: String, deviceKey: String, viewType: Int, extraData: ProvisionedMeshNode?) {
            context.startActivity(IntentFactory.newIntent(context, MarkAreaActivity::class.java, PRODUCT_KEY, productKey).run {
                putExtra(DEVICE_KEY, deviceKey)
                putExtra(VIEW_TYPE, viewType)
                putExtra(EXTRA_DEVICE, extraData)
            })
        }
    }

}

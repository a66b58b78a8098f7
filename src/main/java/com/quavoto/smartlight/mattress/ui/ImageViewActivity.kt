/*
 * Asks the server for an image from a device, then waits on EventBus for an RKBean event that
 * carries the image URL. When that event arrives, it loads the URL with Glide, bypassing both
 * caches, rotates the result 90 degrees and shows it in a view sized from the screen width.
 * initView fills productKey, deviceKey and deviceInfoBean from the intent, and initData reads them
 * to build the request, so initView has to run first. A 20-second timeout on the main-looper
 * handler closes the page unless an image cancels it first; onDestroy also clears it.
 */
package com.quavoto.smartlight.mattress.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.bean.RKBean
import com.quavoto.smartlight.constant.RKEventType
import com.quavoto.smartlight.databinding.ActivityImageViewBinding
import com.quavoto.smartlight.device.ui.IntentFactory
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.BitmapUtils
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.MessageDigest
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ImageViewActivity : BaseActivity() {

    /**
     * Node passed through the intent; when null, the request is sent without a "uuid" entry.
     */
    private var deviceInfoBean: ProvisionedMeshNode? = null
    /**
     * Holds only the image timeout, so removeCallbacksAndMessages(null) on it cancels exactly
     * that.
     */
    val handler = Handler(Looper.getMainLooper())

    companion object {

        private const val PRODUCT_KEY = "PRODUCT_KEY"
        private const val DEVICE_KEY = "DEVICE_KEY"
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"

        // The node may be null; it is put as an extra either way.
        fun getIntentCall(
            context: Context,
            productKey: String,
            deviceKey: String,
            node: ProvisionedMeshNode?
        ) {
            val intent = IntentFactory.newIntent(context, ImageViewActivity::class.java, PRODUCT_KEY, productKey)
            intent.putExtra(DEVICE_KEY, deviceKey)
            intent.putExtra(EXTRA_DEVICE, node)
            context.startActivity(intent)
        }
    }

    private val binding by lazy {
        ActivityImageViewBinding.inflate(layoutInflater)
    }

    private val progressDialog by lazy {
        ProgressHintDialog(this)
    }

    /**
     * Empty until initView copies them from the intent extras.
     */
    var productKey: String = ""
    var deviceKey: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override val layoutId: Int get() {
        return R.layout.activity_image_view
    }

    /**
     * Registers for EventBus before sending the request, so an image event that follows the
     * request is not missed.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        val hashMap = HashMap<String, Any>()
        hashMap["productKey"] = productKey
        hashMap["deviceKey"] = deviceKey
        hashMap["viewType"] = 0
        deviceInfoBean?.let {
            hashMap["uuid"] = MeshAppUtils.getTwelveMacByte(it.uuid)
        }
        // Sends -1 when no mesh is selected.
        hashMap["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1

        appLookRKImage(hashMap)

        binding.titleBar.setBackImageClickListener { finish() }
    }

    override fun initImmersionBar(statusResId: Int, autoDark: Boolean) {
        super.initImmersionBar(resources.getColor(R.color.color_status_bar),autoDark)
    }

    override fun initView() {
        // Both string extras must be present, because a null result makes the cast to String
        // throw.
        productKey = intent.getStringExtra(PRODUCT_KEY) as String
        deviceKey = intent.getStringExtra(DEVICE_KEY) as String
        deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)

        val screenWidth = ScreenUtils.getScreenWidth(this)
        val layoutParams = binding.imageIv.layoutParams
        // Leaves a 20dp margin on each side. For example, a 1080px screen at 3x density gives 1080
        // - 120 = 960px.
        layoutParams.width = screenWidth - (ScreenUtils.dp2px(this,20) * 2)
        // Sets a 9:16 portrait box using integer math, so 960 * 16 / 9 = 1706px.
        layoutParams.height = layoutParams.width * 16 / 9
        binding.imageIv.layoutParams = layoutParams
    }

    @SuppressLint("CheckResult")
    private fun appLookRKImage(hashMap: HashMap<String, Any>) {

        SmartHttp.appLookRKImage(
            hashMap
        ).subscribe({
            // The response can arrive after the page has closed, and then nothing is shown or
            // scheduled.
            if (isFinishing || isDestroyed) return@subscribe
            if (it.isSuccess()){
                CHLogUtils.saveAPPLog(TAG, "app查看rk设备图像申请成功")
                // No image within 20s: report failure, drop the MQTT connection and close the page
                handler.postDelayed({
                    ToastMaker.showMessage(getString(R.string.str_img_failed_retry))
                    EventBus.getDefault().post(EventAppBean.MQTTDisconnect())
                    progressDialog.dismiss()
                    // Waits 2s before finishing so the failure toast stays visible on this page.
                    binding.titleBar.postDelayed({ finish() }, 2000)
                }, 20000)
                // The dialog is shown only after the timeout is queued, and the same timeout later
                // dismisses it.
                progressDialog.showDialog()
                progressDialog.setHintText(getString(R.string.download_image))
            }else{
                // A non-success response is only logged, so the page stays open with no dialog or
                // timeout.
                CHLogUtils.saveAPPLog(TAG, "app查看rk设备图像申请失败")
            }

        }, {
            CHLogUtils.saveAPPLog(TAG, "app查看rk设备图像申请失败：${it.message}")
            // Only unknown-host and timeout errors show a toast; every other error is only logged.
            if (it is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (it is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }
        })
    }

    //监听Data数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataResult(rkBean: RKBean) {
        CHLogUtils.saveAPPLog(TAG, "data $rkBean")
        // Only IMAGE_POST changes anything. PROGRESS, VERSION and OFFLINE events are logged above
        // and otherwise ignored.
        when (rkBean.EventType) {
            RKEventType.PROGRESS.type, RKEventType.VERSION.type -> {

            }
            RKEventType.IMAGE_POST.type -> {
                if (rkBean.Data.ImageUrl != null) {
                    // Skipping the memory and disk caches makes a repeated URL fetch fresh data
                    // instead of an earlier picture.
                    Glide.with(this)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .load(rkBean.Data.ImageUrl)
                        .into(object : SimpleTarget<Bitmap?>() {
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                // The toast shows the failing URL itself, and the timeout stays
                                // pending, so the page still closes after 20s.
                                ToastMaker.showMessage(rkBean.Data.ImageUrl)
                                CHLogUtils.saveAPPLog(TAG,"图像链接异常${rkBean.Data.ImageUrl}")
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap?>?
                            ) {
                                // The image arrived, so the pending timeout is cancelled and the
                                // page stays open.
                                handler.removeCallbacksAndMessages(null)
                                if (progressDialog.isShowing) progressDialog.dismiss()
                                val rotateBitmap =
                                    BitmapUtils.getRotateBitmap(resource, 90f)
                                binding.imageIv.setImageBitmap(rotateBitmap)

                            }
                        })
                }
                // Both a null and an empty URL reach this toast.
                if (rkBean.Data.ImageUrl.isNullOrEmpty()) {
                    ToastMaker.showMessage("Empty url")
                }
            }
            RKEventType.OFFLINE.type -> {

            }

        }

    }
    /**
     * Glide transformation that rotates a bitmap by the given angle in degrees.
     */
    class RotateTransformation(var rotateRotationAngle: Float) : BitmapTransformation() {

        override fun transform(
            pool: BitmapPool,
            toTransform: Bitmap,
            outWidth: Int,
            outHeight: Int
        ): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(rotateRotationAngle)
            // The rotation is applied to the whole source with filtering on. outWidth and
            // outHeight are ignored, so a 90-degree turn of a 640x480 bitmap returns 480x640.
            return Bitmap.createBitmap(
                toTransform,
                0,
                0,
                toTransform.width,
                toTransform.height,
                matrix,
                true
            )
        }

        /**
         * Writes nothing into the digest, so the cache key does not reflect the rotation angle.
         */
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering and clearing the handler stop late events and the timeout from touching a
        // destroyed page.
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
    }
}

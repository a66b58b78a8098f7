/*
 * Shows a bitmap passed in by intent and lets the user draw a rectangle over it. The rectangle is
 * converted into bitmap pixel coordinates and sent as a goods-position mesh command. initView
 * reads the bitmap and node from the extras, loads the bitmap through Glide and recomputes the
 * width-to-height ratio. The select view's listener maps screen rectangles into the four move
 * fields, which the confirm and clear buttons pass to setGoodsPositionProcess. The device's reply
 * arrives later as an EventBus event, so the registration in initView is paired with unregistering
 * in onDestroy.
 */
package com.quavoto.smartlight.device.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.ActivityPreviewGoodsPositionBinding
import com.quavoto.smartlight.device.mvp.presenter.GoodsPositionPreviewPresenter
import com.quavoto.smartlight.device.mvp.view.GoodsPositionPreviewView
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.BitmapUtils
import com.quavoto.smartlight.utils.ImageUtils
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.utils.ToastMaker

import kotlin.math.roundToInt

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PreviewGoodsPositionActivity :
    BaseActivityWithPresenter<GoodsPositionPreviewPresenter, GoodsPositionPreviewView>(),
    GoodsPositionPreviewView {

    private val binding by lazy {
        ActivityPreviewGoodsPositionBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Image the selection is mapped onto. It starts as the intent extra and is replaced by the
     * rotated copy once Glide delivers it.
     */
    var bitmap: Bitmap? = null
    /**
     * The four move fields hold the selection in bitmap pixels, rounded. All zero means nothing is
     * selected, and that is also what the clear button sends.
     */
    var moveStartX = 0
    var moveEndX = 0
    var moveStartY = 0
    var moveEndY = 0
    /**
     * Bitmap width divided by height. The 0.75 default only applies until onResourceReady
     * recomputes it from the loaded image.
     */
    var widthHeightRatio = 0.75
    /**
     * Both axes of the selection are scaled against this width in the mode 3 mapping, not against
     * the view's height.
     */
    private val screenWidth by lazy {
        ScreenUtils.getScreenWidth(
            this
        )
    }

    /**
     * Target for single-device sends. If the caller passed no node, the address given to sendData
     * is null.
     */
    private var mProvisionedMeshNode: ProvisionedMeshNode? = null

    override val createPresenter: () -> GoodsPositionPreviewPresenter = {
        GoodsPositionPreviewPresenter(this)
    }

    override val layoutId: Int
        get() = R.layout.activity_preview_goods_position

    override val mContext: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initData() {
        with(binding) {
            titleBar.setBackImageClickListener {
                finishView()
            }
            // Only modes 2 and 3 change state; any other mode value is ignored, as is every
            // callback before a bitmap exists.
            selectView.setSelectViewListener { mode, rectF ->
                bitmap?.let {
                    ImageUtils.bitmap2RGBData(it)
                    // mode 2 resets the selection, mode 3 maps the selected rectangle to bitmap pixels
                    when (mode) {
                        2 -> {
                            selectView.clearDraw()
                            moveStartX = 0
                            moveStartY = 0
                            moveEndX = 0
                            moveEndY = 0
                        }
                        3 -> {
                            // Example: screenWidth 1080, bitmap 640x480, rectF.left 540 gives 540
                            // * 640 / 1080 = 320.
                            val startX = rectF.left * it.width / screenWidth
                            // Since widthHeightRatio is width / height once loaded, height * ratio
                            // equals the width, so Y is scaled like X: top 270 gives 270 * 480 *
                            // 1.333 / 1080 = 160.
                            val startY =
                                rectF.top * it.height * widthHeightRatio / screenWidth
                            val endX = rectF.right * it.width / screenWidth
                            val endY =
                                rectF.bottom * it.height * widthHeightRatio / screenWidth
                            CHLogUtils.saveAPPLog(
                                TAG,
                                buildString {
                                    append("screenWidth ")
                                    append(screenWidth)
                                    append(" width=")
                                    append(it.width)
                                    append(" height=")
                                    append(it.height)
                                    append(" startX ")
                                    append(startX)
                                    append(",startY ")
                                    append(startY)
                                    append(" endX ")
                                    append(endX)
                                    append(",endY ")
                                    append(endY)
                                }
                            )
                            // Rounding to whole pixels is what the command receives; the unrounded
                            // values are only logged.
                            moveStartX = startX.roundToInt()
                            moveStartY = startY.roundToInt()
                            moveEndX = endX.roundToInt()
                            moveEndY = endY.roundToInt()
                        }
                    }
                }
            }
            // Unlike the confirm button, this sends the all-zero selection without any size check.
            clearBtn.setOnClickListener {
                selectView.clearDraw()
                moveStartX = 0
                moveStartY = 0
                moveEndX = 0
                moveEndY = 0
                setGoodsPositionProcess()
            }
            btnOk.setOnClickListener {
                // A selection with zero or negative width or height is dropped silently, with no
                // message to the user.
                if (moveEndX - moveStartX > 0 && moveEndY - moveStartY > 0) {
                    setGoodsPositionProcess()
                }
            }
        }
    }

    private fun setGoodsPositionProcess() {
        CHLogUtils.saveAPPLog(
            TAG,
            "坐标 $moveStartX $moveStartY $moveEndX $moveEndY"
        )
        // isAllSet is tested before fromGroup, so it wins when both flags are set. Each branch
        // passes X start and end before Y start and end, unlike the order of the fields.
        when {
            ModifyMeshManager.isAllSet -> {
                // The callback passed to sendData does nothing; success is reported through
                // onGoodsPositionProcessResult instead.
                MeshAppUtils.sendData(
                    65535,
                    PageSource.ALL_SET,
                    MeshCommand().set(
                        MeshCommand().getGoodsPositionProcess(
                            moveStartX, moveEndX, moveStartY, moveEndY
                        )
                    ),
                    {}
                )
            }
            ModifyMeshManager.fromGroup -> {
                // The address is null when no group is selected in BleMeshManagerImpl.
                MeshAppUtils.sendData(
                    BleMeshManagerImpl.mSelectedGroup?.address,
                    PageSource.GROUP,
                    MeshCommand().set(
                        MeshCommand().getGoodsPositionProcess(
                            moveStartX, moveEndX, moveStartY, moveEndY
                        )
                    ),
                    {}
                )
            }
            else -> {
                MeshAppUtils.sendData(
                    mProvisionedMeshNode?.unicastAddress,
                    PageSource.NORMAL,
                    MeshCommand().set(
                        MeshCommand().getGoodsPositionProcess(
                            moveStartX, moveEndX, moveStartY, moveEndY
                        )
                    ),
                    {}
                )
            }
        }
    }

    override fun initView() {
        with(binding) {
            // registerEventBus
            EventBus.getDefault().register(this@PreviewGoodsPositionActivity)
            // The literal key "BITMAP" has the same value as the BITMAP constant used in
            // getCallIntent.
            val bundle = intent.extras
            bitmap = bundle?.getParcelable("BITMAP")
            mProvisionedMeshNode = bundle?.getParcelable(EXTRA_NODE)
            bitmap?.let {
                // Glide delivers the image asynchronously with the memory cache skipped. Until
                // onResourceReady runs, the select view shows nothing, and a selection is mapped
                // onto the intent bitmap with the 0.75 ratio.
                Glide.with(mContext).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true).load(
                        it
                    ).into(object : SimpleTarget<Bitmap>() {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            // The toast text depends on comparing DeviceType.SIXTEEN.type with
                            // "App"; the bitmap field keeps the intent bitmap in either case.
                            if ("App" == DeviceType.SIXTEEN.type) ToastMaker.showMessage(
                                R.string.str_ob_wifi_not_connected
                            ) else ToastMaker.showMessage(getString(R.string.network_is_unavailable_try_again))
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // From here on, the rotated copy is both displayed and used for the
                            // coordinate mapping.
                            bitmap = BitmapUtils.getRotateBitmap(resource, 0f)
                            bitmap?.let {
                                // A zero height would divide by zero, so in that case the previous
                                // ratio is kept.
                                if (it.height != 0) {
                                    widthHeightRatio = it.width * 1.0 / it.height
                                    CHLogUtils.saveAPPLog(
                                        TAG,
                                        "宽高比率 $widthHeightRatio"
                                    )
                                }
                            }
                            CHLogUtils.saveAPPLog(
                                TAG,
                                buildString {
                                    append("width ")
                                    append(bitmap?.width)
                                    append(" height ")
                                    append(bitmap?.height)
                                    append(" }")
                                }
                            )
                            // The image reaches the select view only here, after a successful
                            // load.
                            selectView.setImageDrawable(
                                BitmapDrawable(
                                    resources,
                                    bitmap
                                )
                            )
                        }
                    })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterEventBus
        EventBus.getDefault().unregister(this)
    }

    /**
     * The event is delivered on the main thread. A false result shows no message, so a failure
     * stays silent on this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoodsPositionProcessResult(result: EventBusSdkBean.GoodsPositionProcessResult) {
        with(binding) {
            if (result.result) {
                ToastMaker.showMessage(R.string.str_success)
            }
        }
    }

    companion object {
        private const val EXTRA_NODE = "EXTRA_NODE"
        private const val BITMAP = "BITMAP"
        /**
         * The function starts the activity itself rather than returning the intent. Either extra
         * may be null; initView then has no bitmap to show or no node address to send to.
         */
        fun getCallIntent(
            context: Context,
            node: ProvisionedMeshNode?,
            bitmap: Bitmap?
        ) {
            val intent =
                Intent(
                    context, PreviewGoodsPositionActivity::class.java
                )
            intent.putExtra(EXTRA_NODE, node)
            intent.putExtra(BITMAP, bitmap)
            context.startActivity(intent)
        }
    }
}

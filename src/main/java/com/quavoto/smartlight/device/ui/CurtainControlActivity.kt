/*
 * Shows a curtain control screen for one mesh node, where the user either drags the curtain panels
 * or taps open, stop or close, and each action is sent to the device through the presenter. The
 * curtain state is a single pixel offset, curtainOpenPx, limited to curtainMaxOpenPx (the left
 * panel's width once laid out). Every drag, animation frame or device reply updates that offset
 * and then calls applyCurtainTranslationAndPercent, which moves the panels and derives percent
 * from it. A drag sends its final percent on release, while the open and close buttons animate the
 * offset to fully open or fully closed. Query replies from the event bus move the panels only
 * while the screen is resumed, no animation is running and the user has not dragged since the last
 * button animation.
 */
package com.quavoto.smartlight.device.ui

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.animation.doOnEnd
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityCurtainControlBinding
import com.quavoto.smartlight.device.mvp.presenter.CurtainControlPresenter
import com.quavoto.smartlight.device.mvp.view.CurtainControlView
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * 窗帘操控
 */
class CurtainControlActivity : BaseActivityWithPresenter<CurtainControlPresenter, CurtainControlView>(),
    CurtainControlView {
    companion object {
        private const val CURRENT_DEVICE = "CURRENT_DEVICE"

        /**
         * Starts the screen with the node stored as an extra, which initView reads back.
         */
        fun getCallIntent(context: Context, info: ProvisionedMeshNode) {
            val intent = Intent(context, CurtainControlActivity::class.java)
            intent.putExtra(CURRENT_DEVICE, info)
            context.startActivity(intent)
        }
    }

    private val binding: ActivityCurtainControlBinding by lazy { ActivityCurtainControlBinding.inflate(layoutInflater) }
    private val handler = Handler(Looper.getMainLooper())
    private var deviceInfoBean: ProvisionedMeshNode? = null
    /**
     * True only between onResume and onPause, so that device replies are ignored while the screen
     * is in the background.
     */
    private var mVisible = false
    /**
     * Raw screen X of the previous touch event, so that each MOVE applies only the distance moved
     * since the last event.
     */
    private var lastTouchX = 0f
    /** 窗帘当前开合平移像素（0～[curtainMaxOpenPx]），与 [percent] 一致 */
    private var curtainOpenPx = 0f
    /** 当前展示的百分比 0（闭合）～100（完全打开） */
    private var percent: Int = 0
    /** 最大开合平移（左窗帘宽度），用于百分比与像素互算 */
    private var curtainMaxOpenPx = 0f
    /**
     * Non-null only while a button-driven animation runs. The event handler checks it to avoid
     * fighting that animation.
     */
    private var curtainAnimator: ValueAnimator? = null

    override val layoutId: Int
        get() = R.layout.activity_curtain_control

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        deviceInfoBean = intent.getParcelableExtra(CURRENT_DEVICE)
        binding.tvStop.isSelected = true
        // The panel width is zero before layout, so the maximum travel is read after the layout
        // pass.
        binding.llCurtain.post { updateMaxOpenPx() }
        binding.llCurtain.setOnTouchListener { view, motionEvent ->
            when (motionEvent.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Keeps a scrolling parent from taking over the horizontal drag.
                    view.parent?.requestDisallowInterceptTouchEvent(true)
                    lastTouchX = motionEvent.rawX
                    // Cancelling the animation first lets the drag continue from where the panels
                    // currently are.
                    stopCurtainAnimation()
                    return@setOnTouchListener true
                }

                MotionEvent.ACTION_MOVE -> {
                    // Example: if the finger moves 20px left, dx is -20 and the offset grows by
                    // 20, so dragging left opens the curtain. The result is then clamped to the
                    // range 0 to max.
                    val dx = motionEvent.rawX - lastTouchX
                    lastTouchX = motionEvent.rawX
                    val maxPx = curtainMaxOpenPx
                    // Before the width is known, moves are consumed but change nothing.
                    if (maxPx > 0f) {
                        val openPx = curtainOpenPx - dx
                        curtainOpenPx = openPx.coerceIn(0f, maxPx)
                        // Once this is set, later query replies update only the label and no
                        // longer move the panels.
                        hasUserDragged = true
                        applyCurtainTranslationAndPercent()
                    }
                    return@setOnTouchListener true
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    view.parent?.requestDisallowInterceptTouchEvent(false)
                    CHLogUtils.saveAPPLog(TAG,"${curtainOpenPx}////${percent}")
                    if (curtainOpenPx>=0&& percent >=0&& percent <=100) {
                        // Sends the percent computed on the last move. A tap without movement
                        // resends the current percent.
                        presenter.openCurtainPercent(deviceInfoBean, percent)
                    }
                    return@setOnTouchListener true
                }
            }
            // Other touch actions are not consumed.
            return@setOnTouchListener false
        }
    }


    override val createPresenter: () -> CurtainControlPresenter = { CurtainControlPresenter(this@CurtainControlActivity) }

    override val mContext: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * The label shows "--" because animation frames do not rewrite it.
     */
    private fun onOpenClick(view: View) {
        binding.tvOpen.isSelected = true
        binding.tvStop.isSelected = false
        binding.tvClose.isSelected = false
        presenter.openCurtain(deviceInfoBean)
        // 伪状态：固定为开合 100%，平滑过渡
        binding.tvCurrentPosition.text = "--"
        animateCurtainToPercent(100)
    }

    private fun onStopClick(view: View) {
        binding.tvOpen.isSelected = false
        binding.tvStop.isSelected = true
        binding.tvClose.isSelected = false
        // Leaves the panels wherever the animation stopped, and percent keeps the value of the
        // last frame.
        presenter.stopCurtain(deviceInfoBean)
        // 停止：状态保持不变，结束动画
        stopCurtainAnimation()
    }

    private fun onCloseClick(view: View) {
        binding.tvOpen.isSelected = false
        binding.tvStop.isSelected = false
        binding.tvClose.isSelected = true
        presenter.closeCurtain(deviceInfoBean)
        // 伪状态：固定为开合 0%，平滑过渡
        binding.tvCurrentPosition.text = "--"
        animateCurtainToPercent(0)
    }

    private fun onBackClick(){
        finish()
    }

    private fun openDeviceDetail() {
        deviceInfoBean?.let {
            DeviceDetailActivity.getCallIntent(mContext, it)
        }
    }

    override fun initData() {
        binding.titleBar.setTitle(getString(R.string.curtain))
        binding.titleBar.setBackImageClickListener(::onBackClick)
        binding.titleBar.setRightImageClickListener { openDeviceDetail() }
        binding.tvOpen.setOnClickListener(::onOpenClick)
        binding.tvStop.setOnClickListener(::onStopClick)
        binding.tvClose.setOnClickListener(::onCloseClick)
        // The reply arrives through onCurtainSettingConfig.
        presenter.queryCurtainSettings(deviceInfoBean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCurtainSettingConfig(reslut: EventBusSdkBean.CurtainDeviceResult) {
        if (!mVisible) return
        if (!reslut.isQuery) return
        binding.tvStatus.text = getString(R.string.online)
        val position = reslut.currentPosition
        // Positions outside 0 to 100 are shown as "--" and do not move the panels.
        if (position < 0 || position > 100) {
            binding.tvCurrentPosition.text = "--"
            return
        }
        // 无开合动画且用户未拖动时按设备反馈对齐位置，否则仅更新文案
        if (curtainAnimator == null && !hasUserDragged) {
            setCurtainPercent(position)
        } else {
            binding.tvCurrentPosition.text = "$position%"
        }
    }

    /** 用户是否拖动过窗帘 */
    private var hasUserDragged = false

    /**
     * 根据百分比设置窗帘位置（用于设备反馈后回显）
     */
    private fun setCurtainPercent(percent: Int) {
        val maxPx = curtainMaxOpenPx
        // A reply that arrives before layout leaves the panels unchanged.
        if (maxPx <= 0f) return
        val bounded = percent.coerceIn(0, 100)
        // Example: 40% with a 300px maximum gives an offset of 120px.
        curtainOpenPx = (bounded / 100f) * maxPx
        applyCurtainTranslationAndPercent()
    }

    private fun stopCurtainAnimation() {
        curtainAnimator?.cancel()
        curtainAnimator = null
    }

    private fun animateCurtainToPercent(targetPercent: Int) {
        // 以当前位置为起点进行动画
        if (curtainMaxOpenPx <= 0f) return
        hasUserDragged = false

        val targetPx = ((targetPercent.coerceIn(0, 100) / 100f) * curtainMaxOpenPx)

        val startPx = curtainOpenPx
        val delta = targetPx - startPx
        // Moves under half a pixel return early, before any running animation is stopped. For
        // example, tapping Open when the curtain is already fully open starts nothing.
        if (kotlin.math.abs(delta) < 0.5f) return

        stopCurtainAnimation()
        // 动画时长应体现“实际需要移动的距离”：
        // 移动距离越短，时长越短；移动距离越接近最大行程，时长越长（窗帘越慢开/慢关）。
        val distRatio = (kotlin.math.abs(delta) / curtainMaxOpenPx).toFloat()
        val maxDurationMs = 2800L
        val minDurationMs = 150L
        // Example: with a 300px maximum, 150px of travel gives 1400ms, while 10px gives 93ms,
        // which is raised to 150ms. Full travel takes 2800ms.
        val durationMs = (maxDurationMs * distRatio).roundToLong()
            .let { if (it < minDurationMs) minDurationMs else if (it > maxDurationMs) maxDurationMs else it }

        curtainAnimator = ValueAnimator.ofFloat(startPx, targetPx).apply {
            duration = durationMs
            interpolator = LinearInterpolator()
            addUpdateListener { anim ->
                val v = anim.animatedValue as Float
                curtainOpenPx = v.coerceIn(0f, curtainMaxOpenPx)
                // Passing true keeps the label at "--" during the animation, while percent still
                // follows each frame.
                applyCurtainTranslationAndPercent(true)
            }
            // This listener also runs after cancel, so the field is cleared on both completion and
            // cancellation.
            doOnEnd { curtainAnimator = null }
            start()
        }
    }

    private fun updateMaxOpenPx() {
        // The left panel's width is used as the full travel, equal to 100%.
        val maxPx = binding.ivCurtainLeft.width.toFloat()
        if (maxPx >= 0f) {
            curtainMaxOpenPx = maxPx
        }else{
            curtainMaxOpenPx = 0.toFloat()
        }
    }

    override fun onResume() {
        super.onResume()
        mVisible = true
    }

    override fun onPause() {
        super.onPause()
        mVisible = false
    }

    private fun applyCurtainTranslationAndPercent(isFromAnimate: Boolean? = false) {
        // The left panel and the switch shift left and the right panel shifts right by the same
        // offset, so the curtain parts from the middle.
        binding.ivCurtainLeft.translationX = -curtainOpenPx
        binding.ivCurtainRight.translationX = curtainOpenPx
        binding.ivCurtainSwitch.translationX = -curtainOpenPx
        val maxPx = curtainMaxOpenPx
        // Example: 120 / 300 * 100 = 40. The result is 0 whenever the width is still unknown.
        percent = if (maxPx > 0f) (curtainOpenPx / maxPx * 100f).roundToInt().coerceIn(0, 100) else 0
        // Only an explicit false updates the label; true and null both skip it.
        if (isFromAnimate != false){
            return
        }
        binding.tvCurrentPosition.text = "$percent%"
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        // Stopping the animation prevents update callbacks from touching views after destruction.
        stopCurtainAnimation()
    }
}

/*
 * Bottom dialog, stretched to screen width, for picking a whole percentage from 1 to 100 on a
 * RangeSeekBar. The bar's change callback keeps lightProcess and the percent label in step, and
 * setProgress does the same for values set from code. Confirm passes the last recorded
 * lightProcess to ConfirmListener, cancel calls LeftListener, and both then dismiss. The setters
 * rely on views that init has already looked up.
 */
package com.quavoto.smartlight.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.smartlight.R
import com.quavoto.smartlight.utils.ScreenUtils
import java.lang.ref.WeakReference

class LightAjustSeekbarDialog(context: Context) : Dialog(context) {
    private var cancelTv: TextView? = null
    private var confirmTv: TextView? = null
    private var confirmListener: ConfirmListener? = null
    private var leftListener: LeftListener? = null
    private var tvPercent: TextView? = null
    private var contextRef: WeakReference<Context>? = WeakReference(context)
    private var lightSeekBar: RangeSeekBar? = null
    /**
     * Value handed to ConfirmListener; stays 50 if neither the seek bar callback nor setProgress
     * changes it.
     */
    private var lightProcess: Int = 50
    /**
     * With maxProgress these bounds define the bar's range and its step count in initView.
     */
    private var minProgress: Float = 1.0f
    private var maxProgress: Float = 100.0f

    interface LeftListener {
        fun left()
    }

    fun interface ConfirmListener {
        fun confirm(progress: Int)
    }

    init {
        setContentView(R.layout.dialog_light_ajust_seekbar)
        window!!.setBackgroundDrawableResource(R.color.transparent)
        // Edited attributes are assigned back so the window applies the bottom gravity and full
        // screen width.
        var attributes = window!!.attributes
        attributes.gravity = Gravity.BOTTOM
        attributes.width = ScreenUtils.getScreenWidth(context)
        window!!.attributes = attributes
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun initView() {
        cancelTv = findViewById(R.id.cancelTv)
        confirmTv = findViewById(R.id.confirmTv)
        tvPercent = findViewById(R.id.tv_percent)
        lightSeekBar = findViewById(R.id.lightSeekBar)
        // (100 - 1) = 99 steps, one per whole percent across the range set on the next line.
        lightSeekBar?.setSteps((maxProgress - minProgress).toInt())
        lightSeekBar?.setRange(minProgress, maxProgress)
        confirmTv?.setOnClickListener {
            // Sends the last recorded value rather than reading the bar again.
            confirmListener?.confirm(lightProcess)
            dismiss()
        }
        cancelTv?.setOnClickListener {
            // leftListener runs only on cancel, before the dialog closes.
            leftListener?.left()
            dismiss()
        }
        lightSeekBar?.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Only the left thumb counts and is truncated, e.g. 42.7 becomes 42; rightValue is
                // ignored.
                lightProcess = leftValue.toInt()
                tvPercent?.text = "${lightProcess}%"
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}
            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}
        })
    }

    fun getConfirmTxt(): TextView? {
        return confirmTv;
    }

    fun setCancel(message: String) {
        cancelTv?.text = message
    }

    fun setCancelColor(color: Int) {
        cancelTv?.setTextColor(color)
    }

    fun setConfirmColor(color: Int) {
        confirmTv?.setTextColor(color)
    }

    fun setConfirmListener(confirmListener: ConfirmListener?) {
        this.confirmListener = confirmListener
    }

    fun setLeftListener(leftListener: LeftListener?) {
        this.leftListener = leftListener
    }

    fun setProgress(light: Int) {
        // Values outside the bar's min and max, e.g. 0 or 150, are ignored, leaving the bar,
        // lightProcess and the label unchanged.
        if ((light >= lightSeekBar!!.minProgress.toInt()) && (light <= lightSeekBar!!.maxProgress.toInt())) {
            lightSeekBar?.setProgress(light.toFloat())
            lightProcess = light
            tvPercent?.text = "${lightProcess}%"
        }
    }

    fun setSure(message: String) {
        confirmTv?.text = message
    }

    override fun show() {
        // Skips showing when the context has been collected or is an Activity that is finishing.
        var context = contextRef?.get()
        if (context == null || context is Activity && context.isFinishing) {
            return
        }
        super.show()
    }
}

/*
 * Shows a bottom-anchored dialog in which a RangeSeekBar and two step buttons choose an integer
 * value that is handed to a confirm callback. The field lightProcess holds that value: dragging
 * the bar writes the left thumb's value into it, the plus and minus buttons change it by one step
 * and push it back to the bar, and confirm reads it. Call setProgressRange before setProgress,
 * because setProgress checks against the bar's current bounds. The confirm and cancel buttons each
 * run their optional listener and then dismiss.
 */
package com.quavoto.smartlight.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.smartlight.R
import com.quavoto.smartlight.utils.ScreenUtils
import java.lang.ref.WeakReference

class RangeSeekbarDialog(context: Context ) : Dialog(context) {

    /**
     * Held weakly so that show() can skip display once the context has been collected.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)
    private var titleView: TextView?=null
    private var confirmTv: TextView?=null
    private var cancelTv: TextView?=null
    private var confirmListener: ConfirmListener? = null
    private var leftListener: LeftListener? = null

    private var lightSeekBar: RangeSeekBar?=null
    /**
     * Value reported to ConfirmListener; kept in step with the bar by the range listener, the step
     * buttons and setProgress.
     */
    private var lightProcess:Int=0

    /**
     * Together with maxProgress and steps, sets the size of one button step; setProgressRange
     * replaces all three.
     */
    private var minProgress:Float=0f
    private var maxProgress:Float=1000f
    private var steps:Int=10

    private var lightAddImg: ImageView? = null//加亮度图标

    private var lightReduceImg: ImageView? = null//减亮度图标


    init {
        setContentView(R.layout.dialog_range_seekbar)
        // The window background is made transparent so only the layout's own panel is drawn.
        window!!.setBackgroundDrawableResource(R.color.transparent)

        val windowParams = window!!.attributes
        windowParams.gravity = Gravity.BOTTOM
        // The dialog is as wide as the screen less ScreenUtils.dp2px(context, 18), and y lifts it
        // the same amount above the bottom edge.
        windowParams.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 18)
        windowParams.y = ScreenUtils.dp2px(context, 18)
        window!!.attributes = windowParams
        // Outside taps do not close it, so it closes through its two buttons or the back key.
        setCanceledOnTouchOutside(false)

        initView()
    }

    private fun initView() {
        titleView = findViewById<TextView>(R.id.titleTv)
        cancelTv = findViewById<TextView>(R.id.cancelTv)
        confirmTv = findViewById<TextView>(R.id.confirmTv)
        lightSeekBar = findViewById<RangeSeekBar>(R.id.lightSeekBar)
        lightAddImg = findViewById<ImageView>(R.id.lightAddImg)
        lightReduceImg = findViewById<ImageView>(R.id.lightReduceImg)


        confirmTv?.setOnClickListener { v ->
            if (confirmListener != null) {
                confirmListener!!.confirm(lightProcess!!)
            }
            dismiss()
        }
        cancelTv?.setOnClickListener { v ->
            if (leftListener != null) {
                leftListener!!.left()
            }
            dismiss()
        }


        lightReduceImg?.setOnClickListener  {

                // The check is made before subtracting; at or below the bar's minimum, the value
                // is set to that minimum instead.
                if (lightProcess!! > lightSeekBar?.minProgress!!) {
                    // Step is the integer range divided by steps: with the defaults 0..1000 and 10
                    // steps, each tap moves 100; with 0..100 and 3 steps, integer division gives
                    // 33.
                    lightProcess = lightProcess!! - (maxProgress!! - minProgress!!).toInt() / steps!!
                    lightSeekBar?.setProgress(lightProcess!!.toFloat())
                } else {
                    lightProcess = lightSeekBar!!.minProgress.toInt()
                    lightSeekBar?.setProgress(lightProcess!!.toFloat())
                }

        }

        lightAddImg?.setOnClickListener  {

                // Mirror of the minus button: one step up while below the bar's maximum, otherwise
                // set to the maximum.
                if (lightProcess!! < lightSeekBar?.maxProgress!!) {
                    lightProcess = lightProcess!! + (maxProgress!! - minProgress!!).toInt() / steps!!
                    lightSeekBar?.setProgress(lightProcess!!.toFloat())
                } else {
                    lightProcess = lightSeekBar!!.maxProgress.toInt()
                    lightSeekBar?.setProgress(lightProcess!!.toFloat())
                }

        }


        lightSeekBar?.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Only the left thumb is read, so the bar serves as a single-value slider here.
                lightProcess = leftValue.toInt()
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

        })
    }

    fun getConfirmTxt(): TextView? {
        return confirmTv
    }

    /**
     * Writes into the layout's title view, not the window title, and depends on initView having
     * found that view.
     */
    fun setTitle(title: String?) {
        titleView!!.text = title
    }

    fun setSure(message: String) {
        confirmTv ?: return
        confirmTv!!.text=message
    }

    fun setCancel(message: String) {
        cancelTv ?: return
        cancelTv!!.text=message
    }

    fun setCancelColor(@ColorInt color: Int) {
        cancelTv?.setTextColor(color)
    }

    fun setConfirmColor(@ColorInt color: Int) {
        confirmTv?.setTextColor(color)
    }

    fun setConfirmListener(confirmListener: ConfirmListener?) {
        this.confirmListener = confirmListener
    }

    fun setLeftListener(leftListener: LeftListener?) {
        this.leftListener = leftListener
    }

    /**
     * Values outside the bar's current bounds are ignored and leave both the bar and lightProcess
     * unchanged.
     */
    fun setProgress(progress:Int){
       if (progress>= lightSeekBar!!.minProgress.toInt() && progress<=lightSeekBar!!.maxProgress.toInt()){
           lightSeekBar?.setProgress(progress.toFloat())
           lightProcess=progress
       }
    }

    /**
     * The indicator shows the value formatted with txtFormat.toString(), followed by unit through
     * the "%s$unit" string format.
     */
    fun setProgressRange(minProgress:Float,maxProgress:Float,steps:Int,txtFormat:Any,unit:String){
        this.minProgress=minProgress
        this.maxProgress=maxProgress
        this.steps=steps
        lightSeekBar?.setSteps(steps)
        lightSeekBar?.setRange(minProgress,maxProgress)
        lightSeekBar?.setIndicatorTextDecimalFormat(txtFormat.toString())
        lightSeekBar?.setIndicatorTextStringFormat("%s$unit")
    }

    override fun show() {
        // Showing is skipped when the context is gone or its Activity is finishing.
        val ctx = contextRef.get() ?: return
        if (ctx is Activity && ctx.isFinishing) return
        super.show()
    }

    fun interface ConfirmListener {
        fun confirm(progress: Int)
    }

    fun interface LeftListener {
        fun left()
    }



}

/*
 * Shows a full-screen dialog with red, green and blue RangeSeekBar sliders, each with minus and
 * plus step buttons, and reports the three integer enhancement values to an optional listener. The
 * bars' change callbacks keep rEnhancement, gEnhancement and bEnhancement in step with each left
 * thumb. Releasing a thumb or tapping a step button sends the triple with status 0. Save, the back
 * image and the system back key send it with status 1 or 2 and close the dialog. show refuses to
 * open once the context is gone or is a finishing Activity.
 */
package com.quavoto.smartlight.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.smartlight.R
import com.quavoto.smartlight.widgets.DealFastClickImageView
import java.lang.ref.WeakReference

class CurrentLightDialog(context: Context) : Dialog(context) {
    var TAG = "CurrentLightDialog"

    var rgbEnhancementListener: RGBEnhancementListener? = null

    /**
     * Because the context is held weakly, sizing and show must cope with it being cleared: the
     * size falls back to 0 and show does nothing.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    private var rSeekBar: RangeSeekBar? = null
    private var rReduceImg: DealFastClickImageView? = null
    private var rAddImg: DealFastClickImageView? = null
    private var gSeekBar: RangeSeekBar? = null
    private var gReduceImg: DealFastClickImageView? = null
    private var gAddImg: DealFastClickImageView? = null
    private var bSeekBar: RangeSeekBar? = null
    private var bReduceImg: DealFastClickImageView? = null
    private var bAddImg: DealFastClickImageView? = null


    private var saveBtn: Button? = null
    private var backImg: ImageView? = null

    /**
     * Latest left-thumb value of each bar, truncated from float to Int; each stays 0 until its bar
     * reports a change.
     */
    private var rEnhancement = 0
    private var gEnhancement = 0
    private var bEnhancement = 0

    // status: 0 = value changed, 1 = saved, 2 = closed without saving
    interface RGBEnhancementListener{
        fun RGBChange(rEnhancement: Int, gEnhancement: Int, bEnhancement: Int,status:Int)
    }

    init {
        setContentView(R.layout.dialog_current_light)
        window!!.apply {
            setBackgroundDrawableResource(R.color.transparent)
        }
        window!!.apply {
            val lp = attributes
            // Width and height are the screen's pixel size, so the layout fills the display; they
            // become 0 if the context has already been cleared.
            lp.width = (contextRef.get()?.resources?.displayMetrics?.widthPixels ?: 0)
            lp.height = (contextRef.get()?.resources?.displayMetrics?.heightPixels ?: 0)
            attributes = lp
        }
        // With outside touches ignored, the only ways out are save, the back image and the back
        // key, and each of them reports the values.
        setCanceledOnTouchOutside(false)
        initView()

    }

    private fun initView() {
        gSeekBar = findViewById(R.id.gSeekBar)
        bSeekBar = findViewById(R.id.bSeekBar)
        saveBtn = findViewById(R.id.saveBtn)
        rSeekBar = findViewById(R.id.rSeekBar)
        rReduceImg = findViewById(R.id.rReduceImg)
        rAddImg = findViewById(R.id.rAddImg)
        gReduceImg = findViewById(R.id.gReduceImg)
        gAddImg = findViewById(R.id.gAddImg)
        bReduceImg = findViewById(R.id.bReduceImg)
        bAddImg = findViewById(R.id.bAddImg)
        backImg = findViewById(R.id.backImg)

        // Closing without saving still sends the current values, with status 2, and calls the
        // listener before dismiss.
        backImg?.setOnClickListener {
            rgbEnhancementListener?.RGBChange(rEnhancement, gEnhancement, bEnhancement,2)
            dismiss()
        }

        saveBtn?.setOnClickListener {
            rgbEnhancementListener?.RGBChange(rEnhancement, gEnhancement, bEnhancement,1)
            dismiss()
        }

        gSeekBar?.apply {
            // Indicator text passes through decimal pattern "0" and then "%s%%", so a value of 12
            // reads as 12%.
            setIndicatorTextDecimalFormat("0")
            setIndicatorTextStringFormat("%s%%")
            setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar?,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    // During a drag only the field is updated and the listener is not called, so
                    // it hears once per gesture, in onStopTrackingTouch.
                    gEnhancement = leftValue.toInt()
                }

                override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                }

                override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                    // On release the value is read again from the left thumb's progress; a null
                    // view or thumb gives 0.
                    gEnhancement = view?.leftSeekBar?.progress?.toInt() ?: 0
                    rgbEnhancementListener?.RGBChange(rEnhancement,gEnhancement,bEnhancement,0)
                }

            })
        }

        // Minus step: above the bar's minimum the bar moves to one less (5 becomes 4); otherwise
        // it is set to 0.
        gReduceImg?.dealClickTooFast {
            if (gEnhancement > gSeekBar!!.minProgress) {
                gSeekBar?.setProgress((gEnhancement - 1).toFloat())
            } else {
                gSeekBar?.setProgress(0f)
            }
            // The value sent is whatever gEnhancement holds once setProgress returns, so it shows
            // the new step only if the bar's change callback has already run.
            rgbEnhancementListener?.RGBChange(rEnhancement,gEnhancement,bEnhancement,0)
        }

        // Plus step: below the maximum the bar moves up by one (with a max of 100, 99 becomes
        // 100); otherwise it is clamped to the maximum.
        gAddImg?.dealClickTooFast {
            if (gEnhancement < gSeekBar!!.maxProgress) {
                gSeekBar?.setProgress((gEnhancement + 1).toFloat())
            } else {
                gSeekBar?.setProgress(gSeekBar!!.maxProgress)
            }
            rgbEnhancementListener?.RGBChange(rEnhancement,gEnhancement,bEnhancement,0)
        }

        // Red bar: wired the same way as green, writing rEnhancement.
        rSeekBar?.apply {
            setIndicatorTextDecimalFormat("0")
            setIndicatorTextStringFormat("%s%%")
            setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar?,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    rEnhancement = leftValue.toInt()
                }

                override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                }

                override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                    rEnhancement = view?.leftSeekBar?.progress?.toInt() ?: 0
                    rgbEnhancementListener?.RGBChange(rEnhancement,gEnhancement,bEnhancement,0)
                }

            })
        }

        // Red minus step: same rule as the green one, applied to rSeekBar.
        rReduceImg?.dealClickTooFast {
            if (rEnhancement > rSeekBar!!.minProgress) {
                rSeekBar?.setProgress((rEnhancement - 1).toFloat())
            } else {
                rSeekBar?.setProgress(0f)
            }
            rgbEnhancementListener?.RGBChange(rEnhancement,gEnhancement,bEnhancement,0)
        }

        // Red plus step, clamped to rSeekBar's maximum.
        rAddImg?.dealClickTooFast {
            if (rEnhancement < rSeekBar!!.maxProgress) {
                rSeekBar?.setProgress((rEnhancement + 1).toFloat())
            } else {
                rSeekBar?.setProgress(rSeekBar!!.maxProgress)
            }
            rgbEnhancementListener?.RGBChange(rEnhancement,gEnhancement,bEnhancement,0)
        }

        // Blue bar: wired the same way as green, writing bEnhancement.
        bSeekBar?.apply {
            setIndicatorTextDecimalFormat("0")
            setIndicatorTextStringFormat("%s%%")
            setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar?,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    bEnhancement = leftValue.toInt()
                }

                override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                }

                override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                    bEnhancement = view?.leftSeekBar?.progress?.toInt() ?: 0
                    rgbEnhancementListener?.RGBChange(rEnhancement,gEnhancement,bEnhancement,0)
                }

            })
        }

        // Blue minus step: same rule as the green one, applied to bSeekBar.
        bReduceImg?.dealClickTooFast {
            if (bEnhancement > bSeekBar!!.minProgress) {
                bSeekBar?.setProgress((bEnhancement - 1).toFloat())
            } else {
                bSeekBar?.setProgress(0f)
            }
            rgbEnhancementListener?.RGBChange(rEnhancement,gEnhancement,bEnhancement,0)
        }

        // Blue plus step, clamped to bSeekBar's maximum.
        bAddImg?.dealClickTooFast {
            if (bEnhancement < bSeekBar!!.maxProgress) {
                bSeekBar?.setProgress((bEnhancement + 1).toFloat())
            } else {
                bSeekBar?.setProgress(bSeekBar!!.maxProgress)
            }
            rgbEnhancementListener?.RGBChange(rEnhancement,gEnhancement,bEnhancement,0)
        }
    }


    /**
     * Resets only the bars. The fields follow only through the bars' change callbacks, and the
     * listener is not notified.
     */
    fun initValue() {
        rSeekBar?.setProgress(0f)
        gSeekBar?.setProgress(0f)
        bSeekBar?.setProgress(0f)
    }

    /**
     * Unlike the buttons, the default back handling runs first, and the status-2 report comes
     * after it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        rgbEnhancementListener?.RGBChange(rEnhancement, gEnhancement, bEnhancement,2)
    }

    override fun show() {
        val activity = contextRef.get()
        // Skips showing when the context has been collected or is a finishing Activity, so no
        // window is added for a dead screen.
        if (activity == null || (activity is Activity && activity.isFinishing)) {
            return
        }
        super.show()
    }
}

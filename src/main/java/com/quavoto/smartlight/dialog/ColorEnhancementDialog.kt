/*
 * Shows a full-screen dialog with sliders and plus/minus buttons for red, green and blue
 * enhancement, plus a situation picker backed by a two-list popup. The slider callbacks keep
 * rEnhancement, gEnhancement and bEnhancement in step with the bars. Every change, confirm or
 * cancel is sent to RGBEnhancementListener.RGBChange with a type code: 0 for a live change, 1 for
 * confirm, 2 for back after the bars are reset to zero. The situation picker is hidden when the
 * target (whole mesh, group or single node) contains a dual-temperature device. setData,
 * setDefaultSituation and addJade set up the dialog from outside, and none of them notifies the
 * listener.
 */
package com.quavoto.smartlight.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.smartlight.R
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.SituationTypeUtils
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.DealFastClickImageView
import com.quavoto.smartlight.widgets.popWindow.DoubleListSingleChoosePopWindow
import com.quavoto.smartlight.widgets.popWindow.StringCheckBean
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

class ColorEnhancementDialog(context: Context) : Dialog(context) {
    var TAG = "ColorEnhancementDialog"
    /**
     * Every resource lookup goes through this reference. When it has been cleared, the lookup
     * falls back to an empty string or 0, so labels can come out blank instead of throwing.
     */
    private val contextRef = WeakReference(context)
    /**
     * Whole-number channel values. They change only in the slider callbacks below, so they follow
     * the bars rather than the buttons directly, and they are what every RGBChange call sends.
     */
    private var rEnhancement: Int = 0
    private var gEnhancement: Int = 0
    private var bEnhancement: Int = 0
    /**
     * Situation code sent with every RGBChange. It stays 2 until setDefaultSituation or a popup
     * choice replaces it.
     */
    private var situationEnhancement: Int = 2
    /**
     * Receives type 0 for each live change, 1 for confirm and 2 for cancel. Nothing is sent while
     * it is null.
     */
    var rgbEnhancementListener: RGBEnhancementListener? = null
    private var rSeekBar: RangeSeekBar? = null
    private var gSeekBar: RangeSeekBar? = null
    private var bSeekBar: RangeSeekBar? = null
    private var confirmTv: TextView? = null
    private var rReduceImg: DealFastClickImageView? = null
    private var rAddImg: DealFastClickImageView? = null
    private var gReduceImg: DealFastClickImageView? = null
    private var gAddImg: DealFastClickImageView? = null
    private var bReduceImg: DealFastClickImageView? = null
    private var bAddImg: DealFastClickImageView? = null
    private var situationTv: TextView? = null
    private var situationTopTv: TextView? = null
    private var backImg: ImageView? = null
    /**
     * Built in initView only when the context is still reachable. If it is null, tapping the
     * situation label does nothing and addJade has no popup to refresh.
     */
    private var popupWindowView: DoubleListSingleChoosePopWindow? = null

    /**
     * Ten left-hand situation entries in a fixed order. The choose handler depends on this order,
     * because it shows a tip for indices 3 and 4 (leather and tile).
     */
    private val leftDatas by lazy {
        val datas = ArrayList<StringCheckBean>()
        datas.add(
            StringCheckBean(
                contextRef.get()?.resources?.getString(R.string.str_groceries) ?: ""
            )
        )
        datas.add(
            StringCheckBean(
                contextRef.get()?.resources?.getString(R.string.str_clothing) ?: ""
            )
        )
        datas.add(
            StringCheckBean(
                contextRef.get()?.resources?.getString(R.string.str_plants) ?: ""
            )
        )
        datas.add(
            StringCheckBean(
                contextRef.get()?.resources?.getString(R.string.leather) ?: ""
            )
        )
        datas.add(
            StringCheckBean(
                contextRef.get()?.resources?.getString(R.string.tile) ?: ""
            )
        )
        datas.add(
            StringCheckBean(
                contextRef.get()?.resources?.getString(R.string.ore) ?: ""
            )
        )
        datas.add(
            StringCheckBean(
                contextRef.get()?.resources?.getString(R.string.artwork) ?: ""
            )
        )
        datas.add(
            StringCheckBean(
                contextRef.get()?.resources?.getString(R.string.ceramic) ?: ""
            )
        )
        datas.add(
            StringCheckBean(
                contextRef.get()?.resources?.getString(R.string.furniture) ?: ""
            )
        )
        datas.add(
            StringCheckBean(
                contextRef.get()?.resources?.getString(R.string.str_others) ?: ""
            )
        )
        datas
    }

    /**
     * Inserts the jade entry two places before the end. With the first ten entries it goes in at
     * index 8, between ceramic and furniture. That leaves furniture and others last and indices 3
     * and 4 untouched.
     */
    fun addJade() {
        val exist =
            leftDatas.find { it.stringContent == contextRef.get()?.resources?.getString(R.string.jade) }
        // A later call finds the entry by its text and adds nothing, as long as the context is
        // still reachable for the lookup.
        if (exist == null) {
            leftDatas.add(
                leftDatas.size - 2,
                StringCheckBean(context.getString(R.string.jade))
            )
        }
        // Refreshes the popup even when nothing was inserted. leftDatas is the list object handed
        // to the popup in initView.
        popupWindowView?.updateLeftAdapter()
    }

    private val rightDatas by lazy {
        val datas = ArrayList<StringCheckBean>()
        datas.add(
            StringCheckBean(
                contextRef.get()?.resources?.getString(R.string.str_fruits) ?: ""
            )
        )
        datas.add(
            StringCheckBean(
                contextRef.get()?.resources?.getString(R.string.str_vegetable) ?: ""
            )
        )
        datas.add(
            StringCheckBean(
                contextRef.get()?.resources?.getString(R.string.str_iced) ?: ""
            )
        )
        datas.add(
            StringCheckBean(
                contextRef.get()?.resources?.getString(R.string.str_meat) ?: ""
            )
        )
        datas.add(
            StringCheckBean(
                contextRef.get()?.resources?.getString(R.string.str_bread) ?: ""
            )
        )
        datas
    }

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below contextRef and
     * the lazy lists. initView reads them, and placing this block above them would find them
     * uninitialized.
     */
    init {
        // setContentView has to come before initView, because every findViewById there looks up
        // views in this layout.
        setContentView(R.layout.dialog_color_enhancement)
        val window = window!!
        window.setBackgroundDrawableResource(R.color.transparent)
        val wlp = window.attributes
        // Sizes the window to the full display in pixels. If the context has been cleared, both
        // sizes become 0.
        wlp.width = contextRef.get()?.resources?.displayMetrics?.widthPixels ?: 0
        wlp.height = contextRef.get()?.resources?.displayMetrics?.heightPixels ?: 0
        window.attributes = wlp
        // Touching outside does not close the dialog. Confirm, the back image and the back key
        // each report to the listener before closing.
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun initView() {
        gSeekBar = findViewById(R.id.gSeekBar)
        bSeekBar = findViewById(R.id.bSeekBar)
        confirmTv = findViewById(R.id.confirmTv)
        rSeekBar = findViewById(R.id.rSeekBar)
        rReduceImg = findViewById(R.id.rReduceImg)
        rAddImg = findViewById(R.id.rAddImg)
        gReduceImg = findViewById(R.id.gReduceImg)
        gAddImg = findViewById(R.id.gAddImg)
        bReduceImg = findViewById(R.id.bReduceImg)
        bAddImg = findViewById(R.id.bAddImg)
        backImg = findViewById(R.id.backImg)
        situationTv = findViewById(R.id.situationTv)
        situationTopTv = findViewById(R.id.situationTopTv)

        //判断是否支持双色温
        var isDualTemperature = false
        // Chooses which devices to check from the edit scope: every device type when isAllSet, the
        // selected group's types when fromGroup, otherwise the single provisioned node. One
        // dual-temperature type anywhere is enough to hide the picker.
        if (ModifyMeshManager.isAllSet) {
            val allDeviceType = MeshAppUtils.getAllDeviceType()
            for (type in allDeviceType) {
                if (MeshAppUtils.isDualTemperatureDevice(type)) {
                    isDualTemperature = true
                }
            }
        } else if (ModifyMeshManager.fromGroup) {
            val allDeviceType =
                MeshAppUtils.getGroupType(BleMeshManagerImpl.mSelectedGroup)
            for (type in allDeviceType) {
                if (MeshAppUtils.isDualTemperatureDevice(type)) {
                    isDualTemperature = true
                }
            }
        } else {
            val deviceType =
                MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)
            isDualTemperature = MeshAppUtils.isDualTemperatureDevice(deviceType)
        }
        if (isDualTemperature) {
            situationTv?.visibility = View.GONE
            situationTopTv?.visibility = View.GONE
        } else {
            situationTv?.visibility = View.VISIBLE
            situationTopTv?.visibility = View.VISIBLE
        }

        // Initial label only. situationEnhancement is not derived from it, so setDefaultSituation
        // or a popup choice is what matches label and code.
        situationTv?.text =
            contextRef.get()?.resources?.getString(R.string.str_clothing) ?: ""

        //双选popupWindow
        contextRef.get()?.let {
            popupWindowView = DoubleListSingleChoosePopWindow(
                it,
                situationTv,
                leftDatas,
                rightDatas
            )
        }
        // Cancel path: the bars are zeroed first so that the type-2 report carries reset values,
        // then the dialog closes. The three values are zero here only if setProgress passes the
        // new value back through onRangeChanged before RGBChange runs.
        backImg?.setOnClickListener {
            initValue()
            rgbEnhancementListener?.RGBChange(
                rEnhancement,
                gEnhancement,
                bEnhancement,
                situationEnhancement,
                2
            )
            dismiss()
        }
        // Confirm sends the current values unchanged with type 1, then closes.
        confirmTv?.setOnClickListener {
            rgbEnhancementListener?.RGBChange(
                rEnhancement,
                gEnhancement,
                bEnhancement,
                situationEnhancement,
                1
            )
            dismiss()
        }
        situationTv?.setOnClickListener {
            popupWindowView?.showPopWindow()
        }
        gSeekBar?.setIndicatorTextDecimalFormat("0");
        gSeekBar?.setIndicatorTextStringFormat("%s%%")
        gSeekBar?.setOnRangeChangedListener(object : OnRangeChangedListener {
            // Rounds leftValue to a whole number, so 37.6 becomes 38. isFromUser is ignored, so a
            // change from any source updates the field.
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                //值发生变化回调
                gEnhancement = leftValue.roundToInt()
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                //滑动开始
            }

            // When a drag ends, the value is read again from the left thumb and sent with type 0.
            // A drag therefore produces one report, not one per move. With no view, the value
            // becomes 0.
            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                //滑动结束
                gEnhancement = view?.leftSeekBar?.progress?.roundToInt() ?: 0
                rgbEnhancementListener?.RGBChange(
                    rEnhancement,
                    gEnhancement,
                    bEnhancement,
                    situationEnhancement,
                    0
                )
            }
        })
        // Steps green down by one. Above the minimum the bar is set to the value minus one, so 5
        // becomes 4; otherwise it is set to 0. The report reads gEnhancement, which holds the new
        // value only once setProgress has passed it back through onRangeChanged.
        gReduceImg?.dealClickTooFast {
            if (gEnhancement > gSeekBar!!.minProgress) {
                gSeekBar?.setProgress((gEnhancement - 1).toFloat())
            } else {
                gSeekBar?.setProgress(0f)
            }
            rgbEnhancementListener?.RGBChange(
                rEnhancement,
                gEnhancement,
                bEnhancement,
                situationEnhancement,
                0
            )
        }
        gAddImg?.dealClickTooFast {
            // Below the maximum, this asks for one more. At or above it, the slider is set to the
            // maximum.
            if (gEnhancement < gSeekBar!!.maxProgress) {
                // Example: with a maximum of 100, a value of 99 moves to 100. The next click falls
                // into the else branch and keeps it at 100.
                gSeekBar?.setProgress((gEnhancement + 1).toFloat())
            } else {
                gSeekBar?.setProgress(gSeekBar!!.maxProgress)
            }
            rgbEnhancementListener?.RGBChange(
                rEnhancement,
                gEnhancement,
                bEnhancement,
                situationEnhancement,
                0
            )
        }
        // Red repeats the green wiring: a percent indicator, rounding on change, one report when a
        // drag ends, and one-step buttons.
        rSeekBar?.setIndicatorTextDecimalFormat("0");
        rSeekBar?.setIndicatorTextStringFormat("%s%%")
        rSeekBar?.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                //值发生变化回调
                rEnhancement = leftValue.roundToInt()
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                //滑动开始
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                //滑动结束
                rEnhancement = view?.leftSeekBar?.progress?.roundToInt() ?: 0
                rgbEnhancementListener?.RGBChange(
                    rEnhancement,
                    gEnhancement,
                    bEnhancement,
                    situationEnhancement,
                    0
                )
            }
        })
        rReduceImg?.dealClickTooFast {
            if (rEnhancement > rSeekBar!!.minProgress) {
                rSeekBar?.setProgress((rEnhancement - 1).toFloat())
            } else {
                rSeekBar?.setProgress(0f)
            }
            rgbEnhancementListener?.RGBChange(
                rEnhancement,
                gEnhancement,
                bEnhancement,
                situationEnhancement,
                0
            )
        }
        rAddImg?.dealClickTooFast {
            if (rEnhancement < rSeekBar!!.maxProgress) {
                rSeekBar?.setProgress((rEnhancement + 1).toFloat())
            } else {
                rSeekBar?.setProgress(rSeekBar!!.maxProgress)
            }
            rgbEnhancementListener?.RGBChange(
                rEnhancement,
                gEnhancement,
                bEnhancement,
                situationEnhancement,
                0
            )
        }
        // Blue is wired the same way as red and green.
        bSeekBar?.setIndicatorTextDecimalFormat("0");
        bSeekBar?.setIndicatorTextStringFormat("%s%%")
        bSeekBar?.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                //值发生变化回调
                bEnhancement = leftValue.roundToInt()
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                //滑动开始
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                //滑动结束
                bEnhancement = view?.leftSeekBar?.progress?.roundToInt() ?: 0
                rgbEnhancementListener?.RGBChange(
                    rEnhancement,
                    gEnhancement,
                    bEnhancement,
                    situationEnhancement,
                    0
                )
            }
        })
        bReduceImg?.dealClickTooFast {
            if (bEnhancement > bSeekBar!!.minProgress) {
                bSeekBar?.setProgress((bEnhancement - 1).toFloat())
            } else {
                bSeekBar?.setProgress(0f)
            }
            rgbEnhancementListener?.RGBChange(
                rEnhancement,
                gEnhancement,
                bEnhancement,
                situationEnhancement,
                0
            )
        }
        bAddImg?.dealClickTooFast {
            if (bEnhancement < bSeekBar!!.maxProgress) {
                bSeekBar?.setProgress((bEnhancement + 1).toFloat())
            } else {
                bSeekBar?.setProgress(bSeekBar!!.maxProgress)
            }
            rgbEnhancementListener?.RGBChange(
                rEnhancement,
                gEnhancement,
                bEnhancement,
                situationEnhancement,
                0
            )
        }

        // A choice updates the label, maps the text to a situation code and reports it at once
        // with type 0. If the context is gone, the label still changes but the previous code is
        // sent.
        popupWindowView?.setDoubleListSingleChooseListener(object :
            DoubleListSingleChoosePopWindow.DoubleListSingleChooseListener {
            override fun choose(content: String) {
                situationTv?.text = content
                contextRef.get()?.let { itLet ->
                    situationEnhancement =
                        SituationTypeUtils.getSituationType(itLet, content)
                }
                rgbEnhancementListener?.RGBChange(
                    rEnhancement, gEnhancement, bEnhancement,
                    situationEnhancement, 0
                )
                // Compares by text against positions 3 and 4, which start as leather and tile and
                // stay there after addJade. The size checks keep the index in range should the
                // list be shorter.
                if (leftDatas.size >= 4 && content == leftDatas[3].stringContent) {
                    ToastMaker.showMessage("$content ${contextRef.get()?.getString(R.string.product_type_tip)}")
                } else if (leftDatas.size >= 5 && content == leftDatas[4].stringContent) {
                    ToastMaker.showMessage("$content ${contextRef.get()?.getString(R.string.product_type_tip)}")
                }
            }

            // Closing the popup needs no handling here.
            override fun dissMiss() {

            }
        })
    }

    /**
     * Resets only the bars and does not call the listener. The channel fields follow through the
     * slider callbacks.
     */
    fun initValue() {
        rSeekBar?.setProgress(0f)
        gSeekBar?.setProgress(0f)
        bSeekBar?.setProgress(0f)
    }

    /**
     * Handled like the back image: reset, report type 2, then let the base class close the dialog.
     */
    override fun onBackPressed() {
        Log.e("返回2", "..........")
        initValue()
        rgbEnhancementListener?.RGBChange(
            rEnhancement,
            gEnhancement,
            bEnhancement,
            situationEnhancement,
            2
        )
        super.onBackPressed()
    }

    /**
     * Sets the bars without notifying the listener. The fields change only through the slider
     * callbacks.
     */
    fun setData(r: Int, g: Int, b: Int) {
        rSeekBar?.setProgress(r.toFloat())
        gSeekBar?.setProgress(g.toFloat())
        bSeekBar?.setProgress(b.toFloat())
    }

    /**
     * Sets the label text and the code together without notifying the listener.
     */
    fun setDefaultSituation(situationEnhancement: Int) {
        contextRef.get()?.let { context ->
            situationTv?.text = SituationTypeUtils.getSituationString(context, situationEnhancement)
        }
        this.situationEnhancement = situationEnhancement
    }

    /**
     * type tells the receiver why it was called: 0 for each live change, 1 for confirm, 2 for
     * cancel after the reset.
     */
    interface RGBEnhancementListener {
        fun RGBChange(r: Int, g: Int, b: Int, situation: Int, type: Int)
    }

    /**
     * Returns without showing when the context has been cleared or the activity is finishing.
     * Showing a dialog over a finishing activity can fail with a window-token error.
     */
    override fun show() {
        val context = contextRef.get()
        if (context != null) {
            if (context is Activity && context.isFinishing) {
                return
            }
            super.show()
        }
    }
}

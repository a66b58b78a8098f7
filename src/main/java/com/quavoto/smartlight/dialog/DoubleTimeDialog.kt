/*
 * Shows a modal dialog with two 24-hour time pickers for choosing a start and an end time, which
 * default to 00:00 and 23:59. Each picker's change listener copies the chosen hour and minute into
 * fields and shows them as HH:mm in a label. The confirm button passes those four fields to
 * DataListener. The setters change texts, visibility, listeners and whether confirm closes the
 * dialog. show() does not display the dialog when the context is gone or its Activity is
 * finishing.
 */
package com.quavoto.smartlight.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import java.lang.ref.WeakReference
import java.util.Locale

class DoubleTimeDialog(context: Context) : Dialog(context) {
    /**
     * Read in show() to decide whether the dialog may be displayed.
     */
    private val contextRef = WeakReference(context)

    private var titleView: TextView? = null
    private var cancelTv: TextView? = null
    private var confirmTv: TextView? = null
    private var lineView: View? = null
    private var startTimePicker: TimePicker? = null
    private var endTimePicker: TimePicker? = null
    private var tvStartTime: TextView? = null
    private var tvEndTime: TextView? = null
    private var ivClose: ImageView? = null


    /**
     * Selected times; after initView they change only in the pickers' change listeners, and
     * confirm reads them.
     */
    private var startHour = 0
    private var startMinute = 0
    private var endHour = 0
    private var endMinute = 0

    private var dataListener: DataListener? = null
    private var cancelListener: CancelListener? = null

    /**
     * When false, tapping confirm still notifies the listener but leaves the dialog open.
     */
    private var canDismiss = true


    init {
        setContentView(R.layout.dialog_double_time)
        window!!.setBackgroundDrawableResource(R.color.transparent)
        //setCancelable()默认为true
        setCanceledOnTouchOutside(false)
        // With the outside-touch setting above, neither the back key nor an outside touch closes
        // the dialog; only the cancel, confirm and close views do.
        setCancelable(false)
        initView()
    }

    private fun initView() {
        titleView = this.findViewById(R.id.titleTv)
        cancelTv = this.findViewById(R.id.cancelTv)
        confirmTv = this.findViewById(R.id.confirmTv)
        lineView = this.findViewById(R.id.lineView)
        cancelTv?.setOnClickListener { dismiss() }


        startTimePicker = findViewById(R.id.timepicker_start)
        endTimePicker = findViewById(R.id.timepicker_end)
        tvStartTime = findViewById(R.id.tv_start_time)
        tvEndTime = findViewById(R.id.tv_end_time)
        ivClose = findViewById(R.id.iv_close)

        // Blocks focus from the picker's inner child views, so its number fields cannot take
        // focus.
        startTimePicker?.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS)
        startTimePicker?.setIs24HourView(true)
        // The fields are set directly because the change listener is attached afterwards and would
        // not see these starting values.
        startHour = 0
        startMinute = 0
        startTimePicker?.setHour(startHour)
        startTimePicker?.setMinute(startMinute)
        startTimePicker?.setOnTimeChangedListener { view, hourOfDay, minute ->
            startHour = hourOfDay
            startMinute = minute
            // Locale.ROOT keeps ASCII digits whatever the device language; for example 9 and 5
            // become "09:05".
            tvStartTime?.setText(String.format(Locale.ROOT, "%02d:%02d", startHour, startMinute))
        }

        endTimePicker?.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS)
        endTimePicker?.setIs24HourView(true)
        // The end defaults to the last minute of the day, so an untouched dialog confirms 0:0 to
        // 23:59.
        endHour = 23
        endMinute = 59
        endTimePicker?.setHour(endHour)
        endTimePicker?.setMinute(endMinute)
        endTimePicker?.setOnTimeChangedListener { view, hourOfDay, minute ->
            endHour = hourOfDay
            endMinute = minute
            tvEndTime?.setText(String.format(Locale.ROOT, "%02d:%02d", endHour, endMinute))
        }

        this.confirmTv?.setOnClickListener {
            // Dismissing comes before the callback, and the callback runs whether or not the
            // dialog closed.
            if (canDismiss) {
                this.dismiss()
            }
            dataListener?.confirm(startHour, startMinute, endHour, endMinute)
            // The log uses unpadded numbers, so 9:05 is written as 9:5.
            CHLogUtils.saveAPPLog("davi","开始 " + startHour + ":" + startMinute + " 结束 " + endHour + ":" + endMinute)
        }

        // Replaces the listener set earlier on cancelTv, so cancel both closes the dialog and
        // notifies cancelListener.
        this.cancelTv?.setOnClickListener {
            this.dismiss()
            cancelListener?.cancel()
        }

        // The close icon only dismisses; neither listener is called.
        ivClose?.setOnClickListener { this.dismiss() }
    }

    /**
     * 选择取消
     */
    fun setCancelListener(listener: CancelListener?) {
        this.cancelListener = listener
    }

    /**
     * 选择取消的文字
     */
    fun setCancelText(text: String?) {
        cancelTv!!.text = text
    }

    /**
     * 设置取消按钮是否可见以及对应的横线是否可见
     */
    fun setCancelVisible(flag: Boolean) {
        if (flag) {
            cancelTv?.visibility = View.VISIBLE
            lineView?.visibility = View.VISIBLE
        } else {
            cancelTv?.visibility = View.GONE
            lineView?.visibility = View.GONE
        }
    }


    /** 关闭图标是否可见 */
    fun setCloseImgVisibility(visible: Boolean) {
        ivClose?.visibility = if (visible) View.VISIBLE else View.GONE
    }


    fun setConfirmColor(color: Int) {
        confirmTv?.setTextColor(color)
    }

    /**
     * 设置确定的文字
     */
    fun setConfirmText(text: String?) {
        confirmTv!!.text = text
    }

    /**
     * 设置确定接口
     */
    fun setDataListener(listener: DataListener?) {
        this.dataListener = listener
    }

    /**
     * 点击确定按钮是否关闭Dialog
     */
    fun setEnableDismiss(flag: Boolean) {
        this.canDismiss = flag
    }

    /**
     * Moves the pickers only; the stored fields change only through the change listeners attached
     * in initView.
     */
    fun setTime(start_hour: Int, start_minute: Int, end_hour: Int, end_minute: Int) {
        startTimePicker?.setHour(start_hour)
        startTimePicker?.setMinute(start_minute)
        endTimePicker?.setHour(end_hour)
        endTimePicker?.setMinute(end_minute)
    }

    /**
     * 设置标题
     */
    fun setTitle(text: String?) {
        titleView?.text = text
    }


    override fun show() {
        val context = contextRef.get()
        // Showing is skipped without notice when the context has been collected or belongs to a
        // finishing Activity, so callers cannot assume the dialog appeared.
        if (context != null && (context !is Activity || !context.isFinishing)) {
            super.show()
        }
    }

    /**
     * 确定的时候
     */
    interface DataListener {
        /* param :startHour startMinute 开始时间
         * param :endHour endMinute 结束时间
         */
        fun confirm(
            startHour: Int,
            startMinute: Int,
            endHour: Int,
            endMinute: Int
        )
    }

    /**
     * 取消的时候
     */
    interface CancelListener {
        fun cancel()
    }

}

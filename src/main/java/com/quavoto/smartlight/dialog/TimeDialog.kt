/*
 * Shows a bottom-anchored hour/minute wheel picker with a confirm button and a cancel button,
 * which can only be closed through those buttons. The constructor sets the layout and the window
 * geometry, then initView binds the views, starts the wheel at 00:00 and wires the listeners.
 * Turning the wheel rewrites the tvTime label as "HH:MM". Confirm passes the wheel's current hour
 * and minute to the DataListener and leaves the dialog open. Cancel dismisses the dialog and then
 * notifies the CancelListener. Callers set text, visibility and listeners through the setters
 * after construction.
 */
package com.quavoto.smartlight.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout
import com.quavoto.smartlight.R
import com.quavoto.smartlight.utils.ScreenUtils
import java.lang.ref.WeakReference
import java.util.Locale

class TimeDialog(context: Context) : Dialog(context) {
    private var titleView: TextView? = null
    private var cancelTv: TextView? = null
    private var confirmTv: TextView? = null
    private var lineView: View? = null
    private var tvTime: TextView? = null
    private var dataListener: DataListener? = null
    private var cancelListener: CancelListener? = null
    private var timePicker: TimeWheelLayout? = null
    private val contextRef: WeakReference<Context> = WeakReference(context)

    init {
        setContentView(R.layout.dialog_time)
        window!!.setBackgroundDrawableResource(R.color.transparent)
        val window: Window = window!!
        val attributes: WindowManager.LayoutParams = window.attributes
        attributes.gravity = Gravity.BOTTOM
        // The width is the screen width minus 18dp, so a gap shows at the sides instead of the
        // dialog spanning edge to edge.
        attributes.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 18)
        // With BOTTOM gravity, y lifts the dialog 18dp above the bottom of the screen.
        attributes.y = ScreenUtils.dp2px(context, 18)
        window.attributes = attributes
        // Touching outside the dialog and pressing back are both ignored, so the cancel and
        // confirm handlers are the only way to close it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
    }

    private fun formatTime(hour: Int, minute: Int): String {
        // Locale.ROOT keeps the digits in ASCII whatever the device language is; for example, hour
        // 9 and minute 5 give "09:05".
        return String.format(Locale.ROOT, "%02d:%02d", hour, minute)
    }

    private fun initView() {
        titleView = findViewById(R.id.titleTv)
        cancelTv = findViewById(R.id.cancelTv)
        confirmTv = findViewById(R.id.confirmTv)
        lineView = findViewById(R.id.lineView)
        tvTime = findViewById(R.id.tv_time)
        cancelTv?.setOnClickListener { onDismissClicked(it) }
        timePicker = findViewById(R.id.timepicker)
        timePicker?.hourLabelView?.setTextColor(getContext().getColor(R.color.color_main))
        timePicker?.minuteLabelView?.setTextColor(getContext().getColor(R.color.color_main))
        // This seeds the wheel at 00:00 before the selection listener is attached below.
        setTime(0, 0)
        timePicker?.setOnTimeSelectedListener { hour, minute, second -> onTimeChanged(hour, minute, second) }
        confirmTv?.setOnClickListener { onConfirmClicked(it) }
        // Replaces the plain dismiss listener set above
        cancelTv?.setOnClickListener { onCancelClicked(it) }
    }

    private fun onTimeChanged(
        hour: Int,
        minute: Int,
        second: Int
    ) {
        tvTime?.setText(formatTime(hour, minute))
    }

    private fun onCancelClicked(view: View?) {
        dismiss()
        cancelListener?.cancel()
    }

    private fun onConfirmClicked(view: View?) {
        // The dialog is not dismissed here, so the listener must close it if it should go away
        // after confirming.
        dataListener?.confirm(timePicker?.selectedHour!!, timePicker?.selectedMinute!!)
    }

    fun setCancelListener(cancelListener: CancelListener?) {
        this.cancelListener = cancelListener
    }

    fun setCancelText(str: String?) {
        cancelTv!!.text = str
    }

    fun setCancelVisible(visible: Boolean) {
        if (visible) {
            cancelTv?.visibility = View.VISIBLE
            lineView?.visibility = View.VISIBLE
        } else {
            cancelTv?.visibility = View.GONE
            lineView?.visibility = View.GONE
        }
    }

    fun setConfirmColor(color: Int) {
        confirmTv?.setTextColor(color)
    }

    fun setConfirmText(str: String?) {
        confirmTv!!.text = str
    }

    fun setDataListener(dataListener: DataListener?) {
        this.dataListener = dataListener
    }

    fun setSelectedTimeVisible(visible: Boolean) {
        if (visible) {
            tvTime?.visibility = View.VISIBLE
        } else {
            tvTime?.visibility = View.GONE
        }
    }

    /**
     * This can be called after construction to move the wheel's default selection, for example to
     * show an existing schedule.
     */
    fun setTime(hour: Int, minute: Int) {
        val entity = TimeEntity()
        entity.hour = hour
        entity.minute = minute
        timePicker?.setDefaultValue(entity)
    }

    fun setTitle(title: String?) {
        // If the layout has no titleTv, the title is silently ignored.
        if (titleView == null) {
            return
        }
        titleView!!.text = title
    }

    private fun onDismissClicked(view: View?) {
        dismiss()
    }

    override fun show() {
        val context: Context? = contextRef.get()
        // Nothing is shown if the weakly held context has been collected or its Activity is
        // finishing, because a window cannot be attached to a dying Activity.
        if (context == null || (context is Activity && context.isFinishing)) {
            return
        }
        super.show()
    }

    interface CancelListener {
        fun cancel()
    }

    interface DataListener {
        fun confirm(hour: Int, minute: Int)
    }
}

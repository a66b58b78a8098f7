/*
 * Shows a picker dialog anchored to the bottom of the screen, built around a
 * CustomOptionWheelLayout, and passes the chosen item to a ConfirmListener. Each wheel selection
 * overwrites seledtedValue. setSelectedItem does the same and also moves the wheel. The confirm
 * button reads only that field, so nothing is reported until one of these has run. The views are
 * looked up once in initView during construction, and every setter works on those looked-up views.
 * show() does nothing when the context is gone or its Activity is finishing.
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
import com.quavoto.smartlight.R
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.widgets.CustomOptionWheelLayout
import java.lang.ref.WeakReference

class SelectDialog(context: Context) : Dialog(context) {
    private var cycledEnable: Boolean = true

    private var leftListener: LeftListener? = null
    private var confirmListener: ConfirmListener? = null

    private var titleView: TextView? = null
    private var cancelTv: TextView? = null
    private var confirmTv: TextView? = null
    private var optionWeel: CustomOptionWheelLayout? = null
    private var seledtedValue: Any? = null

    /**
     * Held weakly so that show() can check whether the context is still reachable before
     * displaying.
     */
    private val contextRef: WeakReference<Context>

    init {
        contextRef = WeakReference(context)
        setContentView(R.layout.dialog_select)
        val dialogWindow: Window = window!!
        dialogWindow.setBackgroundDrawableResource(R.color.transparent)
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        lp.gravity = Gravity.BOTTOM
        // Width is the screen width less dp2px(context, 18): with a 1080 px screen and 54 px
        // returned, the window is 1026 px wide.
        lp.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(
            context,
            18
        )
        // With BOTTOM gravity, y raises the window by the same amount above the bottom edge.
        lp.y = ScreenUtils.dp2px(context, 18)

        // Assigning the attributes back is what applies the changed gravity, width and offset to
        // the window.
        dialogWindow.attributes = lp
        setCanceledOnTouchOutside(false) //设置是否可以取消
        initView()
    }

    private fun initView() {
        titleView = findViewById(R.id.titleTv)
        cancelTv = findViewById(R.id.cancelTv)
        confirmTv = findViewById(R.id.confirmTv)
        optionWeel = findViewById(R.id.weel_option)
        confirmTv?.setOnClickListener { view: View -> this.confirmClick(view) }
        cancelTv?.setOnClickListener { view: View -> this.leftClick(view) }
        // Every wheel selection replaces the pending value; the index is discarded.
        optionWeel?.setOnOptionSelectedListener { index: Int, item: Any? ->
            valueSelected(index, item)
        }
    }

    private fun confirmClick(view: View) {
        // With no selection yet, the tap does nothing and the dialog stays open.
        if (seledtedValue != null) {
            confirmListener?.confirm(value = seledtedValue!!)
            dismiss()
        }
    }

    private fun leftClick(view: View) {
        // Cancel always dismisses, with or without a listener set.
        leftListener?.left()
        dismiss()
    }

    fun setLeftListener(leftListener: LeftListener?) {
        this.leftListener = leftListener
    }

    fun setConfirmListener(confirmListener: ConfirmListener?) {
        this.confirmListener = confirmListener
    }

    fun setCancel(message: String) {
        cancelTv?.text = message
    }

    fun setSure(message: String) {
        confirmTv?.text = message
    }

    fun setCancelColor(color: Int) {
        cancelTv?.setTextColor(color)
    }

    fun setConfirmColor(color: Int) {
        confirmTv?.setTextColor(color)
    }

    fun setTitle(title: String?) {
        titleView!!.text = title
    }

    fun setPickData(dataList: List<Any>, lableName: String) {
        if (optionWeel == null) {
            return
        }
        optionWeel?.setData(dataList)
        val labelView: TextView? = optionWeel?.getLabelView()
        if (labelView == null) {
            return
        }
        labelView.setText(lableName)
    }

    fun setCycleEnabled(enabled: Boolean) {
        this.cycledEnable = enabled
        if (optionWeel == null) {
            return
        }
        optionWeel?.setCyclicEnabled(enabled)
    }
    
    val confirmTxt: TextView?
        get() = confirmTv

    private fun valueSelected(index: Int, value: Any?) {
        seledtedValue = value
    }

    /**
     * Seeds the pending value so confirm works even if the user never moves the wheel, then
     * scrolls the wheel to that value.
     */
    fun setSelectedItem(value: Any) {
        seledtedValue = value
        if (optionWeel == null) {
            return
        }
        optionWeel?.setDefaultValue(value)
    }

    override fun show() {
        val context: Context? = contextRef.get()
        // Skips showing when the context was collected or its Activity is finishing.
        if (context == null || (context is Activity && context.isFinishing)) {
            return
        }
        super.show()
    }

    interface LeftListener {
        fun left()
    }

    fun interface ConfirmListener {
        fun confirm(value: Any)
    }
}

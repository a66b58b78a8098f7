/*
 * Shows a bottom-anchored dialog with two radio options and reports the chosen option's text
 * through ConfirmListener. The constructor sizes the window and calls initView, which wires the
 * buttons; callers then set texts, colors, listeners and the initial choice through setSelect
 * before show. The click handlers and setSelect keep the two RadioButtons exclusive by always
 * checking one and unchecking the other.
 */
package com.quavoto.smartlight.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.quavoto.smartlight.R
import com.quavoto.smartlight.utils.ScreenUtils
import java.lang.ref.WeakReference

class SingleTwoDialog : Dialog {
    private var titleView: TextView? = null
    private var lineView: View? = null
    private var rb1: RadioButton? = null
    private var rb2: RadioButton? = null
    private var cancelTv: TextView? = null
    private var confirmTv: TextView? = null
    private var llRb2: LinearLayout? = null
    private var leftListener: LeftListener? = null
    private var confirmListener: ConfirmListener? = null
    private var checkedListener: CheckedListener? = null

    private val contextRef: WeakReference<Context>

    constructor(context: Context) : super(context) {
        contextRef = WeakReference(context)
        setContentView(R.layout.dialog_single_two)
        getWindow()!!.setBackgroundDrawableResource(R.color.transparent)
        val wl = getWindow()!!.attributes
        wl.gravity = Gravity.BOTTOM
        // Same sizing as the list dialog: screen width minus 18 dp per side, lifted 18 dp from the
        // bottom edge.
        wl.width =
            ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(
                context,
                18
            ) * 2
        wl.y = ScreenUtils.dp2px(context, 18)
        getWindow()!!.setAttributes(wl)
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun initView() {
        titleView = findViewById(R.id.titleTv)
        cancelTv = findViewById(R.id.cancelTv)
        confirmTv = findViewById(R.id.confirmTv)
        lineView = findViewById(R.id.lineView)
        rb1 = findViewById(R.id.rb1)
        rb2 = findViewById(R.id.rb2)
        llRb2 = findViewById(R.id.ll_rb2)
        // The text of whichever button is checked goes to ConfirmListener, rb1 winning if both
        // are; if neither is checked no callback runs, yet the dialog is still dismissed.
        confirmTv?.setOnClickListener {
            if (rb1?.isChecked == true) {
                confirmListener?.confirm(rb1!!.text.toString())
            } else if (rb2?.isChecked == true) {
                confirmListener?.confirm(rb2!!.text.toString())
            }
            dismiss()
        }
        cancelTv?.setOnClickListener {
            leftListener?.left()
            dismiss()
        }
        // Tapping the second option's row selects rb2 and is the only path that fires
        // CheckedListener; choosing rb1 does not.
        llRb2?.setOnClickListener {
            rb1?.isChecked = false
            rb2?.isChecked = true
            checkedListener?.checked()
        }
        // Sets rb1 and clears rb2 by hand, keeping the pair exclusive.
        rb1?.setOnClickListener {
            rb1?.isChecked = true
            rb2?.isChecked = false
        }
    }

    fun getConfirmTxt(): TextView? {
        return confirmTv
    }

    /**
     * Both getters assert non-null, so they throw if the layout lacks rb1 or rb2.
     */
    fun getRadioButton1(): RadioButton {
        return rb1!!
    }

    fun getRadioButton2(): RadioButton {
        return rb2!!
    }

    fun setCancel(message: String) {
        cancelTv?.text = message
    }

    fun setCancelColor(resource: Int) {
        cancelTv?.setTextColor(resource)
    }

    fun setCheckedListener(checkedListener: CheckedListener?) {
        this.checkedListener = checkedListener
    }

    fun setConfirmColor(resource: Int) {
        confirmTv?.setTextColor(resource)
    }

    fun setConfirmListener(confirmListener: ConfirmListener?) {
        this.confirmListener = confirmListener
    }

    fun setLeftListener(leftListener: LeftListener?) {
        this.leftListener = leftListener
    }

    /**
     * Only rb1's text is compared: an exact match selects rb1, and any other string, even one
     * matching neither button, selects rb2; e.g. with rb1 reading "A", setSelect("B") checks rb2.
     */
    fun setSelect(selectTxt: String) {
        if (selectTxt == rb1!!.text.toString()) {
            rb1?.isChecked = true
            rb2?.isChecked = false
        } else {
            rb1?.isChecked = false
            rb2?.isChecked = true
        }
    }

    fun setSure(message: String) {
        confirmTv?.text = message
    }

    fun setTitle(title: String?) {
        titleView!!.text = title
    }

    /**
     * Returns without showing when the weakly held context has been collected or its Activity is
     * finishing.
     */
    override fun show() {
        val context: Context? = contextRef.get()
        // 在显示对话框之前检查 Context 是否有效
        if (context != null && (context !is Activity || !context.isFinishing)) {
            super.show()
        }
    }

    interface ConfirmListener {
        fun confirm(text: String?)
    }

    interface LeftListener {
        fun left()
    }

    interface CheckedListener {
        fun checked()
    }
}

/*
 * Shows a dialog asking whether to sort by name or by time and reports the choice as a Boolean.
 * The constructor optionally widens the window, then initView wires confirm and cancel;
 * setSortType preselects a button and ConfirmListener receives true for name, false otherwise.
 * Both buttons close the dialog after their listener runs.
 */
package com.quavoto.smartlight.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.quavoto.smartlight.R
import com.quavoto.smartlight.utils.ScreenUtils
import java.lang.ref.WeakReference

class SortDialog : Dialog {

    private var titleView: TextView? = null
    private var leftListener: LeftListener? = null
    private var confirmListener: ConfirmListener? = null
    private var cancelTv: TextView? = null
    private var confirmTv: TextView? = null
    private var sortTime: RadioButton? = null
    private var sortName: RadioButton? = null

    private val contextRef: WeakReference<Context>


    constructor(context: Context, b: Boolean? = false) : super(context) {
        contextRef = WeakReference(context)
        setContentView(R.layout.dialog_sort)
        getWindow()!!.setBackgroundDrawableResource(R.color.transparent)
        // Only an explicit true stretches the window to full screen width and anchors it at the
        // bottom; false and null keep the default window layout with just the transparent
        // background.
        if (b == true) {
            val wl = getWindow()!!.attributes
            wl.width =
                ScreenUtils.getScreenWidth(context)
            wl.gravity = Gravity.BOTTOM
            getWindow()!!.setAttributes(wl)
        }
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun initView() {
        titleView = findViewById(R.id.titleTv)
        cancelTv = findViewById(R.id.cancelTv)
        confirmTv = findViewById(R.id.confirmTv)
        val rg_sort = findViewById<RadioGroup>(R.id.rg_sort)
        sortTime = findViewById(R.id.rb_sort_by_time)
        sortName = findViewById(R.id.rb_sort_by_name)
        confirmTv?.setOnClickListener {
            // True only when the name button exists and is checked, so an unchecked or missing
            // name button reports sort by time.
            confirmListener?.confirm(sortName != null && sortName!!.isChecked)
            dismiss()
        }
        cancelTv?.setOnClickListener {
            leftListener?.left()
            dismiss()
        }
    }

    fun getConfirmTxt(): TextView? {
        return confirmTv
    }

    fun setCancel(message: String) {
        cancelTv?.text = message
    }

    fun setCancelColor(resource: Int) {
        cancelTv?.setTextColor(resource)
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
     * Sets only the chosen button checked and does not clear the other itself; true maps to name
     * and false to time, matching what confirm reports.
     */
    fun setSortType(type: Boolean) {
        if (type) sortName?.isChecked = true
        else sortTime?.isChecked = true
    }

    fun setSure(message: String) {
        confirmTv?.text = message
    }

    fun setTitle(title: String?) {
        titleView!!.text = title
    }

    /**
     * Skipped silently when the weakly held context is gone or its Activity is finishing.
     */
    override fun show() {
        val context: Context? = contextRef.get()
        // 在显示对话框之前检查 Context 是否有效
        if (context != null && (context !is Activity || !context.isFinishing)) {
            super.show()
        }
    }

    interface ConfirmListener {
        fun confirm(byName: Boolean)
    }

    interface LeftListener {
        fun left()
    }
}

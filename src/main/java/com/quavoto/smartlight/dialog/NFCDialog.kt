/*
 * Bottom-aligned, full screen width dialog with a title and a single cancel button that closes it.
 * Callers can change the title and the button's text and colour. show proceeds only while the
 * context is still reachable and, if it is an Activity, not finishing.
 */
package com.quavoto.smartlight.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.quavoto.smartlight.R
import com.quavoto.smartlight.utils.ScreenUtils
import java.lang.ref.WeakReference

class NFCDialog(context: Context) : Dialog(context) {
    private var titleView: TextView? = null
    private var cancelTv: TextView? = null
    private var contextRef: WeakReference<Context>? = WeakReference(context)

    init {
        setContentView(R.layout.dialog_nfc)
        window!!.setBackgroundDrawableResource(R.color.transparent)
        // Edited attributes are assigned back so the window takes the width and bottom gravity.
        var attributes = window!!.attributes
        attributes.width = ScreenUtils.getScreenWidth(context)
        attributes.gravity = Gravity.BOTTOM
        window!!.attributes = attributes
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun initView() {
        titleView = findViewById(R.id.titleTv)
        cancelTv = findViewById(R.id.cancelTv)
        // Cancel is the only button wired here and just closes the dialog.
        cancelTv?.setOnClickListener {
            dismiss()
        }
    }

    fun setCancel(message: String) {
        cancelTv?.text = message
    }

    fun setCancelColor(color: Int) {
        cancelTv?.setTextColor(color)
    }

    fun setTitle(text: String?) {
        titleView!!.text = text
    }

    override fun show() {
        // The weak reference returns null once the context is collected, and showing is then
        // skipped.
        var context = contextRef?.get()
        if (context == null || context is Activity && context.isFinishing) {
            return
        }
        super.show()
    }
}

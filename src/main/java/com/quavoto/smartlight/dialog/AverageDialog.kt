/*
 * Builds a dialog whose title, content and confirm views each act as a choice and whose cancel
 * view only closes it. A title tap runs the one listener and then dismisses. The content and
 * confirm views get AverageDialogClickListener objects tagged 1 and 0. The companion's
 * onConfirmClick and onTwoClick run the confirm or two listener and then dismiss, and @JvmStatic
 * lets Java call them as statics. show refuses to open once the context is gone or its activity is
 * finishing.
 */
package com.quavoto.smartlight.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.quavoto.smartlight.R
import java.lang.ref.WeakReference

/**
 * Picture-source dialog: the title row is choice one (camera), the content row is choice two
 * (album), the sure button closes it. Each choice runs its listener, then the dialog closes.
 */
class AverageDialog(context: Context) : Dialog(context) {
    /**
     * Only a weak reference is held, so show reads it each time and does nothing once the context
     * has been collected.
     */
    private val contextRef = WeakReference(context)

    private var titleView: TextView? = null
    private var contentTv: TextView? = null
    private var confirmTv: TextView? = null
    private var cancelTv: TextView? = null
    private var lineView: View? = null

    private var confirmListener: ConfirmListener? = null
    private var oneListener: OneListener? = null
    private var twoListener: TwoListener? = null

    init {
        setContentView(R.layout.dialog_average)
        window!!.setBackgroundDrawableResource(R.color.transparent)
        setCanceledOnTouchOutside(false)
        titleView = findViewById(R.id.titleTv)
        contentTv = findViewById(R.id.contentTv)
        confirmTv = findViewById(R.id.confirmTv)
        cancelTv = findViewById(R.id.cancelTv)
        lineView = findViewById(R.id.lineView)
        // The listener runs before the dismiss; with no listener set, the tap only closes the
        // dialog.
        titleView?.setOnClickListener {
            oneListener?.one()
            dismiss()
        }
        contentTv?.setOnClickListener(AverageDialogClickListener(this, 1))
        confirmTv?.setOnClickListener(AverageDialogClickListener(this, 0))
        cancelTv?.setOnClickListener { dismiss() }
    }

    fun setTitle(text: String?) {
        titleView?.text = text
    }

    fun setContent(text: String?) {
        contentTv?.text = text
    }

    fun setSure(message: String) {
        confirmTv?.text = message
    }

    fun setCancelVisible(flag: Boolean) {
        // The cancel view and its divider line are hidden or shown together.
        val visibility = if (flag) View.VISIBLE else View.GONE
        cancelTv?.visibility = visibility
        lineView?.visibility = visibility
    }

    fun setConfirmListener(listener: ConfirmListener?) {
        confirmListener = listener
    }

    fun setOneListener(listener: OneListener?) {
        oneListener = listener
    }

    fun setTwoListener(listener: TwoListener?) {
        twoListener = listener
    }

    override fun show() {
        val context = contextRef.get()
        // A non-Activity context is allowed to show; an Activity must not be finishing, and
        // otherwise the call is silently ignored.
        if (context != null && (context !is Activity || !context.isFinishing)) {
            super.show()
        }
    }

    fun interface ConfirmListener {
        fun confirm()
    }

    fun interface OneListener {
        fun one()
    }

    fun interface TwoListener {
        fun two()
    }

    companion object {
        @JvmStatic
        fun onConfirmClick(dialog: AverageDialog, view: View?) {
            // The dialog closes even when no confirm listener is set.
            dialog.confirmListener?.confirm()
            dialog.dismiss()
        }

        @JvmStatic
        fun onTwoClick(dialog: AverageDialog, view: View?) {
            dialog.twoListener?.two()
            dialog.dismiss()
        }
    }
}

/*
 * Shows a general confirm/cancel hint dialog with a title, a message, an optional close icon and
 * an optional radio group about keeping hot data. Confirm and cancel each call their own listener
 * and then dismiss. The radio group reports keep or clear through RbCheckedListener whenever its
 * checked button changes. The setters change texts, colours and visibility of the views found in
 * initView. Cancel and confirm share one divider line, so hiding either button also hides it.
 */
package com.quavoto.smartlight.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.quavoto.smartlight.R
import com.quavoto.smartlight.utils.MultiLanguageUtil
import com.quavoto.smartlight.utils.ScreenUtils
import java.lang.ref.WeakReference

class HintDialog(context: Context,isBottom: Boolean? = false) : Dialog(context) {
    private val contextRef = WeakReference(context)

    private var titleView: TextView? = null
    private var cancelTv: TextView? = null
    private var confirmTv: TextView? = null
    private var lineView: View? = null
    private var contentTv: TextView? = null
    private var rgHotdata: RadioGroup? = null
    private var ivClose: ImageView? = null

    private var leftListener: LeftListener? = null
    /**
     * Public, and also settable through setConfirmListener, whose JvmName avoids a clash with this
     * property's generated Java setter of the same signature.
     */
    var confirmListener: ConfirmListener? = null
    private var rbListener: RbCheckedListener? = null

    init {
        setContentView(R.layout.dialog_hint)
        window!!.setBackgroundDrawableResource(R.color.transparent)
        // A null isBottom counts as false; only true stretches the window to the screen width and
        // docks it at the bottom.
        if (isBottom == true) {
            val window: Window? = window
            val layoutParams: WindowManager.LayoutParams = window!!.attributes
            layoutParams.width = ScreenUtils.getScreenWidth(context)
            layoutParams.gravity = Gravity.BOTTOM
            window.attributes = layoutParams
        }
        //setCancelable()默认为true
        setCanceledOnTouchOutside(false)
        // Only outside touches are disabled, so the back key can still cancel the dialog, and that
        // path calls no listener.
        initView()
    }

    private fun initView() {
        titleView = this.findViewById(R.id.titleTv)
        cancelTv = this.findViewById(R.id.cancelTv)
        confirmTv = this.findViewById(R.id.confirmTv)
        contentTv = this.findViewById(R.id.contentTv)
        lineView = this.findViewById(R.id.lineView)
        rgHotdata = this.findViewById(R.id.rg_hot_data)
        ivClose = this.findViewById(R.id.iv_close)
        confirmTv?.setOnClickListener {
            confirmListener?.confirm()
            this.dismiss()
        }
        cancelTv?.setOnClickListener {
            leftListener?.left()
            this.dismiss()
        }

        // Any id other than the keep button reports false, including -1 after the check is
        // cleared.
        rgHotdata?.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_keep_hot_data) {
                rbListener?.isKeepData(true)
            } else {
                rbListener?.isKeepData(false)
            }
        }

        ivClose?.setOnClickListener { this.dismiss() }
    }
    fun getConfirmTxt(): TextView? {
        return confirmTv
    }

    fun getContent(): String {
        // If contentTv were null, toString() on the null text yields the string "null".
        return contentTv?.text.toString()
    }

    fun getContentTxt(): TextView? {
        return contentTv
    }

    fun setCancel(message: String) {
        cancelTv?.text = message
    }

    fun setCancelColor(color: Int) {
        cancelTv?.setTextColor(color)
    }

    fun setCancelVisible(flag: Boolean) {
        if (flag) {
            cancelTv?.visibility = View.VISIBLE
            lineView?.visibility = View.VISIBLE
        } else {
            cancelTv?.visibility = View.GONE
            lineView?.visibility = View.GONE
            // The text is swapped for the OK string only when confirm still shows the default
            // confirm string and the language maps to "en". Calling setSure before this keeps
            // custom text, and calling it after replaces the swapped text.
            if (confirmTv?.text == context.getString(R.string.confirm) &&
                MultiLanguageUtil.getCurrentLocalToServer(MultiLanguageUtil.getCurrentLanguage())
                == "en"
            ) {
                confirmTv?.text = context.getString(R.string.str_ok)
            }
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
     * 设置确定接口
     */
    @JvmName("setConfirmListenerCall")
    fun setConfirmListener(listener: ConfirmListener?) {
        this.confirmListener = listener
    }

    fun setContent(text: String?) {
        contentTv!!.text = text
    }

    fun setLeftListener(listener: LeftListener?) {
        this.leftListener = listener
    }


    /**
     * 设置点击列表选中项的监听
     */
    fun setRbCheckedListener(listener: RbCheckedListener?) {
        this.rbListener = listener
    }

    /**
     * check() notifies rbListener with true only if a listener is already set and keep was not
     * already checked, so setRbCheckedListener must come first for the listener to get the
     * starting choice.
     */
    fun setRgHotdataVisibility(visibility: Boolean) {
        rgHotdata?.apply {
            if (visibility) {
                check(R.id.rb_keep_hot_data)
            }
            setVisibility(if (visibility) View.VISIBLE else View.GONE)
        }
    }

    fun setSure(message: String) {
        confirmTv?.text = message
    }

    fun setSureVisible(flag: Boolean) {
        if (flag) {
            confirmTv?.visibility = View.VISIBLE
            lineView?.visibility = View.VISIBLE
        } else {
            confirmTv?.visibility = View.GONE
            // The divider is shared with cancel, so hiding confirm also removes the line beside a
            // still-visible cancel button.
            lineView?.visibility = View.GONE
        }
    }


    /**
     * 设置标题
     */
    fun setTitle(text: String?) {
        titleView!!.text = text
    }


    override fun show() {
        val context = contextRef.get()
        // Same guard as the other dialogs: nothing is shown when the context is gone or its
        // Activity is finishing.
        if (context != null && (context !is Activity || !context.isFinishing)) {
            super.show()
        }
    }


    fun interface LeftListener {
        fun left()
    }


    fun interface ConfirmListener {
        fun confirm()
    }


    interface RbCheckedListener {
        /**
         * 如果 true 保留历史热温缂潜存数据
         * 如果 false 清除历史热温缂潜存数据
         */
        fun isKeepData(isKeep: Boolean)
    }

}

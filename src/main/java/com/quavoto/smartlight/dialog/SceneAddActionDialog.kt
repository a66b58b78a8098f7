/*
 * Shows a bottom sheet with two action rows and a cancel button. Each action row first dismisses
 * the dialog and then calls its own optional listener. Cancel only dismisses. The second row and
 * its divider can be hidden with setDelayBtnVisibility. Touching outside the dialog also closes
 * it.
 */
package com.quavoto.smartlight.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.quavoto.smartlight.R
import com.quavoto.smartlight.utils.ScreenUtils
import java.lang.ref.WeakReference

class SceneAddActionDialog(context: Context ) : Dialog(context) {

    /**
     * Held weakly so that show() does nothing once the context is gone.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)
    private var contentTv1: TextView?=null
    private var contentTv2: TextView?=null
    private var content1Listener:Content1Listener?=null
    private var content2Listener:Content2Listener?=null
    private var ivDivider2: View?=null


    init {
        setContentView(R.layout.dialog_add_action)
        // The window background is made transparent, and the window is anchored to the bottom at
        // screen width less dp2px(context, 18), lifted by the same amount.
        window!!.setBackgroundDrawableResource(R.color.transparent)

        val windowParams = window!!.attributes
        windowParams.gravity = Gravity.BOTTOM
        windowParams.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 18)
        windowParams.y = ScreenUtils.dp2px(context, 18)
        window!!.attributes = windowParams
        setCanceledOnTouchOutside(true)
        initView()
    }

    private fun initView() {
        contentTv1 = findViewById<TextView>(R.id.contentTv1)
        contentTv2 = findViewById<TextView>(R.id.contentTv2)
        ivDivider2 = findViewById<View>(R.id.iv_divider2)
        // Cancel has no listener; it only dismisses.
        val cancelTv = findViewById<TextView>(R.id.cancelBtn)
        cancelTv?.setOnClickListener {
            dismiss()
        }
        contentTv1?.setOnClickListener {
            // The dialog is dismissed before the listener runs, so the listener acts with this
            // dialog already closing.
            dismiss()
            if (content1Listener!=null){
                content1Listener!!.content1()
            }
        }
        contentTv2?.setOnClickListener {
            dismiss()
            if (content2Listener!=null){
                // Content2Listener's single method is also named content1, so this call goes to
                // the second row's listener.
                content2Listener!!.content1()
            }
        }
    }

    /**
     * GONE, unlike INVISIBLE, also frees the row's and divider's space, so the sheet shrinks to
     * one action.
     */
    fun setDelayBtnVisibility(delayBtnVisibility:Boolean){
        if (delayBtnVisibility){
            contentTv2?.visibility=View.VISIBLE
            ivDivider2?.visibility =View.VISIBLE
        }else{
            contentTv2?.visibility=View.GONE
            ivDivider2?.visibility =View.GONE
        }
    }

    fun setContent1Listener(content1Listener: Content1Listener?) {
        this.content1Listener = content1Listener
    }
    fun setContent2Listener(content2Listener: Content2Listener?) {
        this.content2Listener = content2Listener
    }

    override fun show() {
        // Same guard as the other dialogs: nothing is shown for a collected context or a finishing
        // Activity.
        val ctx = contextRef.get() ?: return
        if (ctx is Activity && ctx.isFinishing) return
        super.show()
    }

    fun interface Content1Listener {
        fun content1()
    }
    fun interface Content2Listener {
        fun content1()
    }

}

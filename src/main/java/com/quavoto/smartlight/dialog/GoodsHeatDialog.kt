/*
 * Shows a hint dialog with three tappable text views, two choices and a cancel. Whichever one is
 * tapped is passed to a single ClickListener as that view's current text, and then the dialog
 * dismisses. Callers tell the choices apart by that text and can change the description and
 * gateway text through the two getters. Outside touches do not close it, but the back key still
 * can, and that path does not notify the listener. show() does not display the dialog when the
 * context is gone or its Activity is finishing.
 */
package com.quavoto.smartlight.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.quavoto.smartlight.R
import java.lang.ref.WeakReference

class GoodsHeatDialog(context: Context) : Dialog(context) {
    private val contextRef = WeakReference(context)

    private var collectionDes: TextView? = null
    private var cancelTv: TextView? = null
    private var gateWayTv: TextView? = null
    private var wifiTv: TextView? = null

    private var listener: ClickListener? = null


    init {
        setContentView(R.layout.dialog_goods_heat_hint)
        window!!.setBackgroundDrawableResource(R.color.transparent)
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun initView() {
        collectionDes = this.findViewById(R.id.ll_collection_des)
        cancelTv = this.findViewById(R.id.cancelTv)
        gateWayTv = this.findViewById(R.id.tv_gateway)
        wifiTv = this.findViewById(R.id.tv_wifi)

        gateWayTv?.setOnClickListener {
            listener?.click(gateWayTv?.text.toString())
            this.dismiss()
        }
        wifiTv?.setOnClickListener {
            listener?.click(wifiTv?.text.toString())
            this.dismiss()
        }
        cancelTv?.setOnClickListener {
            listener?.click(this.cancelTv?.text.toString())
            this.dismiss()
        }
    }

    fun getCollectionDesTextView(): TextView? {
        return collectionDes
    }

    /**
     * Text set through this view is the string that click later receives for the gateway choice.
     */
    fun getGatewayTextView(): TextView? {
        return gateWayTv
    }

    fun setClickListener(listener: ClickListener?) {
        this.listener = listener
    }


    override fun show() {
        val context = contextRef.get()
        if (context != null && (context !is Activity || !context.isFinishing)) {
            super.show()
        }
    }


    fun interface ClickListener {
        fun click(text: String?)
    }

}

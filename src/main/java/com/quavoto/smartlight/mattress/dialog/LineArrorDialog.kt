/*
 * Shows a two-choice direction dialog. Tapping the top or bottom image marks it selected and swaps
 * the enter-shop and exit-shop labels. Confirm then reports 1 for top or 2 for bottom through
 * ConfirmListener and dismisses. If neither image is selected, confirm shows a toast and the
 * dialog stays open. setangle rotates the arrow container and counter-rotates the labels. show
 * does nothing when the weakly held context has been collected or is a finishing Activity.
 */
package com.quavoto.smartlight.mattress.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quavoto.smartlight.R
import com.quavoto.smartlight.utils.ToastMaker
import java.lang.ref.WeakReference

class LineArrorDialog(context: Context) : Dialog(context) {
    /**
     * The context is held weakly so the dialog does not keep it alive; show and the toast text
     * both read it through get().
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)
    private var ivCancel: ImageView? = null
    private var confirmTv: TextView? = null
    private var confirmListener: ConfirmListener? = null
    private var rotateLl: LinearLayout? = null
    private var imgTop: ImageView? = null
    private var imgBottom: ImageView? = null
    private var tvStatus1: TextView? = null
    private var tvStatus2: TextView? = null

    init {
        // The content view must be set before initView, because findViewById looks views up in
        // this layout.
        setContentView(R.layout.dialog_line_arror)
        window!!.setBackgroundDrawableResource(R.color.transparent)
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun initView() {
        ivCancel = findViewById<ImageView>(R.id.ivCancel)
        confirmTv = findViewById<TextView>(R.id.confirmTv)
        rotateLl = findViewById<LinearLayout>(R.id.rotateLl)
        imgTop = findViewById<ImageView>(R.id.imgTop)
        imgBottom = findViewById<ImageView>(R.id.imgBottom)
        tvStatus1 = findViewById<TextView>(R.id.tv_status1)
        tvStatus2 = findViewById<TextView>(R.id.tv_status2)
        // Top selected means tvStatus1 reads enter-shop and tvStatus2 reads exit-shop. The bottom
        // handler below sets the mirror-image state, so clicks leave exactly one image selected.
        imgTop?.setOnClickListener{
            imgTop?.isSelected = true
            imgBottom?.isSelected = false
            tvStatus1?.isSelected = true
            tvStatus2?.isSelected = false
            tvStatus1 ?.text = context.getString(R.string.str_enter_shop)
            tvStatus2 ?.text = context.getString(R.string.str_exit_shop)
        }
        imgBottom?.setOnClickListener{
            imgBottom?.isSelected = true
            imgTop?.isSelected = false
            tvStatus1?.isSelected = false
            tvStatus2?.isSelected = true
            tvStatus1 ?.text = context.getString(R.string.str_exit_shop)
            tvStatus2 ?.text = context.getString(R.string.str_enter_shop)
        }
        // Bottom is checked first and returns 2; top returns 1. If the context is gone, the toast
        // falls back to an empty message.
        confirmTv?.setOnClickListener {
            if(imgBottom?.isSelected == true){
                confirmListener?.confirm(2)
                dismiss()
                return@setOnClickListener
            }
            if(imgTop?.isSelected == true){
                confirmListener?.confirm(1)
                dismiss()
                return@setOnClickListener
            }
            ToastMaker.showMessage(contextRef.get()?.getString(R.string.choose_a_direction)?:"")
        }
        ivCancel?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The listener may be null; confirm still dismisses the dialog without reporting anything.
     */
    fun setConfirmListener(confirmListener: ConfirmListener?) {
        this.confirmListener = confirmListener
    }
    fun interface  ConfirmListener{
        fun confirm(type : Int)
    }

    fun setSure(string: String) {
        confirmTv?.text = string
    }
    /**
     * For example, an angle of 90 rotates the container 90 degrees and each label -90 degrees, so
     * the text stays upright.
     */
    fun setangle(angle: Float) {
        rotateLl?.rotation = angle
        tvStatus1?.rotation = -angle
        tvStatus2?.rotation = -angle
    }
    /**
     * If the context has been collected, the dialog is silently not shown.
     */
    override fun show() {
        val mContext = contextRef.get()
        if (mContext != null) {
            if (mContext is Activity) {
                val activity = mContext

                // Add additional checks for activity state
                if (!activity.isFinishing) {
                    super.show()
                }
            } else {
                // Non-activity context, show dialog
                super.show()
            }
        }
    }
}

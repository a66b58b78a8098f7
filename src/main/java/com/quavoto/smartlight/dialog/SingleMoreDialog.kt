/*
 * Shows a bottom-anchored list dialog of StringCheckBean rows whose checked flags the user
 * toggles, then hands the whole list to ConfirmListener. The constructor sizes the window and
 * calls initView, which binds the views and wires the adapter, row taps, confirm and cancel;
 * setSelect and setSingleData later rewrite the flags or the items. dataList is the caller's own
 * list and also the adapter's data, so each toggle changes the caller's beans directly.
 */
package com.quavoto.smartlight.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.quavoto.smartlight.R
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.widgets.popWindow.StringCheckBean
import java.lang.ref.WeakReference

class SingleMoreDialog : Dialog {
    private var titleView: TextView? = null
    private var lineView: View? = null
    private var cancelTv: TextView? = null
    private var confirmTv: TextView? = null
    private var leftListener: LeftListener? = null
    private var confirmListener: ConfirmListener? = null
    private val contextRef: WeakReference<Context>
    private var adapters: SingleSelectAdapter? = null
    private var dataList: MutableList<StringCheckBean> = mutableListOf()
    private var rcv: RecyclerView? = null

    constructor(context: Context, list: MutableList<StringCheckBean>) : super(context) {
        contextRef = WeakReference(context)
        dataList = list
        setContentView(R.layout.dialog_single_more)
        getWindow()!!.setBackgroundDrawableResource(R.color.transparent)
        val wl = getWindow()!!.attributes
        wl.gravity = Gravity.BOTTOM
        // Width is the screen width minus dp2px(18) on each side; if dp2px(18) returns 54, a
        // 1080-pixel screen gives 1080 - 108 = 972.
        wl.width =
            ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(
                context,
                18
            ) * 2
        // With BOTTOM gravity, y raises the window by the same 18 dp from the bottom edge,
        // matching the side margins.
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
        rcv = findViewById(R.id.rcv)
        rcv?.layoutManager = LinearLayoutManager(context)
        adapters = SingleSelectAdapter(dataList)
        rcv?.adapter = adapters
        // A tap flips only the tapped bean, so several rows can be checked at once; the full
        // refresh rebinds every RadioButton from its bean's flag.
        adapters?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            dataList[position].isChecked = !dataList[position].isChecked
            adapters?.notifyDataSetChanged()
        }
        // Confirm is ignored until at least one bean is checked, and it does not dismiss, so the
        // listener must close the dialog itself.
        confirmTv?.setOnClickListener {
            var anyChecked = false
            for (bean in dataList) {
                if (bean.isChecked) anyChecked = true
            }
            if (anyChecked) confirmListener?.confirm(dataList)
        }
        cancelTv?.setOnClickListener {
            leftListener?.left()
            dismiss()
        }
    }

    class SingleSelectAdapter : BaseQuickAdapter<StringCheckBean, BaseViewHolder> {
        constructor(list: MutableList<StringCheckBean>) : super(R.layout.rcv_item_single_more, list)

        override fun convert(holder: BaseViewHolder, item: StringCheckBean) {
            holder.setText(R.id.rb, item.stringContent)
            val rb:RadioButton = holder.getView(R.id.rb)
            rb.isChecked = item.isChecked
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
     *选中状态，1为选中
     */
    fun setSelect(list: List<Int>) {
        // Flags are applied by position only when both lengths match; e.g. [1, 0, 2] over three
        // beans checks only the first, since any value other than 1 clears. On a mismatch nothing
        // changes, but the list is still logged and redrawn.
        if (dataList.size == list.size) {
            for ((j, bean) in dataList.withIndex()) {
                bean.isChecked = list[j] == 1
            }
        }
        Log.e("选中", Gson().toJson(dataList))
        adapters?.notifyDataSetChanged()
    }

    fun setSingleData(list: List<StringCheckBean>) {
        // list is copied before clear(), so passing dataList itself keeps its items.
        val items = list.toList()
        // Cleared and refilled in place rather than reassigned, because the adapter was built over
        // this list object and the tap and confirm handlers read it too.
        dataList.clear()
        dataList.addAll(items)
        adapters?.notifyDataSetChanged()
    }

    fun setSure(message: String) {
        confirmTv?.text = message
    }

    fun setTitle(title: String?) {
        titleView!!.text = title
    }

    /**
     * The context is held weakly; show does nothing when it has been collected or is a finishing
     * Activity, so calling show does not guarantee the dialog appears.
     */
    override fun show() {
        val context: Context? = contextRef.get()
        // 在显示对话框之前检查 Context 是否有效
        if (context != null && (context !is Activity || !context.isFinishing)) {
            super.show()
        }
    }

    interface ConfirmListener {
        fun confirm(list: List<StringCheckBean>)
    }

    interface LeftListener {
        fun left()
    }

    interface CheckedListener {
        fun checked(selectTxt: String)
    }
}

/*
 * Prompts for a line of text with a title, input field and cancel and confirm buttons, and hands
 * the entered text to an InputDataListener on confirm. Callers set it up through the setters after
 * construction. init has already inflated the layout and looked up the views those setters use.
 * When setNeedFilter enables filtering, confirm first checks the text against names read from the
 * mesh network in BleMeshManagerImpl and rejects a match with a toast. The dialog closes only for
 * non-blank text while dismissal is enabled.
 */
package com.quavoto.smartlight.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.smartlight.R
import com.quavoto.smartlight.utils.ToastMaker
import java.lang.ref.WeakReference

class InputDialog(context: Context) : Dialog(context) {
    /**
     * When false, confirm leaves the dialog open even after valid input, and the caller closes it;
     * set through needDismiss.
     */
    private var neeDismiss: Boolean = true
    private var titleView: TextView? = null
    private var cancelTv: TextView? = null
    private var confirmTv: TextView? = null
    private var contentEt: EditText? = null
    private var lineView: View? = null
    /**
     * Held weakly so the dialog does not keep its context alive; show reads it to decide whether
     * displaying is still possible.
     */
    private var contextRef: WeakReference<Context>? = WeakReference(context)

    private var inputDataListener: InputDataListener? = null

    interface InputDataListener {
        fun confirm(content: String)
    }

    private var filter: Boolean = false

    private var filterType: Int = 0 //0为节点 1为房间

    init {
        setContentView(R.layout.dialog_input)
        window!!.setBackgroundDrawableResource(R.color.transparent)
        // Touches outside the dialog do not cancel it.
        setCanceledOnTouchOutside(false)
        initView()
    }

    @SuppressLint("RestrictedApi")
    private fun getFiltersName(): MutableList<String> {
        val fileterName: MutableList<String> = ArrayList<String>()
        val mMeshManagerApi = BleMeshManagerImpl.mMeshManagerApi
        val meshNetwork = mMeshManagerApi?.getMeshNetwork()
        if (filterType == 0) {
            if (meshNetwork != null) {
                for (node in meshNetwork.nodes) {
                    if (!node.uuid.equals(meshNetwork.selectedProvisioner.provisionerUuid)) {
                        fileterName.add(node.nodeName)
                    }
                }
            }
        } else {
            if (meshNetwork != null) {
                for (group in meshNetwork.groups) {
                    fileterName.add(group.name)
                }
            }
        }

        return fileterName
    }

    private fun initView() {
        titleView = findViewById(R.id.titleTv)
        cancelTv = findViewById(R.id.cancelTv)
        confirmTv = findViewById(R.id.confirmTv)
        contentEt = findViewById(R.id.inputEt)
        lineView = findViewById(R.id.lineView)
        confirmTv?.setOnClickListener {
            if (filter) {
                // The list is rebuilt on each click, so it reflects the network and the filter
                // settings at that moment.
                val filtersName = getFiltersName()
                // Exact, case-sensitive match against the untrimmed text, e.g. "Lamp " does not
                // clash with "Lamp".
                if (filtersName.contains(contentEt?.text.toString())) {
                    ToastMaker.showMessage(R.string.str_device_name_exist)
                    return@setOnClickListener
                }
            }
            // The listener runs for every click that passes the filter, blank text included,
            // before the dismiss decision below.
            inputDataListener?.confirm(contentEt?.text.toString())
            // Blank input keeps the dialog open, e.g. "   " trims to empty.
            if (contentEt?.text.toString().trim().isNotEmpty()&&neeDismiss) {
                dismiss()
            }
        }
        cancelTv?.setOnClickListener {
            dismiss()
        }
    }

    fun getEditText(): EditText? {
        return contentEt
    }

    fun needDismiss(neeDismiss: Boolean) {
        this.neeDismiss = neeDismiss
    }

    fun setCancelText(text: String?) {
        cancelTv!!.text = text
    }

    fun setCancelVisible(isVisible: Boolean) {
        if (isVisible) {
            cancelTv?.visibility = View.VISIBLE
            lineView?.visibility = View.VISIBLE
        } else {
            cancelTv?.visibility = View.GONE
            lineView?.visibility = View.GONE
        }
    }

    fun setConfirmColor(color: Int) {
        confirmTv?.setTextColor(color)
    }

    fun setConfirmText(text: String?) {
        confirmTv!!.text = text
    }

    fun setInput(text: String?) {
        // Moves the cursor to the end of the new text so typing continues after it; null clears
        // the field and skips the selection.
        contentEt!!.setText(text)
        if (text != null) {
            contentEt!!.setSelection(text.length)
        }
    }

    fun setInputDataListener(inputDataListener: InputDataListener?) {
        this.inputDataListener = inputDataListener
    }

    fun setInputHint(text: String?) {
        contentEt!!.hint = text
    }

    /**
     * filterType defaults to 0 and only matters while filter is true.
     */
    fun setNeedFilter(filter: Boolean, filterType: Int = 0) {
        this.filter = filter
        this.filterType = filterType
    }

    fun setTitle(text: String?) {
        titleView!!.text = text
    }

    override fun show() {
        // Returns without showing if the context has been collected or is an Activity that is
        // finishing.
        var context = contextRef?.get()
        if (context == null || context is Activity && context.isFinishing) {
            return
        }
        super.show()
    }
}

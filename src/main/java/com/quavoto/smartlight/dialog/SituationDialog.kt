/*
 * Collects a name and, optionally, an occasion and a type choice from the user, then hands them to
 * a SituationDataListener. The init block inflates the layout and initView binds the views and
 * builds two two-column popups from the lazy lists; picking an entry writes its text into
 * situationTv or selectTypeContentTv. The confirm and cancel handlers read those views back, turn
 * the type text into a 1-based index with resolveSelectTypeIndex, check it and report to the
 * listener. The setters set visibility and mode flags before show(); setIsControlWaigua must run
 * before setSelectTypeData, which does nothing unless that flag is true.
 */
package com.quavoto.smartlight.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.smartlight.R
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.popWindow.DoubleListSingleChoosePopWindow
import com.quavoto.smartlight.widgets.popWindow.StringCheckBean

import java.lang.ref.WeakReference

class SituationDialog(context: Context) : Dialog(context) {
    /**
     * Read through get() by the lazy lists, initView and show(); when it yields null, labels fall
     * back to empty strings, the popups are never built and show() returns without showing.
     */
    private val contextRef = WeakReference(context)
    private var cancelTv: TextView? = null
    private var confirmTv: TextView? = null
    private var contentEt: EditText? = null
    private var etScan: EditText? = null
    /**
     * Set by setNeedFilter; when true, confirm refuses a name already present in filtersName and
     * cancel dismisses without reporting it.
     */
    private var filter = false
    /**
     * 0 makes filtersName list mesh node names; any other value makes it list group names.
     */
    private var filterType = 0
    /**
     * When true, cancel dismisses at once without any callback, and setSelectTypeData replaces the
     * type list with selectTypeLeftControlData.
     */
    private var isControlWaigua = false
    /**
     * When true, cancel with an empty name shows a prompt and keeps the dialog open instead of
     * dismissing.
     */
    private var isNFC = false
    private var occasionNameTv: TextView? = null
    private var popupWindowSelectTypeView: DoubleListSingleChoosePopWindow? = null
    private var popupWindowView: DoubleListSingleChoosePopWindow? = null
    private var rlScan: RelativeLayout? = null
    private var selectTypeContentTv: TextView? = null
    private var selectTypeTv: TextView? = null
    private var situationDataListener: SituationDataListener? = null
    private var situationTv: TextView? = null
    private var sweepListener: SweepListener? = null
    private var titleView: TextView? = null
    private var tvSweep: TextView? = null
    private var TAG = "SituationDialog"
    /**
     * Left column of the occasion popup, built on first access from initView. choose() shows a tip
     * for the entries at positions 3 and 4. setHandheldDeviceJade inserts into this list, which is
     * why it is mutable.
     */
    private val leftDatas: MutableList<StringCheckBean> by lazy {
        mutableListOf<StringCheckBean>().apply {
            add(StringCheckBean(contextRef.get()?.resources?.getString(R.string.str_groceries) ?: ""))
            add(StringCheckBean(contextRef.get()?.resources?.getString(R.string.str_clothing) ?: ""))
            add(StringCheckBean(contextRef.get()?.resources?.getString(R.string.str_plants) ?: ""))
            add(StringCheckBean(contextRef.get()?.resources?.getString(R.string.leather) ?: ""))
            add(StringCheckBean(contextRef.get()?.resources?.getString(R.string.tile) ?: ""))
            add(StringCheckBean(contextRef.get()?.resources?.getString(R.string.ore) ?: ""))
            add(StringCheckBean(contextRef.get()?.resources?.getString(R.string.artwork) ?: ""))
            add(StringCheckBean(contextRef.get()?.resources?.getString(R.string.ceramic) ?: ""))
            add(StringCheckBean(contextRef.get()?.resources?.getString(R.string.furniture) ?: ""))
            add(StringCheckBean(contextRef.get()?.resources?.getString(R.string.str_others) ?: ""))
        }
    }
    private val rightDatas: MutableList<StringCheckBean> by lazy {
        mutableListOf<StringCheckBean>().apply {
            add(StringCheckBean(contextRef.get()?.resources?.getString(R.string.str_fruits) ?: ""))
            add(
                StringCheckBean(
                    contextRef.get()?.resources?.getString(R.string.str_vegetable) ?: ""
                )
            )
            add(StringCheckBean(contextRef.get()?.resources?.getString(R.string.str_iced) ?: ""))
            add(StringCheckBean(contextRef.get()?.resources?.getString(R.string.str_meat) ?: ""))
            add(StringCheckBean(contextRef.get()?.resources?.getString(R.string.str_bread) ?: ""))
        }
    }
    /**
     * Order matters: resolveSelectTypeIndex reports position + 1, so the first entry maps to 1 and
     * 0 means no match. setSelectTypeData may clear and refill it.
     */
    private val selectTypeLeftData: MutableList<StringCheckBean> by lazy {
        mutableListOf<StringCheckBean>().apply {
            add(StringCheckBean(contextRef.get()?.getString(R.string.monochromatic_temperature) ?: ""))
            add(StringCheckBean(contextRef.get()?.getString(R.string.dual_temperature) ?: ""))
            add(StringCheckBean(contextRef.get()?.getString(R.string.rgb) ?: ""))
            add(StringCheckBean(contextRef.get()?.getString(R.string.rgbw) ?: ""))
            add(StringCheckBean(contextRef.get()?.getString(R.string.rgbcw) ?: ""))
        }
    }

    /**
     * Replacement type list for setSelectTypeData, where controlType n selects entry n - 1. The
     * last label is read from the dialog's own context, not contextRef, so it has no empty
     * fallback.
     */
    private val selectTypeLeftControlData by lazy {
        mutableListOf<StringCheckBean>().apply {
            add(StringCheckBean("L335-50850BB-1CC"))
            add(StringCheckBean("L445-501250BB-1CC"))
            add(StringCheckBean("L555-501500BB-1CC"))
            add(StringCheckBean("L665-501750BB-1CC"))
            add(StringCheckBean("L430-50750BB-2CC"))
            add(StringCheckBean("L655-501250BB-2CC"))
            add(StringCheckBean("L770-501750BB-2CC"))
            add(StringCheckBean(context.getString(R.string.xianjing_uni_diao_deng_50w)))
        }
    }

    /**
     * Passed as the type popup's right column and never filled here.
     */
    private val selectTypeRightData by lazy {
        mutableListOf<StringCheckBean>()
    }

    private val selectRKTypeLeftData by lazy {
        mutableListOf<StringCheckBean>().apply {
            add(StringCheckBean(contextRef.get()?.getString(R.string.passenger_flow_statistic) ?: ""))
            add(StringCheckBean(contextRef.get()?.getString(R.string.hot_map) ?: ""))
            add(StringCheckBean(contextRef.get()?.getString(R.string.mattress_bed_store) ?: ""))
        }
    }

    private val selectRKTypeRightData by lazy {
        mutableListOf<StringCheckBean>()
    }

    init {
        // The layout must be set before initView, because every findViewById there depends on it.
        setContentView(R.layout.dialog_situation)
        val window = window!!
        // A transparent window background lets only the layout's own drawing show.
        window.setBackgroundDrawableResource(R.color.transparent)
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false)
        initView()
    }

    /**
     * Recomputed on every read from the current mesh network, and empty when the manager or the
     * network is null. Only read when filter is true, because of the short-circuit && in the click
     * handlers.
     */
    @get:SuppressLint("RestrictedApi")
    private val filtersName: List<String>
        get() = mutableListOf<String>().apply {
            val instance = BleMeshManagerImpl.mMeshManagerApi
            val meshNetwork = instance?.getMeshNetwork()
            if (this@SituationDialog.filterType == 0) {
                if (meshNetwork != null) {
                    for (node in meshNetwork.getNodes()) {
                        // Skips the node whose UUID equals the selected provisioner's UUID, so
                        // that node's name never counts as taken.
                        if (node.getUuid() != meshNetwork.selectedProvisioner.getProvisionerUuid()) {
                            add(node.getNodeName())
                        }
                    }
                }
            } else if (meshNetwork != null) {
                for (group in meshNetwork.getGroups()) {
                    add(group.getName())
                }
            }
        }

    private fun initView() {
        titleView = findViewById(R.id.titleTv)
        cancelTv = findViewById(R.id.cancelTv)
        confirmTv = findViewById(R.id.confirmTv)
        contentEt = findViewById(R.id.inputEt)
        situationTv = findViewById(R.id.situationTv)
        occasionNameTv = findViewById(R.id.occasionNameTv)
        selectTypeTv = findViewById(R.id.selectTypeTv)
        selectTypeContentTv = findViewById(R.id.selectTypeContentTv)
        tvSweep = findViewById(R.id.tv_sweep)
        etScan = findViewById(R.id.et_scan)
        rlScan = findViewById(R.id.rl_scan)
        // The popups exist only if the context is still reachable; otherwise every popup call
        // below is skipped through ?.
        contextRef.get()?.let {
            popupWindowView = DoubleListSingleChoosePopWindow(
                it, situationTv, leftDatas,
                rightDatas
            )
            popupWindowSelectTypeView = DoubleListSingleChoosePopWindow(
                it, selectTypeContentTv, selectTypeLeftData,
                selectTypeRightData
            )
        }

        // Checks run in a fixed order: non-blank name, occasion when its view is visible, type
        // when its view is visible, duplicate name, then report and dismiss. The name passed on is
        // untrimmed, so " Lamp " passes the blank check and is sent with its spaces.
        confirmTv?.setOnClickListener {
            if (contentEt?.text.toString().trim().isNotEmpty()) {
                // A visible but empty occasion blocks confirm silently, with no toast.
                if (situationTv?.visibility == View.VISIBLE && situationTv?.text.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                val selectTypeIndex = resolveSelectTypeIndex()
                // An index of 0 here means the type text is empty or matches no entry in
                // selectTypeLeftData.
                if (selectTypeContentTv?.visibility == View.VISIBLE && selectTypeIndex <= 0) {
                    val string =
                        contextRef.get()?.getString(R.string.please_select_type) ?: ""
                    ToastMaker.showMessage(string)
                    return@setOnClickListener
                }
                // The duplicate check uses the untrimmed text, so "Lamp " does not match an
                // existing "Lamp".
                if (this@SituationDialog.filter && this@SituationDialog.filtersName.contains(
                        contentEt?.text.toString()
                    )
                ) {
                    ToastMaker.showMessage(R.string.str_device_name_exist)
                } else {
                    situationDataListener?.confirm(
                        contentEt?.text.toString(), situationTv?.text
                            .toString(), selectTypeIndex
                    )
                    this@SituationDialog.dismiss()
                }
            } else {
                ToastMaker.showMessage(R.string.please_enter_name)
            }
        }
        // Mirrors the confirm checks, but most failures just dismiss without a callback. Only a
        // visible empty occasion keeps the dialog open, and valid data is still reported through
        // cancel().
        cancelTv?.setOnClickListener { v: View ->
            if (this@SituationDialog.isControlWaigua) {
                this@SituationDialog.dismiss()
                return@setOnClickListener
            }
            if (contentEt?.text.toString().trim().isNotEmpty()) {
                if (situationTv?.visibility == View.VISIBLE && situationTv?.text.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                val selectTypeIndex = resolveSelectTypeIndex()
                if (selectTypeContentTv?.visibility == View.VISIBLE && selectTypeIndex <= 0) {
                    this@SituationDialog.dismiss()
                    return@setOnClickListener
                }
                if (this@SituationDialog.filter && this@SituationDialog.filtersName.contains(
                        contentEt?.text.toString()
                    )
                ) {
                    this@SituationDialog.dismiss()
                } else {
                    situationDataListener?.cancel(
                        contentEt?.text.toString(), situationTv?.text
                            .toString(), selectTypeIndex
                    )
                    this@SituationDialog.dismiss()
                }
            } else if (isNFC) {
                ToastMaker.showMessage(R.string.please_enter_name)
            } else {
                this@SituationDialog.dismiss()
            }
        }
        tvSweep?.setOnClickListener { v: View ->
            sweepListener?.click()
        }
        situationTv?.setOnClickListener { v: View ->
            popupWindowView?.updateLeftAdapter()
            popupWindowView?.showPopWindow()
        }
        popupWindowView?.setDoubleListSingleChooseListener(object :
            DoubleListSingleChoosePopWindow.DoubleListSingleChooseListener {
            override fun choose(content: String) {
                situationTv?.text = content
                // The size guards keep the indexing in bounds. By default positions 3 and 4 hold
                // the R.string.leather and R.string.tile labels; choosing either shows that label
                // followed by the R.string.product_type_tip text.
                if (leftDatas.size >= 4 && content == leftDatas[3].stringContent) {
                    val context = contextRef.get()
                    ToastMaker.showMessage(
                        content + " " + context?.getString(R.string.product_type_tip)
                    )
                } else if (leftDatas.size >= 5 && content == leftDatas[4].stringContent) {
                    val context = contextRef.get()
                    ToastMaker.showMessage(
                        content + " " + context?.getString(R.string.product_type_tip)
                    )
                }
            }

            override fun dissMiss() {}
        })
        selectTypeContentTv?.setOnClickListener { view: View? ->
            popupWindowSelectTypeView?.showPopWindow()
        }
        // The type popup only writes the chosen text; it becomes an index later, in
        // resolveSelectTypeIndex.
        popupWindowSelectTypeView?.setDoubleListSingleChooseListener(object :
            DoubleListSingleChoosePopWindow.DoubleListSingleChooseListener {
            override fun choose(content: String) {
                selectTypeContentTv?.text = content
            }

            override fun dissMiss() {}
        })
    }

    // 1-based position of the chosen type in selectTypeLeftData, 0 when nothing matches
    private fun resolveSelectTypeIndex(): Int {
        // A hidden type view yields 0, so the type check in both handlers is skipped.
        if (selectTypeContentTv?.visibility != View.VISIBLE) {
            return 0
        }
        val content = selectTypeContentTv?.text?.toString()?.trim() ?: ""
        if (content.isEmpty()) {
            return 0
        }
        // Both sides are trimmed before comparing. With the default list, text equal to the third
        // entry (R.string.rgb) returns 3.
        for (i in selectTypeLeftData.indices) {
            if (content == selectTypeLeftData[i].stringContent.trim()) {
                return i + 1
            }
        }
        return 0
    }

    /**
     * filterType defaults to 0, so a call with only the flag compares names against mesh nodes.
     */
    fun setNeedFilter(filter: Boolean, filterType: Int = 0) {
        this.filter = filter
        this.filterType = filterType
    }

    val name: String
        get() = contentEt?.text.toString()
    val scan: String
        get() = etScan?.text.toString()

    fun setCancelText(text: String?) {
        cancelTv!!.text = text
    }

    fun setCancelVisible(isVisible: Boolean) {
        if (isVisible) {
            cancelTv?.visibility = View.VISIBLE
        } else {
            cancelTv?.visibility = View.GONE
        }
        // The divider next to the cancel button is shown or hidden along with it.
        findViewById<View>(R.id.iv_divider)?.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    fun setConfirmText(text: String?) {
        confirmTv!!.text = text
    }

    /**
     * Calling this more than once adds the R.string.jade entry only once, because the loop first
     * checks whether it is already there.
     */
    fun setHandheldDeviceJade() {
        val string =
            contextRef.get()?.resources?.getString(R.string.jade)
        var contain = false
        for (bean in leftDatas) {
            if (bean.stringContent == string) {
                contain = true
                break
            }
        }
        if (!contain) {
            // Inserts just before the last two entries. With the default 10 entries it goes in at
            // index 8, ahead of the furniture and others labels, so the entries at positions 3 and
            // 4 that choose() checks do not move.
            leftDatas.add(
                leftDatas.size - 2, StringCheckBean(
                    contextRef.get()?.resources?.getString(R.string.jade) ?: ""
                )
            )
        }
        popupWindowView?.updateLeftAdapter()
    }

    fun setInput(content: String) {
        contentEt?.setText(content)
    }

    fun setInputHint(hint: String?) {
        contentEt!!.hint = hint
    }

    fun setIsControlWaigua(isControlWaigua: Boolean) {
        this.isControlWaigua = isControlWaigua
    }

    fun setIsNFC(isNFC: Boolean) {
        this.isNFC = isNFC
    }

    fun setOccasion(occasion: String) {
        situationTv?.text = occasion
    }

    fun setOccasionLayoutVisible(isVisible: Boolean) {
        occasionNameTv?.visibility = if (isVisible) View.VISIBLE else View.GONE
        situationTv?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setScan(content: String) {
        etScan?.setText(content)
    }

    fun setScanLayoutVisible(isVisible: Boolean) {
        rlScan?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setSelectType(type: String) {
        selectTypeContentTv?.text = type
    }

    fun setSelectTypeData(controlType: Int) {
        // Only acts when isControlWaigua is already true. It swaps the contents of
        // selectTypeLeftData so that later indexes refer to the control list.
        if (this.isControlWaigua) {
            selectTypeLeftData.clear()
            // Preselects entry controlType - 1. For example, 3 shows the third code, and
            // resolveSelectTypeIndex then returns 3; 0 or anything above the list size (8) leaves
            // the text empty, which confirm then rejects.
            selectTypeContentTv?.text = if (
                controlType>0 && controlType<=this.selectTypeLeftControlData.size)
                this.selectTypeLeftControlData[controlType - 1].stringContent
            else ""
            this.selectTypeLeftData.addAll(this.selectTypeLeftControlData)
            // The popup is refreshed so that it shows the replaced list.
            this.popupWindowSelectTypeView?.updateLeftAdapter()
        }
    }

    /**
     * Hiding the type views makes resolveSelectTypeIndex return 0, and both handlers then skip the
     * type check.
     */
    fun setSelectTypeLayoutVisible(isVisible: Boolean) {
        selectTypeTv?.visibility = if (isVisible) View.VISIBLE else View.GONE
        selectTypeContentTv?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setSituationDataListener(situationDataListener: SituationDataListener?) {
        this.situationDataListener = situationDataListener
    }

    fun setSweepListener(sweepListener: SweepListener?) {
        this.sweepListener = sweepListener
    }

    fun setTitle(text: String?) {
        titleView!!.text = text
    }

    /**
     * Skips showing when the context is gone or its Activity is finishing; showing a dialog for a
     * finishing Activity can fail on Android.
     */
    override fun show() {
        val context = contextRef.get()

        if (context == null || context is Activity && context.isFinishing) {
            return
        }

        super.show()
    }

    /**
     * occasion is situationTv's text, which may be empty when that view is hidden. selectTypeIndex
     * is the 1-based type position, or 0 when the type view is hidden.
     */
    interface SituationDataListener {
        fun cancel(content: String, occasion: String, selectTypeIndex: Int)
        fun confirm(content: String, occasion: String, selectTypeIndex: Int)
    }

    /**
     * The dialog only forwards the tv_sweep click; the scan text is written with setScan and read
     * back through scan.
     */
    interface SweepListener {
        fun click()
    }
}

/*
 * Lets the user pick a server base URL from three radio buttons and an IoT phase from two, and
 * stores both through MMKVUtils on confirm. setSelectedEnvironment reads the stored values back
 * and checks the matching buttons, so calling it before show() opens the dialog on the current
 * settings. confirmClick writes the checked choice of each group, then notifies the
 * ConfirmListener and dismisses. Cancel only notifies and dismisses, leaving storage untouched.
 * The window is anchored to the bottom of the screen with side margins, and show() is skipped when
 * the context is gone or its Activity is finishing.
 */
package com.quavoto.smartlight.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.utils.ScreenUtils
import java.lang.ref.WeakReference

class SingleChooseDoMainDialog(context: Context) : Dialog(context) {

    private var leftListener: LeftListener? = null
    private var confirmListener: ConfirmListener? = null
    private var checkedListener: CheckedListener? = null

    private var titleView: TextView? = null
    private var cancelTv: TextView? = null
    private var confirmTv: TextView? = null
    private var lineView: View? = null

    private var rbFormal: RadioButton? = null
    private var rbTest: RadioButton? = null
    private var rbTestCao: RadioButton? = null

    private var rbFormal_IOT: RadioButton? = null
    private var rbTest_IOT: RadioButton? = null


    private var rgDomain: RadioGroup? = null
    private var rgIot: RadioGroup? = null

    private val contextRef: WeakReference<Context>

    init {
        contextRef = WeakReference(context)
        setContentView(R.layout.dialog_single_choose_do_main)
        val dialogWindow: Window = window!!
        dialogWindow.setBackgroundDrawableResource(R.color.transparent)
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        lp.gravity = Gravity.BOTTOM
        // Subtracts dp2px(context, 18) twice, one margin per side: with a 1080 px screen and 54 px
        // per margin, the width is 972 px.
        lp.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(
            context,
            18
        ).times(2)
        // BOTTOM gravity makes y the gap above the screen's bottom edge.
        lp.y = ScreenUtils.dp2px(context, 18)

        dialogWindow.attributes = lp
        setCanceledOnTouchOutside(false) //设置是否可以取消
        initView()
    }

    private fun initView() {
        titleView = findViewById(R.id.titleTv)
        cancelTv = findViewById(R.id.cancelTv)
        confirmTv = findViewById(R.id.confirmTv)
        lineView = findViewById(R.id.lineView)
        rbFormal = findViewById(R.id.rb_formal)
        rbTest = findViewById(R.id.rb_test)
        rbTestCao = findViewById(R.id.rb_test_cao)

        rbFormal_IOT = findViewById(R.id.rb_formal_iot)
        rbTest_IOT = findViewById(R.id.rb_test_iot)

        rgDomain = findViewById(R.id.rg)
        rgIot = findViewById(R.id.rg_iot)

        confirmTv?.setOnClickListener { view: View -> this.confirmClick(view) }
        cancelTv?.setOnClickListener { view: View -> this.leftClick(view) }
    }

    private fun confirmClick(view: View) {
        // Only one base URL is written, taken from the first checked button in this order; if none
        // is checked, the stored URL keeps its previous value.
        if (rbFormal?.isChecked == true) {
            MMKVUtils.put(ConstantModel.DO_MAIN_URL, "https://api.vendor.example/")
        } else if (rbTest?.isChecked == true) {
            MMKVUtils.put(ConstantModel.DO_MAIN_URL, "https://staging.vendor.example/")
        } else if (rbTestCao?.isChecked == true) {
            MMKVUtils.put(ConstantModel.DO_MAIN_URL, "https://staging.vendor.example:9899/")
        }

        // The IoT phase is stored as 0 for the formal button and 1 for the test button, the value
        // setSelectedEnvironment compares against; with neither checked, nothing is written.
        if (rbFormal_IOT?.isChecked == true) {
            MMKVUtils.put(ConstantModel.IOT_TEST_PHASE, 0)
        } else if (rbTest_IOT?.isChecked == true) {
            MMKVUtils.put(ConstantModel.IOT_TEST_PHASE, 1)
        }

        // The listener runs after both writes, so it can read the new values from storage.
        confirmListener?.confirm()
        dismiss()
    }

    private fun leftClick(view: View) {
        // Cancel writes nothing, so the stored choices stay as they were.
        leftListener?.left()
        dismiss()
    }

    fun setLeftListener(leftListener: LeftListener?) {
        this.leftListener = leftListener
    }

    fun setConfirmListener(confirmListener: ConfirmListener?) {
        this.confirmListener = confirmListener
    }

    fun setCheckedListener(checkedListener: CheckedListener?) {
        this.checkedListener = checkedListener
    }

    fun setCancel(message: String) {
        cancelTv?.text = message
    }

    fun setSure(message: String) {
        confirmTv?.text = message
    }

    fun setCancelColor(color: Int) {
        cancelTv?.setTextColor(color)
    }

    fun setConfirmColor(color: Int) {
        confirmTv?.setTextColor(color)
    }

    fun setTitle(title: String?) {
        titleView!!.text = title
    }

    fun setSelectedEnvironment() {
        // Falls back to the formal URL when nothing is stored, so a fresh install shows the formal
        // button checked; the cast expects the stored value to be a String.
        val selectedEnvironment =
            MMKVUtils.get(ConstantModel.DO_MAIN_URL, "https://api.vendor.example/") as String
        val selectedEnvironmentIOT =
            MMKVUtils.get(ConstantModel.IOT_TEST_PHASE, 0)
        // Each branch sets all three buttons explicitly; a stored URL that matches no branch
        // leaves the buttons as they were.
        when (selectedEnvironment) {
            "https://api.vendor.example/" -> {
                rbFormal?.isChecked = true
                rbTest?.isChecked = false
                rbTestCao?.isChecked = false
            }
            "https://staging.vendor.example/" -> {
                rbFormal?.isChecked = false
                rbTest?.isChecked = true
                rbTestCao?.isChecked = false
            }
            "https://staging.vendor.example:9899/" -> {
                rbFormal?.isChecked = false
                rbTest?.isChecked = false
                rbTestCao?.isChecked = true
            }
        }

        // 1 is the IoT test phase; any other value selects the formal one
        if (selectedEnvironmentIOT == 1) {
            rbTest_IOT?.isChecked = true
            rbFormal_IOT?.isChecked = false
        } else {
            rbTest_IOT?.isChecked = false
            rbFormal_IOT?.isChecked = true
        }

    }

    override fun show() {
        val context: Context? = contextRef.get()
        // Skips showing when the weakly held context was collected or its Activity is finishing.
        if (context == null || (context is Activity && context.isFinishing)) {
            return
        }
        super.show()
    }

    val confirmTxt: TextView?
        get() = confirmTv

    interface LeftListener {
        fun left()
    }

    /**
     * Confirm carries no value; a receiver reads the stored settings instead.
     */
    interface ConfirmListener {
        fun confirm()
    }

    interface CheckedListener {
        fun checked()
    }


}

package com.quavoto.smartlight.mattress.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityGuestureSettingBinding
import com.quavoto.smartlight.dialog.SingleTwoDialog
import com.quavoto.smartlight.dialog.TimeDialog
import com.quavoto.smartlight.mattress.mvp.presenter.GuestureSettingPresenter
import com.quavoto.smartlight.mattress.mvp.view.GuestureSettingView
import com.quavoto.smartlight.utils.ToastMaker

/**
 * Screen that loads a device's hold time through the presenter when it opens, lets the user pick
 * forever or an hour and minute value, and sends the choice back when the title bar's right text
 * is tapped.
 */
class GuestureSettingActivity : BaseActivityWithPresenter<GuestureSettingPresenter, GuestureSettingView>(), GuestureSettingView {

    companion object {
        private const val UUID = "UUID"

        /**
         * Starts the screen directly instead of returning an Intent; the uuid goes under the UUID
         * extra key that initView reads back.
         */
        fun getCallIntent(context: Context, uuid: String) {
            val intent = Intent(context, GuestureSettingActivity::class.java)
            intent.putExtra(UUID, uuid)
            context.startActivity(intent)
        }
    }
    override val createPresenter = {
        GuestureSettingPresenter(this)
    }

    override val layoutId = R.layout.activity_guesture_setting

    private val binding by lazy {
        ActivityGuestureSettingBinding.inflate(layoutInflater)
    }
    override val mContext: Context get() = this

    override fun initData() {
        binding.titleBar.setBackImageClickListener { finishView() }
        binding.titleBar.setRightTextClickListener {
            // Nothing is sent until tvTime shows a value, which happens only after a successful
            // query or a confirmed choice in timeDuringDialog.
            if (binding.tvTime.text.toString().isEmpty()) {
                return@setRightTextClickListener
            }
            showLoading()
            // uuid!! throws if the screen was started without the UUID extra, since getStringExtra
            // then returns null.
            presenter.appModifyRKDevice(uuid!!,timeDuring)
        }

        binding.llTimeHold.setOnClickListener {
            // Preselects the option that matches the current value: a negative timeDuring means
            // forever, anything else means the custom time option.
            if (timeDuring < 0) {
                timeDuringDialog.setSelect(getString(R.string.str_forever))
            } else {
                timeDuringDialog.setSelect(getString(R.string.customer_define_color_new))
            }
            timeDuringDialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    private var uuid: String? = ""
    override fun initView() {
        // Makes sure the lazy binding is created.
        binding
        uuid = intent.getStringExtra(UUID)
        showLoading()
        // The loading indicator stays up until querySuccess or queryFail dismisses it.
        presenter.appQueryRKDevice(uuid!!)
    }


    private val timeDuringDialog: SingleTwoDialog by lazy {
        SingleTwoDialog(mContext).apply {
            setTitle(getString(R.string.time_during))
            getRadioButton1().text = getString(R.string.str_forever)
            setCheckedListener(object : SingleTwoDialog.CheckedListener {
                override fun checked() {
                    // Choosing the custom option opens the time picker, seeded with the current
                    // hour and minute.
                    selectTimeDialog().setTime(hour,minute)
                    selectTimeDialog().show()
                }

            })
            setConfirmListener(object : SingleTwoDialog.ConfirmListener {
                override fun confirm(selectTxt: String?) {
                    // The case is chosen by comparing the selected label with the forever string,
                    // so any other label counts as a custom time; for example, hour 1 and minute
                    // 30 give 1*3600 + 30*60 = 5400 seconds.
                    if (selectTxt.equals(getString(R.string.str_forever))) {
                        timeDuring = -1
                        binding.tvTime.text = getString(R.string.str_forever)
                    } else {
                        timeDuring = hour * 3600 + minute * 60
                        binding.tvTime.text  = "$hour${getString(R.string.time_hour)}$minute${getString(R.string.time_minute)}"
                    }
                }

            })
        }
    }

    private var hour = 0
    var  minute = 5
    private fun selectTimeDialog():TimeDialog{
        // The picker is built once on first use and then reused; its listener writes hour and
        // minute back into this activity's fields.
        timeDialog?:let {
            timeDialog = TimeDialog(mContext)
            timeDialog?.setTitle(getString(R.string.customer_define_color_new))
            timeDialog?.setDataListener(object : TimeDialog.DataListener {
                override fun confirm(selectHour: Int, minutes: Int) {
                    hour = selectHour
                    minute =  minutes
                    // The second option is relabelled with the picked time only while
                    // timeDuringDialog is open; timeDuring itself changes only when that dialog is
                    // confirmed.
                    if (timeDuringDialog.isShowing) {
                        timeDuringDialog.getRadioButton2().text = "$hour${getString(R.string.time_hour)}$minute${getString(R.string.time_minute)}"
                    }
                    timeDialog?.dismiss()
                }
            })
        }
        return timeDialog as TimeDialog
    }

    private var timeDialog:TimeDialog?=null
    override fun queryFail() {
        dismissLoading()
    }

    override fun querySuccess(holdTime: Int?) {

        dismissLoading()

        // A null hold time keeps the defaults and leaves tvTime empty, so the save action stays
        // blocked.
        holdTime?: return
        if (holdTime< 0) {
            timeDuring = -1
            binding.tvTime.text = getString(R.string.str_forever)
        } else {
            timeDuring = holdTime
            // Splits the seconds into whole hours and minutes and drops any leftover seconds; for
            // example, 5430 gives hour 1 and minute 30.
            hour = (holdTime / 3600)
            minute = (holdTime % 3600) / 60
            binding.tvTime.text = "${hour}${getString(R.string.time_hour)}${minute}${getString(R.string.time_minute)}"
        }

    }

    /**
     * Holds the number of seconds the save action sends, or -1 for the forever option.
     */
    var timeDuring = 5
    override fun mofifyFail() {
        dismissLoading()
    }

    /**
     * Shows a success message and closes the screen once the device accepts the new hold time.
     */
    override fun mofifySuccess() {
        dismissLoading()
        ToastMaker.showMessage(R.string.str_success)
        finishView()
    }
}

/*
 * Shows a bottom-anchored dialog for choosing a start and end date on a wheel, then reports them
 * to a listener in ascending order. MultiLanguageUtil.isNotChinaFlavor() decides two things once,
 * at construction: which wheel class is used and whether dates read as MM-dd-yyyy or yyyy-MM-dd.
 * Two radio buttons hold the chosen dates as text. Whichever one is checked receives each wheel
 * selection, and the week, month and year presets fill both at once. All later parsing splits that
 * text on "-" and relies on the same flavor-specific field order.
 */
package com.quavoto.smartlight.goodsheat.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import com.blankj.utilcode.util.TimeUtils
import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.widget.BaseWheelLayout
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout
import com.quavoto.smartlight.R
import com.quavoto.smartlight.utils.MultiLanguageUtil
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.widgets.NewDateWheelLayout
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The date strings shown in tvStartTime and tvEndTime are the only record of the selection.
 * Confirm and the wheel defaults are both parsed back out of them.
 */
class SelectGoodsHeartTimeDialog(context: Context) :
    Dialog(context) {
    /**
     * Held weakly so an open dialog does not keep its context alive. show() displays nothing once
     * the reference has been cleared.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)
    private lateinit var wheelLayout: BaseWheelLayout
    private var contentView: View? = null
    private var tvStartTime: RadioButton? = null
    private var tvEndTime: RadioButton? = null
    private var rbRecentWeek: RadioButton? = null
    private var rbRecentMonth: RadioButton? = null
    private var rbRecentYear: RadioButton? = null
    private var confirmListener: ConfirmListener? = null
    /**
     * Set in getContentView() before any listener runs. Every format string and every cast of
     * wheelLayout branches on it, so it must not change afterwards.
     */
    private var isHeraFlavor: Boolean = false
    /**
     * Pads to two digits: 7 becomes "07" and 12 stays "12". This matches the MM and dd fields that
     * SimpleDateFormat produces elsewhere.
     */
    private fun changeDataFormat(value: Int): String {
        return if (value < 10) {
            "0$value"
        } else {
            value.toString()
        }
    }

    init {
        // getContentView() must run before initView(), because it assigns contentView, wheelLayout
        // and isHeraFlavor, and initView() looks up its views through contentView.
        setContentView(getContentView())
        val window = window!!
        window.setBackgroundDrawableResource(R.color.transparent)
        val attr = window.attributes
        attr.gravity = Gravity.BOTTOM
        attr.width = ScreenUtils.getScreenWidth(context)
        window.attributes = attr
        // Together with the bottom gravity and full screen width, this makes the dialog a bottom
        // sheet that closes only through the close icon, the confirm button or dismiss().
        setCanceledOnTouchOutside(false)
        initView()
    }

    /**
     * Inflates the layout and replaces whatever is in the frame with a wheel of the class chosen
     * by flavor. Each wheel's selection callback is routed to the handler that matches its type.
     */
    private fun getContentView():View {
        contentView =
            layoutInflater.inflate(R.layout.dialog_goods_heart_select_date, null)
        val frameLayout: FrameLayout? = contentView?.findViewById(R.id.framelayout)
        frameLayout?.removeAllViews()
        isHeraFlavor = MultiLanguageUtil.isNotChinaFlavor()
        wheelLayout = if(isHeraFlavor) NewDateWheelLayout(context) else DateWheelLayout(context)
        if(isHeraFlavor) {
            (wheelLayout as NewDateWheelLayout).setOnDateSelectedListener { year, month, day ->
                onNewDateSelected(
                    year,
                    month,
                    day
                )
            }
        } else {
            (wheelLayout as DateWheelLayout).setOnDateSelectedListener { year, month, day ->
                onDateSelected(
                    year,
                    month,
                    day
                )
            }
        }
        // Clearing the frame first guarantees the frame holds exactly this one wheel.
        frameLayout?.addView(wheelLayout)
        return contentView!!
    }

    /**
     * Month 3 and day 5 become "…-03-05" in the yyyy-MM-dd form, or "03-05-…" in the MM-dd-yyyy
     * form when isHeraFlavor is true.
     */
    private fun onDateSelected(year: Int, month: Int, day: Int) {
        var date = "$year-${changeDataFormat(month)}-${changeDataFormat(day)}"
        if(isHeraFlavor) {
            date = "${changeDataFormat(month)}-${changeDataFormat(day)}-$year"
        }
        // If the start button is unchecked or missing, the end button receives the date, so end is
        // the fallback target.
        if (tvStartTime != null && tvStartTime!!.isChecked) {
            tvStartTime!!.text = date
        } else {
            tvEndTime?.text = date
        }
    }

    /**
     * Same formatting and target rule as onDateSelected, used when the wheel is the
     * NewDateWheelLayout.
     */
    private fun onNewDateSelected(year: Int, month: Int, day: Int) {
        var date = "$year-${changeDataFormat(month)}-${changeDataFormat(day)}"
        if(isHeraFlavor) {
            date = "${changeDataFormat(month)}-${changeDataFormat(day)}-$year"
        }
        if (tvStartTime != null && tvStartTime!!.isChecked) {
            tvStartTime!!.text = date
        } else {
            tvEndTime?.text = date
        }
    }
    private fun initView() {
        val rg: RadioGroup? = contentView?.findViewById(R.id.rg)
        tvStartTime = contentView?.findViewById(R.id.tv_start_time)
        tvEndTime = contentView?.findViewById(R.id.tv_end_time)
        rbRecentWeek = contentView?.findViewById(R.id.rb_recent_week)
        rbRecentMonth = contentView?.findViewById(R.id.rb_recent_month)
        rbRecentYear = contentView?.findViewById(R.id.rb_recent_year)
        val btnSure = contentView?.findViewById<Button>(R.id.btn_sure)
        // Each preset sets start to a past date and end to today, using the default click=false so
        // the preset itself stays checked. An id with no match, such as a cleared group, changes
        // nothing.
        rg?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_recent_week -> setStartEndTime(weekOnLast(), today())
                R.id.rb_recent_month -> setStartEndTime(monthOnLast(), today())
                R.id.rb_recent_year -> setStartEndTime(yearOnLast(), today())
                else -> {}
            }
        }
        contentView?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            onCloseClick()
        }
        tvStartTime?.setOnClickListener {
            onStartTimeClick()
        }
        tvEndTime?.setOnClickListener {
            onEndTimeClick()
        }
        btnSure?.setOnClickListener {
            onConfirmClick()
        }
    }

    private fun onCloseClick() {
        dismiss()
    }

    /**
     * Marks start as the target for later wheel selections. It then moves the wheel to the date
     * already shown, so the text must hold three numeric parts separated by "-".
     */
    private fun onStartTimeClick() {
        tvStartTime?.isChecked = true
        tvEndTime?.isChecked = false
        // In the MM-dd-yyyy form the parts are month, day, year, so index 2 is passed as the year.
        // In the yyyy-MM-dd form index 0 is the year.
        val startDate = tvStartTime?.text.toString().split("-")
        if(isHeraFlavor) {
            (wheelLayout as NewDateWheelLayout).defaultValue = DateEntity.target(
                startDate[2].toInt(),
                startDate[0].toInt(),
                startDate[1].toInt()
            )
        } else {
            (wheelLayout as DateWheelLayout).defaultValue = DateEntity.target(
                startDate[0].toInt(),
                startDate[1].toInt(),
                startDate[2].toInt()
            )
        }
    }

    /**
     * Mirror of onStartTimeClick: end becomes the target and the wheel jumps to the end date.
     */
    private fun onEndTimeClick() {
        tvStartTime?.isChecked = false
        tvEndTime?.isChecked = true
        val endDate = tvEndTime?.text.toString().split("-")
        if(isHeraFlavor) {
            (wheelLayout as NewDateWheelLayout).defaultValue = DateEntity.target(
                endDate[2].toInt(),
                endDate[0].toInt(),
                endDate[1].toInt()
            )
        } else {
            (wheelLayout as DateWheelLayout).defaultValue = DateEntity.target(
                endDate[0].toInt(),
                endDate[1].toInt(),
                endDate[2].toInt()
            )
        }
    }

    fun onConfirmClick() {
        // With no listener the method returns before dismiss(), so the dialog stays open.
        // setConfirmListener() has to be called before confirming has any effect.
        if (confirmListener == null) return
        Log.e("时间啊","${tvStartTime?.text}/////////////${tvEndTime?.text}")
        val formatter = if(isHeraFlavor) {
            SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
        } else {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        }
        // The formatter matches the one used to write the text, so both strings parse back under
        // the same pattern.
        val start = TimeUtils.string2Millis(tvStartTime?.text.toString(), formatter)
        val end = TimeUtils.string2Millis(tvEndTime?.text.toString(), formatter)
        // If start is later than end, the pair is swapped so the listener always gets the earlier
        // date first. Equal values keep their order.
        val time = if (start <= end) {
            Pair(tvStartTime?.text.toString(), tvEndTime?.text.toString())
        } else {
            Pair(tvEndTime?.text.toString(), tvStartTime?.text.toString())
        }
        confirmListener?.confirm(time.first,time.second)

        dismiss()
    }

    private fun monthOnLast(): String {
        val calendar =  Calendar.getInstance()
        // Calendar.add rolls the year back when needed. If the current day does not exist in the
        // earlier month, it is set to that month's last day.
        calendar.add(Calendar.MONTH, -1)
        val format = if(isHeraFlavor) {
            SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
        } else {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        }
        return format.format(calendar.time)
    }

    @SuppressLint("SimpleDateFormat")
    private fun today(): String {
        val calendar =  Calendar.getInstance()
        val format = if(isHeraFlavor) {
            SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
        } else {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        }
        return format.format(calendar.time)
    }

    @SuppressLint("SimpleDateFormat")
    private fun weekOnLast(): String {
        val calendar =  Calendar.getInstance()
        // Subtracts seven calendar days, crossing month and year boundaries as needed.
        calendar.add(Calendar.DATE, -7)
        val format = if(isHeraFlavor) {
            SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
        } else {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        }
        return format.format(calendar.time)
    }

    private fun yearOnLast(): String {
        val calendar = Calendar.getInstance()
        // Same day and month one year earlier, as computed by Calendar.add.
        calendar.add(Calendar.YEAR, -1)
        val format = if(isHeraFlavor) {
            SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
        } else {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        }
        return format.format(calendar.time)
    }

    /**
     * Passing null disables confirmation: onConfirmClick() then returns early and the dialog stays
     * open.
     */
    fun setConfirmListener(confirmListener: ConfirmListener?) {
        this.confirmListener = confirmListener
    }

    /**
     * Receives start and end in the display format of the current flavor, already ordered so that
     * start is not after end.
     */
    interface ConfirmListener {
        fun confirm(startTime:String,endTime:String)
    }

    fun getWheelLayout(): BaseWheelLayout {
        return wheelLayout
    }

    /**
     * The cast relies on isHeraFlavor still matching the wheel class created in getContentView().
     */
    fun setDateFormatter(formatter: DateFormatter?) {
        if(isHeraFlavor) {
            (getWheelLayout() as NewDateWheelLayout).setDateFormatter(formatter)
        } else {
            (getWheelLayout() as DateWheelLayout).setDateFormatter(formatter)
        }
    }

    /**
     * 设置日期范围
     */
    fun setRange(startEntity: DateEntity?, endEntity: DateEntity?, defaultEntity: DateEntity?) {
        // Delegates to whichever wheel class was created, using the same flavor check as the other
        // wheel calls.
        if(isHeraFlavor) {
            (getWheelLayout() as NewDateWheelLayout).setRange(startEntity, endEntity, defaultEntity)
        } else {
            (getWheelLayout() as DateWheelLayout).setRange(startEntity, endEntity, defaultEntity)
        }
    }

    /**
     * 设置选择时间
     */
    fun setStartEndTime(startTime: String, endTime: String, click: Boolean? = false) {
        // Both strings must already be in the current flavor's format, because the start text is
        // parsed right after being set.
        tvStartTime?.text = startTime
        tvEndTime?.text = endTime
        // Only an explicit true clears the presets. The default false and null both leave the
        // radio group's checked state alone.
        when (click) {
            true -> {
                rbRecentWeek?.isChecked = false
                rbRecentMonth?.isChecked = false
                rbRecentYear?.isChecked = false
            }
            else -> {}
        }
        // The wheel is moved to the start date no matter which date button is currently checked.
        val startDate = tvStartTime?.text.toString().split("-")
        if(isHeraFlavor) {
            (wheelLayout as NewDateWheelLayout).defaultValue = DateEntity.target(
                startDate[2].toInt(),
                startDate[0].toInt(),
                startDate[1].toInt()
            )
        } else {
            (wheelLayout as DateWheelLayout).defaultValue = DateEntity.target(
                startDate[0].toInt(),
                startDate[1].toInt(),
                startDate[2].toInt()
            )
        }

    }

    override fun show() {
        // If the context has been collected, nothing is shown. For an Activity, the dialog is also
        // skipped while the Activity is finishing.
        contextRef.get()?.apply {
            if (this is Activity) {
                if (!this.isFinishing) {
                    super.show()
                }
            } else {
                super.show()
            }
        }
    }
}

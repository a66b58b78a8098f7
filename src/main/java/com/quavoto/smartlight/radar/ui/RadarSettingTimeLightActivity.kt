/*
 * Lets the user choose a time window for a scene, either all day or a custom start and end, plus
 * either a weekly repeat pattern or two lux thresholds for when a person is or isn't present. The
 * boolean PAGE_CONDITION extra picks between these modes. initView copies the incoming SceneRepeat
 * or SceneConditionResult extra into the activity's mutable fields. The dialogs and the companion
 * click handlers change those same fields and refresh the bound views. onConfirmClick writes the
 * fields back onto the received object and returns it under the same extra key with RESULT_OK; a
 * range of 00:00-00:00 stands for all day.
 */
package com.quavoto.smartlight.radar.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityRadarSettingTimeLightBinding
import com.quavoto.smartlight.dialog.DoubleTimeDialog
import com.quavoto.smartlight.dialog.RangeSeekbarDialog
import com.quavoto.smartlight.dialog.SingleMoreDialog
import com.quavoto.smartlight.dialog.SingleTwoDialog
import com.quavoto.smartlight.radar.presenter.RadarSettingTimeLightPresenter
import com.quavoto.smartlight.radar.view.RadarSettingTimeLightView
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.popWindow.StringCheckBean
import java.util.Locale

/**
 * The companion handlers take this activity as a parameter and read and write its private fields
 * directly, so every piece of state lives in the fields below.
 */
class RadarSettingTimeLightActivity :
    BaseActivityWithPresenter<RadarSettingTimeLightPresenter, RadarSettingTimeLightView>(),
    RadarSettingTimeLightView {

    /**
     * Inflated on first access and shared by every handler; onCreate installs its root as the
     * content view.
     */
    private val binding: ActivityRadarSettingTimeLightBinding by lazy {
        ActivityRadarSettingTimeLightBinding.inflate(layoutInflater)
    }

    /**
     * Tells the single shared seekbar dialog which threshold its confirmed value belongs to; the
     * two light click handlers set it just before showing the dialog.
     */
    private var isClickNoPerson = false
    /**
     * Nullable because they are copied from the model's nullable fields; all four at 0 is the
     * all-day encoding.
     */
    private var startHours: Int? = 0
    private var startMinutes: Int? = 0
    private var endHours: Int? = 0
    private var endMinutes: Int? = 0
    /**
     * Defaults that stay in place only when the incoming condition supplies no value.
     */
    private var hasPersonLight = 200
    private var noPersonLight = 0
    /**
     * Seven 0/1 flags in the same Sunday-first order as weekList, where 1 means the day repeats;
     * in repeat mode this becomes the SceneRepeat's own list, so updateSelectedWeek writes
     * straight into it.
     */
    private var week: MutableList<Int>? = arrayListOf(1, 1, 1, 1, 1, 1, 1)
    private var isOnlyTime = true //仅设置时间
    /**
     * Checkable day entries handed by reference to the multi-select dialog, so that dialog and
     * this list share check states.
     */
    private var weekList = ArrayList<StringCheckBean>()
    private var weekDialog: SingleMoreDialog? = null
    private var sceneConditionResult: AppManagementDevice.SceneConditionResult? = null
    private var sceneRepeat: AppManagementDevice.SceneRepeat? = null

    /**
     * The checked callback opens the per-day dialog preloaded from week; confirming the everyday
     * option first checks all seven days, and any other choice recomputes week and the label from
     * weekList as it stands.
     */
    private val repeatDialog: SingleTwoDialog by lazy {
        SingleTwoDialog(mContext).apply {
            setTitle(getString(R.string.scene_repeat))
            setCheckedListener(object : SingleTwoDialog.CheckedListener{
                override fun checked() {
                    week?.let {
                        selectWeekDialog().setSelect(it)
                    }
                    selectWeekDialog().show()
                }
            })
            setConfirmListener(object : SingleTwoDialog.ConfirmListener {
                override fun confirm(selectTxt: String?) {
                    if (selectTxt == getString(R.string.everyday)){
                        for (data in weekList) {
                            data.isChecked = true
                        }
                    }
                    updateSelectedWeek(weekList)
                }
            })
        }
    }

    /**
     * The confirm callback rejects any end before the start, for example 08:30-08:15 by the minute
     * check or 09:00-08:00 by the else branch, and leaves the dialog open because dismissal only
     * happens after a valid range.
     */
    private val doubleTimeDialog: DoubleTimeDialog by lazy {
        DoubleTimeDialog(this@RadarSettingTimeLightActivity).apply {
            setCancelVisible(true)
            setEnableDismiss(false)
            setCancelVisible(false)
            setCloseImgVisibility(true)
            setConfirmColor(resources.getColor(R.color.color_text_cancel))
            setDataListener(object : DoubleTimeDialog.DataListener {
                override fun confirm(
                    startHour: Int,
                    startMinute: Int,
                    stopHour: Int,
                    stopMinute: Int
                ) {
                    if (startHour <= stopHour) {
                        if (startHour == stopHour && startMinute > stopMinute) {
                            ToastMaker.showMessage(R.string.starttime_greater_endtime)
                            return
                        }
                        // identical start and end times are only accepted in the first hour
                        if (startHour == stopHour && startMinute == stopMinute && startHour != 0) {
                            ToastMaker.showMessage(R.string.starttime_greater_endtime)
                            return
                        }
                        startHours = startHour
                        startMinutes = startMinute
                        endHours = stopHour
                        endMinutes = stopMinute
                        val formatTime = formatTime(startHour, startMinute, stopHour, stopMinute)
                        // A 00:00-00:00 result flips the radios to all day instead of showing
                        // text, so tvDefinitionTime keeps whatever it showed before.
                        if (startHour == stopHour && startMinute == stopMinute && startHour == 0 && startMinute == 0){
                            binding.rbAllDay.isChecked = true
                            binding.rbDefinition.isChecked = false
                        }else{
                            binding.tvDefinitionTime.text = formatTime
                        }
                        dismiss()
                    } else {
                        ToastMaker.showMessage(R.string.starttime_greater_endtime)
                        return
                    }
                }

            })
        }
    }

    /**
     * One dialog serves both thresholds; isClickNoPerson routes the confirmed value into the
     * matching field before the labels are redrawn.
     */
    private val lightProgressDialog: RangeSeekbarDialog by lazy {
        RangeSeekbarDialog(mContext).apply {
            setProgressRange(
                0f, 1000f, 1000, 0,
                "(lux)"
            )
            setConfirmListener(object : RangeSeekbarDialog.ConfirmListener {
                override fun confirm(currentValue: Int) {
                    if (isClickNoPerson) {
                        noPersonLight = currentValue
                    } else {
                        hasPersonLight = currentValue
                    }
                    updateRadarLight()
                }
            })
        }
    }

    /**
     * For example 7, 5, 18, 0 gives "07:05-18:00"; Locale.ROOT keeps the digits ASCII whatever the
     * device language.
     */
    private fun formatTime(startHour: Int, startMinute: Int, stopHour: Int, stopMinute: Int): String {
        return String.format(Locale.ROOT,"%02d:%02d", startHour, startMinute) + "-" +
                String.format(Locale.ROOT,"%02d:%02d", stopHour, stopMinute)
    }

    /**
     * Built once on first call and reused afterwards; its confirm updates week and the label, then
     * closes both this dialog and the repeat dialog.
     */
    private fun selectWeekDialog(): SingleMoreDialog {
        if (weekDialog == null) {
            weekDialog = SingleMoreDialog(mContext, weekList).apply {
                setTitle(getString(R.string.customer_define_color_new))
                setConfirmListener(object : SingleMoreDialog.ConfirmListener{
                    override fun confirm(litData: List<StringCheckBean>) {
                        updateSelectedWeek(litData.toMutableList())
                        selectWeekDialog().dismiss()
                        repeatDialog.dismiss()
                    }

                })
            }

        }
        // Always non-null here, because the block above assigns it on the first call.
        return weekDialog!!
    }

    /**
     * Shows values such as "200(lux)" for both thresholds.
     */
    private fun updateRadarLight(){
        binding.tvHasPersonLight.text = "$hasPersonLight(lux)"
        binding.tvNoPersonLight.text = "$noPersonLight(lux)"
    }

    /**
     * Walks the entries by index, writing 1 or 0 into week at the same position, and joins the
     * checked names with commas; if every entry is checked the label is the everyday string, and
     * if none are it is empty.
     */
    private fun updateSelectedWeek(litData:MutableList<StringCheckBean>) {
        //重复
        val sb = StringBuffer()
        var position = 0
        var selectAll = 0
        for (data in litData.withIndex()) {
            position = data.index
            if (data.value.isChecked) {
                selectAll++
                sb.append(data.value.stringContent)
                sb.append(",")
                // week must have at least as many entries as litData; when week is null the flags
                // are skipped but the label is still built.
                week?.set(position, 1)
            } else {
                week?.set(position, 0)
            }
        }
        if (selectAll == litData.size) {
            binding.tvRepeat.text = getString(R.string.everyday)
        } else {
            binding.tvRepeat.text = sb.toString().removeSuffix(",")
        }
    }

    override val layoutId: Int get() {
        return R.layout.activity_radar_setting_time_light
    }


    override fun initView() {
        // A missing extra means true, so repeat mode is the default.
        isOnlyTime = intent.getBooleanExtra(PAGE_CONDITION, true)
        //时间定义
        binding.tvHoursDes.text = "24" + getString(R.string.hours)
        //一周
        weekList.clear()
        // All seven days start checked, in Sunday-to-Saturday order, to match the indices of week.
        with(weekList) {
            add(StringCheckBean(getString(R.string.sunday), true))
            add(StringCheckBean(getString(R.string.monday), true))
            add(StringCheckBean(getString(R.string.tuesday), true))
            add(StringCheckBean(getString(R.string.wednesday), true))
            add(StringCheckBean(getString(R.string.thursday), true))
            add(StringCheckBean(getString(R.string.friday), true))
            add(StringCheckBean(getString(R.string.saturday), true))
        }
        // Repeat mode hides the light rows and shows the repeat row; the time fields come from the
        // SceneRepeat.
        if (isOnlyTime) { //仅设置时间
            sceneRepeat =
                intent.getSerializableExtra("REPEAT_TIME") as AppManagementDevice.SceneRepeat
            binding.titleBar.setTitle(getString(R.string.action_time))
            binding.llLight.visibility = View.GONE
            binding.llRepeat.visibility = View.VISIBLE
            week = sceneRepeat?.week
            // Syncs the check boxes from the received flags; if week is null the all-checked
            // defaults remain.
            week?.let {
                for (data in it.withIndex()) {
                    if (data.value == 1) {
                        weekList[data.index].isChecked = true
                    } else {
                        weekList[data.index].isChecked = false
                    }
                }
            }
            startHours = sceneRepeat?.startHour
            startMinutes = sceneRepeat?.startMinute
            endHours = sceneRepeat?.endHour
            endMinutes = sceneRepeat?.endMinute
            // Builds the repeat label and rewrites week from the checks just copied out of it, so
            // the values are unchanged.
            updateSelectedWeek(weekList)
            binding.llRepeat.setOnClickListener { onRepeatClick(binding, this, it) }
        } else {
            // Condition mode shows the two light rows and hides repeat; thresholds come from the
            // condition's sub values.
            sceneConditionResult =
                intent.getSerializableExtra("TIME") as AppManagementDevice.SceneConditionResult
            binding.titleBar.setTitle(getString(R.string.add_time_durition))
            binding.llLight.visibility = View.VISIBLE
            binding.llRepeat.visibility = View.GONE
            startHours = sceneConditionResult?.startHour
            startMinutes = sceneConditionResult?.startMinute
            endHours = sceneConditionResult?.endHour
            endMinutes = sceneConditionResult?.endMinute
            // conditionSubValue is converted with toInt, and hasPersonLight keeps 200 when it is
            // null.
            sceneConditionResult?.conditionSubValue?.let {
                hasPersonLight = it.toInt()
            }
            sceneConditionResult?.let {
                noPersonLight = it.conditionSubValue2
            }
            updateRadarLight()
            binding.llHasPersonLight.setOnClickListener { onHasPersonLightClick(this, it) }
            binding.llNoPersonLight.setOnClickListener { onNoPersonLightClick(this, it) }
        }

        // Only all four times at exactly 0 select all day; any other set, such as 00:00-06:00,
        // shows the formatted custom range.
        if (startHours == endHours
            && startMinutes == endMinutes && startHours != null && startHours == 0
            && startMinutes != null && startMinutes == 0
        ) {
            binding.rbAllDay.isChecked = true
            binding.rbDefinition.isChecked = false
        } else {
            binding.rbAllDay.isChecked = false
            binding.rbDefinition.isChecked = true
            val formatTime = formatTime(startHours!!, startMinutes!!, endHours!!, endMinutes!!)
            binding.tvDefinitionTime.text = formatTime
        }

    }

    override fun initData() {
        // initData wires the handlers that depend on no mode: back, the two time radios, and the
        // confirm text in the title bar.
        binding.titleBar.setBackImageClickListener { onBackClick(this) }

        binding.rlAllDay.setOnClickListener { onAllDayClick(binding, this, it) }
        binding.llTimeDefinition.setOnClickListener { onDefinitionTimeClick(binding, this, it) }
        binding.titleBar.setRightTextClickListener { onConfirmClick(binding, this) }
    }

    /**
     * The presenter is built with this activity as its view.
     */
    override val createPresenter: () -> RadarSettingTimeLightPresenter = { RadarSettingTimeLightPresenter(this@RadarSettingTimeLightActivity) }

    override val mContext: Context get() {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    companion object {
        private const val PAGE_CONDITION = "PAGE_CONDITION"

        /**
         * Selects custom at once and opens the dialog preset to the current times; closing it
         * without confirming leaves custom selected with the old times, for example all zeros.
         */
        fun onDefinitionTimeClick(
            binding: ActivityRadarSettingTimeLightBinding,
            activity: RadarSettingTimeLightActivity,
            view: View
        ) {
            binding.rbAllDay.isChecked = false
            binding.rbDefinition.isChecked = true
            activity.doubleTimeDialog.setTime(activity.startHours!!,activity.startMinutes!!,activity.endHours!!,activity.endMinutes!!)
            activity.doubleTimeDialog.show()
        }

        fun onHasPersonLightClick(
            activity: RadarSettingTimeLightActivity,
            view: View
        ) {
            // Cleared so that the next seekbar confirm updates hasPersonLight.
            activity.isClickNoPerson = false
            activity.lightProgressDialog.setTitle(activity.getString(R.string.has_person_light))
            activity.lightProgressDialog.setProgress(activity.hasPersonLight)
            activity.lightProgressDialog.show()
        }

        fun onNoPersonLightClick(
            activity: RadarSettingTimeLightActivity,
            view: View
        ) {
            // Set so that the next seekbar confirm updates noPersonLight.
            activity.isClickNoPerson = true
            activity.lightProgressDialog.setTitle(activity.getString(R.string.no_person_light))
            activity.lightProgressDialog.setProgress(activity.noPersonLight)
            activity.lightProgressDialog.show()
        }

        fun onRepeatClick(
            binding: ActivityRadarSettingTimeLightBinding,
            activity: RadarSettingTimeLightActivity,
            view: View
        ) {
            // Passes the current label text so the dialog can preselect the matching option.
            activity.repeatDialog.setSelect(binding.tvRepeat.text.toString())
            activity.repeatDialog.show()
        }

        fun onConfirmClick(
            binding: ActivityRadarSettingTimeLightBinding,
            activity: RadarSettingTimeLightActivity
        ) {
            // Returns without a result when neither time radio is checked.
            if (!binding.rbAllDay.isChecked && !binding.rbDefinition.isChecked) {
                return
            }
            val intent = Intent()
            // Condition mode stamps fixed codes 2 and 7 plus both thresholds and the times onto
            // the received object; if that object is null the extra is sent as null.
            if (!activity.isOnlyTime) {
                activity.sceneConditionResult?.let {
                    it.conditionType = 2
                    it.conditionSubType = 7
                    it.conditionSubValue = activity.hasPersonLight
                    it.conditionSubValue2 = activity.noPersonLight
                    it.startHour = activity.startHours
                    it.startMinute = activity.startMinutes
                    it.endHour = activity.endHours
                    it.endMinute = activity.endMinutes
                }
                intent.putExtra("TIME", activity.sceneConditionResult)
            } else {
                // Repeat mode copies the times and the week flags onto the received SceneRepeat
                // and returns it under the key it came in with.
                activity.sceneRepeat?.startHour = activity.startHours
                activity.sceneRepeat?.startMinute = activity.startMinutes
                activity.sceneRepeat?.endHour = activity.endHours
                activity.sceneRepeat?.endMinute = activity.endMinutes
                activity.sceneRepeat?.week = activity.week
                intent.putExtra("REPEAT_TIME", activity.sceneRepeat)
            }
            // RESULT_OK together with the intent lets the caller read the edited object back.
            activity.setResult(RESULT_OK, intent)
            activity.finishView()
        }

        /**
         * Leaves without calling setResult, so none of the edits are returned.
         */
        fun onBackClick(activity: RadarSettingTimeLightActivity) {
            activity.finishView()
        }

        /**
         * Writes the all-day encoding of all zeros, which initView and the time dialog also treat
         * as all day.
         */
        fun onAllDayClick(
            binding: ActivityRadarSettingTimeLightBinding,
            activity: RadarSettingTimeLightActivity,
            view: View
        ) {
            binding.rbAllDay.isChecked = true
            binding.rbDefinition.isChecked = false
            activity.startHours = 0
            activity.startMinutes = 0
            activity.endHours = 0
            activity.endMinutes = 0
        }
    }
}

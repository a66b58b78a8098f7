/*
 * Lets the user set a scene's trigger time and repeat days, then returns the edited schedule to
 * the screen that opened it. A caller starts it through callForResult with an optional schedule
 * and list position. initData fills the time wheel and day text from that schedule. The wheel
 * listener, the repeat picker's result and the save button all update one shared sceneSchedule.
 * Saving sends sceneSchedule and the unchanged editPosition back with RESULT_OK.
 */
package com.quavoto.smartlight.scene.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.databinding.ActivitySceneScheduleBinding

class SceneScheduleActivity : BaseActivity() {

    /**
     * Null only when updateSelectedDate gets a null day list; the copy calls after that leave it
     * null.
     */
    private var sceneSchedule: AppManagementDevice.SceneSchedule? = null
    private val binding: ActivitySceneScheduleBinding by lazy {
        ActivitySceneScheduleBinding.inflate(layoutInflater)
    }
    /**
     * Stays -1 unless the caller passes a position; it is echoed back unchanged on save.
     */
    private var editPosition = -1

    override val layoutId: Int get() = R.layout.activity_scene_schedule

    override fun initData() {
        // Must be set before updateSelectedDate runs, because that method walks this lateinit
        // array.
        weekDay = arrayOf(
            getString(R.string.sunday),
            getString(R.string.monday),
            getString(R.string.tuesday),
            getString(R.string.wednesday),
            getString(R.string.thursday),
            getString(R.string.friday),
            getString(R.string.saturday)
        )
        binding.twlTimeWheel.setDefaultValue(TimeEntity.target(0, 0, 0))

        val scheduleInfo =
            intent.getSerializableExtra(TAG_SCENE_SCHEDULE) as AppManagementDevice.SceneSchedule?
        editPosition = intent.getIntExtra(TAG_EDIT_POSITION,-1)
        if (scheduleInfo == null) {
            sceneSchedule =
                AppManagementDevice.SceneSchedule(0, 0, mutableListOf(0, 0, 0, 0, 0, 0, 0))
            return
        }
        updateSelectedDate(scheduleInfo.week as ArrayList<Int>)
        sceneSchedule = sceneSchedule?.copy(hour = scheduleInfo.hour, minute = scheduleInfo.minute)
        updateSelectedTime(scheduleInfo.hour, scheduleInfo.minute)
    }

    override fun initView() {

        with(binding) {
            // 点击重复区域
            rlSceneRepeat.setOnClickListener { openRepeatPicker(it) }

            // 返回按钮
            titleBar.setBackImageClickListener {
                closeActivity()
            }

            // 保存按钮
            titleBar.setRightTextClickListener {
                saveResultAndFinish()
            }

            // 时间选择
            twlTimeWheel.setOnTimeSelectedListener { hour, minute, second ->
                onTimeChanged(hour, minute, second)
            }
        }
    }

    private fun openRepeatPicker(view: View) {
        // Sends a copy so the picker cannot change this schedule's list directly; null when there
        // is no schedule.
        val list = sceneSchedule?.week?.let { ArrayList(it) }
        SceneRepeatActivity.callForResult(this,list)
    }

    private fun closeActivity() {
        finish()
    }

    private fun saveResultAndFinish() {
        val intent = Intent()
        intent.putExtra(TAG_SELECTED_SCHEDULE, sceneSchedule)
        intent.putExtra(TAG_EDIT_POSITION, editPosition)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


    private fun onTimeChanged(hour: Int, minute: Int, second: Int) {
        // The second value is logged but not stored, because the schedule keeps only hour and
        // minute.
        CHLogUtils.saveAPPLog(TAG, "hour $hour minute $minute second $second")
        sceneSchedule =
            sceneSchedule?.copy(hour = hour, minute = minute)
    }

    private lateinit var weekDay: Array<String>

    /**
     * Expects seven 0/1 flags starting with Sunday; a shorter list throws on the index lookup. For
     * example, [0,1,0,1,0,0,0] shows the Monday and Wednesday strings joined by a comma, and all
     * zeros shows the repeat-once string.
     */
    private fun updateSelectedDate(selectedIndex: ArrayList<Int>?) {
        val repeatBuilder = StringBuilder()
        weekDay.forEachIndexed { index, s ->
            if (selectedIndex != null && selectedIndex[index] == 1) {
                repeatBuilder.append(s).append(",")
            }
        }
        // 根据选中日期切换文本
        if (repeatBuilder.isEmpty()) {
            repeatBuilder.append(getString(R.string.scene_repeat_once))
        }
        // trimEnd drops the comma left after the last day name.
        binding.tvRepeatContent.text = repeatBuilder.toString().trimEnd(',')

        // Builds a new schedule from the wheel's selected time and the given list; a null list
        // makes sceneSchedule null.
        sceneSchedule =
            selectedIndex?.let {
                AppManagementDevice.SceneSchedule(
                    binding.twlTimeWheel.selectedHour,
                    binding.twlTimeWheel.selectedMinute,
                    it
                )
            }

    }

    private fun updateSelectedTime(hour: Int, minute: Int) {
        binding.twlTimeWheel.setDefaultValue(TimeEntity.target(hour, minute, 0))
    }

    companion object {
        private const val TAG_SCENE_SCHEDULE = "TAG_SCENE_SCHEDULE"
        const val REQUEST_CODE = 1001

        const val TAG_SELECTED_SCHEDULE = "TAG_SELECTED_SCHEDULE"
        const val TAG_EDIT_POSITION = "TAG_EDIT_POSITION"

        fun callForResult(context: Context,schedule: AppManagementDevice.SceneSchedule?,position:Int=-1){
            val intent = Intent(context,SceneScheduleActivity::class.java)
            intent.putExtra(TAG_SCENE_SCHEDULE,schedule)
            intent.putExtra(TAG_EDIT_POSITION,position)
            (context as Activity).startActivityForResult(intent, REQUEST_CODE)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a SceneRepeatActivity result with RESULT_OK changes the days. Any other result leaves the
        // schedule as it was.
        if (requestCode == SceneRepeatActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val selectedIndexes = data?.getIntegerArrayListExtra("selectedIndexes")
            CHLogUtils.saveAPPLog(TAG, "selectedIndexes $selectedIndexes")
            updateSelectedDate(selectedIndexes)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}

/*
 * Lists scene schedules, each row showing a zero-padded time and a text naming the repeat days.
 * The time comes from hour and minute, and the days come from the schedule's week flags mapped
 * onto localized day names.
 */
package com.quavoto.smartlight.scene.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice

class SceneScheduleAdapter(
    private val sceneScheduleList: MutableList<AppManagementDevice.SceneSchedule>,
) : BaseQuickAdapter<AppManagementDevice.SceneSchedule, BaseViewHolder>(R.layout.item_scene_schedule, sceneScheduleList) {
    @SuppressLint("DefaultLocale")
    private fun getSelectedTime(schedule: AppManagementDevice.SceneSchedule): String {
        // For example, hour 7 and minute 5 give "07:05".
        return String.format("%02d:%02d", schedule.hour, schedule.minute)
    }

    private fun getSelectedWeek(schedule: AppManagementDevice.SceneSchedule): String {
        // The order starts with Sunday, so week index 0 means Sunday and index 6 means Saturday.
        val weeks = arrayOf(
            context.getString(R.string.sunday),
            context.getString(R.string.monday),
            context.getString(R.string.tuesday),
            context.getString(R.string.wednesday),
            context.getString(R.string.thursday),
            context.getString(R.string.friday),
            context.getString(R.string.saturday),
        )
        val res: StringBuilder = StringBuilder()
        schedule.week?.run {
            var i = 0
            for (week in weeks) {
                // A day is included only when its flag equals 1; any other value skips it.
                if (this[i++] == 1) {
                    res.append(week).append(",")
                }
            }
            // If no day is flagged, the schedule runs a single time and the repeat-once text is
            // shown; flags [0,1,0,1,0,0,0] give the Monday and Wednesday names joined by a comma.
            if (res.isEmpty()) return context.getString(R.string.scene_repeat_once)
            return res.toString().trimEnd(',')
        }
        // A null week list yields an empty string.
        return ""
    }

    override fun convert(holder: BaseViewHolder, item: AppManagementDevice.SceneSchedule) {
        getSelectedTime(item)
        holder.setText(R.id.tv_time, getSelectedTime(item))
        holder.setText(R.id.tv_week,getSelectedWeek(item))
    }

}

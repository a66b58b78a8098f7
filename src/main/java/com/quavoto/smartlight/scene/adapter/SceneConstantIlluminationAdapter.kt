/*
 * Shows a list of constant-illumination time windows, each row giving the window text and its
 * brightness percentage. getSelectedTime picks one of three formats from the start and end times:
 * a window that crosses midnight marks its end as next day, 00:00 to 00:00 is shown as all day,
 * and anything else is shown as a same-day range. convert writes both texts into each row.
 */
package com.quavoto.smartlight.scene.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice

class SceneConstantIlluminationAdapter(private val sceneDayList: MutableList<AppManagementDevice.SceneDay>) :
    BaseQuickAdapter<AppManagementDevice.SceneDay, BaseViewHolder>(
        R.layout.item_scene_constant_illumination,
        sceneDayList
    ) {

    @SuppressLint("DefaultLocale")
    private fun getSelectedTime(day: AppManagementDevice.SceneDay): String {
        // Example: 22:30 to 06:00 has start after end, giving "22:30-" + next_day + "06:00".
        if ((day.startHour > day.endHour) || (day.startHour == day.endHour && day.startMinute > day.endMinute)) {
            return String.format(
                "%02d:%02d",
                day.startHour,
                day.startMinute
            ) + "-" + context.getString(R.string.next_day) + String.format(
                "%02d:%02d",
                day.endHour,
                day.endMinute
            )
        }

        //表示全天
        if (day.startHour == 0 && day.endHour == 0 && day.startMinute == 0 && day.endMinute == 0) {
            // All-zero times reach this check because equal start and end times fail the overnight
            // test above.
            return context.getString(R.string.all_day)
        }
        // Example: 08:00 to 18:30 gives "08:00-" + current_day + "18:30", and a non-zero equal
        // pair such as 08:00 to 08:00 also lands here.
        return String.format("%02d:%02d", day.startHour, day.startMinute) + "-" + context.getString(
            R.string.current_day
        ) + String.format(
            "%02d:%02d", day.endHour, day.endMinute
        )
    }

    override fun convert(holder: BaseViewHolder, item: AppManagementDevice.SceneDay) {
        holder.setText(R.id.tv_time, getSelectedTime(item))
        // The bright value is shown unchanged, so 60 appears as the illuminance label followed by
        // "：60%".
        holder.setText(
            R.id.tv_bright,
            context.getString(R.string.illuminance) + "：" + item.bright + "%"
        )
    }
}

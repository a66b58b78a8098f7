/*
 * Lists business hours, one row per BusinessTimeResult, with the row's day label taken from
 * weekList at the same position. Enabled entries show a zero-padded start-end range, or the
 * all-day text when start equals end; disabled entries show the not-set text.
 */
package com.quavoto.smartlight.set.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.BusinessTimeResult
import java.util.Locale

/**
 * 描述：营业时间
 */
class BusinessTimeAdapter(
    list: MutableList<BusinessTimeResult>?,
    weekList: List<String>
) : BaseQuickAdapter<BusinessTimeResult, BaseViewHolder>(
    R.layout.rcv_item_business_time, list
) {
    /**
     * Day labels are indexed by row position, so data entry i is shown with label i.
     */
    private var mWeekList: List<String>? = null

    init {
        this.mWeekList = weekList
    }

    override fun convert(holder: BaseViewHolder, bean: BusinessTimeResult) {
        if (bean.enable == 1) {
            // Locale.ROOT keeps plain ASCII digits; for example 8:5 to 17:30 becomes 08:05-17:30.
            val timeString = String.format(
                Locale.ROOT,
                "%02d:%02d",
                bean.startHour,
                bean.startMinute
            ) + "-" + String.format(Locale.ROOT, "%02d:%02d", bean.endHour, bean.endMinute)
            holder.setText(
                R.id.tv_week, if (mWeekList != null) mWeekList!![holder.adapterPosition] else null
            )
            // An equal start and end, such as 00:00 to 00:00, is shown as open all day.
            if (bean.startHour == bean.endHour && bean.startMinute == bean.endMinute) {
                holder.setText(R.id.tv_everyday_time, context.getString(R.string.all_day))
            } else {
                holder.setText(R.id.tv_everyday_time, timeString)
            }
        } else {
            holder.setText(
                R.id.tv_week,
                if (mWeekList != null) mWeekList!![holder.adapterPosition] else null
            )
                .setText(R.id.tv_everyday_time, context.getString(R.string.no_setting))
        }
    }
}

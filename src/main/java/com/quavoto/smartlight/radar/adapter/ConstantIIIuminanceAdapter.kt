/*
 * Binds each scene to a row with its name, an on/off switch, light and group icons, a nested list
 * of its timed conditions and a summary of its repeat days. Each bind creates a fresh
 * LinearLayoutManager and TimeAdapter for the nested list from the item's sceneCondition. The week
 * flags are turned into localized day names joined by commas, and all seven days collapse to the
 * everyday label.
 */
package com.quavoto.smartlight.radar.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.widgets.CustomRecycleview
import java.util.Locale

/***
 * 亮度常亮适配器
 */
class ConstantIIIuminanceAdapter(layoutResId: Int, data: MutableList<AppManagementDevice.AppQueryPanelKeyMapResult>) :
    BaseQuickAdapter<AppManagementDevice.AppQueryPanelKeyMapResult, BaseViewHolder>(layoutResId, data) {

    /**
     * Registering iv_switch lets switch taps reach the adapter's child-click listener instead of
     * the row click.
     */
    init {
        addChildClickViewIds(R.id.iv_switch)
    }

    override fun convert(holder: BaseViewHolder, item: AppManagementDevice.AppQueryPanelKeyMapResult) {
        holder.setText(R.id.tv_scene_name, item.sceneName)
        // The switch is drawn as on only when sceneButton is exactly 1; any other value, or null,
        // shows it as off.
        holder.getView<ImageView>(R.id.iv_switch).isSelected = item.sceneButton == 1
        // elementType 1 counts as a light and 2 as a group, and any other type is ignored. If
        // sceneData is null, both counts stay 0.
        var lightCount = 0
        var groupCount = 0
        item.sceneData?.forEach { child ->
            if (child.elementType == 1) {
                lightCount++
            } else if (child.elementType == 2) {
                groupCount++
            }
        }
        // Each icon is shown only if at least one element of its kind exists, so a scene with only
        // groups hides iv_light.
        holder.setGone(R.id.iv_light, lightCount == 0)
            .setGone(R.id.iv_group, groupCount == 0)

        val rcv = holder.getView<CustomRecycleview>(R.id.rcv)
        rcv.layoutManager = LinearLayoutManager(context)
        // Nested scrolling is turned off so the inner list does not intercept scroll gestures
        // meant for the outer list.
        rcv.isNestedScrollingEnabled = false
        // toMutableList gives the inner adapter its own list. A null sceneCondition sets the
        // adapter to null, which clears rows left over from a recycled holder.
        rcv.adapter =
            item.sceneCondition?.toMutableList()?.let {
                TimeAdapter(R.layout.rcv_item_iiiuminance_item_view, it)
            }


        // Index 0 is Sunday through index 6 Saturday, and only a flag of 1 selects a day. Indices
        // beyond 6 match no branch and are skipped.
        val sceneRepeat = item.sceneRepeat
        val week = sceneRepeat?.week
        val sb = StringBuilder()
        week?.forEachIndexed { index, dayFlag ->
            when (index) {
                0 -> {
                    if (dayFlag == 1) {
                        sb.append(context.getString(R.string.sunday)).append(",")
                    }

                }
                1 -> {
                    if (dayFlag == 1) {
                        sb.append(context.getString(R.string.monday)).append(",")
                    }

                }
                2 -> {
                    if (dayFlag == 1) {
                        sb.append(context.getString(R.string.tuesday)).append(",")
                    }

                }
                3 -> {
                    if (dayFlag == 1) {
                        sb.append(context.getString(R.string.wednesday)).append(",")
                    }

                }
                4 -> {
                    if (dayFlag == 1) {
                        sb.append(context.getString(R.string.thursday)).append(",")
                    }

                }
                5 -> {
                    if (dayFlag == 1) {
                        sb.append(context.getString(R.string.friday)).append(",")
                    }

                }
                6 -> {
                    if (dayFlag == 1) {
                        sb.append(context.getString(R.string.saturday)).append(",")
                    }
                }
            }
        }
        // Drops the trailing comma, e.g. Monday and Friday give "Monday,Friday". If no day is set,
        // tv_week is cleared.
        if (sb.isNotEmpty()) {
            // The split list is used only for counting. For example, flags [1,1,1,1,1,1,1] give 7
            // names and the everyday label.
            val arrData =
                sb.toString().substring(0, sb.length - 1).split(",")

            if (arrData.size == 7) {
                holder.setText(R.id.tv_week, context.getString(R.string.everyday))
            } else {
                holder.setText(
                    R.id.tv_week,
                    sb.toString().substring(0, sb.length - 1)
                )
            }
        } else {
            holder.setText(R.id.tv_week, "")
        }
    }

    /**
     * Inner adapter that renders each timed condition as a time range plus the occupied and empty
     * lux levels on one line.
     */
    class TimeAdapter(layoutResId: Int, data: MutableList<AppManagementDevice.SceneConditionResult>) :
        BaseQuickAdapter<AppManagementDevice.SceneConditionResult, BaseViewHolder>(layoutResId, data) {
        /**
         * Unlike ConditionAdapter's version, there is no all-day case here, so 0:00 to 0:00
         * renders as "00:00-00:00".
         */
        private fun formatTime(
            startHour: Int,
            startMin: Int,
            endHour: Int,
            endMin: Int
        ): String {
            return String.format(
                Locale.ROOT,
                "%02d:%02d",
                startHour,
                startMin
            ) + "-" + String.format(Locale.ROOT, "%02d:%02d", endHour, endMin)
        }

        override fun convert(holder: BaseViewHolder, item: AppManagementDevice.SceneConditionResult) {
            // All four time fields must be non-null, or the !! throws during binding.
            holder.setText(
                R.id.tv_time_during, formatTime(
                    item.startHour!!,
                    item.startMinute!!,
                    item.endHour!!,
                    item.endMinute!!
                )
            )



            // The two lux values are joined by "、" on a single line, for example
            // "have_person:300(lux)、no_person:50(lux)".
            holder.setText(
                R.id.tv_light, context.getString(R.string.have_person) +
                        ":" + item.conditionSubValue + "(lux)" +
                        "、" +
                        context.getString(R.string.no_person) +
                        ":" + item.conditionSubValue2 + "(lux)"
            )
        }

    }
}

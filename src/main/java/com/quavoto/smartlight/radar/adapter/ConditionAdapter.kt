/*
 * Renders scene conditions in a list with two row types: type-1 rows describe an existing
 * condition, and type-2 rows are "add" prompts. On data rows, conditionType 1 picks a label from
 * conditionSubType, covering presence and light thresholds. On data rows, conditionType 2 with
 * subtype 7 shows a time range plus two lux values. Both condition types set the visibility of the
 * icon and the lux text on every bind, because a reused holder may carry the other type's state.
 */
package com.quavoto.smartlight.radar.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import java.util.Locale

/**
 * BaseMultiItemQuickAdapter takes each row's view type from the item's own item type, so every
 * SceneConditionResult must carry 1 or 2 to match a registered layout.
 */
class ConditionAdapter(datas:MutableList<AppManagementDevice.SceneConditionResult>) : BaseMultiItemQuickAdapter<AppManagementDevice.SceneConditionResult, BaseViewHolder>(datas) {

    /**
     * View type 1 inflates the condition-detail layout and view type 2 inflates the clickable
     * "add" layout; an item type that is not registered here has no layout.
     */
    init {
        addItemType(1,R.layout.item_radar_scene_data)
        addItemType(2,R.layout.item_radar_add_click)
    }

    private val TAG = "ConditionAdapter"

    private fun formatTime(
        startHour: Int,
        startMin: Int,
        endHour: Int,
        endMin: Int
    ): String {
        // The four checks together mean the range is 00:00 to 00:00, and only that case is shown
        // as all day; 0:00 to 23:59 still prints "00:00-23:59".
        if (startHour == endHour && startMin == endMin && startHour == 0 && startMin == 0) {
            return context.getString(R.string.all_day)
        }
        // Locale.ROOT keeps the digits ASCII whatever the device locale is. For example, 7, 5, 18,
        // 30 gives "07:05-18:30".
        return String.format(
            Locale.ROOT,
            "%02d:%02d",
            startHour,
            startMin
        ) + "-" + String.format(Locale.ROOT, "%02d:%02d", endHour, endMin)
    }

    override fun convert(holder: BaseViewHolder, item: AppManagementDevice.SceneConditionResult) {

        // Branches on the row's view type first, then on the item's conditionType, so the same
        // conditionType values mean different things in data rows and add rows.
        when(holder.itemViewType){
            1->{
                when(item.conditionType){
                    1->{
                        // Trigger rows hide the icon and the lux line; the type-2 branch shows
                        // them again, so both branches must set visibility explicitly.
                        holder.setGone(R.id.iv_icon, true)
                            .setGone(R.id.tv_illumination_value, true)
                        when(item.conditionSubType){
                            //1:有人
                            //2:无人
                            //3:光照小于规定值
                            //4:光照大于规定值
                            //5:环境亮度<=10lux  触发
                            //6:环境亮度>=100lux 触发
                            1->{
                                // conditionSubValue must be non-null here or the !! throws. A
                                // positive value such as 30 is substituted into the
                                // keep_have_person template; 0 or less shows the plain have_person
                                // label. Subtype 2 follows the same rule with the no-person
                                // strings.
                                if (item.conditionSubValue!! > 0) {
                                    holder.setText(
                                        R.id.tv_condition_name,
                                        String.format(
                                            context.getString(R.string.keep_have_person),
                                            item.conditionSubValue
                                        )
                                    )
                                } else {
                                    holder.setText(
                                        R.id.tv_condition_name,
                                        context.getString(R.string.have_person)
                                    )
                                }
                            }
                            2->{
                                if (item.conditionSubValue!! > 0) {
                                    holder.setText(
                                        R.id.tv_condition_name,
                                        String.format(
                                            context.getString(R.string.keep_no_person),
                                            item.conditionSubValue
                                        )
                                    )
                                } else {
                                    holder.setText(
                                        R.id.tv_condition_name,
                                        context.getString(R.string.no_person)
                                    )
                                }
                            }
                            3->{
                                // The raw threshold is concatenated after the label, so 50 yields
                                // the light_low text followed by "50lux", and a null value would
                                // print "null".
                                holder.setText(
                                    R.id.tv_condition_name,
                                    context.getString(R.string.light_low) + item.conditionSubValue + "lux"
                                )
                            }
                            4->{
                                holder.setText(
                                    R.id.tv_condition_name,
                                    context.getString(R.string.light_high) + item.conditionSubValue + "lux"
                                )
                            }
                            5->{
                                // Subtypes 5 and 6 show fixed 10 and 100 lux thresholds and ignore
                                // conditionSubValue.
                                holder.setText(
                                    R.id.tv_condition_name,
                                    context.getString(R.string.environment_light_low)  + "(10lux)"
                                )
                            }
                            6->{
                                holder.setText(
                                    R.id.tv_condition_name,
                                    context.getString(R.string.environment_light_high) + "(100lux)"
                                )
                            }
                        }
                    }
                    2->{
                        holder.setGone(R.id.iv_icon, false)
                            .setGone(R.id.tv_illumination_value, false)
                        // Only subtype 7 fills the row, and all four time fields must be non-null.
                        // For example, values 300 and 50 produce "have_person:300(lux)", a
                        // newline, then "no_person:50(lux)".
                        if(item.conditionSubType == 7){
                            holder.setText(
                                R.id.tv_condition_name,
                                formatTime(
                                    item.startHour!!,
                                    item.startMinute!!,
                                    item.endHour!!,
                                    item.endMinute!!
                                )
                            )
                            holder.setText(
                                R.id.tv_illumination_value, context.getString(R.string.have_person) +
                                        ":" + item.conditionSubValue + "(lux)" +
                                        "\n" +
                                        context.getString(R.string.no_person) +
                                        ":" + item.conditionSubValue2 + "(lux)"
                            )

                        }

                    }
                }
            }
            //添加项
            2->{
                // In add rows, conditionType only selects the prompt text: 1 gives the
                // add-trigger-condition prompt and 2 gives the add-time-duration prompt.
                when(item.conditionType){
                    //触发条件
                    1->{
                        holder.setText(R.id.tv_click_txt,context.getString(R.string.add_trigger_condition))
                    }
                    //点击加号时间
                    2->{
                        holder?.setText(R.id.tv_click_txt,context.getString(R.string.add_time_durition))
                    }
                }
            }
        }




    }
}

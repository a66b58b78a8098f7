/*
 * Binds trigger-condition rows in a multi-type list, where each item's type picks one of three
 * layouts. Every row shows the condition name and a radio button, and the name turns the main
 * color when checked. Type 1 rows also get a minute slider whose moves go to the registered
 * listener as an adapter position and a whole number. Type 2 rows show a lux label, and type 3
 * rows get only the shared name and radio binding. Taps on the reduce, add and select views are
 * registered as child clicks for the host to handle.
 */
package com.quavoto.smartlight.radar.adapter

import android.widget.RadioButton

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice

class TriggerConditionAdapter(datas: MutableList<AppManagementDevice.TirggerConditionData>) : BaseMultiItemQuickAdapter<AppManagementDevice.TirggerConditionData, BaseViewHolder>(datas) {

    /**
     * Optional; until it is set, slider moves in type 1 rows are silently dropped.
     */
    private var onSeekbarTrackListener: TriggerConditionAdapter.OnSeekbarTrackListener? = null
    private var TAG = ""
    /**
     * Never changed from 0, so every slider starts at zero.
     */
    private var seekBarMinValue = 0f
    /**
     * Shared by all rows and overwritten on each type 1 bind, so it only holds a meaningful value
     * within a single convert call.
     */
    private var seekBarMaxValue = 0f

    init {

        addItemType(1, R.layout.rcv_item_condition_person_time)
        addItemType(2, R.layout.rcv_item_condition_light)
        addItemType(3, R.layout.rcv_item_condition_environment_light)

        addChildClickViewIds(R.id.reduceImg)
        addChildClickViewIds(R.id.addImg)
        addChildClickViewIds(R.id.ll_select)

        TAG = "TriggerConditionAdapter"
        // Placeholder only: convert sets the real maximum before any slider uses it.
        seekBarMaxValue = 10f

    }

    interface OnSeekbarTrackListener {
        fun onSeekbarTrack(position: Int, value: Int)
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setonSeekbarTrackListener(onSeekbarTrackListener: TriggerConditionAdapter.OnSeekbarTrackListener) {
        this.onSeekbarTrackListener = onSeekbarTrackListener
    }


    override fun convert(helper: BaseViewHolder, item: AppManagementDevice.TirggerConditionData) {
        val radioButton = helper.getView<RadioButton>(R.id.rb)
        helper.setText(R.id.tv_condition_name, item.conditionName)
        // Comparing with true treats a null isChecked as unchecked.
        radioButton.isChecked = item.isChecked == true
        if (item.isChecked == true) {
            helper.setTextColor(R.id.tv_condition_name, context.resources.getColor(R.color.color_main))
        } else {
            helper.setTextColor(R.id.tv_condition_name, context.resources.getColor(R.color.color_text_one_ex))
        }

        // The type chosen here must match the item type registered in init; type 3 has no branch.
        when (helper.itemViewType) {
            1 -> {
                if (item.isChecked == true) {
                    // The select area is shown only for the checked row.
                    helper.setGone(R.id.ll_select, false)
                } else {
                    helper.setGone(R.id.ll_select, true)
                }

                val rangeSeekBar = helper.getView<RangeSeekBar>(R.id.seekBar)

                // Rows named have_person get 0..10 minutes; any other name gets 0..30.
                seekBarMaxValue = if (item.conditionName == context.getString(R.string.have_person)) {
                    10f
                } else {
                    30f
                }

                rangeSeekBar.setRange(seekBarMinValue, seekBarMaxValue)

                // One step per minute, e.g. 30 - 0 = 30 steps for the longer range.
                rangeSeekBar.setSteps((seekBarMaxValue - seekBarMinValue).toInt())
                rangeSeekBar.setIndicatorTextDecimalFormat("0")
                rangeSeekBar.setIndicatorTextStringFormat("%s" + context.getString(R.string.time_minute))

                // A stored value above the maximum is not applied, so the slider keeps its current
                // progress.
                if (item.value <= seekBarMaxValue) {
                    rangeSeekBar.setProgress(item.value.toFloat())
                }

                // A new listener is attached on every bind, so a recycled holder reports for the
                // item it now shows.
                rangeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

                    }


                    override fun onRangeChanged(
                        view: RangeSeekBar?,
                        min: Float,
                        max: Float,
                        isFromUser: Boolean
                    ) {
                        if (onSeekbarTrackListener != null) {
                            // The position is read when the callback fires, not at bind time, and
                            // the value is truncated, e.g. 7.0 becomes 7.
                            onSeekbarTrackListener!!.onSeekbarTrack(helper.adapterPosition, min.toInt() )
                        }
                    }

                    override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

                    }
                })
            }

            2 -> {
                if (item.isChecked == true) {
                    helper.setGone(R.id.ll_select, false)
                } else {
                    helper.setGone(R.id.ll_select, true)
                }

                // Any name other than light_low is labelled light_high, e.g. value 50 becomes the
                // light_low text followed by "50lux".
                if (item.conditionName == context.getString(R.string.light_low)) {
                    helper.setText(
                        R.id.tv_light,
                        context.getString(R.string.light_low) + item.value.toString() + "lux"
                    )
                } else {
                    helper.setText(
                        R.id.tv_light,
                        context.getString(R.string.light_high) + item.value.toString() + "lux"
                    )
                }
            }


        }
    }


}

/*
 * Binds the rows of a device detail list. Each row is a DeviceModel whose item type picks one of
 * several layouts, and whose model is read as a string-keyed map, mostly through its "left" and
 * "right" values. The init block registers every type-to-layout pair and the two child views whose
 * clicks go to the adapter's child-click listener. convert then switches on the holder's view type
 * to fill in texts, toggle states, an icon, a presence panel or a line chart. The chart row and
 * its selection listener share showTimeIlluminance: once the user selects a point it turns true,
 * and later binds keep the selected reading and stop scheduling the automatic highlight of the
 * last point.
 */
package com.quavoto.smartlight.device.adapter

import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.highlight.Highlight
import android.util.Log
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.chart.LineChartManager
import com.quavoto.smartlight.device.bean.DeviceModel
import com.quavoto.smartlight.utils.MeshAppUtils


import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

/**
 * Every DeviceModel must report an item type registered in init; the library inflates that type's
 * layout and convert fills it according to the type's group.
 */
class DeviceDetailAdapter(data: MutableList<DeviceModel>?) :
    BaseMultiItemQuickAdapter<DeviceModel, BaseViewHolder>(data) {
    var provisionedMeshNode: ProvisionedMeshNode? = null
    /**
     * Set to true only by the chart's selection listener, and nothing in this class sets it back.
     * It controls the placeholder header texts and the delayed highlight in the chart row.
     */
    private var showTimeIlluminance = false
    var TAG: String = "DeviceDetailAdapter"

    private var asList = ArrayList<AppManagementDevice.RadarChartResult>()

    init {
        // Many types share one layout (for example 3, 4, 14 and 39 all use item_adapter_normal),
        // so the layout alone does not tell rows apart; the type groups in convert decide which
        // views get filled.
        addItemType(0, R.layout.item_device_sumary)
        addItemType(1, R.layout.item_device_space)
        addItemType(2, R.layout.item_adapter_top)
        addItemType(16, R.layout.item_adapter_top_1)
        addItemType(30, R.layout.item_adapter_top_1)
        addItemType(3, R.layout.item_adapter_normal)
        addItemType(27, R.layout.item_adapter_normal)
        addItemType(17, R.layout.item_adapter_normal)
        addItemType(21, R.layout.item_adapter_normal)
        addItemType(23, R.layout.item_adapter_normal)
        addItemType(18, R.layout.item_adapter_normal)
        addItemType(20, R.layout.item_adapter_normal)
        addItemType(24, R.layout.item_adapter_normal_new)
        addItemType(19, R.layout.item_adapter_normal_no_arrow)
        addItemType(14, R.layout.item_adapter_normal)
        addItemType(4, R.layout.item_adapter_normal)
        addItemType(42, R.layout.item_adapter_normal)
        addItemType(43, R.layout.item_adapter_normal)
        addItemType(5, R.layout.item_adapter_normal)
        addItemType(6, R.layout.item_adapter_normal)
        addItemType(28, R.layout.item_adapter_normal)
        addItemType(7, R.layout.item_adapter_normal)
        addItemType(8, R.layout.item_adapter_normal)
        addItemType(9, R.layout.item_adapter_normal)
        addItemType(10, R.layout.item_adapter_normal)
        addItemType(15, R.layout.item_adapter_normal)
        addItemType(22, R.layout.item_adapter_middle)
        addItemType(12, R.layout.item_adapter_normal)
        addItemType(11, R.layout.item_adapter_normal)
        addItemType(13, R.layout.item_adapter_normal)
        addItemType(25, R.layout.item_adapter_normal_new)
        addItemType(26, R.layout.item_adapter_normal_new)
        addItemType(29, R.layout.item_adapter_normal_new)
        addItemType(31, R.layout.item_adapter_normal_new)
        addItemType(32, R.layout.item_adapter_normal_radius_10)
        addItemType(33, R.layout.item_adapter_normal)
        addItemType(34, R.layout.item_adapter_normal)
        addItemType(35, R.layout.item_adapter_normal)
        addItemType(36, R.layout.item_adapter_top_1)
        addItemType(37, R.layout.item_adapter_radar_value)
        addItemType(38, R.layout.item_adapter_radar_chart)
        addItemType(39, R.layout.item_adapter_normal)
        addItemType(40, R.layout.item_adapter_normal)
        addItemType(41, R.layout.item_adapter_normal)
        addItemType(44, R.layout.item_adapter_normal)
        addItemType(45, R.layout.item_adapter_normal)
        addItemType(47, R.layout.item_adapter_normal)
        addItemType(46, R.layout.item_adapter_normal)
        addItemType(48, R.layout.item_adapter_flash_light)
        addItemType(49, R.layout.item_adapter_normal)
        addItemType(50, R.layout.item_adapter_normal)
        addItemType(51, R.layout.item_adapter_normal)
        // Clicks on these views go to the adapter's child-click listener instead of the row click,
        // so the owner can tell them apart by view id. sb_action is the toggle in the two-state
        // rows and rightTvFlash is the value text of type 48.
        addChildClickViewIds(R.id.sb_action)
        addChildClickViewIds(R.id.rightTvFlash)
        asList.add(AppManagementDevice.RadarChartResult("10:3", -1))
        asList.add(AppManagementDevice.RadarChartResult("10:10", -1))
        asList.add(AppManagementDevice.RadarChartResult("10:10", -1))
        asList.add(AppManagementDevice.RadarChartResult("10:10", -1))
        asList.add(AppManagementDevice.RadarChartResult("10:4", -1))
        asList.add(AppManagementDevice.RadarChartResult("10:5", -1))
        asList.add(AppManagementDevice.RadarChartResult("10:6", -1))
        asList.add(AppManagementDevice.RadarChartResult("10:7", -1))
        asList.add(AppManagementDevice.RadarChartResult("11:6", -1))
        asList.add(AppManagementDevice.RadarChartResult("11:8", -1))
        asList.add(AppManagementDevice.RadarChartResult("11:9", -1))
        asList.add(AppManagementDevice.RadarChartResult("11:10", -1))
        asList.add(AppManagementDevice.RadarChartResult("11:11", 300))
    }

    /**
     * Maps a lux value to a label using the inclusive ranges 0–10, 11–100, 101–300 and 301–500.
     * Anything else, including values above 500 and negative values, takes the last branch. For
     * example, 250 gives str_suitable and 501 gives str_bright.
     */
    fun getBrightness(currentLight: Int): String {
        val brightness: String
        if (currentLight in 0..10) {
            brightness = context.getString(R.string.str_darkness)
        } else if (currentLight in 11..100) {
            brightness = context.getString(R.string.str_darker)
        } else if (currentLight in 101..300) {
            brightness = context.getString(R.string.str_suitable)
        } else if (currentLight in 301..500) {
            brightness = context.getString(R.string.str_brighter)
        } else {
            brightness = context.getString(R.string.str_bright)
        }
        return brightness;
    }

    override fun convert(holder: BaseViewHolder, item: DeviceModel) {
        when (holder.itemViewType) {
            0 -> {
                // The summary row needs "left", "right", "iconUrl" and "uuid" in its map, all as
                // strings, or the casts throw.
                val data = item.model as Map<String, Any>
                holder.setText(R.id.deviceNameTv, data["left"] as String)
                holder.setText(R.id.deviceModelTv, data["right"] as String)

                val iconUrl = data["iconUrl"] as String
                CHLogUtils.saveAPPLog(TAG, "iconUrl ${iconUrl}")
                // A blank URL uses the bundled icon for the uuid. Otherwise Glide loads the URL
                // and shows that same bundled icon if the load fails.
                if (iconUrl.isBlank()) {
                    holder.setImageResource(
                        R.id.deviceImageView,
                        MeshAppUtils.getDeviceIcon(data["uuid"] as String)
                    )
                } else {
                    val deviceImageView = holder.getView<ImageView>(R.id.deviceImageView)
                    deviceImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    Glide
                        .with(context)
                        .load(iconUrl)
                        .error(MeshAppUtils.getDeviceIcon(data["uuid"] as String))
                        .into(deviceImageView)
                }
            }

            16, 30, 36, 22, 24, 25, 26, 29, 31, 2 -> {
                val data = item.model as Map<String, Any>
                holder.setText(R.id.content, data["left"] as String)
                val sbAction = holder.getView<ImageView>(R.id.sb_action)
                // In these rows "right" is a Boolean holding the toggle's selected state; the
                // toggle view is also a registered child-click target.
                sbAction.isSelected = data["right"] as Boolean
            }
            33, 35, 17, 15, 14, 13, 12, 11, 10, 9, 3, 34, 32, 27, 18, 20, 21, 23, 40, 42, 43, 49, 50 -> {
                val data = item.model as Map<String, Any>
                holder.setText(R.id.content, data["left"] as String)
                // The right text is blanked because these rows share a layout with rows that fill
                // rightTv, so a reused holder would otherwise keep stale text.
                holder.setText(R.id.rightTv,"")
            }

            19 -> {
                val data = item.model as Map<String, Any>
                holder.setText(R.id.content, data["left"] as String)
                holder.setText(R.id.rightTv, data["right"] as String)
            }

            4, 5, 6,7,8,28,39,41 -> {
                val data = item.model as Map<String, Any>
                holder.setText(R.id.content, data["left"] as String)
                holder.setText(R.id.rightTv, data["right"] as String)
                // The red point is visible only for type 6 when "showPoint" is present and true.
                // Every other case hides it, including the other types that share this layout, so
                // a recycled holder never keeps a visible point.
                if (holder.itemViewType == 6) {
                    val showPoint = data["showPoint"]
                    if (showPoint != null) {
                        if (showPoint as Boolean) {
                            holder.setGone(R.id.view_red_point, false)
                        }else{
                            holder.setGone(R.id.view_red_point, true)
                        }
                    }else{
                        holder.setGone(R.id.view_red_point, true)
                    }
                }else{
                    holder.setGone(R.id.view_red_point, true)
                }


            }

            48 -> {
                val data = item.model as Map<String, Any>
                holder.setText(R.id.content, data["left"] as String)
                // Type 48 writes its value into rightTvFlash, the second registered child-click
                // view, instead of rightTv.
                holder.setText(R.id.rightTvFlash, data["right"] as String)
            }

            44, 45, 46, 47, 51 -> {
                val data = item.model as Map<String, Any>
                holder.setText(R.id.content, data["left"] as String)
                holder.setText(R.id.rightTv, data["right"] as String)
            }

            37 -> {
                Log.e("刷新", "/////////")
                // The person icon is made visible first so that a holder previously bound in the
                // empty state shows it again.
                holder.setGone(R.id.iv_person, false)
                val data = item.model as Map<String, Any>
                val personStatus = data["right"] as String
                // An empty status means there is no presence reading, so the icon is hidden and
                // every text shows a placeholder.
                if (personStatus.isEmpty()) {
                    holder.setGone(R.id.iv_person, true)
                        .setText(R.id.tv_person_status, "--")
                        .setText(R.id.tv_light_status, "--")
                        .setText(
                            R.id.tv_current_light,
                            context.getString(R.string.light_illuminance) + "(lux)"
                        );
                } else {
                    // When a status is present, "value" must be an Int lux reading. The icon is
                    // chosen by comparing the status to the localized have_person text, so any
                    // other text shows the no-one icon.
                    val currentLight = data["value"] as Int
                    if (personStatus == context.getString(R.string.have_person)) {
                        holder.setImageResource(
                            R.id.iv_person,
                            R.drawable.icon_someone
                        )
                    } else {
                        holder.setImageResource(
                            R.id.iv_person,
                            R.drawable.icon_no_one
                        )
                    }
                    holder.setText(R.id.tv_person_status, personStatus)
                        .setText(R.id.tv_current_light, "${currentLight}(lux)")

                    holder.setText(R.id.tv_light_status, getBrightness(currentLight))

                }
            }

            38 -> {
                val data = item.model as Map<String, Any>
                // The "right" value of type 38 is the list of readings. finalData keeps only
                // entries whose illuminance is 0 or more, and is used only to decide whether
                // anything is worth plotting.
                val resultData = data["right"] as List<AppManagementDevice.RadarChartResult>
                val finalData=ArrayList<AppManagementDevice.RadarChartResult>()
                resultData.forEach{
                    if(it.illuminance>=0){
                        finalData.add(it)
                    }
                }
                Log.e("数据大小", "${resultData.size}")
                // Before any selection the header shows placeholders; after a selection, binds
                // leave the header as the listener wrote it.
                if (!showTimeIlluminance) {
                    holder.setText(R.id.tv_time_illuminance, "--")
                        .setText(R.id.tv_brightness, "lux")
                        .setText(R.id.tv_time, "-- " + context.getString(R.string.str_illuminance))
                }
                if (resultData.isEmpty()) {
                    holder.setGone(R.id.ll_empty_view, false).setGone(R.id.line_chart, true)
                } else {
                    // The chart is shown only when the list has at least 24 entries and at least
                    // one of them has a non-negative illuminance. For example, 30 entries that all
                    // have illuminance -1 still show the empty view.
                    if (resultData.size < 24){
                        holder.setGone(R.id.ll_empty_view, false).setGone(R.id.line_chart, true)
                        return
                    }
                    if(finalData.isEmpty()){
                        holder.setGone(R.id.ll_empty_view, false).setGone(R.id.line_chart, true)
                        return
                    }
                    holder.setGone(R.id.ll_empty_view, true).setGone(R.id.line_chart, false)
                    val line_chart = holder.getView<LineChart>(R.id.line_chart)

                    val lineChartManager = LineChartManager(line_chart, context)
                    // the chart shows the data oldest first, so selected x values index this view
                    val asReversed = resultData.asReversed()

                    // Each bind of this row attaches a new listener, replacing the one set on the
                    // previous bind.
                    line_chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                        override fun onNothingSelected() {

                        }

                        override fun onValueSelected(entry: Entry?, h: Highlight?) {

                            val x=entry?.x!!
                            Log.e("点击高亮",asReversed[x.toInt()].dateTime+"..........."+entry+".y")
                            // The selected entry's y is shown as the lux value and passed to
                            // getBrightness for the label, while its x picks the reading whose
                            // dateTime is shown.
                            holder.setText(R.id.tv_time_illuminance, "${entry.y.toInt()}")
                                .setText(
                                    R.id.tv_brightness,
                                    "lux ${getBrightness(entry.y.toInt())}"
                                ).setText(
                                    R.id.tv_time,
                                    asReversed[entry.x.toInt()].dateTime + " " + context.getString(R.string.str_illuminance)
                                )
                            // The rebind and the flag together make later binds keep these texts
                            // instead of resetting them, and stop any further automatic highlight
                            // from being scheduled.
                            this@DeviceDetailAdapter.notifyDataSetChanged()
                            this@DeviceDetailAdapter.showTimeIlluminance = true

                        }

                    })

                    lineChartManager.showOneLineChart(
                        asReversed,
                        "",
                        context.resources.getColor(R.color.color_000000)
                    )

                    try {
                        if (!showTimeIlluminance) {
                            // After 2000 ms the last point is highlighted unless a selection
                            // happened first. The flag is checked again inside the runnable
                            // because the user may tap during the delay.
                            line_chart.postDelayed({
                                if (!showTimeIlluminance) {
                                    DeviceDetailAdapter.highlightLastEntry(line_chart)
                                }
                            }, 2000)
                        }
                    }catch (e:Exception){

                    }
                }
            }

            else -> {

            }

        }
    }

    companion object {

        // Highlights the last entry of the last data set (x of that entry, y = NaN)
        private fun highlightLastEntry(chart: LineChart) {
            // Works on the last data set and its last entry. For example, one data set of 24
            // entries gives data set index 0 and entry index 23, which is highlighted at that
            // entry's x.
            val dataSetCount = chart.data.dataSetCount
            val dataSet = chart.data.getDataSetByIndex(dataSetCount - 1)
            val entryCount = dataSet.entryCount

            Log.e("圆点数量", "${entryCount}")
            val lastEntry = dataSet.getEntryForIndex(entryCount - 1)
            Log.e("数量", lastEntry.x.toString() + "///" + lastEntry.y.toString())
            val xIndex = lastEntry.x
            val dataSetIndex = dataSetCount - 1
            if (dataSetIndex in 0..<chart.data.dataSetCount) {
                val highlight = Highlight(xIndex, Float.NaN, dataSetIndex)
                chart.highlightValue(highlight);
            } else {
                chart.highlightValue(null)
            }
        }
    }
}

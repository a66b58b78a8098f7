/*
 * Shows a bar chart of per-device customer flow counts for a chosen date range on the currently
 * selected mesh. The two date fields hold the range as display text, and that text is the only
 * store of the range: the startTime and endTime getters parse it back into yyyyMMdd for each
 * request. A successful response rebuilds barChartX and the bar entries together, so bar x index i
 * and label i always refer to the same item. The x-axis formatter keeps its own copy of those
 * labels, while the marker view holds the barChartX list itself. initData builds the chart and
 * picker before the first query, and each picker confirmation writes new field text and queries
 * again.
 */
package com.quavoto.smartlight.goodsheat.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.MPPointF
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.custom.BarChartFormatter
import com.quavoto.smartlight.custom.YValueFormatter
import com.quavoto.smartlight.databinding.ActivityGoodsLampHeatBinding
import com.quavoto.smartlight.goodsheat.impl.UnitDateFormatter
import com.quavoto.smartlight.goodsheat.mvp.presenter.GoodsLampHeatPresenter
import com.quavoto.smartlight.goodsheat.mvp.view.GoodsLampHeatView
import com.quavoto.smartlight.goodsheat.widget.SelectGoodsHeartTimeDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MultiLanguageUtil
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Implements the presenter's view contract and the chart's selection listener. Both listener
 * methods are empty, so selecting a bar only triggers the chart's marker.
 */
class GoodsLampHeatActivity : BaseActivityWithPresenter<GoodsLampHeatPresenter, GoodsLampHeatView>(), GoodsLampHeatView, OnChartValueSelectedListener {


/**
     * 获取活动布局ID
     */
    override val layoutId: Int get() {
        return R.layout.activity_goods_lamp_heat
    }

    /**
     * The presenter is built with this activity as its view.
     */
    override val createPresenter: () -> GoodsLampHeatPresenter = { GoodsLampHeatPresenter(this) }

    /**
     * 活动启动方法
     */
    companion object{
        /**
         * Width budget for x labels, where a character above code 127 counts as 2 and any other
         * character as 1. That allows at most 6 ASCII characters or 3 wide ones.
         */
        private const val MAX_X_AXIS_LABEL_WIDTH = 6

        /**
         * Starts the screen with no extras; the mesh to query is read from ModifyMeshManager when
         * a query runs.
         */
        fun getCallIntent(context: Context) {
            context.startActivity(Intent(context,GoodsLampHeatActivity::class.java))
        }
    }

    /**
     * Inflated on first access. onCreate hands its root to setContentView, so later view lookups
     * go through this same instance.
     */
    private val binding: ActivityGoodsLampHeatBinding by lazy {
        ActivityGoodsLampHeatBinding.inflate(layoutInflater)
    }

    /**
     * 重写方法
     * 获取上下文对象
     */
    override val mContext: Context get() {
        return this
    }

    /**
     * 重写方法
     * 初始化视图
     */
    override fun initView() {
        // Both fields start at today, so the first query covers a single day.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        // The display order depends on flavor and must match the pattern that the getters parse.
        // Month 7 and day 3 show as 07-03-year in the non-China flavor and as year-07-03
        // otherwise.
        if (MultiLanguageUtil.isNotChinaFlavor()) {
            binding.timeTvStart.text = "${changeDataFormat(month)}-${changeDataFormat(day)}-$year"
            binding.timeTvEnd.text = "${changeDataFormat(month)}-${changeDataFormat(day)}-$year"
        } else {
            binding.timeTvStart.text =
                "$year-${"${changeDataFormat(month)}-${changeDataFormat(day)}"}"
            binding.timeTvEnd.text = "$year-${"${changeDataFormat(month)}-${changeDataFormat(day)}"}"
        }
    }
    /**
     * 转换日期
     */
    private fun changeDataFormat(month: Int): String {
        return if (month < 10) {
            "0$month"
        } else {
            "$month"
        }
    }
    /**
     * 获取结束时间
     */
    private val endTime: String
        get() {
            // Re-parses the displayed text on every read with the flavor's pattern and re-formats
            // it as yyyyMMdd with Locale.US so the digits are ASCII. For example, 07-03-year
            // becomes year0703, and an empty result makes queryBarChart skip the request.
            val endTime = binding.timeTvEnd.text.toString()
            return if (MultiLanguageUtil.isNotChinaFlavor()) {
                val inputFormat = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
                val outputFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
                val result = inputFormat.parse(endTime)
                if (result == null) "" else outputFormat.format(result)
            } else {
                val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val outputFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
                val result = inputFormat.parse(endTime)
                if (result == null) "" else outputFormat.format(result)
            }
        }
    /**
     * 获取开始时间
     */
    private val startTime: String
        get() {
            // Same conversion as endTime, applied to the start field.
            val startTime = binding.timeTvStart.text.toString()
            return if (MultiLanguageUtil.isNotChinaFlavor()) {
                val inputFormat = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
                val outputFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
                val result = inputFormat.parse(startTime)
                if (result == null) "" else outputFormat.format(result)
            } else {
                val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val outputFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
                val result = inputFormat.parse(startTime)
                if (result == null) "" else outputFormat.format(result)
            }
        }
    // X 轴标签
    var barChartX : MutableList<String> = ArrayList()
    /**
     * 重写方法
     * 初始化数据
     */
    override fun initData() {
        // The chart comes first so that xValueFormatter exists before labels arrive. The picker is
        // built before the click listeners use it, and the first query runs last.
        initBarChart()
        initWheel()
        //查询时间段热销单品条形图数据
        queryBarChart()
        binding.titleBar.setBackImageClickListener {
            finish()
        }
        binding.timeTvStart.setOnClickListener {
            // Loads the current range into the dialog before showing it. Both fields open the same
            // dialog, which returns both dates together.
            picker?.setStartEndTime(binding.timeTvStart.text.toString(),binding.timeTvEnd.text.toString(),true)
            picker?.show()
        }
        binding.timeTvEnd.setOnClickListener {
            picker?.setStartEndTime(binding.timeTvStart.text.toString(),binding.timeTvEnd.text.toString(),true)
            picker?.show()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
    /**
     * Null until initWheel runs; the safe calls make clicks do nothing before then.
     */
    var picker: SelectGoodsHeartTimeDialog? = null
//初始化条形图
    private fun initBarChart() {
        // This text shows while the chart has no data at all.
        binding.barChart.setNoDataText(getString(R.string.no_scene_data))
        binding.barChart.setNoDataTextColor(resources.getColor(R.color.color_text_one))
        binding.barChart.setOnChartValueSelectedListener(this)
        binding.barChart.setDrawBarShadow(false)
        binding.barChart.setDrawValueAboveBar(true)
        binding.barChart.getDescription().setEnabled(false)
        // The chart stops drawing value labels on the bars once more than 60 values are visible.
        binding.barChart.setMaxVisibleValueCount(60)
        binding.barChart.setPinchZoom(false)
        binding.barChart.setDrawGridBackground(false)
        binding.barChart.setExtraOffsets(8f, 0f, 8f, 0f)
        //设置可以缩放,默认允许缩放
        binding.barChart.setScaleXEnabled(true)
        binding.barChart.setScaleYEnabled(false)
        val xAxisFormatter = GoodsHeatXAxisFormatter()

        // Kept so that queryBarChart can push each new label list into the axis formatter.
        this.xValueFormatter = xAxisFormatter

        val xAxis = binding.barChart.getXAxis()
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawGridLines(false)
        xAxis.labelRotationAngle = -55f
        // Granularity 1 keeps axis labels on whole bar indices, which are the only values the
        // formatter maps to names.
        xAxis.granularity = 1f
        xAxis.setLabelCount(7)
        xAxis.valueFormatter = xAxisFormatter
        xAxis.textColor = resources.getColor(R.color.color_text_one)

        // Receives the shared barChartX list, which the marker uses to look up the selected bar's
        // name.
        val mv = GoodsHeatMarkerView(this, this.barChartX)
        mv.setChartView(binding.barChart) // For bounds control
        binding.barChart.setMarker(mv)

        val custom = YValueFormatter()

        val leftAxis: YAxis = binding.barChart.getAxisLeft()
        leftAxis.setDrawGridLines(false)
        leftAxis.valueFormatter = custom
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        // The axis always starts at 0. The 15% top space only matters when the maximum is left to
        // the chart.
        leftAxis.spaceTop = 15F
        leftAxis.setAxisMinimum(0f)
        leftAxis.textColor = resources.getColor(R.color.color_text_one)

        val rightAxis: YAxis = binding.barChart.getAxisRight()
        //设置y轴是否显示
        rightAxis.setEnabled(false)
        val legend: Legend = binding.barChart.getLegend()
        //显示位置 左下方
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT)
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL)
        legend.setForm(Legend.LegendForm.SQUARE)
        legend.formSize = 9f
        legend.textSize = 11f
        legend.xEntrySpace = 4f
        legend.textColor = resources.getColor(R.color.color_text_one)

    }
    //初始化选择器
    private fun initWheel() {

        // The local instance is copied into the field that the click listeners use.
        val picker = SelectGoodsHeartTimeDialog(this)
        this.picker = picker
        val wheelLayout = picker.getWheelLayout()

        picker.setDateFormatter(UnitDateFormatter())
        // The user can pick only within a fixed span of years, and today is preselected.
        picker.setRange(
            DateEntity.target(2000, 1, 1),
            DateEntity.target(2050, 12, 31),
            DateEntity.today()
        )
        wheelLayout?.setCurtainEnabled(true)
        wheelLayout?.setIndicatorEnabled(true)
        // 指示器高度为 2dp
        wheelLayout?.setIndicatorSize(2 * mContext.resources.displayMetrics.density)
        wheelLayout?.setTextSize((14 * resources.displayMetrics.scaledDensity).toInt().toFloat())
        picker.setConfirmListener(object : SelectGoodsHeartTimeDialog.ConfirmListener {
            override fun confirm(
                startTime: String,
                endTime: String
            ) {
                // The dialog's strings go straight into the fields, so they must use the flavor's
                // display pattern that the getters parse back.
                binding.timeTvStart.text = startTime
                binding.timeTvEnd.text = endTime
                //查询时间段热销单品条形图数据
                queryBarChart()
            }
        })
    }

    /**
     * Set in initBarChart and fed new labels after each successful query.
     */
    private var xValueFormatter : GoodsHeatXAxisFormatter ?= null

    //查询热销单品条形图数据
    private fun queryBarChart() {
        // Each getter is read once here, which parses the field text once per query.
        val startTime = this.startTime
        val endTime = this.endTime
        CHLogUtils.saveAPPLog(
            TAG,
            "startTime:$startTime,endTime:$endTime"
        )
        // A blank date means no request is sent and the chart keeps its previous contents.
        if (startTime.isEmpty() || endTime.isEmpty()) {
            CHLogUtils.saveAPPLog(TAG, "startTime or endTime is empty")
            return
        }
        val appQueryHotSingleItemTop10Map = HashMap<String, String>()
        // The id is taken from the selected mesh; with no mesh selected, Kotlin's toString on null
        // sends the text "null".
        appQueryHotSingleItemTop10Map["meshId"] = ModifyMeshManager.selectMesh?.id.toString()
        appQueryHotSingleItemTop10Map["startDate"] = startTime
        appQueryHotSingleItemTop10Map["endDate"] = endTime
        SmartHttp.appQueryHotSingleItemTop10(appQueryHotSingleItemTop10Map).subscribe(
                { model ->
                    if (model.isSuccess) {
                        CHLogUtils.saveAPPLog(
                            TAG,
                            "app查询热销单品top10成功"
                        )
                        // Starts at 2, so in the small-value branch the y-axis maximum is never
                        // below 2.
                        var maxValue = 2
                        barChartX.clear()
                        val barChartData = model.data
                        val barEntryList =
                            ArrayList<BarEntry>()
                        for (item in barChartData ?: emptyList()) {
                            var customerFlowCount = 0
                            // A count of -1 is plotted as 0.
                            if (-1 != item!!.customerFlowCount) {
                                customerFlowCount = item.customerFlowCount
                            }
                            CHLogUtils.saveAPPLog(
                                TAG,
                                "纵轴 $customerFlowCount"
                            )
                            if (customerFlowCount > maxValue) {
                                maxValue = customerFlowCount
                            }

                            // The x value is the number of labels added so far, so the third item
                            // gets x = 2 and its name lands at index 2.
                            barEntryList.add(BarEntry(barChartX.size.toFloat(),customerFlowCount.toFloat()
                                )
                            )
                            barChartX.add(item.deviceName)
                        }
                        // When the largest count is under 5, the axis is fixed to that count with
                        // one label step per unit. Counts 1 and 3 give an axis of 0..3 with 3
                        // labels requested, and counts 1 and 0 still give 0..2. Otherwise the
                        // maximum is automatic with 5 labels.
                        if (maxValue < 5 && barEntryList.size >= 0) {
                            binding.barChart.axisLeft.setAxisMaximum(maxValue.toFloat())
                            binding.barChart.getAxisLeft().setLabelCount(maxValue,false)
                        } else {
                            binding.barChart.axisLeft.resetAxisMaximum()

                            binding.barChart.axisLeft.setLabelCount(5,false)
                        }
                        // Copies the labels, so later changes to barChartX do not reach the
                        // formatter until the next call.
                        xValueFormatter?.setData(barChartX)
                        // The axis captions appear only when there is at least one bar.
                        if (barEntryList.isNotEmpty()) {
                            binding.tvX.visibility = View.VISIBLE
                            binding.tvY.visibility = View.VISIBLE
                        } else {
                            binding.tvX.visibility = View.GONE
                            binding.tvY.visibility = View.GONE
                        }
                        // 根据数据刷新条形图
                        setBarChartData(barEntryList)
                    } else {
                        CHLogUtils.saveAPPLog(
                            TAG,
                            "app查询热销单品top10失败"
                        )
                    }
                }, { throwable: Throwable ->
                    CHLogUtils.saveAPPLog(
                        TAG,
                        "app查询热销单品top10失败：" + throwable.message
                    )
                    // Only unknown-host and timeout errors show a toast. Any other failure, and a
                    // response that is not a success, is only logged.
                    if (throwable is UnknownHostException) {
                        // 当前网络不可用
                        ToastMaker.showMessage(R.string.network_not_connected)
                    } else if (throwable is SocketTimeoutException) {
                        // 连接超时
                        ToastMaker.showMessage(R.string.network_error)
                    }
                }
        )
    }
    // 根据数据刷新条形图
    private fun setBarChartData(barEntryList: ArrayList<BarEntry>) {
        // Reuses the first data set when one exists: it swaps in the values and notifies both the
        // data and the chart so their ranges are recomputed. Otherwise it builds the first set
        // once.
        if (binding.barChart.data != null && binding.barChart.data.dataSetCount > 0) {
            val set1 = binding.barChart.data.getDataSetByIndex(0) as BarDataSet
            set1.valueFormatter = BarChartFormatter()
            set1.setValues(barEntryList)
            binding.barChart.data.notifyDataChanged()
            binding.barChart.notifyDataSetChanged()
        } else {
            //传入的x,y轴的值
            val set1: BarDataSet = BarDataSet(barEntryList, getString(R.string.people_number))
            set1.valueFormatter = (BarChartFormatter())
            set1.setDrawIcons(false)
            val startColor1 = ContextCompat.getColor(this, android.R.color.holo_blue_light)
            // The same start and end color gives solid bars.
            set1.setGradientColor(startColor1,startColor1)
            val dataSets: MutableList<IBarDataSet> = ArrayList()
            dataSets.add(set1)
            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            data.setValueTextColor(resources.getColor(R.color.color_text_one))
            // Each bar takes 0.2 of the one-unit spacing between indices.
            data.barWidth = (0.2f)
            binding.barChart.setData(data)
        }

        val xCount: Int = barEntryList.size
        if (xCount > 0) {
            // Half a unit of padding on each side keeps the first and last bars fully visible. For
            // example, 10 bars span -0.5 to 9.5.
            binding.barChart.getXAxis().setAxisMinimum(-0.5f)
            binding.barChart.getXAxis().setAxisMaximum(xCount.toFloat() - 0.5f)
            // X 轴最多展示 7 个 Label
            // 让 XAxis 不要自动给很多 label
            val labelCount = if (xCount > 7) 7 else xCount
            binding.barChart.getXAxis().setLabelCount(labelCount,false)

            // 让图表只显示 7 个，其余可滚动查看
            binding.barChart.setVisibleXRangeMaximum(7f)
            binding.barChart.fitScreen()
        } else {
            // With no bars, the x range goes back to automatic limits.
            binding.barChart.getXAxis().resetAxisMinimum()
            binding.barChart.getXAxis().resetAxisMaximum()
        }

        binding.barChart.invalidate()
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {

    }

    override fun onNothingSelected() {

    }

    /**
     * Maps an x value to its label by integer index and returns an empty string outside the list.
     * It keeps its own copy of the labels.
     */
    class GoodsHeatXAxisFormatter : ValueFormatter() {
        private val data: MutableList<String> = ArrayList()

        /**
         * Adds up character widths (2 above code 127, otherwise 1). When the next character would
         * exceed maxWidth, it returns the prefix so far followed by "...". With width 6,
         * "ABCDEFGH" reaches 7 at G and gives "ABCDEF...". Four wide characters reach 8 on the
         * fourth and keep three. Labels that fit, including empty ones, come back unchanged.
         */
        private fun toEllipsizedAxisLabel(xValue: String, maxWidth: Int): String {
            val label = xValue
            val l = label.length

            var w = 0

            val result = StringBuilder()

            var i = 0
            while (i < l) {
                val c = label[i]
                w += if (c.code > 127) 2 else 1

                if (w > maxWidth) {
                    return "$result..."
                }

                result.append(c)
                i++
            }
            return label
        }

        override fun getFormattedValue(value: Float): String? {
            // toInt truncates toward zero, so the padding value -0.5 maps to index 0 and 2.9 maps
            // to 2.
            val index = value.toInt()
            return if (index in 0..<data.size) {
                toEllipsizedAxisLabel(data[index], MAX_X_AXIS_LABEL_WIDTH)
            } else {
                ""
            }
        }

        /**
         * Replaces the contents instead of keeping the caller's list.
         */
        fun setData(list: MutableList<String>) {
            data.clear()
            data.addAll(list)
        }
    }

    /**
     * Shows the selected bar's name and count above it, reading names from the activity's live
     * label list.
     */
    class GoodsHeatMarkerView(context: Context, private val labels: List<String>) :
        MarkerView(context, R.layout.view_all_lamp_heat_marker) {
        private val markerTv: TextView

        init {
            // The marker layout must contain markerTv; otherwise construction throws.
            this.markerTv = findViewById<TextView>(R.id.markerTv)!!
        }

        // 关键：几乎总是贴着 entry 上方弹出
        override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF? {
            val chartWidth = if (chartView != null) chartView.getWidth() .toFloat() else 0f
            val chartHeight = if (chartView != null) chartView.getHeight() .toFloat() else 0f

            var offsetX = -width / 2f
            var left = posX + offsetX
            var right = left + width
            if (left < 8f) {
                offsetX += 8f - left
            } else if (chartWidth > 0 && right > chartWidth - 8f) {
                offsetX -= right - (chartWidth - 8f)
            }

            var offsetY = -height.toFloat()
            var top = posY + offsetY
            var bottom = top + height
            if (top < 8f) {
                offsetY += 8f - top
            } else if (chartHeight > 0 && bottom > chartHeight - 8f) {
                offsetY -= bottom - (chartHeight - 8f)
            }

            return MPPointF(offsetX, offsetY)
        }

        override fun refreshContent(e: Entry?, highlight: Highlight?) {
            // The bar's x value is its label index; an out-of-range or missing entry shows an
            // empty name, and the count is truncated to an int.
            val pos = if (e != null) e.x.toInt() else -1
            val name = if (pos in labels.indices) labels[pos] else ""
            val value = if (e != null) e.y.toInt() else 0

            markerTv.setText(name + "\n" + context.getString(R.string.total_number) + "：" + value)

            // The text is set before super runs, because the base class measures and lays out the
            // marker for the new content.
            super.refreshContent(e, highlight)
        }
    }


}

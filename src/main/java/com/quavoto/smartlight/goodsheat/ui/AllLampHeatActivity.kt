/*
 * Shows a bar chart of per-device customer flow counts for one mesh over a date range the user
 * picks. initView reads the mesh id and writes today's date into both date labels, using a format
 * that depends on the build flavor. initData configures the chart, builds the date-range dialog
 * and runs the first query. queryBarChart turns the label text into yyyyMMdd strings, calls
 * SmartHttp, and fills the shared barChartX list with device names by bar index. It then hands the
 * bars to setBarChartData; the x-axis formatter and the marker view both look up names by that
 * same index.
 */
package com.quavoto.smartlight.goodsheat.ui

import android.annotation.SuppressLint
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
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.custom.BarChartFormatter
import com.quavoto.smartlight.custom.YValueFormatter
import com.quavoto.smartlight.databinding.ActivityAllLampHeatBinding
import com.quavoto.smartlight.goodsheat.impl.UnitDateFormatter
import com.quavoto.smartlight.goodsheat.mvp.presenter.AllLampHeatPresenter
import com.quavoto.smartlight.goodsheat.mvp.view.AllLampHeatView
import com.quavoto.smartlight.goodsheat.widget.SelectGoodsHeartTimeDialog
import com.quavoto.smartlight.utils.MultiLanguageUtil
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Acts as the MVP view for AllLampHeatPresenter and as the chart's selection listener, although
 * both selection callbacks are empty.
 */
class AllLampHeatActivity : BaseActivityWithPresenter<AllLampHeatPresenter, AllLampHeatView>(),
    AllLampHeatView, OnChartValueSelectedListener {

    companion object {
        /**
         * Intent extra key under which getCallIntent stores the mesh id and initView reads it
         * back.
         */
        private const val CURRENT_MESH_ID = "CURRENT_MESH_ID"
        /**
         * Width budget for one x-axis label: six ASCII characters, or three characters above 0x7F,
         * since those count as two units each.
         */
        private const val MAX_X_AXIS_LABEL_WIDTH = 6

        /**
         * Starts the activity directly rather than returning an Intent; a null meshId is sent to
         * the server as an empty string by queryBarChart.
         */
        fun getCallIntent(context: Context, meshId: String?) {
            val intent = Intent(context, AllLampHeatActivity::class.java).apply {
                putExtra(CURRENT_MESH_ID, meshId)
            }
            context.startActivity(intent)
        }
    }

    override val mContext: Context
        get() = this

    override val layoutId: Int
        get() = R.layout.activity_all_lamp_heat

    override val createPresenter: () -> AllLampHeatPresenter =
        { AllLampHeatPresenter(this) }

    private var meshId: String? = null
    /**
     * Kept as a field so each query result can push new device names into the formatter that is
     * already installed on the x axis.
     */
    private var xValueFormatter: LampNameXAxisFormatter? = null

    /**
     * Reads the end label and parses it with the same flavor-dependent pattern that initView
     * writes. It then re-emits the date as yyyyMMdd with Locale.US so the request gets ASCII
     * digits; for example, text "03-05-" plus a year becomes that year followed by "0305".
     */
    private fun getEndTime(): String {
        with(binding) {
            val endTime = timeTvEnd.text.toString()
            val endDate: Date?
            return when {
                MultiLanguageUtil.isNotChinaFlavor() -> {
                    val startFormatter = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
                    val outputFormatter = SimpleDateFormat("yyyyMMdd", Locale.US)
                    endDate = startFormatter.parse(endTime) ?: return ""
                    outputFormatter.format(endDate)
                }

                else -> {
                    val startFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val outputFormatter = SimpleDateFormat("yyyyMMdd", Locale.US)
                    endDate = startFormatter.parse(endTime) ?: return ""
                    outputFormatter.format(endDate)
                }
            }
        }
    }

    /**
     * Mirror of getEndTime for the start label; both must use the pattern that initView and the
     * picker write, or parsing fails.
     */
    private fun getStartTime(): String {
        with(binding) {
            val startTime = timeTvStart.text.toString()
            val startDate: Date?
            return when {
                MultiLanguageUtil.isNotChinaFlavor() -> {
                    val startFormatter = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
                    val outputFormatter = SimpleDateFormat("yyyyMMdd", Locale.US)
                    startDate = startFormatter.parse(startTime) ?: return ""
                    outputFormatter.format(startDate)
                }

                else -> {
                    val startFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val outputFormatter = SimpleDateFormat("yyyyMMdd", Locale.US)
                    startDate = startFormatter.parse(startTime) ?: return ""
                    outputFormatter.format(startDate)
                }
            }
        }
    }

    /**
     * Date-range dialog created in initWheel; it stays null until then, which is why the click
     * listeners reach it only through ?. calls.
     */
    var picker: SelectGoodsHeartTimeDialog? = null

    /**
     * Built lazily on first access; onCreate attaches its root as the content view before any view
     * is touched.
     */
    private val binding by lazy {
        ActivityAllLampHeatBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Sets up the chart before the first query so that the formatter and the marker already exist
     * when data arrives.
     */
    override fun initData() {
        with(binding) {
            initBarChart()
            initWheel()
            queryBarChart()

            titleBar.setBackImageClickListener {
                finish()
            }

            timeTvStart.setOnClickListener {
                // Both labels open the same dialog, preloaded with the current start and end text,
                // so either one edits the whole range.
                picker?.setStartEndTime(timeTvStart.text.toString(), timeTvEnd.text.toString(), true)
                picker?.show()
            }
            timeTvEnd.setOnClickListener {
                picker?.setStartEndTime(timeTvStart.text.toString(), timeTvEnd.text.toString(), true)
                picker?.show()
            }
        }
    }

    /**
     * Device names indexed by bar x position. The same list instance is passed to
     * LampHeatMarkerView, so clearing and refilling it in queryBarChart also updates the marker's
     * names.
     */
    var barChartX = mutableListOf<String>()

    private fun initBarChart() {
        with(binding) {

            barChart.setNoDataText(getString(R.string.no_scene_data))
            barChart.setNoDataTextColor(resources.getColor(R.color.color_text_one))
            barChart.setOnChartValueSelectedListener(this@AllLampHeatActivity)
            barChart.setDrawBarShadow(false)
            barChart.setDrawValueAboveBar(true)

            barChart.description.isEnabled = false
            barChart.setMaxVisibleValueCount(60)

            barChart.setPinchZoom(false)

            //图表的背景阴影
            barChart.setDrawGridBackground(false)
            barChart.setExtraOffsets(8F, 0F, 8F, 0F)

            barChart.isScaleXEnabled = true
            barChart.isScaleYEnabled = false

            xValueFormatter = LampNameXAxisFormatter()
            val xAxis = barChart.xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)
            //设置x轴字体方向
            xAxis.labelRotationAngle = -55F
            // Granularity 1 keeps axis labels on whole x values, and each whole x value is one bar
            // index.
            xAxis.granularity = 1f
            xAxis.setLabelCount(7)
            xAxis.textColor = resources.getColor(R.color.color_text_one)
            xAxis.valueFormatter = xValueFormatter

            //标记图
            val mv = LampHeatMarkerView(this@AllLampHeatActivity, barChartX)
            mv.setChartView(barChart)
            barChart.marker = mv

            val yAxisValueFormatter = YValueFormatter()

            val leftAxis = barChart.axisLeft
            leftAxis.setDrawGridLines(false)
            leftAxis.valueFormatter = yAxisValueFormatter
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            leftAxis.spaceTop = 15F
            // Counts are never negative once -1 is mapped to 0, so the axis starts at zero.
            leftAxis.setAxisMinimum(0f)
            leftAxis.textColor = resources.getColor(R.color.color_text_one)

            val rightAxis = barChart.axisRight
            rightAxis.isEnabled = false

            val legend = barChart.legend
            legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
            legend.orientation = Legend.LegendOrientation.HORIZONTAL
            legend.form = Legend.LegendForm.SQUARE
            legend.formSize = 9F
            legend.textSize = 11F
            legend.xEntrySpace = 4F

            legend.textColor = resources.getColor(R.color.color_text_one)
        }
    }

    /**
     * Allows picking dates from 2000-01-01 to 2050-12-31 with today preselected. On confirm it
     * writes both labels and re-queries, so the chart always matches the visible range.
     */
    private fun initWheel() {
        with(binding) {
            picker = SelectGoodsHeartTimeDialog(this@AllLampHeatActivity)
            val wheel = picker?.getWheelLayout()
            picker?.setDateFormatter(UnitDateFormatter())
            picker?.setRange(
                DateEntity.target(2000, 1, 1),
                DateEntity.target(2050, 12, 31), DateEntity.today()
            )
            wheel?.setCurtainEnabled(true)
            wheel?.setIndicatorEnabled(true)
            // Converts 2 dp to pixels for the indicator line.
            wheel?.setIndicatorSize(mContext.resources.displayMetrics.density * 2)
            // Converts 14 sp to pixels so the wheel text follows the user's font scale.
            wheel?.setTextSize((14 * resources.displayMetrics.scaledDensity).toInt())

            picker?.setConfirmListener(object : SelectGoodsHeartTimeDialog.ConfirmListener {
                override fun confirm(startTime: String, endTime: String) {
                    timeTvStart.text = startTime
                    timeTvEnd.text = endTime
                    queryBarChart()
                }
            })
        }
    }

    @SuppressLint("CheckResult")
    private fun queryBarChart() {
        with(binding) {
            val startTime = getStartTime()
            val endTime = getEndTime()

            CHLogUtils.saveAPPLog(TAG, "startTime:$startTime,endTime:$endTime")
            // Skips the request when either date string is empty.
            if (startTime.isEmpty() || endTime.isEmpty()) {
                CHLogUtils.saveAPPLog(TAG, "startTime or endTime is empty")
                return
            }

            val parameterMap: HashMap<String, String> = HashMap()
            // A missing mesh id is sent as an empty string rather than omitting the key.
            parameterMap["meshId"] = meshId ?: ""
            parameterMap["startDate"] = startTime
            parameterMap["endDate"] = endTime

            // The subscription is not kept, hence the CheckResult suppression; success rebuilds
            // the chart, and errors only log or toast.
            SmartHttp.appCrossDateMallTrafficList(parameterMap).subscribe({ model ->
                if (model.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app查询跨日期商场客流数据成功")

                    // Cleared before refilling so that the names stay aligned with the new
                    // entries' x indexes.
                    barChartX.clear()
                    val barChartYValues = ArrayList<BarEntry>()
                    // Starts at 2, so the y axis never tops out below 2 even when every count is 0
                    // or 1.
                    var maxValue = 2
                    var listData = model?.data ?: listOf()
                    for (i in listData.indices) {
                        val data = listData[i]
                        // A count of -1 is plotted as 0.
                        val count = if (-1 != data!!.customerFlowCount) data!!.customerFlowCount else 0
                        CHLogUtils.saveAPPLog(TAG, "纵轴 $count")
                        if (count > maxValue) {
                            maxValue = count
                        }
                        // The x value is the list size before the name is appended, so the entry
                        // index equals the label index; for example, the third device gets x = 2
                        // and barChartX[2].
                        barChartYValues.add(BarEntry(barChartX.size.toFloat(), count.toFloat()))
                        barChartX.add(data!!.deviceName)
                    }
                    // For small maxima the axis is pinned to the largest count with one label per
                    // unit; for example, a max of 3 gives an axis 0..3 asking for 3 labels. From 5
                    // upward the maximum is automatic with 5 labels.
                    if (maxValue < 5 && barChartYValues.size >= 0) {
                        barChart.axisLeft.setAxisMaximum(maxValue.toFloat())
                        barChart.axisLeft.setLabelCount(maxValue, false)
                    } else {
                        barChart.axisLeft.resetAxisMaximum()
                        barChart.axisLeft.setLabelCount(5, false)
                    }
                    // The formatter copies the names into its own list, so it must be refreshed
                    // after every query.
                    xValueFormatter?.setData(barChartX)
                    // The axis title views are shown only when there is at least one bar.
                    if (barChartYValues.size > 0) {
                        tvX.visibility = View.VISIBLE
                        tvY.visibility = View.VISIBLE
                    } else {
                        tvX.visibility = View.GONE
                        tvY.visibility = View.GONE
                    }
                    setBarChartData(barChartYValues)

                } else {
                    CHLogUtils.saveAPPLog(TAG, "app查询跨日期商场客流数据失败")
                }
            }, { throwable ->
                CHLogUtils.saveAPPLog(TAG, "app查询跨日期商场客流数据失败：${throwable.message}")
                // Only unknown-host and socket-timeout errors show a toast; all other errors are
                // just logged.
                when (throwable) {
                    is UnknownHostException -> {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    }

                    is SocketTimeoutException -> {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                }
            })
        }
    }

    /**
     * Reuses the first data set when the chart already has one, replacing its values and notifying
     * both the data and the chart. Otherwise it creates a single data set labelled total_number in
     * one light-blue colour with bars 0.2 wide.
     */
    private fun setBarChartData(barChartData: ArrayList<BarEntry>) {
        with(binding) {
            //if判断了避免重复初始化
            if (barChart.data != null && barChart.data.dataSetCount > 0) {
                val set = barChart.data.getDataSetByIndex(0) as BarDataSet
                set.valueFormatter = BarChartFormatter()
                set.setValues(barChartData)
                barChart.data.notifyDataChanged()
                barChart.notifyDataSetChanged() //刷新数据

            } else {
                val set = BarDataSet(barChartData, getString(R.string.total_number))
                set.valueFormatter = BarChartFormatter()
                set.setDrawIcons(false)
                val color = ContextCompat.getColor(
                    this@AllLampHeatActivity,
                    android.R.color.holo_blue_light
                )
                set.setGradientColor(color, color)
                val dataSets = ArrayList<IBarDataSet>()
                dataSets.add(set)
                val data = BarData(dataSets)
                data.setValueTextSize(10F)
                data.setValueTextColor(resources.getColor(R.color.color_text_one))
                //设置barChart的每个柱状图占比
                data.barWidth = 0.2f
                barChart.data = data
            }

            // Pads the x range by half a bar on each side so bars sit centred on whole indexes;
            // for example, 3 bars give a range of -0.5..2.5. At most 7 are visible at once, so
            // more devices scroll, and fitScreen resets any earlier zoom.
            val xAxisSize = barChartData.size
            if (xAxisSize > 0) {
                barChart.xAxis.setAxisMinimum(-0.5F)
                barChart.xAxis.setAxisMaximum(xAxisSize - 0.5F)
                barChart.xAxis.setLabelCount(if (xAxisSize > 7) 7 else xAxisSize, false)
                barChart.setVisibleXRangeMaximum(7f)
                barChart.fitScreen()
            } else {
                // With no bars, the x limits go back to automatic so the old range does not
                // linger.
                barChart.xAxis.resetAxisMinimum()
                barChart.xAxis.resetAxisMaximum()
            }

            barChart.invalidate() //刷新图表
        }
    }

    /**
     * Reads the mesh id and sets both labels to today, month being Calendar.MONTH plus one because
     * Calendar months start at 0.
     */
    override fun initView() {
        with(binding) {
            meshId = intent.getStringExtra(CURRENT_MESH_ID)
            CHLogUtils.saveAPPLog(TAG, "meshId $meshId")
            //获取完整的日期信息
            val calendar = Calendar.getInstance()
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH] + 1
            val day = calendar[Calendar.DAY_OF_MONTH]
            if (MultiLanguageUtil.isNotChinaFlavor()) {
                // For month 3 and day 5, this flavor shows "03-05-" followed by the year; the
                // other branch shows the year followed by "-03-05".
                timeTvStart.text = "${changeDataFormat(month)}-${changeDataFormat(day)}-$year"
                timeTvEnd.text = "${changeDataFormat(month)}-${changeDataFormat(day)}-$year"

            } else {
                timeTvStart.text = "$year-${changeDataFormat(month)}-${changeDataFormat(day)}"
                timeTvEnd.text = "$year-${changeDataFormat(month)}-${changeDataFormat(day)}"
            }
        }
    }

    /**
     * Empty: tapping a bar is handled by the marker view, not by this listener.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {

    }

    override fun onNothingSelected() {

    }

    /**
     * Pads values below 10 to two digits, for example 7 becomes "07" while 12 stays "12", to match
     * the MM and dd parse patterns.
     */
    private fun changeDataFormat(dateInt: Int): String {
        return if (dateInt < 10) {
            "0${dateInt}"
        } else {
            dateInt.toString()
        }
    }

    /**
     * Maps an axis value to a name by truncating it to an index, so 2.7 reads data[2]. Values
     * outside the list, such as the padding past the last bar, yield an empty label.
     */
    class LampNameXAxisFormatter : ValueFormatter() {
        private val data = ArrayList<String>()

        override fun getFormattedValue(value: Float): String {
            val index = value.toInt()
            return if (index in data.indices) {
                toEllipsizedAxisLabel(data[index])
            } else {
                ""
            }
        }

        fun setData(labels: List<String>) {
            data.clear()
            data.addAll(labels)
        }

        // 非 ASCII 字符按两个宽度单位计算，超出宽度时截断并追加省略号
        private fun toEllipsizedAxisLabel(label: String): String {
            val ellipsized = StringBuilder()
            var widthUnits = 0

            for (char in label) {
                widthUnits += if (char.code > 0x7F) {
                    2
                } else {
                    1
                }

                if (widthUnits > MAX_X_AXIS_LABEL_WIDTH) {
                    return ellipsized.toString() + "..."
                }
                ellipsized.append(char)
            }
            return label
        }
    }

    /**
     * Shows the device name and count for the highlighted bar, reading names from the activity's
     * shared barChartX list.
     */
    class LampHeatMarkerView(context: Context, private val labels: List<String>) :
        MarkerView(context, R.layout.view_all_lamp_heat_marker) {

        private val markerTv = findViewById<TextView>(R.id.markerTv)

        // 让标记视图保持在图表边界内（留 8 像素边距）
        override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
            val chartWidth = chartView?.width?.toFloat() ?: 0F
            val chartHeight = chartView?.height?.toFloat() ?: 0F
            val margin = 8F
            var offsetX = -width / 2F
            val contentLeft = posX + offsetX
            val contentRight = posX + offsetX + width.toFloat()
            if (contentLeft < margin) {
                offsetX += margin - contentLeft
            } else if (chartWidth > 0F && contentRight > chartWidth - margin) {
                offsetX -= contentRight - (chartWidth - margin)
            }

            var offsetY = -height.toFloat()
            val contentTop = posY + offsetY
            val contentBottom = posY + offsetY + height.toFloat()
            if (contentTop < margin) {
                offsetY += margin - contentTop
            } else if (chartHeight > 0F && contentBottom > chartHeight - margin) {
                offsetY -= contentBottom - (chartHeight - margin)
            }

            return MPPointF(offsetX, offsetY)
        }

        override fun refreshContent(e: Entry?, highlight: Highlight?) {
            // A null entry gives index -1, which getOrNull turns into an empty name.
            val index = e?.x?.toInt() ?: -1
            val lampName = labels.getOrNull(index).orEmpty()
            val heatValue = e?.y?.toInt() ?: 0
            // Two lines: the device name, then the total_number label, a full-width colon and the
            // count truncated to an integer.
            markerTv!!.text = lampName + "\n" + context.getString(R.string.total_number) + "：" + heatValue
            // The text is set before calling super, which measures and lays out the marker, so its
            // size reflects the new content.
            super.refreshContent(e, highlight)
        }
    }
}

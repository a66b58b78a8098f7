/*
 * Shows, for one lamp group, a bar chart with one bar per lamp for the chosen date span, plus the
 * picker that sets the span. initView writes today's date into the start and end text views.
 * getStartTime and getEndTime parse those texts into yyyyMMdd strings for queryBarChart.
 * queryBarChart sends them with the mesh and group ids, then rebuilds barChartX and the bar
 * entries from the reply. barChartX is shared by reference with the marker view and copied into
 * the x-axis formatter, so bar x = i always means lamp i. The query disposable is replaced on each
 * request and disposed in onDestroy.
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
import com.github.gzuliyujiang.wheelpicker.widget.BaseWheelLayout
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
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.MPPointF
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.custom.BarChartFormatter
import com.quavoto.smartlight.custom.YValueFormatter
import com.quavoto.smartlight.databinding.ActivityGroupLampBinding
import com.quavoto.smartlight.goodsheat.impl.UnitDateFormatter
import com.quavoto.smartlight.goodsheat.widget.SelectGoodsHeartTimeDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MultiLanguageUtil
import com.quavoto.smartlight.utils.ToastMaker
import io.reactivex.disposables.Disposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * 分组内各灯具客流柱状图
 */
class GroupLampActivity : BaseActivity(), OnChartValueSelectedListener {
    /**
     * GROUP_ID is the extra key that initData reads back. MAX_X_AXIS_LABEL_WIDTH is the width
     * budget used by LampNameXAxisFormatter, with wide characters counting 2.
     */
    companion object {
        private const val GROUP_ID = "GROUP_ID"
        private const val MAX_X_AXIS_LABEL_WIDTH = 6

        /**
         * Starts the activity itself rather than returning the intent; the group id travels as an
         * Int extra.
         */
        fun getCallIntent(context: Context, groupId: Int) {
            val intent = Intent(context, GroupLampActivity::class.java)
            intent.putExtra(GROUP_ID, groupId)
            context.startActivity(intent)
        }
    }

    private val binding: ActivityGroupLampBinding by lazy {
        ActivityGroupLampBinding.inflate(layoutInflater)
    }
    /**
     * Stays -1 until initData reads the extra, and is sent to the server unchanged even when the
     * extra was absent.
     */
    private var groupId: Int = -1
    /**
     * Index i holds the name of the lamp whose bar sits at x = i. It is cleared and refilled on
     * each successful query, in place, so the marker view holding this same list sees the new
     * names.
     */
    private val barChartX: MutableList<String> = ArrayList()
    private var xValueFormatter: LampNameXAxisFormatter? = null
    /**
     * Zero-pads single digits (7 becomes "07", 12 stays "12"), so the texts built in initView
     * match the fixed patterns parsed by getStartTime and getEndTime.
     */
    private fun changeDataFormat(dataFormat: Int): String {
        return if (dataFormat < 10) "0$dataFormat"
        else dataFormat.toString()
    }

    private var picker: SelectGoodsHeartTimeDialog? = null

    /**
     * Holds the in-flight request so that a newer query or onDestroy can dispose it.
     */
    private var query: Disposable? = null

    /**
     * Parses the end text with the pattern shown in the current flavor, MM-dd-yyyy or yyyy-MM-dd,
     * and reformats it as yyyyMMdd for the request. An empty result makes queryBarChart skip the
     * request.
     */
    private fun getEndTime(): String {
        val endTime: String = binding.timeTvEnd.text.toString()

        return if (MultiLanguageUtil.isNotChinaFlavor()) {
            val originalFormat = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
            // Locale.US keeps the output digits ASCII whatever the device locale is.
            val targetFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
            val date = originalFormat.parse(endTime)
            date ?: return ""
            targetFormat.format(date)
        } else {
            val originalFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val targetFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
            val date = originalFormat.parse(endTime)
            date ?: return ""
            targetFormat.format(date)
        }
    }

    /**
     * Same conversion as getEndTime, applied to the start text view.
     */
    private fun getStartTime(): String {
        val startTime: String = binding.timeTvStart.text.toString()

        return if (MultiLanguageUtil.isNotChinaFlavor()) {
            val originalFormat = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
            val targetFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
            val date = originalFormat.parse(startTime)
            date ?: return ""
            targetFormat.format(date)
        } else {
            val originalFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val targetFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
            val date = originalFormat.parse(startTime)
            date ?: return ""
            targetFormat.format(date)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Disposing before super stops a late response from touching the binding's views after the
     * screen is gone.
     */
    override fun onDestroy() {
        query?.dispose()
        super.onDestroy()
    }

    override val layoutId: Int get() = R.layout.activity_group_lamp

    /**
     * Configures the chart once. It must run before the first queryBarChart, because result
     * handling uses xValueFormatter and the marker set up here.
     */
    private fun initBarChart() {
        binding.barChart.setNoDataText(getString(R.string.no_scene_data)) //用来设置没有数据时屏幕中央显示的文字
        binding.barChart.setNoDataTextColor(resources.getColor(R.color.color_text_one))
        binding.barChart.setOnChartValueSelectedListener(this)//柱子选中监听
        //阴影
        binding.barChart.setDrawBarShadow(false) //启用/禁用绘制条形阴影(背景条)
        binding.barChart.setDrawValueAboveBar(true) //绘制值高于柱
        binding.barChart.description.isEnabled = false //启用或禁用描述文本
        binding.barChart.setMaxVisibleValueCount(60) //最多绘制数值标签的数量
        //缩放
        binding.barChart.setPinchZoom(false) //如果设置为true，捏缩放是启用的。如果禁用，x轴和y轴可以单独缩放
        binding.barChart.setDrawGridBackground(false) //设置为true，对于每个图表，绘制图表内的背景矩形。
        //设置图表内边距
        binding.barChart.setExtraOffsets(8F, 0F, 8F, 0F)
        // Only horizontal zoom is allowed, so many lamps can be scrolled through while the Y scale
        // stays fixed.
        binding.barChart.isScaleXEnabled = true
        binding.barChart.isScaleYEnabled = false

        xValueFormatter = LampNameXAxisFormatter()
        val xAxis: XAxis = binding.barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM //x轴在底部
        // 禁用x轴网格线
        xAxis.setDrawGridLines(false)
        // 标签旋转-55度
        xAxis.labelRotationAngle = -55.0f
        // Granularity 1 keeps labels on whole x values, one per lamp index. Fractional positions
        // would truncate to the same index and repeat a name.
        xAxis.granularity = 1f
        // 设置x轴标签数量
        // 注意，内部线数量不一定完全与这里提供的一样
        // 因为轴使用算法来选择“合理”的均匀数字范围，每个轴只会提供大约这个数字的坐标轴
        xAxis.setLabelCount(7)
        xAxis.textColor = resources.getColor(R.color.color_text_one)
        xAxis.valueFormatter = xValueFormatter
        // The marker gets barChartX itself, not a copy, so later refills show up without
        // recreating it.
        val markerView = LampHeatMarkerView(this, barChartX)
        markerView.chartView = binding.barChart
        binding.barChart.marker = markerView
        val yValueFormatter = YValueFormatter()
        // 设置Y轴左
        val yAxis = binding.barChart.axisLeft
        //y轴网格线不展示
        yAxis.setDrawGridLines(false)
        yAxis.valueFormatter = yValueFormatter
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        yAxis.spaceTop = 15f
        //y轴最小值固定为0
        yAxis.axisMinimum = 0F
        yAxis.textColor = resources.getColor(R.color.color_text_one)//Y轴文字颜色
        val rightAxis = binding.barChart.axisRight
        //将右侧的轴设置为不显示
        rightAxis.isEnabled = false
        val legend: Legend = binding.barChart.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.form = Legend.LegendForm.SQUARE
        legend.formSize = 9f
        legend.textSize = 11f
        legend.xEntrySpace = 4f //图例水平间距
        legend.textColor = resources.getColor(R.color.color_text_one)
    }

    /**
     * Builds the date dialog once; both text views reuse it later.
     */
    private fun initWheel() {
        picker = SelectGoodsHeartTimeDialog(this)
        val wheelLayout: BaseWheelLayout? = picker?.getWheelLayout()
        // 配置时间格式化器
        picker?.setDateFormatter(UnitDateFormatter())
        // 配置日期选项范围
        picker?.setRange(
            DateEntity.target(2000, 1, 1),
            DateEntity.target(2050, 12, 31),
            DateEntity.today()
        )
        wheelLayout?.setCurtainEnabled(true)
        wheelLayout?.setIndicatorEnabled(true)
        // Converts 2 dp and 14 sp into pixels with the display density and scaled density.
        wheelLayout?.setIndicatorSize(2 * resources.displayMetrics.density)
        wheelLayout?.setTextSize((14 * resources.displayMetrics.scaledDensity).toInt())

        // The confirmed strings go straight into the text views, so they must be in the pattern
        // getStartTime and getEndTime parse. A new query follows at once.
        picker?.setConfirmListener(object : SelectGoodsHeartTimeDialog.ConfirmListener {
            override fun confirm(startTime: String, endTime: String) {
                binding.timeTvStart.text = startTime
                binding.timeTvEnd.text = endTime
                queryBarChart()
            }
        })
    }

    /**
     * groupId must be read before the first queryBarChart, and the chart and picker must be built
     * before it too.
     */
    override fun initData() {
        groupId = intent.getIntExtra(GROUP_ID, -1)
        initBarChart()
        initWheel()
        queryBarChart()
        // Either text view opens the same picker, seeded with both current values.
        binding.timeTvStart.setOnClickListener {
            picker?.setStartEndTime(
                binding.timeTvStart.text.toString(),
                binding.timeTvEnd.text.toString(),
                true
            )
            picker?.show()
        }

        binding.timeTvEnd.setOnClickListener {
            picker?.setStartEndTime(
                binding.timeTvStart.text.toString(),
                binding.timeTvEnd.text.toString(),
                true
            )
            picker?.show()
        }
    }

    /**
     * Both ends default to today, so the first query covers a single day; month is 1-based after
     * the +1.
     */
    override fun initView() {
        binding.titleBar.setBackImageClickListener {
            finish()
        }
        val instance = Calendar.getInstance()
        val year = instance[Calendar.YEAR]
        val month = instance[Calendar.MONTH] + 1
        val date = instance[Calendar.DAY_OF_MONTH]
        if (MultiLanguageUtil.isNotChinaFlavor()) {
            binding.timeTvStart.text = changeDataFormat(month) + "-" + changeDataFormat(date) + "-" + year
            binding.timeTvEnd.text = changeDataFormat(month) + "-" + changeDataFormat(date) + "-" + year
        } else {
            binding.timeTvStart.text = year.toString() + "-" + changeDataFormat(month) + "-" + changeDataFormat(date)
            binding.timeTvEnd.text = year.toString() + "-" + changeDataFormat(month) + "-" + changeDataFormat(date)
        }
    }

    @SuppressLint("CheckResult")
    private fun queryBarChart() {
        val startTime = getStartTime()
        val endTime = getEndTime()
        CHLogUtils.saveAPPLog(TAG, "startTime:$startTime,endTime:$endTime")
        // An empty date string means a parse gave no date; the request is skipped and only logged.
        if (startTime.isEmpty() || endTime.isEmpty()) {
            CHLogUtils.saveAPPLog(TAG, "startTime or endTime is empty")
            return
        }
        val meshId = ModifyMeshManager.selectMesh?.id.toString()
        val map: HashMap<String, String> = HashMap()
        map["meshId"] = meshId
        map["startDate"] = startTime
        map["endDate"] = endTime
        map["groupId"] = groupId.toString()
        // Disposing the previous request keeps an older, slower reply from overwriting the newer
        // chart.
        query?.dispose()
        query = SmartHttp.appQueryGroupPeopleData(map)
            .subscribe({ model ->
                CHLogUtils.saveAPPLog(TAG, "appQueryGroupPeopleData success")
                if (model.isSuccess) {
                    CHLogUtils.saveAPPLog(
                        TAG,
                        "app查询跨日期商场客流数据成功"
                    )
                    if (model.isSuccess) {
                        CHLogUtils.saveAPPLog(
                            TAG,
                            "app查询跨日期商场客流数据成功"
                        )
                        val entries = ArrayList<BarEntry>()
                        val appCrossDateMallTrafficResults: List<AppManagementDevice.AppCrossDateMallTrafficResult> =
                            model.getData()?.filterNotNull() ?: emptyList()
                        // Starting at 2 keeps the Y axis at least 2 tall even when every count is
                        // 0 or 1.
                        var maxY = 2
                        barChartX.clear()
                        for (entity in appCrossDateMallTrafficResults) {
                            val y =
                                if (-1 != entity.customerFlowCount) entity.customerFlowCount else 0
                            CHLogUtils.saveAPPLog(TAG, "纵轴 $y")
                            if (y > maxY) {
                                maxY = y
                            }
                            // The x position is taken before the name is appended, so each entry's
                            // x equals its label's index in barChartX.
                            entries.add(BarEntry(barChartX.size.toFloat(), y.toFloat()))
                            barChartX.add(entity.deviceName)
                        }
                        // For small maxima the axis top is exactly maxY, with about maxY labels.
                        // For example, counts {0,3} give an axis 0..3 with 3 labels. Otherwise the
                        // top is automatic with about 5 labels.
                        if (maxY < 5 && entries.size >= 0) {
                            binding.barChart.axisLeft.axisMaximum = maxY.toFloat()
                            binding.barChart.axisLeft.setLabelCount(maxY, false)
                        } else {
                            binding.barChart.axisLeft.resetAxisMaxValue()
                            binding.barChart.axisLeft.setLabelCount(5, false)
                        }
                        // The formatter keeps its own copy, so it must be refreshed after every
                        // rebuild of barChartX.
                        xValueFormatter?.setData(barChartX)
                        // The axis caption views tvX and tvY show only when there is at least one
                        // bar.
                        if (entries.size > 0) {
                            binding.tvX.visibility = View.VISIBLE
                            binding.tvY.visibility = View.VISIBLE
                        } else {
                            binding.tvX.visibility = View.GONE
                            binding.tvY.visibility = View.GONE
                        }
                        setBarChartData(entries)
                    } else {
                        CHLogUtils.saveAPPLog(
                            TAG,
                            "app查询跨日期商场客流数据失败"
                        )
                    }
                }
            }, { e: Throwable? ->
                CHLogUtils.saveAPPLog(TAG, "appQueryGroupPeopleData fail")
                // Only unknown-host and timeout errors show a toast; every other error is only
                // logged.
                if (e is UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (e is SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
            })
    }

    /**
     * Reuses the chart's first data set when one exists, otherwise creates it; then fits the x
     * range to the number of bars.
     */
    private fun setBarChartData(entries: ArrayList<BarEntry>) {
        if (binding.barChart.data != null &&
            binding.barChart.data.dataSetCount > 0
        ) {
            // Replacing the values in place keeps the colors and settings chosen when the set was
            // created.
            val set1 = binding.barChart.data.getDataSetByIndex(0) as BarDataSet
            set1.valueFormatter = BarChartFormatter()
            set1.setValues(entries)
            // Both notifications are needed so the data and the chart recompute their bounds from
            // the new entries.
            binding.barChart.data.notifyDataChanged()
            binding.barChart.notifyDataSetChanged()
        } else {
            //创建BarDataSet对象
            val set1 = BarDataSet(
                entries, getString(R.string.total_number)
            )
            //设置 Bar 的颜色
            val startColor1 = ContextCompat.getColor(this, android.R.color.holo_blue_light)
            set1.setValueFormatter(BarChartFormatter())
            set1.setColors(startColor1, startColor1)
            // Values are not drawn on the bars; a bar's count appears in the marker when it is
            // tapped.
            set1.setDrawValues(false) //不绘制柱状图文本数字
            val dataSets = ArrayList<BarDataSet>()
            dataSets.add(set1)
            //创建BarData对象, 所有对BarChart中数据的改变都是通过该对象进行的
            val data = BarData(dataSets)
            //柱状图上的数字字体大小
            data.setValueTextSize(10f)
            data.setValueTextColor(resources.getColor(R.color.color_text_one))
            // Each bar takes 0.2 of its one-unit slot.
            data.barWidth = 0.2f
            //为BarChart对象设置这些数据
            binding.barChart.data = data
        }
        val count = entries.size

        if (count > 0) {
            // The half-unit margins center the bars. With 3 lamps the axis runs -0.5..2.5 and the
            // bars sit at 0, 1 and 2.
            binding.barChart.xAxis.axisMinimum = -0.5F
            binding.barChart.xAxis.axisMaximum = count - 0.5f
            // Asks for one label per lamp, capped at 7.
            binding.barChart.xAxis.setLabelCount(if (count > 7) 7 else count, false)
            // At most 7 units show at once; fitScreen then resets any earlier zoom.
            binding.barChart.setVisibleXRangeMaximum(7F) //x轴上一屏显示的最大范围是7
            binding.barChart.fitScreen()
        } else {
            // With no bars the x limits go back to automatic.
            binding.barChart.xAxis.resetAxisMinimum()
            binding.barChart.xAxis.resetAxisMaximum()
        }

        binding.barChart.invalidate()
    }

    /**
     * Selection needs no handling here; the marker view shows the details.
     */
    override fun onValueSelected(e: Entry?, highlight: Highlight?) {}
    override fun onNothingSelected() {}


    /**
     * 横轴label格式化器
     */
    class LampNameXAxisFormatter : ValueFormatter() {
        private val data = mutableListOf<String>()

        /**
         * Copies the list, so later changes to the caller's list do not reach the formatter until
         * setData is called again.
         */
        fun setData(list: List<String>) {
            data.clear()
            data.addAll(list)
        }

        /**
         * Counts code points above 127 as width 2 and cuts before the budget of 6 is exceeded.
         * "LampABCDE" becomes "LampAB...", and four wide characters become the first three plus
         * "...". A name that fits is returned unchanged.
         */
        private fun toEllipsizedAxisLabel(value: String): String {
            val builder = StringBuilder()
            var width = 0
            for (char in value) {
                width += if (char.code > 127) 2 else 1
                if (width > MAX_X_AXIS_LABEL_WIDTH) {
                    return "$builder..."
                }
                builder.append(char)
            }
            return value
        }

        /**
         * Truncates the axis value to an index. Values outside the list, such as -0.5 at the
         * padded edges, get an empty label.
         */
        override fun getFormattedValue(value: Float): String {
            val index = value.toInt()
            return if (index in data.indices) {
                toEllipsizedAxisLabel(data[index])
            } else {
                ""
            }
        }
    }

    /**
     * 点击后提示框处理
     */
    class LampHeatMarkerView : MarkerView {
        @SuppressLint("SetTextI18n")
        constructor(context: Context, labels: List<String>) : super(context, R.layout.view_all_lamp_heat_marker) {
            // The !! fails at construction if the marker layout has no markerTv.
            markerTv = findViewById<TextView>(R.id.markerTv)!!
            this.labels = labels
        }
        private val labels: List<String>
        private val markerTv: TextView

        @SuppressLint("SetTextI18n")
        override fun refreshContent(e: Entry?, highlight: Highlight?) {
            // Maps the bar's x back to its lamp name. An unknown or missing entry gives an empty
            // name and a value of 0.
            val labelIndex = e?.x?.toInt() ?: -1
            val label = if (labelIndex in labels.indices) {
                labels[labelIndex]
            } else {
                ""
            }
            val value = e?.y?.toInt() ?: 0
            markerTv.text = label + "\n" + context.getString(R.string.total_number) + "：" + value
            super.refreshContent(e, highlight)
        }

        /**
         * Centers the marker above the point and shifts it to stay 8 px inside the chart. For
         * example, with width 100 at posX 20, left would be -30, so offsetX moves from -50 to -12.
         * The right-edge check runs only once the chart width is known.
         */
        override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
            val chartWidth = chartView?.width?.toFloat() ?: 0f
            val chartHeight = chartView?.height?.toFloat() ?: 0f
            val padding = 8f

            var offsetX = -(width / 2f)
            val left = posX + offsetX
            val right = left + width
            if (left < padding) {
                offsetX += padding - left
            } else if (chartWidth > 0f && right > chartWidth - padding) {
                offsetX -= right - (chartWidth - padding)
            }

            // The marker sits fully above the point; it is pushed down when its top would fall
            // under 8 px, or up when its bottom would pass the chart's bottom padding.
            var offsetY = -height.toFloat()
            val top = posY + offsetY
            val bottom = top + height
            if (top < padding) {
                offsetY += padding - top
            } else if (chartHeight > 0f && bottom > chartHeight - padding) {
                offsetY -= bottom - (chartHeight - padding)
            }

            return MPPointF(offsetX, offsetY)
        }
    }
}

/*
 * Shows a bar chart of average customer-flow counts per lamp group (mesh name) for a chosen date
 * range. initView writes today's date into the start and end text views, as MM-dd-yyyy or
 * yyyy-MM-dd depending on MultiLanguageUtil.isNotChinaFlavor, and initData then sets up the chart
 * and the date picker and runs the first query. Those two text views are the shared state.
 * getStartTime and getEndTime parse them back into yyyyMMdd strings for the request, while the
 * picker's confirm callback overwrites them and queries again. Each successful response rebuilds
 * barChartX, which the x-axis formatter reads for its labels, and replaces the bar entries.
 */
package com.quavoto.smartlight.goodsheat.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.custom.BarChartFormatter
import com.quavoto.smartlight.custom.XValueFormatter
import com.quavoto.smartlight.custom.YValueFormatter
import com.quavoto.smartlight.databinding.ActivityStoreLampHeatBinding
import com.quavoto.smartlight.goodsheat.impl.UnitDateFormatter
import com.quavoto.smartlight.goodsheat.mvp.presenter.StoreLampHeatPresenter
import com.quavoto.smartlight.goodsheat.mvp.view.StoreLampHeatView
import com.quavoto.smartlight.goodsheat.widget.SelectGoodsHeartTimeDialog
import com.quavoto.smartlight.utils.MultiLanguageUtil
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.popWindow.MenuItemBean
import com.quavoto.smartlight.R
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 商场平均热度(灯组维度)
 * */
class StoreLampHeatActivity :
    BaseActivityWithPresenter<StoreLampHeatPresenter, StoreLampHeatView>(), StoreLampHeatView,
    OnChartValueSelectedListener {

    companion object {

        /**
         * Starts this screen directly from the given context and passes no extras.
         */
        fun getCallIntent(context: Context) {
            context.startActivity(Intent(context, StoreLampHeatActivity::class.java))
        }
    }

    private val menuList: MutableList<MenuItemBean> = mutableListOf()

    /**
     * Created in initWheel and null until then, so the click listeners reach it through safe
     * calls.
     */
    var picker: SelectGoodsHeartTimeDialog? = null
    /**
     * Kept as a field so each query result can hand it the new label list after the axis has been
     * configured.
     */
    var xValueFormatter: XValueFormatter? = null

    override val createPresenter: () -> StoreLampHeatPresenter = { StoreLampHeatPresenter(this) }

    private val binding by lazy { ActivityStoreLampHeatBinding.inflate(layoutInflater) }
    override val layoutId: Int get() = R.layout.activity_store_lamp_heat

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows the binding's root, so every binding reference below points at the views on
        // screen.
        setContentView(binding.root)
    }

    /**
     * Both fields start at today, so the first query covers a single day; Calendar.MONTH is
     * zero-based, which is why one is added.
     */
    override fun initView() {
        val now = Calendar.getInstance()
        val yer = now.get(Calendar.YEAR)
        val month = now.get(Calendar.MONTH) + 1
        val day = now.get(Calendar.DAY_OF_MONTH)

        // The display pattern must match the one getStartTime and getEndTime parse for the same
        // flavor: month 3 and day 5 show as 03-05-<year> or <year>-03-05.
        if (MultiLanguageUtil.isNotChinaFlavor()) {
            binding.timeTvStart.text = "${changeDataFormat(month)}-${changeDataFormat(day)}-$yer"
            binding.timeTvEnd.text = "${changeDataFormat(month)}-${changeDataFormat(day)}-$yer"
        } else {
            binding.timeTvStart.text = "$yer-${changeDataFormat(month)}-${changeDataFormat(day)}"
            binding.timeTvEnd.text = "$yer-${changeDataFormat(month)}-${changeDataFormat(day)}"
        }
    }

    /**
     * The chart and picker are set up before the query, because the query writes into
     * xValueFormatter and the chart, and the listeners below rely on the picker.
     */
    override fun initData() {
        initBarChart()
        initWheel()
        queryBarChart()

        binding.titleBar.setBackImageClickListener {
            finish()
        }

        // Both fields open the same dialog, seeded with the current start and end texts, so the
        // range is edited as a pair.
        binding.timeTvStart.setOnClickListener {
            picker?.setStartEndTime(binding.timeTvStart.text.toString(), binding.timeTvEnd.text.toString(), true)
            picker?.show()
        }
        binding.timeTvEnd.setOnClickListener {
            picker?.setStartEndTime(binding.timeTvStart.text.toString(), binding.timeTvEnd.text.toString(), true)
            picker?.show()
        }
    }

    /**
     * 单位补零
     */
    private fun changeDataFormat(data: Int): String {
        // Pads one-digit values to two characters: 7 becomes "07" and 12 stays "12".
        return if (data < 10) {
            "0$data"
        } else {
            "$data"
        }
    }

    /**
     * Parses the displayed start text with the flavor's pattern and reformats it as yyyyMMdd, so
     * "03-05-<year>" becomes "<year>0305". SimpleDateFormat.parse(String) throws ParseException on
     * text it cannot read, so the empty-string fallback covers only a null result.
     */
    private fun getStartTime(): String {
        val startSelectData = binding.timeTvStart.text.toString()

        return if (MultiLanguageUtil.isNotChinaFlavor()) {
            val sdf = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
            // The output uses Locale.US so that the request gets ASCII digits whatever the device
            // locale is.
            val startSdf = SimpleDateFormat("yyyyMMdd", Locale.US)

            val startChoose = sdf.parse(startSelectData)
            startChoose?.let {
                startSdf.format(it)
            } ?: ""
        } else {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val startSdf = SimpleDateFormat("yyyyMMdd", Locale.US)

            val startChoose = sdf.parse(startSelectData)
            startChoose?.let {
                startSdf.format(it)
            } ?: ""
        }
    }

    /**
     * Does the same conversion as getStartTime, applied to the end field.
     */
    private fun getEndTime(): String {
        val endSelectData = binding.timeTvEnd.text.toString()

        return if (MultiLanguageUtil.isNotChinaFlavor()) {
            val sdf = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
            val startSdf = SimpleDateFormat("yyyyMMdd", Locale.US)

            val endChoose = sdf.parse(endSelectData)
            endChoose?.let {
                startSdf.format(it)
            } ?: ""
        } else {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val startSdf = SimpleDateFormat("yyyyMMdd", Locale.US)

            val endChoose = sdf.parse(endSelectData)
            endChoose?.let {
                startSdf.format(it)
            } ?: ""
        }
    }

    /**
     * 柱状图
     */
    private fun initBarChart() {
        //无数据文本
        binding.barChart.setNoDataText(getString(R.string.no_scene_data))
        //无数据文本颜色
        binding.barChart.setNoDataTextColor(resources.getColor(R.color.color_text_one))
        // Registers this activity for bar taps; both callbacks are empty, so selecting a bar has
        // no further effect here.
        binding.barChart.setOnChartValueSelectedListener(this)
        //柱状图上的data是否显示阴影
        binding.barChart.setDrawBarShadow(false)
        //如果设置为true，所有的值都显示在条形图的顶部
        binding.barChart.setDrawValueAboveBar(true)
        binding.barChart.description.isEnabled = false
        //最大可见度
        binding.barChart.setMaxVisibleValueCount(60)
        //设置是否可以通过双指来缩放图表
        binding.barChart.setPinchZoom(false)
        //是否绘制网格背景
        binding.barChart.setDrawGridBackground(false)
        //是否可以缩放x轴
        binding.barChart.setScaleXEnabled(true)
        //是否可以缩放y轴
        binding.barChart.setScaleYEnabled(false)

        // The same instance is later given barChartX, and it turns each bar's x index into that
        // index's label.
        xValueFormatter = XValueFormatter()
        //x轴
        val xAxis = binding.barChart.xAxis
        //x轴位置
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        //x轴网格线关闭
        xAxis.setDrawGridLines(false)
        //标签数量
        xAxis.granularity = 1f
        // With granularity 1, labels fall only on whole values, which matches the bar positions 0,
        // 1, 2 and so on.
        xAxis.setLabelCount(7)
        //x轴刻度颜色
        xAxis.textColor = resources.getColor(R.color.color_text_one)
        //设置条目横坐标值描述
        xAxis.valueFormatter = xValueFormatter

        val customValueFormatter = YValueFormatter()
        //左侧y轴
        val leftAxis = binding.barChart.axisLeft
        //网格线是否开启
        leftAxis.setDrawGridLines(false)
        //y轴刻度格式
        leftAxis.valueFormatter = customValueFormatter
        //y轴标签在图表里还是图表外
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        //图表顶部留白的百分比
        leftAxis.spaceTop = 15f
        //最小值
        leftAxis.axisMinimum = 0f
        //y轴刻度颜色
        leftAxis.textColor = resources.getColor(R.color.color_text_one)

        //隐藏右侧y轴
        val rightAxis = binding.barChart.axisRight
        // Only the left axis carries values; the right one is hidden.
        rightAxis.isEnabled = false

        //y轴图线说明
        val l = binding.barChart.legend
        //y轴图线说明垂直方向向下对齐
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        //y轴图线说明水平方向对齐图表最左侧
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        //y轴图线说明水平显示
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        //y轴图线说明以方块形状显示
        l.form = Legend.LegendForm.SQUARE
        //y轴图线说明形状大小
        l.formSize = 9f
        //y轴图线说明文字大小
        l.textSize = 11f
        //y轴图线说明x轴的距离
        l.xEntrySpace = 4f
        //y轴图线说明文字颜色
        l.textColor = resources.getColor(R.color.color_text_one)
    }

    /**
     * Holds the labels, index-aligned with the bars: the entry at x = i is labelled barChartX[i].
     */
    var barChartX: MutableList<String> = mutableListOf()

    /**
     * Builds the date dialog, limited to the years 2000 through 2050 with today preselected, and
     * connects its confirmation to a new query.
     */
    private fun initWheel() {
        picker = SelectGoodsHeartTimeDialog(this)
        val wheelLayout = picker?.getWheelLayout()
        picker?.setDateFormatter(UnitDateFormatter())
        picker?.setRange(
            DateEntity.target(2000, 1, 1),
            DateEntity.target(2050, 12, 31),
            DateEntity.today()
        )
        wheelLayout?.setCurtainEnabled(true)
        wheelLayout?.setIndicatorEnabled(true)
        // Sets the indicator to 2 dp and the text to 14 sp, both converted to pixels from the
        // display metrics; the text size is truncated to an int.
        wheelLayout?.setIndicatorSize(mContext.resources.displayMetrics.density * 2)
        wheelLayout?.setTextSize((14 * resources.displayMetrics.scaledDensity).toInt())
        picker?.setConfirmListener(object : SelectGoodsHeartTimeDialog.ConfirmListener {

            // The dialog's strings go straight into the fields, so they must use the pattern
            // getStartTime and getEndTime parse for the current flavor.
            override fun confirm(startTime: String, endTime: String) {
                binding.timeTvStart.text = startTime
                binding.timeTvEnd.text = endTime
                queryBarChart()
            }
        })
    }

    /**
     * Converts both fields to yyyyMMdd, stops if either comes back empty, and otherwise requests
     * the top-10 averages and redraws the chart from the answer.
     */
    private fun queryBarChart() {
        val startTime = getStartTime()
        val endTime = getEndTime()

        CHLogUtils.saveAPPLog(TAG, "startTime:$startTime,endTime:$endTime")

        if (startTime.isEmpty() || endTime.isEmpty()) {
            CHLogUtils.saveAPPLog(TAG, "startTime or endTime is empty")
            return
        }
        // Sends the request keys startDate and endDate, both in yyyyMMdd form.
        val param = HashMap<String, String>().apply {
            put("startDate", startTime)
            put("endDate", endTime)
        }
        SmartHttp.appQueryStoreAverageHotTop10(param).subscribe(
            { model ->
                if (model.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app查询商场平均热度top10成功")
                    val barList: ArrayList<BarEntry> = ArrayList()

                    // Cleared before refilling so labels don't pile up across queries, since each
                    // bar's x position is taken from this list's current size.
                    barChartX.clear()

                    // A null data field is treated as an empty list, which gives no bars and hides
                    // the axis titles.
                    val top10List = model.data ?: listOf()

                    //设置Y轴最大值
                    var maxY = 2

                    // maxY tracks the largest bar value (the y range). It starts
                    // at 2, so a result whose highest count is 0 or 1 still gets a y axis running
                    // up to 2.
                    for (top10 in top10List) {
                        var count = 0
                        // A value of -1 is treated as "no value" and drawn as a zero-height bar.
                        if (-1 != top10!!.customerFlowCountAverage) {
                            count = top10!!.customerFlowCountAverage
                        }

                        CHLogUtils.saveAPPLog(TAG, "纵轴 $count")

                        if (maxY < count) {
                            maxY = count
                        }

                        // The x position is the label count before the label is appended, so the
                        // first bar sits at 0 with barChartX[0] as its label.
                        val barEntry = BarEntry(barChartX.size.toFloat(), count.toFloat())
                        barList.add(barEntry)
                        barChartX.add(top10!!.meshName)
                    }

                    // At 5 or more, the chart library picks 5 labels. Below that, the top of the
                    // axis is pinned to maxY and the label count tied to it. For example, a
                    // highest count of 3 gives an axis from 0 to 3 with about 3 labels.
                    if (maxY >= 5 || barList.size < 0) {
                        //使用系统方案
                        binding.barChart.axisLeft.resetAxisMaximum()
                        // Restores the library's automatic label spacing after an earlier
                        // small-value result pinned it.
                        binding.barChart.axisLeft.isGranularityEnabled = false
                        binding.barChart.axisLeft.setLabelCount(5, false)
                    } else {
                        // If every count is 0, maxY stays at 2, so the axis runs from 0 to 2 with
                        // a label count of 2.
                        binding.barChart.axisLeft.axisMaximum = maxY.toFloat()
                        binding.barChart.axisLeft.setLabelCount(maxY, false)
                    }

                    // The formatter receives the same list that was just rebuilt, so its labels
                    // line up with the new entries.
                    xValueFormatter?.setData(barChartX)

                    // The axis title views are shown only when at least one bar exists.
                    if (barList.size > 0) {
                        binding.tvX.visibility = View.VISIBLE
                        binding.tvY.visibility = View.VISIBLE
                    } else {
                        binding.tvX.visibility = View.GONE
                        binding.tvY.visibility = View.GONE
                    }

                    setBarChartData(barList)
                } else {
                    // A response that is not successful is only logged, and the chart keeps its
                    // previous contents.
                    CHLogUtils.saveAPPLog(TAG, "app查询商场平均热度top10失败")
                }
            }, {
                // Only unknown-host and timeout errors produce a toast; every other failure is
                // only logged.
                CHLogUtils.saveAPPLog(TAG, "app查询商场平均热度top10失败：${it.message}")
                when (it) {
                    is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                    is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
                    else -> {

                    }
                }
            }
        )
    }


    /**
     * Reuses the chart's first data set when one exists and otherwise builds a new one, so later
     * queries keep the styling set here.
     */
    private fun setBarChartData(barList: ArrayList<BarEntry>) {
        if (binding.barChart.data != null && binding.barChart.data.dataSetCount > 0) {
            val set1 = binding.barChart.data.getDataSetByIndex(0) as BarDataSet
            set1.valueFormatter = BarChartFormatter()
            set1.values = barList
            // The data must recompute its min and max before the chart recalculates its axes from
            // them.
            binding.barChart.data.notifyDataChanged()
            binding.barChart.notifyDataSetChanged()
        } else {
            val set1: BarDataSet = BarDataSet(barList, getString(R.string.people_number))
            set1.valueFormatter = BarChartFormatter()
            // Values are not drawn on the bars in a newly created set.
            set1.setDrawValues(false)

            val startColor = ContextCompat.getColor(this, android.R.color.holo_blue_light)
            // The same color is passed twice, so all bars share one color.
            set1.setColors(startColor, startColor)

            val dataSets: ArrayList<IBarDataSet> = arrayListOf()
            dataSets.add(set1)
            val barData = BarData(dataSets)
            //数据文字大小
            barData.setValueTextSize(10f)
            //数据文字颜色
            barData.setValueTextColor(resources.getColor(R.color.color_text_one))
            //柱宽度
            barData.barWidth = 0.2f
            // The bar width is 0.2 of one x unit, which leaves wide gaps between neighbouring
            // bars.
            binding.barChart.setData(barData)
        }
        // Both paths end in a redraw, so the new values appear right away.
        binding.barChart.invalidate()
    }

    private fun stampToDate(timestamp: Long): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Multiplies by 1000 because the input is in seconds and Date expects milliseconds, and
        // formats with the default locale and time zone.
        return simpleDateFormat.format(Date(timestamp * 1000))
    }

    /**
     * Tapping a bar triggers no action.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {}

    override fun onNothingSelected() {}

    /**
     * Returns this activity, which initWheel uses to read the display density.
     */
    override val mContext: Context get() {
        return this
    }

}

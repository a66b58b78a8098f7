/*
 * Shows a bar chart of people counts for one mesh node over a chosen date range, refreshed every
 * ten seconds. The activity reads the node from its intent and fills the two date labels with
 * today's date, ordered by app flavor. It then sets up the chart and a date-range dialog, and
 * posts a runnable on a main-looper handler. Each run cancels pending callbacks, turns the label
 * texts into yyyyMMdd strings, sends them with the node's uuid to a traffic query, and schedules
 * itself again. Confirming the dialog rewrites the labels and restarts the cycle at once;
 * onDestroy removes callbacks and disposes the last request.
 */
package com.quavoto.smartlight.mattress.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import com.quavoto.smartlight.custom.XValueFormatter
import com.quavoto.smartlight.custom.YValueFormatter
import com.quavoto.smartlight.databinding.ActivityPassengerFlowHeatBinding
import com.quavoto.smartlight.goodsheat.impl.UnitDateFormatter
import com.quavoto.smartlight.goodsheat.widget.SelectGoodsHeartTimeDialog
import com.quavoto.smartlight.mattress.mvp.presenter.PassengerFlowHeatPresenter
import com.quavoto.smartlight.mattress.mvp.view.PassengerFlowHeatView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.MultiLanguageUtil
import com.quavoto.smartlight.utils.ToastMaker
import io.reactivex.disposables.Disposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

/**
 * The presenter comes from createPresenter, and the activity is its own chart value-selection
 * listener, whose two callbacks are empty.
 */
class PassengerFlowHeatActivity : BaseActivityWithPresenter<PassengerFlowHeatPresenter, PassengerFlowHeatView>(),
    PassengerFlowHeatView, OnChartValueSelectedListener {
    /**
     * Assigned in initData; it runs scheduleBarChartRefresh, which posts this same runnable again,
     * so the refresh loops until callbacks are removed.
     */
    private lateinit var runnable: Runnable
    /**
     * Bound to the main looper so chart and view updates run on the UI thread; onDestroy uses it,
     * so initData must have assigned it by then.
     */
    private lateinit var handler: Handler
    /**
     * Created in initBarChart and given the current bar labels after each successful query, so
     * axis values map to text by bar index.
     */
    private var xValueFormatter: XValueFormatter? = null
    /**
     * Holds the newest query subscription; each query replaces it and onDestroy disposes whatever
     * it holds then.
     */
    private var trafficRequest: Disposable? = null
    /**
     * Null until initWheel runs, so the two open functions do nothing before that because they use
     * safe calls.
     */
    var picker: SelectGoodsHeartTimeDialog? = null
    override val createPresenter: () -> PassengerFlowHeatPresenter = {
        PassengerFlowHeatPresenter(this)
    }
    override val mContext: Context = this
    override val layoutId: Int = R.layout.activity_passenger_flow_heat

    companion object {
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        /**
         * Width budget for toEllipsizedAxisLabel: three non-ASCII characters fit exactly, and a
         * fourth causes truncation.
         */
        private const val MAX_X_AXIS_LABEL_WIDTH = 6 // 一个汉字算2个字符宽度

        /**
         * Starts the activity itself rather than returning an intent; the node travels as a
         * Parcelable extra that initView reads back.
         */
        fun getCallIntent(context: Context, device : ProvisionedMeshNode) {
            val intent = Intent(context, PassengerFlowHeatActivity::class.java)
            intent.putExtra(EXTRA_DEVICE, device)
            context.startActivity(intent)
        }
    }

    /**
     * Inflated the first time it is read; onCreate reads it first to set the root as content view.
     */
    private val binding : ActivityPassengerFlowHeatBinding by lazy { ActivityPassengerFlowHeatBinding.inflate(layoutInflater) }
    private var deviceInfoBean: ProvisionedMeshNode? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        trafficRequest?.dispose()
    }

    override fun initView() {
        // Stays null if the extra is missing; then the title gets null and queries send the uuid
        // helper an empty string.
        deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
        binding.titleBar.setTitle(deviceInfoBean?.nodeName)
        val curDate = Calendar.getInstance()
        //图表时间轴
        val currentYear = curDate[Calendar.YEAR]
        val currentMonth = curDate[Calendar.MONTH] + 1
        val currentDay = curDate[Calendar.DAY_OF_MONTH]
        // The label order set here must match the patterns getStartTime and getEndTime parse:
        // MM-dd-yyyy outside the China flavor, yyyy-MM-dd inside it; both labels start on today.
        if (MultiLanguageUtil.isNotChinaFlavor()) {
            binding.timeTvStart.text = changeDataFormat(currentMonth)+ "-" + changeDataFormat(currentDay)  + "-" + currentYear
            binding.timeTvEnd.text =  changeDataFormat(currentMonth) + "-" +changeDataFormat(currentDay)  + "-" + currentYear
        } else {
            binding.timeTvStart.text = currentYear.toString() + "-" + changeDataFormat(currentMonth)+ "-" + changeDataFormat(currentDay)
            binding.timeTvEnd.text = currentYear.toString() + "-" + changeDataFormat(currentMonth) + "-" +changeDataFormat(currentDay)
        }
    }

    //当小于10时，在前面补0
    private fun changeDataFormat(number : Int) : String {
        // Pads single digits to two: 3 gives "03", 12 stays "12".
        return if (number < 10 ) {
            "0$number"
        } else {
            "$number"
        }
    }

    override fun initData() {
        // Handler and runnable must exist before initWheel, because the dialog's confirm listener
        // posts the runnable through this handler.
        handler = Handler(Looper.getMainLooper())
        runnable = Runnable { scheduleBarChartRefresh() }
        initBarChart()
        initWheel()
        //页面展示图表
        handler.post(runnable)

        binding.titleBar.setBackImageClickListener { finish() }
        binding.timeTvStart.setOnClickListener { openPickerFromStart(binding) }
        binding.timeTvEnd.setOnClickListener { openPickerFromEnd(binding) }
    }

    /**
     * 初始化条形图
     *
     */
    private fun initBarChart() {
        // Shown until setBarChartData first assigns chart data.
        binding.barChart.setNoDataText(getString(R.string.no_scene_data))
        binding.barChart.setNoDataTextColor(resources.getColor(R.color.color_text_one))
        binding.barChart.setOnChartValueSelectedListener(this)
        binding.barChart.setDrawBarShadow(false)
        binding.barChart.setDrawValueAboveBar(true)
        binding.barChart.description.isEnabled = false

        // scaling can now only be done on x- and y-axis separately
        binding.barChart.setMaxVisibleValueCount(60)
        // With pinch zoom off, X-only scaling lets the user stretch bars horizontally while the Y
        // range stays fixed.
        binding.barChart.setPinchZoom(false)
        binding.barChart.setDrawGridBackground(false)

        binding.barChart.setScaleXEnabled(true)
        binding.barChart.setScaleYEnabled(false)
        // The same instance is handed labels in queryBarChart, so creating it here is required
        // before the first response.
        xValueFormatter = XValueFormatter()

        val xAxis = binding.barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        // Granularity 1 keeps axis values on whole numbers, which are the indexes used for bars
        // and their labels.
        xAxis.granularity = 1f
        xAxis.setLabelCount(7)
        xAxis.textColor = resources.getColor(R.color.color_text_one)
        xAxis.valueFormatter = xValueFormatter
        val custom = YValueFormatter()

        val leftAxis = binding.barChart.axisLeft
        leftAxis.setDrawGridLines(false)
        leftAxis.valueFormatter = custom
        // Zero floor; queryBarChart may also fix the maximum when counts are small.
        leftAxis.axisMinimum = 0f
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.spaceTop = 15f


        leftAxis.textColor = resources.getColor(R.color.color_text_one)

        val rightAxis = binding.barChart.axisRight
        rightAxis.isEnabled = false

        val l = binding.barChart.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.form = Legend.LegendForm.SQUARE
        l.formSize = 9f
        l.textSize = 11f
        l.xEntrySpace = 4f
        l.textColor = resources.getColor(R.color.color_text_one)
    }

    //弹出日期选择框
    private fun openPickerFromStart(binding: ActivityPassengerFlowHeatBinding) {
        // Both openers hand the dialog the current text of both labels before showing it.
        picker?.setStartEndTime(binding.timeTvStart.text.toString(), binding.timeTvEnd.text.toString(),true)
        picker?.show()
    }

    //弹出日期选择框
    private fun openPickerFromEnd(binding: ActivityPassengerFlowHeatBinding) {
        picker?.setStartEndTime(binding.timeTvStart.text.toString(), binding.timeTvEnd.text.toString(),true)
        picker?.show()
    }

    //初始化日期选择框
    private fun initWheel() {
        picker = SelectGoodsHeartTimeDialog(this)
        val layout = picker?.getWheelLayout()
        picker?.setDateFormatter(UnitDateFormatter())
        // Selectable years run from 2000 through 2050, with today passed as the third entity.
        picker?.setRange(DateEntity.target(2000, 1, 1), DateEntity.target(2050, 12, 31), DateEntity.today())
        layout?.apply {
            setCurtainEnabled(true)
            setIndicatorEnabled(true)
            // Converts 2 dp to pixels for the indicator and 14 sp to pixels for the text.
            setIndicatorSize(mContext.resources.displayMetrics.density * 2)
            setTextSize((14 * this@PassengerFlowHeatActivity.resources.displayMetrics.scaledDensity).toInt())
        }
        picker?.setConfirmListener(object : SelectGoodsHeartTimeDialog.ConfirmListener {
            // The strings are written straight into the labels, so they must follow the flavor's
            // pattern for the later parse; clearing and reposting runs a query now and restarts
            // the ten-second timer from this moment.
            override fun confirm(startTime: String, endTime: String) {
                binding.timeTvStart.text = startTime
                binding.timeTvEnd.text = endTime
                handler.removeCallbacksAndMessages(null)
                handler.post(runnable)
            }
        })
    }

    /**
     * Removing callbacks first keeps a single pending run; the query is asynchronous, so the next
     * run is scheduled 10000 ms later whether or not a response has arrived.
     */
    private fun scheduleBarChartRefresh() {
        handler.removeCallbacksAndMessages(null)
        queryBarChart()
        handler.postDelayed(runnable, 10000)
    }

    /**
     * Bar labels by position: the label at index i belongs to the bar at x = i; cleared and
     * refilled on each successful response.
     */
    var barChartX = mutableListOf<String>()

    /**
     * 查询app跨日期商场客流
     *
     */
    private fun queryBarChart() {
        val startTime = getStartTime()
        val endTime = getEndTime()
        CHLogUtils.saveAPPLog(TAG, "startTime:$startTime,endTime:$endTime")
        // An empty string means a label failed to parse; the query is skipped but the caller still
        // schedules the next run.
        if ("" == startTime || "" == endTime) {
            CHLogUtils.saveAPPLog(TAG, "startTime or endTime is empty")
            return
        }
        val infoMap = HashMap<String, String>().apply {
            // A missing node or uuid sends an empty string through the helper.
            put("uuid", MeshAppUtils.getTwelveMacByte(deviceInfoBean?.uuid?:""))
            put("startDate", startTime)
            put("endDate", endTime)
        }

        // The disposable is kept so onDestroy can cancel a request still in flight.
        trafficRequest = SmartHttp.appQueryRKCrossDateTrafficList(infoMap).subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app查询跨日期商场客流数据成功")
                barChartX.clear()
                val barList = ArrayList<BarEntry>()
                val entries = it.data ?: emptyList()
                // Starts at 2, so the left axis always spans at least 0..2. Example: counts 0, 1,
                // 3 give maxY 3, an axis max of 3 and 3 labels. Any count of 5 or more hides the
                // axis labels instead.
                var maxY = 2
                for (data in entries) {
                    var y = 0
                    // The bar x is barChartX.size, so indexes stay contiguous when records are
                    // skipped: labels A, blank, B give bars at x = 0 and x = 1.
                    val x = dataTypeProcess(data!!.dataType, data!!.reportTimestamp.toLong())
                    if (x.isBlank()) continue
                    // A count of -1 is drawn as 0.
                    if (-1 != data!!.peopleCount) y = data!!.peopleCount
                    if (y > maxY) maxY = y
                    barList.add(BarEntry(barChartX.size.toFloat(), y.toFloat()))
                    barChartX.add(x)
                }
                if (maxY < 5 && !(barList.size < 0)) {
                    binding.barChart.axisLeft.axisMaximum = maxY.toFloat()
                    binding.barChart.axisLeft.setLabelCount(maxY, false)
                    binding.barChart.axisLeft.setDrawLabels(true)
                } else {
                    // At five or more the maximum is reset to automatic and the label count
                    // returns to 5, undoing the small-count settings from an earlier response.
                    binding.barChart.axisLeft.resetAxisMaximum()
                    binding.barChart.axisLeft.setDrawLabels(false)
                    binding.barChart.axisLeft.setLabelCount(5, false)
                }
                // Labels are updated before setBarChartData redraws, so the new bars never show
                // the old labels.
                xValueFormatter?.setData(barChartX)
                // The axis captions show only when at least one bar was built.
                if (barList.size > 0) {
                    binding.tvX.visibility = View.VISIBLE
                    binding.tvY.visibility = View.VISIBLE
                } else {
                    binding.tvX.visibility = View.GONE
                    binding.tvY.visibility = View.GONE
                }

                setBarChartData(barList)
            } else CHLogUtils.saveAPPLog(TAG, "app查询跨日期商场客流数据失败")
        }, { throwable ->
            CHLogUtils.saveAPPLog(TAG, "app查询跨日期商场客流数据失败：${throwable.message}")
            // Only unknown-host and timeout errors show a toast; any other failure is only logged.
            when (throwable) {
                is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
            }
        })
    }

    @SuppressLint("WeekBasedYear")
    private fun dataTypeProcess(dataType:Int,reportTimestamp:Long):String{
        val stampToDate = stampToDate(reportTimestamp)
        when (dataType) {
            0->{
                ToastMaker.showMessage(mContext.getString(R.string.unknown))
                return ""
            }
            1->{return stampToDate.subSequence(11,16).toString()}
            2,3->{return stampToDate.subSequence(5,10).toString()}
            4->{return stampToDate.subSequence(0,7).toString()}
            5->{return stampToDate.subSequence(0,4).toString()}
            6->{
                ToastMaker.showMessage(getString(R.string.time_span_too_long))
                return ""
            }
            7->{
                ToastMaker.showMessage(getString(R.string.end_time_small_start_time))
                return ""
            }

            else ->{
                return ""
            }
        }
    }

    @Suppress("WeekBasedYear")
    private fun getStartTime() : String {
        val text = binding.timeTvStart.text.toString()
        var startTime = ""
        if (MultiLanguageUtil.isNotChinaFlavor()) {
            val simpleDataFormat = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
            val simpleDateFormat1 = SimpleDateFormat("yyyyMMdd", Locale.US)
            val date = simpleDataFormat.parse(text)
            if (date != null) {
                startTime = simpleDateFormat1.format(date)
            }

        } else {
            val simpleDataFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val simpleDateFormat1 = SimpleDateFormat("yyyyMMdd", Locale.US)
            val date = simpleDataFormat.parse(text)
            if (date != null) {
                startTime = simpleDateFormat1.format(date)
            }
        }
        return startTime
    }

    /**
     * Same conversion as getStartTime, reading the end label instead.
     */
    private fun getEndTime() : String {
        val text = binding.timeTvEnd.text.toString()
        var endTime = ""
        if (MultiLanguageUtil.isNotChinaFlavor()) {
            val simpleDataFormat = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
            val simpleDateFormat1 = SimpleDateFormat("yyyyMMdd", Locale.US)
            val date = simpleDataFormat.parse(text)
            if (date != null) {
                endTime = simpleDateFormat1.format(date)
            }
        } else {
            val simpleDataFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val simpleDateFormat1 = SimpleDateFormat("yyyyMMdd", Locale.US)
            val date = simpleDataFormat.parse(text)
            if (date != null) {
                endTime = simpleDateFormat1.format(date)
            }
        }
        return endTime
    }

    /**
     * When a dataset exists, its values are swapped in place and both data and chart are notified
     * so ranges are recomputed. Otherwise a new single dataset is built with label, color and bar
     * width. Both paths end with invalidate to redraw.
     */
    private fun setBarChartData(barList: ArrayList<BarEntry>) {

        val set1: BarDataSet
        if (binding.barChart.data != null && binding.barChart.data.dataSetCount > 0) {
            set1 = binding.barChart.data.getDataSetByIndex(0) as BarDataSet
            set1.valueFormatter = BarChartFormatter()
            set1.setValues(barList)
            binding.barChart.data.notifyDataChanged()
            binding.barChart.notifyDataSetChanged()
        } else {
            set1 = BarDataSet(barList, getString(R.string.people_number))
            set1.valueFormatter = BarChartFormatter()
            set1.setDrawIcons(false)
            val startColor1 = ContextCompat.getColor(this, android.R.color.holo_blue_light)
            set1.setColors(startColor1, startColor1)
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)
            val data = BarData(dataSets)

            data.setValueTextSize(10f)
            data.setValueTextColor(resources.getColor(R.color.color_text_one))
            // Width is in x units; bars sit one unit apart, so each covers a fifth of its slot.
            data.barWidth = 0.2f
            binding.barChart.data = data
        }
        binding.barChart.invalidate()
    }

    //获取时间
    private fun stampToDate(timestamp: Long): String {
        // The timestamp is taken as seconds and scaled to milliseconds, then formatted in the
        // default time zone; dataTypeProcess relies on this pattern's fixed character positions.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return simpleDateFormat.format(Date(timestamp * 1000))
    }


    /**
     * Required by the listener interface; selecting or clearing a bar has no effect.
     */
    override fun onValueSelected(e: Entry?, highlight: Highlight?) {

    }

    override fun onNothingSelected() {

    }
    /**
     * Maps an axis value to a label from its own list, which setData fills by clearing and copying
     * the given list.
     */
    class PassengerFlowXAxisFormatter : ValueFormatter() {

        private val data = mutableListOf<String>()

        override fun getFormattedValue(value: Float): String {
            // toInt truncates, so 2.7 reads index 2; negative or too-large indexes give an empty
            // label.
            val index = value.toInt()
            if (index >= 0 && index < data.size) {
                return toEllipsizedAxisLabel(data[index])
            }
            return ""
        }

        fun setData(list: List<String>) {
            data.clear()
            data.addAll(list)
        }

        /**
         * Adds 2 per non-ASCII character and 1 otherwise; once the total would pass the budget,
         * the characters so far are returned with "..." appended. For example, "abcdefgh" reaches
         * 7 at "g" and gives "abcdef...", and a label that fits is returned unchanged.
         */
        private fun toEllipsizedAxisLabel(label: String): String {
            val builder = StringBuilder()
            var width = 0
            label.forEach { char ->
                width += if (char.code > 0x7F) 2 else 1
                if (width > MAX_X_AXIS_LABEL_WIDTH) {
                    return builder.toString() + "..."
                }
                builder.append(char)
            }
            return label
        }
    }

    /**
     * Shows the label at the highlighted bar's x index and its people count on two lines.
     */
    class PassengerFlowMarkerView(
        context: Context,
        private val labels: List<String>
    ) : MarkerView(context, R.layout.view_all_lamp_heat_marker) {
        private val markerTv = findViewById<TextView>(R.id.markerTv)

        override fun refreshContent(entry: Entry?, highlight: Highlight?) {
            // With no entry the index is -1, which getOrNull turns into an empty time, and the
            // count shows 0.
            val index = entry?.x?.toInt() ?: -1
            val time = labels.getOrNull(index).orEmpty()
            val people = entry?.y?.toInt() ?: 0
            markerTv!!.text = time + "\n" + context.getString(R.string.people_number) + "：" + people
            super.refreshContent(entry, highlight)
        }

        /**
         * Centers the marker above the point, then shifts it to keep an 8 px margin inside the
         * chart. For example, with width 100 at posX 20, ox starts at -50 and the left edge is
         * -30, so ox becomes -12 and the marker spans 8 to 108. A chart size of 0 skips the right
         * and bottom checks.
         */
        override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
            val chartW = (chartView?.width ?: 0).toFloat()
            val chartH = (chartView?.height ?: 0).toFloat()
            val margin = 8f
            var ox = -(width / 2f)
            val leftEdge = posX + ox
            val rightEdge = posX + ox + width
            if (leftEdge < margin) {
                ox += margin - leftEdge
            } else if (chartW > 0 && rightEdge > chartW - margin) {
                ox -= rightEdge - (chartW - margin)
            }
            var oy = -height.toFloat()
            val topEdge = posY + oy
            val bottomEdge = posY + oy + height
            // The bottom edge equals posY here, so the upward shift applies only when the point
            // lies within 8 px of the chart's bottom.
            if (topEdge < margin) {
                oy += margin - topEdge
            } else if (chartH > 0 && bottomEdge > chartH - margin) {
                oy -= bottomEdge - (chartH - margin)
            }
            return MPPointF(ox, oy)
        }
    }
}

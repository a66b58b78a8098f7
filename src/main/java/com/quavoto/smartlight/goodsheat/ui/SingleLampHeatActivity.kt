/*
 * Shows one mesh lamp's customer-flow statistics for a chosen date range, as a bar chart over time
 * and a pie chart by statistics type, with an optional product-SKU filter. initView stores the
 * node from the intent and fills both date fields with today. initData then sets up the charts and
 * date picker and fetches the SKU list; a successful fetch picks the SKU label and fires
 * queryBarChart and queryPieChart. Both queries build their parameters from the text in the date
 * views and in goodsNumberTv, so that text is the shared state. Picking a SKU in the popup or
 * confirming new dates in the picker re-runs both queries.
 */
package com.quavoto.smartlight.goodsheat.ui

import com.github.mikephil.charting.formatter.ValueFormatter
import android.content.Context
import androidx.core.content.ContextCompat
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.highlight.Highlight
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.custom.BarChartFormatter
import com.quavoto.smartlight.custom.PieFormatter
import com.quavoto.smartlight.custom.XValueFormatter
import com.quavoto.smartlight.custom.YValueFormatter
import com.quavoto.smartlight.databinding.ActivitySingleLampHeatBinding
import com.quavoto.smartlight.goodsheat.impl.UnitDateFormatter
import com.quavoto.smartlight.goodsheat.mvp.presenter.SingleLampHeatPresenter
import com.quavoto.smartlight.goodsheat.mvp.view.SingleLampHeatView
import com.quavoto.smartlight.goodsheat.widget.SelectGoodsHeartTimeDialog
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.MultiLanguageUtil
import com.quavoto.smartlight.utils.NetworkUtils
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.popWindow.MenuItemBean
import com.quavoto.smartlight.widgets.popWindow.MenuPopWindow
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.PieData

/**
 * Serves as the presenter's view and as the value-selection listener for both charts; the
 * selection callbacks are empty, so a tap only draws the chart's own highlight.
 */
class SingleLampHeatActivity :
    BaseActivityWithPresenter<SingleLampHeatPresenter, SingleLampHeatView>(), OnChartValueSelectedListener,
    SingleLampHeatView {
    /**
     * Inflated on first access; onCreate passes its root to setContentView, so later binding reads
     * refer to the views on screen.
     */
    private val binding: ActivitySingleLampHeatBinding by lazy {
        ActivitySingleLampHeatBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Built in initWheel; the date click handlers call it through ?. and do nothing while it is
     * still null.
     */
    var picker: SelectGoodsHeartTimeDialog? = null
    /**
     * X-axis labels in bar order: the label at index i belongs to the bar at x = i. queryBarChart
     * rebuilds it and hands it to xValueFormatter.
     */
    private var barChartX: MutableList<String> = mutableListOf()
    /**
     * Always "all" first, then one entry per SKU, then "others" last after a successful fetch;
     * list positions are the popup positions passed to selectGoodsNumber.
     */
    private val menuList: MutableList<MenuItemBean> = mutableListOf()
    private val popupWindow: MenuPopWindow by lazy {
        MenuPopWindow(mContext)
    }

    /**
     * Created in initBarChart and installed on the x axis; queryBarChart feeds it the label list
     * before each redraw.
     */
    private var xValueFormatter: XValueFormatter? = null
    private var mProvisionedMeshNode: ProvisionedMeshNode? = null
    override val createPresenter: () -> SingleLampHeatPresenter = {
        SingleLampHeatPresenter(this)
    }

    override val layoutId: Int = R.layout.activity_single_lamp_heat

    override val mContext: Context
        get() = this@SingleLampHeatActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Charts and picker are configured before the SKU request, and that request is what starts the
     * first chart queries, so data never arrives at an unconfigured chart.
     */
    override fun initData() {
        initBarChart()
        initPieChart()
        initWheel()
        appProductSkuList()

        binding.titleBar.setBackImageClickListener {
            finish()
        }

        // The popup only opens while online and after a fetch has filled menuList; after a failed
        // fetch the list is empty and the tap does nothing.
        binding.goodsNumberTv.setOnClickListener {
            if (!NetworkUtils.isConnected(mContext)) {
                ToastMaker.showMessage(R.string.network_not_connected)
                return@setOnClickListener
            }
            if (menuList.isNotEmpty()) {
                popupWindow.showMenu(binding.goodsNumberTv)
            }
        }

        // Both date fields open the same dialog seeded with the current start and end text, so one
        // dialog edits the whole range.
        binding.timeTvStart.setOnClickListener {
            picker?.setStartEndTime(
                binding.timeTvStart.text.toString(),
                binding.timeTvEnd.text.toString(), true
            )
            picker?.show()
        }
        binding.timeTvEnd.setOnClickListener {
            picker?.setStartEndTime(
                binding.timeTvStart.text.toString(),
                binding.timeTvEnd.text.toString(), true
            )
            picker?.show()
        }


    }

    override fun initView() {
        // The node may be null; then the SKU fetch and both queries return early and the charts
        // stay empty.
        mProvisionedMeshNode = intent.getParcelableExtra(CURRENT_DEVICE)

        CHLogUtils.saveAPPLog(TAG, mProvisionedMeshNode?.uuid.toString())

        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, hence the + 1.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // The pattern written here must match the one getStartTime and getEndTime parse for the
        // same flavor. Month 3 and day 5 give 03-05-<year> in one flavor and <year>-03-05 in the
        // other.
        if (MultiLanguageUtil.isNotChinaFlavor()) {
            binding.timeTvStart.text = "${changeDataFormat(month)}-${changeDataFormat(day)}-$year"
            binding.timeTvEnd.text = "${changeDataFormat(month)}-${changeDataFormat(day)}-$year"
        } else {
            binding.timeTvStart.text = "$year-${changeDataFormat(month)}-${changeDataFormat(day)}"
            binding.timeTvEnd.text = "$year-${changeDataFormat(month)}-${changeDataFormat(day)}"
        }

    }


    /**
     * 查询设备的商品sku列表
     */
    private fun appProductSkuList() {
        // No node means no request; the menu and charts stay empty.
        val uuid = mProvisionedMeshNode?.uuid ?: return
        SmartHttp.appProductSkuList(MeshAppUtils.getTwelveMacByte(uuid))
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app查询设备的商品sku列表成功")
                    // Rebuilt from scratch on each success. For two SKUs the list ends up with
                    // four entries: all, SKU 1, SKU 2, others.
                    menuList.clear()
                    menuList.add(
                        MenuItemBean(
                            getString(R.string.all_bar_code),
                            "", true
                        )
                    )
                    // Each SKU becomes a menu entry labelled with productSku and valued with
                    // meshId; currentSku is passed for both trailing flags, so the device's
                    // current SKU is also the one found by isCurrent.
                    menuList.addAll(it.data?.map { sku ->
                        MenuItemBean(
                            sku!!.productSku,
                            sku.meshId,
                            true,
                            sku.currentSku,
                            sku.currentSku
                        )
                    } ?: listOf())
                    menuList.add(
                        MenuItemBean(
                            getString(R.string.str_others),
                            "", true
                        )
                    )
                    if (menuList.size > 1) {
                        // With only the two fixed entries the label is "all". Otherwise the entry
                        // flagged current wins, falling back to "all". Example: SKUs A and B with
                        // B current gives size 4 and label B.
                        if (menuList.size == 2) {
                            binding.goodsNumberTv.text = menuList[0].menu
                        } else {
                            val current = menuList.firstOrNull { m -> m.isCurrent }
                            if (current != null) {
                                binding.goodsNumberTv.text = current.menu
                            } else {
                                binding.goodsNumberTv.text = menuList[0].menu
                            }
                        }

                        // Checked state follows label equality, so any entry whose text equals the
                        // shown label is marked.
                        menuList.forEach { m ->
                            m.isChecked = binding.goodsNumberTv.text == m.menu
                        }
                        // The queries run only after the label is set, because they read the SKU
                        // filter from that text.
                        queryBarChart()
                        queryPieChart()
                    }
                    // Hides the divider under the last row, which is "others" here.
                    menuList.last().isDividerVisible = false
                    popupWindow.initData(menuList)
                    // The click listener is reattached after every successful fetch; positions
                    // refer to the list just installed.
                    popupWindow.setMenuItemClickListener { pos ->
                        selectGoodsNumber(pos)
                    }
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app查询设备的商品sku列表失败")
                    // A failed response clears the menu, so the SKU button stops opening the
                    // popup.
                    menuList.clear()
                    popupWindow.initData(menuList)
                }
            }, {
                // Only unknown-host and timeout errors produce a toast; any other error is only
                // logged.
                CHLogUtils.saveAPPLog(TAG, "app查询设备的商品sku列表失败：${it.message}")
                if (it is UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (it is SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
            })
    }


    /**
     * Handles a popup pick. Offline picks are rejected before anything changes, and out-of-range
     * positions are ignored. Otherwise exactly one entry becomes checked, the popup is refreshed,
     * and both charts are re-queried with the new label as the filter.
     */
    fun selectGoodsNumber(pos: Int) {
        if (!NetworkUtils.isConnected(mContext)) {
            ToastMaker.showMessage(R.string.network_not_connected)
            return
        }
        if (pos < 0 || pos >= menuList.size) return
        binding.goodsNumberTv.text = menuList[pos].menu
        menuList.forEach {
            it.isChecked = false
        }
        menuList[pos].isChecked = true
        popupWindow.initData(menuList)
        queryBarChart()
        queryPieChart()
    }

    /**
     * MAX_X_AXIS_LABEL_WIDTH caps label width in LampNameXAxisFormatter; CURRENT_DEVICE is the
     * extra key that initView reads back.
     */
    companion object {
        private const val MAX_X_AXIS_LABEL_WIDTH = 6
        private const val CURRENT_DEVICE = "CURRENT_DEVICE"
        /**
         * Starts the activity itself instead of returning the intent; a null node is allowed and
         * leads to the early returns described above.
         */
        fun getCallIntent(
            context: Context,
            node: ProvisionedMeshNode?
        ) {
            Intent(context, SingleLampHeatActivity::class.java).apply {
                putExtra(CURRENT_DEVICE, node)
            }.also {
                context.startActivity(it)
            }
        }
    }

    private fun initWheel() {
        picker = SelectGoodsHeartTimeDialog(this@SingleLampHeatActivity)
        val wheelLayout = picker?.getWheelLayout()
        picker?.apply {
            setDateFormatter(UnitDateFormatter())//自定义格式
            // Selectable dates run from 2000-01-01 to 2050-12-31, starting on today.
            setRange(
                DateEntity.target(2000, 1, 1),
                DateEntity.target(2050, 12, 31), DateEntity.today()
            )
        }
        wheelLayout?.run {
            setCurtainEnabled(true)
            setIndicatorEnabled(true)
            // Indicator 2 dp and text 14 sp, both converted to pixels by the display metrics.
            setIndicatorSize(mContext.resources.displayMetrics.density * 2)
            setTextSize((14 * this@SingleLampHeatActivity.resources.displayMetrics.scaledDensity).toInt().toFloat())
        }
        picker?.setConfirmListener(object : SelectGoodsHeartTimeDialog.ConfirmListener {
            // The confirmed strings go straight into the date fields and are parsed again by
            // getStartTime and getEndTime, so the dialog's output must match that parsing pattern.
            override fun confirm(startTime: String, endTime: String) {
                binding.timeTvStart.text = startTime
                binding.timeTvEnd.text = endTime
                queryBarChart()
                queryPieChart()
            }
        })
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {

    }

    override fun onNothingSelected() {

    }

    /**
     * Reads the start field using the pattern for the current flavor and rewrites it as yyyyMMdd.
     * Locale.US keeps the digits ASCII for the request. Example: 03-05-YYYY becomes YYYY0305.
     */
    private fun getStartTime(): String {
        val text = binding.timeTvStart.text.toString()
        val inputFormat = if (MultiLanguageUtil.isNotChinaFlavor()) {
            SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
        } else {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        }
        val outputFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
        val date = inputFormat.parse(text) ?: return ""
        return outputFormat.format(date)
    }


    /**
     * Same conversion for the end field; both queries need this value non-empty before they send
     * anything.
     */
    private fun getEndTime(): String {
        val text = binding.timeTvEnd.text.toString()
        val inputFormat = if (MultiLanguageUtil.isNotChinaFlavor()) {
            SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
        } else {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        }
        val outputFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
        val date = inputFormat.parse(text) ?: return ""
        return outputFormat.format(date)
    }

    /**
     * Zero-pads to two digits: 7 gives "07", 12 stays "12".
     */
    private fun changeDataFormat(data: Int): String {
        return if (data < 10) {
            "0$data"
        } else {
            data.toString()
        }
    }

    /**
     * One-time bar chart setup: horizontal zoom only, x labels from xValueFormatter, left axis
     * fixed at 0, and right axis hidden.
     */
    private fun initBarChart() {
        binding.barChart.setNoDataText(getString(R.string.no_scene_data))
        binding.barChart.setNoDataTextColor(resources.getColor(R.color.color_text_one))
        binding.barChart.setOnChartValueSelectedListener(this@SingleLampHeatActivity)

        binding.barChart.setDrawBarShadow(false)//设置是否绘制阴影
        binding.barChart.setDrawValueAboveBar(true)//设置文本的绘制位置（柱状图）

        binding.barChart.description.isEnabled = false
        // if more than 60 entries are displayed in the chart, no values will be drawn
        binding.barChart.setMaxVisibleValueCount(60)

        binding.barChart.setPinchZoom(false)

        binding.barChart.setDrawGridBackground(false)
        binding.barChart.setScaleXEnabled(true)
        binding.barChart.setScaleYEnabled(false)

        xValueFormatter = XValueFormatter()
        val xAxis = binding.barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM//设置X轴的位置
        xAxis.setDrawGridLines(false)
        // Granularity 1 keeps x labels on integer indices, which are the positions used for
        // barChartX.
        xAxis.granularity = 1f
        xAxis.setLabelCount(7)
        xAxis.textColor = resources.getColor(R.color.color_text_one)
        xAxis.valueFormatter = xValueFormatter

        val yValueFormatter = YValueFormatter()
        val leftAxis = binding.barChart.axisLeft
        leftAxis.setDrawGridLines(false)
        leftAxis.valueFormatter = yValueFormatter
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        // Leaves 15 percent headroom above the tallest bar.
        leftAxis.spaceTop = 15f
        leftAxis.setAxisMinimum(0f)//设置Y轴最小值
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


    /**
     * One-time pie chart setup. It also sets the screen title from the node, so the title only
     * shows a name if initView has already stored the node.
     */
    private fun initPieChart() {
        binding.titleBar.setTitle(mProvisionedMeshNode?.nodeName)
        binding.pieChart.setNoDataText(getString(R.string.no_scene_data))
        binding.pieChart.setNoDataTextColor(resources.getColor(R.color.color_text_one))
        binding.pieChart.setUsePercentValues(false)
        binding.pieChart.description.isEnabled = false
        binding.pieChart.setDragDecelerationFrictionCoef(0.95f)

        // Extra left and right offsets leave room for slice values drawn outside the pie.
        binding.pieChart.setExtraOffsets(30f, 10f, 30f, 0f)

        binding.pieChart.isDrawHoleEnabled = false
        binding.pieChart.holeRadius = 58f
        binding.pieChart.transparentCircleRadius = 61f

        binding.pieChart.rotationAngle = 0f
        // enable rotation of the chart by touch
        binding.pieChart.isRotationEnabled = true
        binding.pieChart.isHighlightPerTapEnabled = true

        binding.pieChart.setOnChartValueSelectedListener(this@SingleLampHeatActivity)

        binding.pieChart.animateY(1400)
        val l = binding.pieChart.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        l.orientation = Legend.LegendOrientation.VERTICAL
        l.form = Legend.LegendForm.CIRCLE
        l.isEnabled = true

        l.textSize = 11f
        l.textColor = resources.getColor(R.color.color_text_one)
    }


    /**
     * 查询跨日期客流数柱形图api
     */
    fun queryBarChart() {
        // Each getStartTime or getEndTime call parses the field text again; they return the same
        // value within one query.
        CHLogUtils.saveAPPLog(TAG, "startTime:${getStartTime()},endTime:${getEndTime()}")
        if (getStartTime().isEmpty() || getEndTime().isEmpty()) {
            CHLogUtils.saveAPPLog(TAG, "startTime or endTime is empty")
            return
        }
        val uuid = mProvisionedMeshNode?.uuid ?: return
        val map = HashMap<String, String>()
        map["uuid"] = MeshAppUtils.getTwelveMacByte(uuid)
        map["startDate"] = getStartTime()
        map["endDate"] = getEndTime()
        // The filter comes from the shown label. "All" or "none" sends no productSku, "others"
        // sends an empty productSku, and any other label is sent as the SKU itself.
        if (getString(R.string.all_bar_code) !=
            binding.goodsNumberTv.text.toString()
            && getString(R.string.none) !=
            binding.goodsNumberTv.text.toString()
        ) {
            if (getString(R.string.str_others) ==
                binding.goodsNumberTv.text.toString()
            ) {
                map["productSku"] = ""
            } else {
                map["productSku"] = binding.goodsNumberTv.text.toString()
            }
        }

        SmartHttp.appCrossDateBarChartList(map)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app查询跨日期客流柱数据成功")
                    // Labels are cleared together with building a new entry list, so label and bar
                    // indices stay aligned.
                    barChartX.clear()
                    val yData: ArrayList<BarEntry> = ArrayList<BarEntry>()
                    val listData: List<AppManagementDevice.AppCrossDateBarChartResult> =
                        it.data?.filterNotNull() ?: listOf()
                    // maxY never goes below 2. Counts 1, 0, 3 give maxY 3, so the axis is capped
                    // at 3 with 3 labels. A count of 8 resets to automatic scaling with 5 labels.
                    var maxY = 2
                    listData.forEach { item ->
                        val dateStr = dataTypeProcess(item.dataType, item.reportTimestamp.toLong())
                        if (dateStr.isBlank()) {
                            return@forEach
                        }
                        // A count of -1 is drawn as a zero-height bar.
                        val y =
                            if (-1 == item.customerFlowCount) 0 else item.customerFlowCount
                        if (y > maxY) {
                            maxY = y
                        }
                        // The next free index is the current label count, so this bar and the
                        // label added below share index i.
                        val pos = barChartX.size.toFloat()
                        val yPos = y.toFloat()
                        yData.add(
                            BarEntry(
                                pos, yPos
                            )
                        )
                        barChartX.add(dateStr)
                    }
                    if (maxY < 5 && yData.size >= 0) {
                        binding.barChart.axisLeft.setAxisMaximum(maxY.toFloat())
                        binding.barChart.axisLeft
                            .setLabelCount(maxY, false)
                    } else {
                        binding.barChart.axisLeft.resetAxisMaximum()
                        binding.barChart.axisLeft.setLabelCount(5, false)
                    }
                    // The formatter gets the new labels before setBarChartData redraws the chart.
                    xValueFormatter?.setData(barChartX)
                    // Axis captions are shown only when at least one bar exists.
                    if (yData.size > 0) {
                        binding.tvX.visibility = View.VISIBLE
                        binding.tvY.visibility = View.VISIBLE
                        binding.tvBarChartrightX.visibility = View.VISIBLE
                    } else {
                        binding.tvX.visibility = View.GONE
                        binding.tvY.visibility = View.GONE
                        binding.tvBarChartrightX.visibility = View.GONE
                    }
                    setBarChartData(yData)

                } else {
                    CHLogUtils.saveAPPLog(TAG, "app查询跨日期客流柱数据失败")
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app查询跨日期客流柱数据失败：${it.message}")
                if (it is UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (it is SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
            })
    }


    /**
     * 查询跨日期客流数饼状图api
     */
    fun queryPieChart() {
        CHLogUtils.saveAPPLog(TAG, "startTime:${getStartTime()},endTime:${getEndTime()}")
        if (getStartTime().isEmpty() || getEndTime().isEmpty()) {
            CHLogUtils.saveAPPLog(TAG, "startTime or endTime is empty")
            return
        }
        val uuid = mProvisionedMeshNode?.uuid ?: return
        val map = HashMap<String, String>()
        map["uuid"] = MeshAppUtils.getTwelveMacByte(uuid)
        map["startDate"] = getStartTime()
        map["endDate"] = getEndTime()
        if (getString(R.string.all_bar_code) !=
            binding.goodsNumberTv.text.toString()
            && getString(R.string.none) !=
            binding.goodsNumberTv.text.toString()
        ) {
            if (getString(R.string.str_others) ==
                binding.goodsNumberTv.text.toString()
            ) {
                map["productSku"] = ""
            } else {
                map["productSku"] = binding.goodsNumberTv.text.toString()
            }
        }

        // Builds one slice per record with a positive count; the statisticsType is kept as the
        // entry's data so setPieChartData can pick its colour.
        SmartHttp.appCrossDatePieChartList(map)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app查询跨日期客流饼数据成功")
                    val yData: ArrayList<PieEntry> = ArrayList<PieEntry>()
                    val listData: List<AppManagementDevice.AppCrossDatePieChartResult> =
                        it.data?.filterNotNull() ?: listOf()
                    listData.forEach { item ->
                        if (item.customerFlowCount > 0) {
                            yData.add(
                                PieEntry(
                                    item.customerFlowCount.toFloat(),
                                    statisticsTypeProcess(item.statisticsType),
                                    item.statisticsType
                                )
                            )
                        }
                    }
                    // The right-hand caption is shown only when there is at least one slice.
                    if (yData.size > 0) {
                        binding.tvPieChartrightX.visibility = View.VISIBLE
                    } else {
                        binding.tvPieChartrightX.visibility = View.GONE
                    }
                    setPieChartData(yData)
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app查询跨日期客流饼数据失败")
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app查询跨日期客流饼数据失败：${it.message}")
                if (it is UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (it is SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
            })


    }


    /**
     * Reuses the existing dataset when the chart already has one: it replaces the values and
     * notifies both the data and the chart so ranges are recalculated. Otherwise it builds the
     * first dataset with a single flat colour and a bar width of 0.2 x units.
     */
    private fun setBarChartData(yData: ArrayList<BarEntry>) {
        if (binding.barChart.data != null &&
            binding.barChart.data.dataSetCount > 0
        ) {
            val set1: BarDataSet = binding.barChart.data.getDataSetByIndex(0) as BarDataSet
            set1.valueFormatter = BarChartFormatter()
            set1.setValues(yData)
            binding.barChart.data.notifyDataChanged()
            binding.barChart.notifyDataSetChanged()
        } else {
            val set1 = BarDataSet(
                yData,
                mContext.getString(R.string.people_number)
            )
            set1.valueFormatter = BarChartFormatter()
            set1.setDrawIcons(false)
            val startColor4 = ContextCompat.getColor(this@SingleLampHeatActivity, android.R.color.holo_blue_light)
            // Start and end colours are the same, so the bars get a solid fill.
            set1.setGradientColor(startColor4, startColor4)
            val dataSets = java.util.ArrayList<BarDataSet>()
            dataSets.add(set1)
            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            data.barWidth = 0.2f
            data.setValueTextColor(resources.getColor(R.color.color_text_one))

            binding.barChart.data = data
        }
        //刷新
        binding.barChart.invalidate()

    }


    /**
     * Builds a new dataset on every call instead of updating the old one. The legend label is the
     * seconds-unit string.
     */
    private fun setPieChartData(yData: ArrayList<PieEntry>) {
        val set = PieDataSet(
            yData,
            getString(R.string.residence_time_unit_second)
        )
        set.selectionShift = 18f
        set.xValuePosition = PieDataSet.ValuePosition.INSIDE_SLICE
        set.yValuePosition = set.xValuePosition
        set.valueLineColor = Color.BLACK
        set.valueLineWidth = 1f
        set.valueLinePart1OffsetPercentage = 75f
        set.valueLinePart1Length = 0.3f
        set.valueLinePart2Length = 0.4f
        set.isValueLineVariableLength = true

        set.selectionShift = 5f


        val colors = java.util.ArrayList<Int>()
        // Adds one colour per entry in entry order, chosen by the statisticsType stored in the
        // entry's data; types 2 to 6 each have their own colour.
        yData.forEach {
            when (it.data as Int) {
                2 -> {
                    colors.add(Color.parseColor("#74DAE7"))
                }
                3 -> {
                    colors.add(Color.parseColor("#77C4FB"))
                }
                4 -> {
                    colors.add(Color.parseColor("#BFADE2"))
                }
                5 -> {
                    colors.add(Color.parseColor("#F9B383"))
                }
                6 -> {
                    colors.add(Color.parseColor("#F17771"))
                }
            }
        }
        set.colors = colors
        // These later assignments replace the earlier value-line and position settings, so they
        // are the ones in effect when the chart draws.
        set.valueLinePart1OffsetPercentage = 80f
        set.valueLinePart1Length = 0.6f
        set.valueLinePart2Length = 0.6f
        set.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        val data = PieData(set)
        val formatter = PieFormatter()
        for (i in data.dataSets) {
            i.valueFormatter = formatter
        }
        data.setValueTextSize(11f)
        data.setValueTextColor(resources.getColor(R.color.color_text_one))
        binding.pieChart.data = data
        // undo all highlights
        binding.pieChart.highlightValues(null)
        binding.pieChart.invalidate()

    }


    /**
     * Tooltip that shows the label at the entry's x index plus its y value as a total. It keeps
     * itself inside the chart bounds.
     */
    class LampHeatMarkerView(
        context: Context,
        private val labels: List<String>
    ) : MarkerView(context, R.layout.view_all_lamp_heat_marker) {

        private val markerTv: TextView = findViewById<TextView>(R.id.markerTv)!!

        /**
         * Places the marker centred above the point, then shifts it to keep an 8 px margin.
         * Example: width 100 at posX 20 gives a left edge of -30, so offsetX moves from -50 to -12
         * and the left edge sits at 8.
         */
        override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
            // Without a chart view the size is 0 and only the left and top clamps apply.
            val chartWidth = chartView?.width?.toFloat() ?: 0f
            val chartHeight = chartView?.height?.toFloat() ?: 0f
            val padding = 8f
            var offsetX = -(width / 2f)
            var offsetY = -height.toFloat()

            val left = posX + offsetX
            val right = left + width
            if (left < padding) {
                offsetX += padding - left
            } else if (chartWidth > 0f && right > chartWidth - padding) {
                offsetX -= right - (chartWidth - padding)
            }

            val top = posY + offsetY
            val bottom = top + height
            if (top < padding) {
                offsetY += padding - top
            } else if (chartHeight > 0f && bottom > chartHeight - padding) {
                offsetY -= bottom - (chartHeight - padding)
            }

            return MPPointF(offsetX, offsetY)
        }

        override fun refreshContent(e: Entry?, highlight: Highlight?) {
            // A null entry gives index -1, which means an empty label and a value of 0.
            val index = e?.x?.toInt() ?: -1
            val category = labels.getOrNull(index).orEmpty()
            val value = e?.y?.toInt() ?: 0
            markerTv.text = "$category\n${context.getString(R.string.total_number)}：$value"
            // The text is set before the super call so the marker is measured with the new
            // content.
            super.refreshContent(e, highlight)
        }
    }

    /**
     * X-axis formatter that shortens labels to a width budget; setData copies the list, so later
     * changes to the caller's list do not affect it.
     */
    class LampNameXAxisFormatter : ValueFormatter() {

        private val data: MutableList<String> = mutableListOf()

        fun setData(list: List<String>) {
            data.clear()
            data.addAll(list)
        }

        // Wide (non-ASCII) characters count double towards the label width limit
        private fun toEllipsizedAxisLabel(label: String): String {
            val suffix = "..."
            val result = StringBuilder()
            var width = 0
            label.forEach { ch ->
                width += if (ch.code > 0x7F) 2 else 1
                if (width > MAX_X_AXIS_LABEL_WIDTH) {
                    return result.toString() + suffix
                }
                result.append(ch)
            }
            return label
        }

        /**
         * Fractional axis values are truncated to an index; an index outside the list gives an
         * empty label.
         */
        override fun getFormattedValue(value: Float): String {
            val index = value.toInt()
            return if (index in data.indices) toEllipsizedAxisLabel(data[index]) else ""
        }
    }

    /**
     * The timestamp is in seconds, so it is multiplied by 1000 for Date; the output uses the
     * default time zone.
     */
    private fun stampToDate(timeStamp: Long): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = Date(timeStamp * 1000)
        return simpleDateFormat.format(date)
    }

    /**
     * Cuts fixed slices from the "yyyy-MM-dd HH:mm:ss" string. Type 1 gives HH:mm, types 2 and 3
     * give MM-dd, type 4 gives yyyy-MM, and type 5 gives yyyy. Types 0, 6 and 7 show a toast and
     * return blank, so queryBarChart skips the record; the toast fires once per such record.
     */
    private fun dataTypeProcess(dataType: Int, reportTimestamp: Long): String {
        val result = stampToDate(reportTimestamp)
        return when (dataType) {
            0 -> {
                ToastMaker.showMessage(mContext.getString(R.string.unknown))
                ""
            }
            1 -> result?.subSequence(11, 16).toString()  // 2022-12-13 16:15:30  只保留时分
            2 -> result?.subSequence(5, 10).toString()  //月日
            3 -> result?.subSequence(5, 10).toString()
            4 -> result?.subSequence(0, 7).toString()
            5 -> result?.subSequence(0, 4).toString()
            6 -> {
                ToastMaker.showMessage(getString(R.string.time_span_too_long))
                ""
            }
            7 -> {
                ToastMaker.showMessage(getString(R.string.end_time_small_start_time))
                ""
            }
            else -> ""
        }
    }

    /**
     * Turns a statistics type into a slice label. Types 2 and 6 use localized strings, 3 to 5 use
     * fixed ranges, and any other type gets an empty label.
     */
    private fun statisticsTypeProcess(statisticsType: Int): String {
        return when (statisticsType) {
            2 -> getString(R.string.within_6s)
            3 -> "5s-15s"
            4 -> "15s-30s"
            5 -> "30s-60s"
            6 -> getString(R.string.over_60s)
            else -> ""
        }
    }


}

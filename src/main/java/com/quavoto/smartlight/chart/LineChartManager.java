/*
 * Wraps one MPAndroidChart LineChart, styling it once when it is built and then filling it with
 * line data through the public calls. The constructor captures the chart's axes and runs
 * initChart. initChart turns off grid background, borders, drag, zoom, the description and the
 * legend, keeps the dashed grid and labels on the right Y axis only, and installs
 * MyLineChartRenderer. showLineChartNew and showMultiNormalLineChart build their sets through
 * initLineDataSet, while showOneLineChart styles its sets inline; each show method hands a new
 * LineData to the chart. resetLine, setChartFillDrawable and the axis and limit-line setters
 * change whatever data or axes are already there and redraw. The axis fields are shared by every
 * method, so ranges and label counts set by one show method stay in force for later calls until
 * overwritten.
 */
package com.quavoto.smartlight.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.base.api.model.AppManagementDevice;



import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;



public class LineChartManager {

    private Context context;
    private YAxis leftYAxis;//左侧Y轴
    private YAxis rightYAxis;//右侧Y轴
    private XAxis xAxis;//X轴
    private Legend legend;//图例
    private LimitLine limitLine;//限制线
    private LineChart lineChart;
    DecimalFormat decimalFormat = new DecimalFormat("##0.0");

    public LineChartManager(LineChart lineChart, Context context) {
        this.lineChart = lineChart;
        leftYAxis = lineChart.getAxisLeft();
        rightYAxis = lineChart.getAxisRight();
        xAxis = lineChart.getXAxis();
        // context is assigned before initChart runs because initChart reads colour resources
        // through it; calling initChart first would hit a null context.
        this.context = context;
        initChart(lineChart);
    }

    private String formatTime(int hour) {
        return String.format(Locale.ROOT, "%02d:00", hour);
    }

    /**
     * 初始化图表
     */
    private void initChart(LineChart lineChart) {
        /***图表设置***/
        lineChart.setDrawGridBackground(false);//不绘制表格背景
        lineChart.setBackgroundColor(Color.TRANSPARENT);//设置背景颜色
        lineChart.setDrawBorders(false);//设置所有图表是否有边框线
        lineChart.setDragEnabled(false);//禁止拖拽滚动
        lineChart.setDoubleTapToZoomEnabled(false);//双击缩放手势
        lineChart.setScaleEnabled(false);

        lineChart.setPinchZoom(false);

        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);//不显示描述

        /****X轴样式设置***/
        xAxis = lineChart.getXAxis();//获取X轴
        leftYAxis = lineChart.getAxisLeft();//获取左侧Y轴
        rightYAxis = lineChart.getAxisRight();//获取右侧Y轴
        xAxis.setDrawGridLines(false);
        // Only the right axis draws the horizontal grid, dashed as 10 px on and 10 px off.
        rightYAxis.setDrawGridLines(true);
        leftYAxis.setDrawGridLines(false);//是否显示，false不显示，true显示
        rightYAxis.setGridDashedLine(new DashPathEffect(new float[]{10, 10}, 0f));//背景的横虚线
        rightYAxis.setGridColor(context.getResources().getColor(R.color.color_999999));//背景横线颜色
        // The left axis is hidden, so visible Y labels come from the right axis. Data sets default
        // to the left axis dependency, so its range still decides how lines are scaled even though
        // it is not drawn.
        leftYAxis.setEnabled(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//底部X轴
        xAxis.setTextSize(11f);
        xAxis.setTextColor(context.getResources().getColor(R.color.color_999999));

        /****Y轴样式设置****/
        leftYAxis.setAxisMinimum(0f);
        rightYAxis.setAxisMinimum(0f);
        rightYAxis.setDrawAxisLine(false);//不绘制轴线
        rightYAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightYAxis.setTextColor(context.getResources().getColor(R.color.color_999999));//y轴内字体颜色

        /****图例样式设置****/
        legend = lineChart.getLegend();//获取图例
        legend.setForm(Legend.LegendForm.SQUARE);//图例形状
        legend.setTextSize(12f);
        //显示位置
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        //不显示图例
        legend.setEnabled(false);
        // Installing MyLineChartRenderer is what lets showOneLineChart later reach it through
        // getRenderer and pass it colour bands. With another renderer, that step is skipped by its
        // instanceof check.
        lineChart.setRenderer(new MyLineChartRenderer(lineChart, lineChart.getAnimator(), lineChart.getViewPortHandler()));
    }

    /**
     * 折线初始化设置  一个LineDataSet 代表一条线
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        // Replaces the colours, so repeated calls leave exactly one entry.
        lineDataSet.setColor(color);
        // Circles get the line colour too even though drawing them is off here, so a caller that
        // later turns circles on sees matching dots.
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(1f);//设置线宽
        lineDataSet.setCircleRadius(2f);//设置圆点处的半径
        lineDataSet.setDrawCircles(false);//是否绘制圆点
        lineDataSet.setDrawValues(false);//不显示数据
        lineDataSet.setDrawCircleHole(false);//不绘制圆点中心孔
        lineDataSet.setValueTextSize(10f);//设置折线上显示数据的文字大小
        lineDataSet.setDrawFilled(false);//显示折线下区域  -ture-下面区域有填充效果，false-没有填充效果
        lineDataSet.setFormLineWidth(1f);//线宽
        lineDataSet.setFormSize(15f);
        lineDataSet.setMode(mode);//曲线模式
    }

    /**
     * @param dataSet 这一组数据
     */
    public void resetLine(int index, List<String> dataSet, String des, int color) {
        // Nothing happens unless the chart already has data with a set at this index; resetLine
        // replaces a line and never adds one. A negative index passes this check and makes the
        // later set call throw.
        LineData data = lineChart.getData();
        if (data == null) {
            return;
        }
        if (data.getDataSets().size() <= index) {
            return;
        }
        ArrayList<Entry> entries = new ArrayList<>();
        // Each string must parse as a float or parseFloat throws. Entry x is the list position, so
        // ["3", "5.5"] gives the points (0, 3) and (1, 5.5).
        for (int i = 0; i < dataSet.size(); i++) {
            String yValue = dataSet.get(i);
            entries.add(new Entry(i, Float.parseFloat(yValue)));//Y轴的坐标
        }
        //设置折线的样式，一个LineDataSet 代表一条线
        LineDataSet lineDataSet = new LineDataSet(entries, des);//显示的标题
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR);
        // Replaces the set in place in the list LineData returned, so the other lines keep their
        // positions.
        data.getDataSets().set(index, lineDataSet);
        // notifyDataChanged recomputes the data's min and max for the new values,
        // notifyDataSetChanged lets the chart derive its axes from them, and invalidate redraws.
        // Without the first two, the axis ranges stay stale.
        data.notifyDataChanged();
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();
    }

    /**
     * 显示曲线填充后的颜色
     * 颜色填充，线，点的颜色填充
     */
    public void setChartFillDrawable(Drawable drawable) {
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            // Only the first data set gets the fill. The cast relies on it being a LineDataSet,
            // which is what every show method here creates.
            LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            lineDataSet.setDrawFilled(true);
            lineDataSet.setFillDrawable(drawable);
            lineChart.invalidate();
        }
    }

    /**
     * 设置描述文本
     */
    public void setDescription(String str) {
        // A new Description replaces the disabled one from initChart, and a Description starts
        // enabled, so this text is shown.
        Description description = new Description();
        description.setText(str);
        lineChart.setDescription(description);
        lineChart.invalidate();
    }

    /**
     * 设置高限制线
     */
    public void setHighLimitLine(float high, String name, int color) {
        // A null name falls back to a default label. The line goes on the left axis, whose range
        // scales the data even though the axis is hidden.
        if (name == null) {
            name = "高限制线";
        }
        LimitLine hightLimit = new LimitLine(name, high);
        hightLimit.setLineWidth(2f);//线的宽度
        hightLimit.setTextSize(10f);//字体大小
        hightLimit.setLineColor(color);
        hightLimit.setTextColor(color);
        leftYAxis.addLimitLine(hightLimit);
        // The count check only logs; the line is still added and kept.
        if (leftYAxis.getLimitLines().size() > 6) {
            Log.e("MPAndroiChart", "Warning! You have more than 6 LimitLines on your axis, do you really want that?");
        }
        lineChart.invalidate();
    }

    /**
     * 设置低限制线
     */
    public void setLowLimitLine(float low, String name, int color) {
        if (name == null) {
            name = "高限制线";
        }
        LimitLine hightLimit = new LimitLine(name, low);
        hightLimit.setLineWidth(2f);
        hightLimit.setTextSize(10f);
        hightLimit.setLineColor(color);
        hightLimit.setTextColor(color);
        // Same placement as the high line: the left axis, so both kinds share one list and one
        // count check.
        leftYAxis.addLimitLine(hightLimit);
        if (leftYAxis.getLimitLines().size() > 6) {
            Log.e("MPAndroiChart", "Warning! You have more than 6 LimitLines on your axis, do you really want that?");
        }
        lineChart.invalidate();
    }

    /**
     * 设置X轴的数据
     *
     * @param labelCount 多少条数据 显示在面板上
     */
    public void setXAxisData(float max, float min, int labelCount) {
        // Sets the range directly instead of letting the chart derive it from the data. With force
        // false, the label count is only a target the axis may round.
        xAxis.setAxisMaximum(max);
        xAxis.setAxisMinimum(min);
        xAxis.setLabelCount(labelCount, false);//true的话，X轴底下label的文字会都显示在一个点下
        lineChart.invalidate();
    }

    /**
     * 针对心电图这种展示
     */
    public void setYAxisData(float max, float min, int labelCount) {
        // Both Y axes get the same range and count so the hidden left axis, which scales the data,
        // and the visible right axis, which draws the labels, line up.
        leftYAxis.setAxisMaximum(max);
        leftYAxis.setAxisMinimum(min);
        leftYAxis.setLabelCount(labelCount, false);
        rightYAxis.setAxisMaximum(max);
        rightYAxis.setAxisMinimum(min);
        rightYAxis.setLabelCount(labelCount, false);
        lineChart.invalidate();
    }

    /**
     * 显示曲线
     *
     * @param dataList 数据集合
     * @param name     曲线名称
     * @param color    曲线颜色
     */
    public void showLineChartNew(final List<String> dataList, String name, int color) {
        List<Entry> lineEntries;
        lineEntries = new ArrayList<Entry>();
        List<Float> nums = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {

            // nums keeps the raw values for the maximum, while the plotted y replaces anything at
            // or below 0.2 with 1. For example, "0.1" is drawn at 1 but "0.5" stays at 0.5.
            nums.add(Float.parseFloat(dataList.get(i)));
            lineEntries.add(new Entry(i, Float.parseFloat(dataList.get(i)) <= 0.2f ? 1f : Float.parseFloat(dataList.get(i))));
        }
        // An empty dataList makes Collections.max throw NoSuchElementException, so at least one
        // value is required.
        Float max = Collections.max(nums);
        Log.e("图表最大值", max + "......");
        // One unforced label per point, so 7 values ask for 7 labels.
        xAxis.setLabelCount(dataList.size(), false);
        xAxis.setDrawAxisLine(false);//隐藏下方的线

        xAxis.setTextSize(0f);
        leftYAxis.setTextSize(0f);
        // The top of the range is 2.5 times the raw maximum, so a maximum of 4 gives 10 and the
        // line sits in the lower part. A minimum of -1 leaves a margin below points raised to 1.
        leftYAxis.setAxisMaximum(max * 2.5f);
        leftYAxis.setAxisMinimum(-1f);
        Utils.convertDpToPixel(1f);
        leftYAxis.setAxisLineWidth(Utils.convertDpToPixel(1f));
        leftYAxis.setAxisLineColor(Color.GRAY);
        leftYAxis.setDrawAxisLine(false);
        LineDataSet lineDataSet = new LineDataSet(lineEntries, name);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR);
        //填充基线位置
        lineDataSet.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return 0;
            }
        });
        LineData lineData = new LineData(lineDataSet);
        // The new LineData replaces any earlier data as a whole, including sets that resetLine
        // changed.
        lineChart.setData(lineData);
    }

    /***
     * @param dataLists 多组数据集合
     * @param names     各组数据名称
     * @param colors    各组曲线颜色
     */
    public void showMultiNormalLineChart(List<List<Float>> dataLists, List<String> names, List<Integer> colors) {
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        // names and colors are read by the same index, so each must hold at least as many items as
        // dataLists. Every list starts at x = 0, so the lines share the same x positions.
        for (int i = 0; i < dataLists.size(); i++) {
            List<Entry> lineEntries = new ArrayList<Entry>();
            for (int j = 0; j < dataLists.get(i).size(); j++) {
                lineEntries.add(new Entry(j, dataLists.get(i).get(j)));
            }
            LineDataSet lineDataSet = new LineDataSet(lineEntries, names.get(i));
            // Unlike the other paths, these lines are drawn as smooth cubic curves.
            initLineDataSet(lineDataSet, colors.get(i), LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSets.add(lineDataSet);
        }
        LineData lineData = new LineData(lineDataSets);
        lineChart.setData(lineData);
    }

    /**
     * 单组数据 仅显示折线，X轴标签显示采集时间
     */
    public void showOneLineChart(final List<AppManagementDevice.RadarChartResult> yData, String name, int color) {
        xAxis.setDrawAxisLine(false);//隐藏下方的线
        // A forced count of 5 spreads the labels evenly between the axis ends rather than on data
        // points, which is why the formatter below rounds positions to indices.
        xAxis.setLabelCount(5, true);
        xAxis.setGranularity(1f);
        leftYAxis.setXOffset(10);
        rightYAxis.setXOffset(10);
        // Half a step of padding on each side: 10 readings give an x range of -0.5 to 9.5.
        xAxis.setAxisMaximum(yData.size() - 1 + 0.5f);
        xAxis.setAxisMinimum(-0.5f);
        leftYAxis.setAxisMinimum(-1f);
        rightYAxis.setAxisMinimum(-1f);
        new LineData();

        List<Entry> lineEntries = new ArrayList<>();
        int max = 0;
        for (int i = 0; i < yData.size(); i++) {
            int illuminance = yData.get(i).getIlluminance();
            // Readings above 1000 are clamped to 1000, the top of the highest colour band. Zero is
            // plotted as 0.9999 rather than 0, and the reading object is attached as the entry's
            // data.
            if (illuminance > 1000) {
                illuminance = 1000;
            }
            if (illuminance >= max) {
                max = illuminance;
            }
            lineEntries.add(new Entry(i, illuminance == 0 ? 0.9999f : illuminance, yData.get(i)));
        }

        //值为-1的点把折线分成多段
        List<ILineDataSet> lineDataSets = new ArrayList<>();

        List<Entry> subLineEntries = new ArrayList<>();
        // An entry with y exactly -1 ends the current segment and is dropped; only readings above
        // 1000 are clamped, so -1 passes through unchanged. For example, readings 5, -1, 7, 8 give
        // one set holding x 0 and another holding x 2 and 3. Consecutive -1 values create no empty
        // sets.
        for (Entry entry : lineEntries) {
            if (entry.getY() == -1) {
                if (!subLineEntries.isEmpty()) {
                    LineDataSet lineDataSet = new LineDataSet(subLineEntries, "cc");
                    lineDataSet.setMode(LineDataSet.Mode.LINEAR);
                    lineDataSet.setCubicIntensity(0.2f);
                    lineDataSet.setDrawCircles(false);//不绘制圆点
                    lineDataSet.setLineWidth(2f);
                    lineDataSet.setDrawValues(false);//设置数据不显示
                    lineDataSets.add(lineDataSet);
                    subLineEntries = new ArrayList<>();
                }
            } else {
                subLineEntries.add(entry);
            }
        }
        // The trailing segment is styled here. A single point cannot form a line, so it is marked
        // with a circle instead. Only this last segment gets that treatment; a lone point closed
        // off earlier by a -1 stays without a circle.
        if (!subLineEntries.isEmpty()) {
            LineDataSet lineDataSet = new LineDataSet(subLineEntries, "dd");
            lineDataSet.setMode(LineDataSet.Mode.LINEAR);
            lineDataSet.setLineWidth(2f);//设置线宽
            if (subLineEntries.size() == 1) {
                lineDataSet.setDrawCircles(true);//绘制圆点
                lineDataSet.setCircleRadius(3f);//设置圆点处的半径
                lineDataSet.setDrawCircleHole(true);//绘制圆点中心孔
                lineDataSet.setCircleHoleRadius(3f);
                // The circle colour follows the reading's band: 0–10, 11–100, 101–300, 301–500,
                // 501–1000. A zero reading, stored as 0.9999, falls in the first band.
                if (subLineEntries.get(0).getY() >= 0 && subLineEntries.get(0).getY() <= 10) {//0-10
                    lineDataSet.setCircleColor(context.getResources().getColor(R.color.color_chart_radar_dark));
                    lineDataSet.setCircleHoleColor(context.getResources().getColor(R.color.color_chart_radar_dark));//圆点中心孔颜色
                } else if (subLineEntries.get(0).getY() >= 11 && subLineEntries.get(0).getY() <= 100) {
                    lineDataSet.setCircleColor(context.getResources().getColor(R.color.color_chart_radar_darker));
                    lineDataSet.setCircleHoleColor(context.getResources().getColor(R.color.color_chart_radar_darker));//圆点中心孔颜色
                } else if (subLineEntries.get(0).getY() >= 101 && subLineEntries.get(0).getY() <= 300) {
                    lineDataSet.setCircleColor(context.getResources().getColor(R.color.color_chart_radar_suitable));
                    lineDataSet.setCircleHoleColor(context.getResources().getColor(R.color.color_chart_radar_suitable));//圆点中心孔颜色
                } else if (subLineEntries.get(0).getY() >= 301 && subLineEntries.get(0).getY() <= 500) {
                    lineDataSet.setCircleColor(context.getResources().getColor(R.color.color_chart_radar_brighter));
                    lineDataSet.setCircleHoleColor(context.getResources().getColor(R.color.color_chart_radar_brighter));//圆点中心孔颜色
                } else if (subLineEntries.get(0).getY() >= 501 && subLineEntries.get(0).getY() <= 1000) {
                    lineDataSet.setCircleColor(context.getResources().getColor(R.color.color_chart_radar_bright));
                    lineDataSet.setCircleHoleColor(context.getResources().getColor(R.color.color_chart_radar_bright));//圆点中心孔颜色
                }
            } else {
                lineDataSet.setDrawCircles(false);//不绘制圆点
                lineDataSet.setDrawCircleHole(false);//不绘制圆点中心孔
            }

            lineDataSet.setDrawValues(false);//设置数据不显示
            lineDataSets.add(lineDataSet);
        }
        LineData lineData = new LineData(lineDataSets);
        lineChart.setData(lineData);
        // The same band starts and colours, listed brightest first, go to the custom renderer.
        // This only happens while initChart's renderer is still installed.
        if (lineChart.getRenderer() instanceof MyLineChartRenderer) {
            ((MyLineChartRenderer) lineChart.getRenderer()).setHeartLine(true,0,
                    11,101,301,
                    501,
                    new int[]{context.getResources().getColor(R.color.color_chart_radar_bright),
                            context.getResources().getColor(R.color.color_chart_radar_brighter),
                            context.getResources().getColor(R.color.color_chart_radar_suitable),
                            context.getResources().getColor(R.color.color_chart_radar_darker),
                            context.getResources().getColor(R.color.color_chart_radar_dark),
                            0});
        }
        lineChart.invalidate();
        // The formatter is set after invalidate but still takes effect, because invalidate only
        // schedules the redraw.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                Log.e("标签", value + "///");
                // Rounds the label position to the nearest reading. For 3 readings, the axis runs
                // from -0.5 to 2.5 and the five labels sit at -0.5, 0.25, 1.0, 1.75 and 2.5. These
                // round to 0, 0, 1, 2 and 3, and the 3 equals the size, so it is pulled back to
                // the last reading, 2.
                int index = (int) (value + 0.5f);
                if (index == yData.size()) {
                    index -= 1;
                }
                if (index < 0 || index >= yData.size()) {
                    return "";
                }
                AppManagementDevice.RadarChartResult radarChartResult = yData.get(index);
                return radarChartResult.getDateTime();
            }
        });
    }

    public void setXAxisData(List<String> dataX, int num) {
        xAxis.setLabelCount(num, false);
        lineChart.invalidate();
    }

    /**
     * Only the left axis gets this count. The right axis, which draws the visible labels, keeps
     * the count it already had.
     */
    public void setYAxisData(List<String> dataY, int num) {
        leftYAxis.setLabelCount(num, false);
        lineChart.invalidate();
    }
}

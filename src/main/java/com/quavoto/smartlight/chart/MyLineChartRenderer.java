package com.quavoto.smartlight.chart;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Line renderer that, once setHeartLine is on, colours each part of the line by the band its
 * value falls in: at or above the fifth threshold the first colour, at or above the fourth the
 * second colour, and so on down to the first threshold; a value below the first threshold gets
 * the last colour.
 */
public class MyLineChartRenderer extends LineChartRenderer {
    private boolean heartLine = false;
    private int[] thresholds = new int[0];
    private int[] colors = new int[0];

    public MyLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    /**
     * @param heartLine whether the line is coloured by bands
     * @param colors    one colour per band, from the highest band to the lowest, then the colour
     *                  for values below all bands
     */
    public void setHeartLine(boolean heartLine, int first, int second, int third, int fourth, int fifth, int[] colors) {
        this.heartLine = heartLine;
        this.thresholds = new int[]{fifth, fourth, third, second, first};
        this.colors = colors;
    }

    private int bandColor(float value, int fallback) {
        for (int i = 0; i < thresholds.length && i < colors.length; i++) {
            if (value >= thresholds[i]) {
                return colors[i];
            }
        }
        return colors.length > thresholds.length ? colors[thresholds.length] : fallback;
    }

    @Override
    protected int getSegmentColor(LineDataSet set, Entry from, Entry to) {
        if (!heartLine) {
            return super.getSegmentColor(set, from, to);
        }
        return bandColor(Math.max(from.getY(), to.getY()), set.getColor(0));
    }
}

// Stand-in for MPAndroidChart's YAxis (library not served).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency axisDependency;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private float spacePercentTop = 10f;

    public YAxis(AxisDependency axis) {
        axisDependency = axis;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }

    public void setSpaceTop(float percent) {
        spacePercentTop = percent;
    }

    public float getSpaceTop() {
        return spacePercentTop;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        // Pads only the top (data 0..50 gives 55); MPAndroidChart also pads the bottom and widens
        // zero ranges.
        float top = isAxisMaxCustom() ? dataMax : dataMax + Math.abs(dataMax - dataMin) * spacePercentTop / 100f;
        super.calculate(dataMin, top);
    }
}

package com.quavoto.smartlight.custom;

import chart.AxisValueFormatter;

public class YValueFormatter extends AxisValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        // Casting drops the fraction toward zero, so 12.7 is shown as "12".
        return String.valueOf((int) value);
    }

}

/*
 * Formats chart values as whole numbers by truncating toward zero: -2.6 shows "-2".
 */
package com.quavoto.smartlight.custom;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class BarChartFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return String.valueOf((int) value);
    }
}

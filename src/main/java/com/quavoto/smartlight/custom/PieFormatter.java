package com.quavoto.smartlight.custom;

import chart.AxisValueFormatter;

import text.LabeledTextBuilder;

public class PieFormatter extends AxisValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        // The value is truncated to an int before the label builder sees it, so 7.8 is passed as
        // 7.
        return LabeledTextBuilder.buildLabel(new StringBuilder(), (int) value, "");
    }
}

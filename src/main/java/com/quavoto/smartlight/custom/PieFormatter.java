package com.quavoto.smartlight.custom;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class PieFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        // The value is truncated to an int, so 7.8 shows as "7".
        return new StringBuilder().append((int) value).append("").toString();
    }
}

/*
 * Labels chart Y values as whole numbers, dropping any fraction: 3.99 shows "3".
 */
package com.quavoto.smartlight.custom;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class YValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return String.valueOf((int) value);
    }

}

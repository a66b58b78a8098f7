/*
 * Turns chart axis positions into text labels taken from a list that setData replaces as a whole.
 */
package com.quavoto.smartlight.custom;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class XValueFormatter extends ValueFormatter {
    private List<String> data;

    public XValueFormatter() {
        data = new ArrayList<>();
    }

    @Override
    public String getFormattedValue(float value) {
        // Truncation toward zero means 1.9 reads label 1 and -0.5 reads label 0; any other
        // position outside the list gives an empty label.
        int pos = (int) value;
        if (pos >= 0 && pos < data.size())
            return data.get(pos);
        return "";
    }

    public void setData(List<String> list) {
        data.clear();
        data.addAll(list);
    }

}

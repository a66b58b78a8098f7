// Stand-in for MPAndroidChart's LimitLine (library not served): a labelled horizontal line at a
// value of an axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

public class LimitLine extends ComponentBase {
    private final String label;
    private final float limit;
    private float lineWidth = 2f;
    private int lineColor = Color.RED;

    /**
     * Takes the label before the limit, the reverse of the library's LimitLine(float limit, String
     * label).
     */
    public LimitLine(String label, float limit) {
        this.label = label;
        this.limit = limit;
    }

    public String getLabel() {
        return label;
    }

    public float getLimit() {
        return limit;
    }

    public void setLineWidth(float width) {
        lineWidth = Utils.convertDpToPixel(width);
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public int getLineColor() {
        return lineColor;
    }
}

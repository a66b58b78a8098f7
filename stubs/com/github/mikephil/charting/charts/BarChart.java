// Stand-in for MPAndroidChart's BarChart (library not served): draws each entry as a bar from 0
// to its value, with the value text above it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow = false;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    @Override
    protected float xPadding() {
        // Pads the x range by half a bar on each side every time, as MPAndroidChart does only
        // after setFitBars(true).
        return mData.getBarWidth() / 2f;
    }

    @Override
    protected float dataYMin() {
        return Math.min(0f, mData.getYMin());
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        boolean drawValues = mData.getEntryCount() < getMaxVisibleCount();
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                MPPointF topLeft = getPixelForValues(e.getX() - half, e.getY() * mAnimator.getPhaseY());
                MPPointF bottomRight = getPixelForValues(e.getX() + half, 0f);
                if (drawBarShadow) {
                    // Every bar shadow uses this fixed translucent black rather than the data
                    // set's bar shadow color, which MPAndroidChart uses.
                    paint.setColor(Color.argb(40, 0, 0, 0));
                    canvas.drawRect(topLeft.x, mContent.top, bottomRight.x, mContent.bottom, paint);
                }
                paint.setColor(set.getColor(i));
                canvas.drawRect(topLeft.x, Math.min(topLeft.y, bottomRight.y), bottomRight.x,
                        Math.max(topLeft.y, bottomRight.y), paint);
                if (drawValues && set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(set.getValueTextSize());
                    paint.setTextAlign(Paint.Align.CENTER);
                    String text = set.getValueFormatter() != null
                            ? set.getValueFormatter().getFormattedValue(e.getY()) : String.valueOf(e.getY());
                    float y = drawValueAboveBar ? topLeft.y - 4f : topLeft.y + set.getValueTextSize();
                    canvas.drawText(text, (topLeft.x + bottomRight.x) / 2f, y, paint);
                }
            }
        }
    }
}

// Stand-in for MPAndroidChart's LineChartRenderer (library not served): draws every line data
// set of the chart: the segments between entries (straight or curved), the fill under the line,
// the circles at the entries and their values.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each line set's fill, segments, circles and values within drawData; the library splits
 * circles and values into separate drawing calls.
 */
public class LineChartRenderer {
    protected final LineDataProvider mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
    }

    /** The colour of the segment between two entries; the set's colour here. */
    protected int getSegmentColor(LineDataSet set, Entry from, Entry to) {
        return set.getColor(0);
    }

    /** The colour of the circle at an entry; the set's circle colour here. */
    protected int getCircleColor(LineDataSet set, Entry e, int index) {
        return set.getCircleColor(index);
    }

    protected MPPointF pixel(Entry e) {
        return ((BarLineChartBase<?>) mChart).getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
    }

    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        for (ILineDataSet s : data.getDataSets()) {
            LineDataSet set = (LineDataSet) s;
            if (set.getEntryCount() == 0) {
                continue;
            }
            if (set.isDrawFilledEnabled()) {
                drawFill(c, set);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            for (int i = 1; i < set.getEntryCount(); i++) {
                Entry from = set.getEntryForIndex(i - 1);
                Entry to = set.getEntryForIndex(i);
                MPPointF a = pixel(from);
                MPPointF b = pixel(to);
                mRenderPaint.setColor(getSegmentColor(set, from, to));
                Path path = new Path();
                path.moveTo(a.x, a.y);
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER || set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    // Both curve modes pull each control point in from its end by twice the
                    // intensity (at least 0.2) times the segment width, so a 100 px segment at 0.2
                    // gives 40 px; the library bends CUBIC_BEZIER by the neighbouring points and
                    // puts HORIZONTAL_BEZIER's control points at the middle x.
                    float dx = (b.x - a.x) * Math.max(set.getCubicIntensity(), 0.2f) * 2f;
                    path.cubicTo(a.x + dx, a.y, b.x - dx, b.y, b.x, b.y);
                } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    path.lineTo(b.x, a.y);
                    path.lineTo(b.x, b.y);
                } else {
                    path.lineTo(b.x, b.y);
                }
                c.drawPath(path, mRenderPaint);
            }
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                MPPointF p = pixel(e);
                if (set.isDrawCirclesEnabled()) {
                    mRenderPaint.setColor(getCircleColor(set, e, i));
                    c.drawCircle(p.x, p.y, set.getCircleRadius(), mRenderPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mRenderPaint.setColor(set.getCircleHoleColor());
                        c.drawCircle(p.x, p.y, set.getCircleHoleRadius(), mRenderPaint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    mRenderPaint.setColor(set.getValueTextColor());
                    mRenderPaint.setTextSize(set.getValueTextSize());
                    mRenderPaint.setTextAlign(Paint.Align.CENTER);
                    String text = set.getValueFormatter() != null
                            ? set.getValueFormatter().getFormattedValue(e.getY()) : String.valueOf(e.getY());
                    c.drawText(text, p.x, p.y - set.getCircleRadius() - 2f, mRenderPaint);
                }
            }
        }
    }

    protected void drawFill(Canvas c, LineDataSet set) {
        float fillY = set.getFillFormatter() != null
                ? set.getFillFormatter().getFillLinePosition(set, mChart) : 0f;
        MPPointF base = ((BarLineChartBase<?>) mChart).getPixelForValues(0f, fillY);
        Path path = new Path();
        MPPointF first = pixel(set.getEntryForIndex(0));
        path.moveTo(first.x, base.y);
        MPPointF last = first;
        for (int i = 0; i < set.getEntryCount(); i++) {
            last = pixel(set.getEntryForIndex(i));
            path.lineTo(last.x, last.y);
        }
        path.lineTo(last.x, base.y);
        path.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int save = c.save();
            c.clipPath(path);
            drawable.setBounds((int) first.x, (int) mViewPortHandler.getContentRect().top, (int) last.x, (int) base.y);
            drawable.draw(c);
            c.restoreToCount(save);
        } else {
            mRenderPaint.setStyle(Paint.Style.FILL);
            // Uses the line colour at a fixed alpha of 85 here; the library uses the set's own
            // fill colour and fill alpha.
            mRenderPaint.setColor(set.getColor(0));
            mRenderPaint.setAlpha(85);
            c.drawPath(path, mRenderPaint);
            mRenderPaint.setAlpha(255);
        }
    }
}

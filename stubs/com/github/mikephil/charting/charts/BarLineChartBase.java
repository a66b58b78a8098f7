// Stand-in for MPAndroidChart's BarLineChartBase (library not served): a chart with an x axis and
// two y axes that maps values to pixels, draws grid, axis lines, labels and limit lines, and
// shows at most the visible x range, scrolled by dragging.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean drawGridBackground = false;
    private boolean drawBorders = false;
    private boolean dragEnabled = true;
    /**
     * In this stub the double-tap, scale and pinch-zoom flags are only stored and no zoom gesture
     * is ever handled, so fitScreen only resets the scroll; MPAndroidChart zooms on these
     * gestures.
     */
    private boolean doubleTapToZoomEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom = false;
    private int maxVisibleCount = 100;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float scrollX = 0f;
    private float lastTouchX;
    protected RectF mContent = new RectF();
    protected float mVisibleXMin, mVisibleXMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleCount = count;
    }

    public int getMaxVisibleCount() {
        return maxVisibleCount;
    }

    /** Shows at most this many x units at a time; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Shows the whole chart from its start again. */
    public void fitScreen() {
        scrollX = 0f;
        invalidate();
    }

    protected float xPadding() {
        return 0f;
    }

    protected float dataYMin() {
        return mData.getYMin();
    }

    protected void calcAxes() {
        mXAxis.calculate(mData.getXMin() - xPadding(), mData.getXMax() + xPadding());
        // Both y axes span the same minimum and maximum of all data sets here, whatever axis each
        // set depends on, whereas MPAndroidChart scales each axis only from the sets that depend
        // on it.
        mAxisLeft.calculate(dataYMin(), mData.getYMax());
        mAxisRight.calculate(dataYMin(), mData.getYMax());
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        float visible = Math.min(range, visibleXRangeMaximum);
        scrollX = Math.max(0f, Math.min(scrollX, range - visible));
        mVisibleXMin = mXAxis.getAxisMinimum() + scrollX;
        mVisibleXMax = mVisibleXMin + visible;
    }

    /** Pixel position of a value, measured against the left axis. */
    public MPPointF getPixelForValues(float x, float y) {
        // MPAndroidChart's getPixelForValues also takes the axis dependency, so values can be
        // placed against the right axis; this stub always uses the left axis, even for sets tied
        // to the right one.
        float px = mContent.left + (x - mVisibleXMin) / (mVisibleXMax - mVisibleXMin) * mContent.width();
        float py = mContent.bottom - (y - mAxisLeft.getAxisMinimum())
                / (mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum()) * mContent.height();
        return new MPPointF(px, py);
    }

    public float getXValueAt(float px) {
        return mVisibleXMin + (px - mContent.left) / mContent.width() * (mVisibleXMax - mVisibleXMin);
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        calcAxes();
        float labelSpace = mAxisLeft.getTextSize() * 3f;
        mContent = new RectF(content.left + (mAxisLeft.isEnabled() ? labelSpace : 0f), content.top + mAxisLeft.getTextSize(),
                content.right - (mAxisRight.isEnabled() ? labelSpace : 0f), content.bottom - mXAxis.getTextSize() * 2f);
        if (drawGridBackground) {
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(mContent, paint);
        }
        // Limit lines are drawn with the axes before the data, so bars cover them; MPAndroidChart
        // draws limit lines over the data unless the axis is told to draw them behind it.
        drawYAxis(canvas, mAxisLeft, mContent.left, Paint.Align.RIGHT);
        drawYAxis(canvas, mAxisRight, mContent.right, Paint.Align.LEFT);
        drawXAxis(canvas);
        int save = canvas.save();
        canvas.clipRect(mContent);
        drawData(canvas);
        canvas.restoreToCount(save);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(mXAxis.getAxisLineColor());
            canvas.drawRect(mContent, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        int n = axis.getLabelCount();
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        paint.setTextSize(axis.getTextSize());
        paint.setTextAlign(align);
        for (int i = 0; i < n; i++) {
            // Labels are spaced evenly from the exact minimum to the exact maximum, with no
            // rounding of the step to round numbers as MPAndroidChart does unless labels are
            // forced.
            float v = min + (max - min) * i / (n - 1);
            float y = mContent.bottom - (v - min) / (max - min) * mContent.height();
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                paint.setPathEffect(axis.getGridDashPathEffect());
                canvas.drawLine(mContent.left, y, mContent.right, y, paint);
                paint.setPathEffect(null);
            }
            if (axis.isDrawLabelsEnabled()) {
                paint.setColor(axis.getTextColor());
                float dx = align == Paint.Align.RIGHT ? -axis.getXOffset() : axis.getXOffset();
                canvas.drawText(axis.getFormattedLabel(v), x + dx, y + axis.getTextSize() / 3f, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(axis.getAxisLineColor());
            paint.setStrokeWidth(axis.getAxisLineWidth());
            canvas.drawLine(x, mContent.top, x, mContent.bottom, paint);
        }
        for (LimitLine line : axis.getLimitLines()) {
            float y = mContent.bottom - (line.getLimit() - min) / (max - min) * mContent.height();
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(line.getLineWidth());
            canvas.drawLine(mContent.left, y, mContent.right, y, paint);
            paint.setColor(line.getTextColor());
            paint.setTextSize(line.getTextSize());
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(line.getLabel(), mContent.right, y - line.getYOffset(), paint);
        }
        paint.setStrokeWidth(0f);
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? mContent.top : mContent.bottom;
        if (mXAxis.isDrawAxisLineEnabled()) {
            paint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(mContent.left, y, mContent.right, y, paint);
        }
        float range = mVisibleXMax - mVisibleXMin;
        float step = range / Math.max(1, mXAxis.getLabelCount() - 1);
        if (mXAxis.isGranularityEnabled()) {
            step = Math.max(mXAxis.getGranularity(), (float) Math.ceil(step / mXAxis.getGranularity()) * mXAxis.getGranularity());
        }
        float first = mXAxis.isGranularityEnabled() && !mXAxis.isForceLabelsEnabled()
                ? (float) Math.ceil(mVisibleXMin / step) * step : mVisibleXMin;
        paint.setTextSize(mXAxis.getTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        for (float v = first; v <= mVisibleXMax + 0.0001f && step > 0; v += step) {
            float x = getPixelForValues(v, 0f).x;
            if (mXAxis.isDrawGridLinesEnabled()) {
                paint.setColor(mXAxis.getGridColor());
                canvas.drawLine(x, mContent.top, x, mContent.bottom, paint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                paint.setColor(mXAxis.getTextColor());
                int save = canvas.save();
                float ty = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? y - mXAxis.getYOffset() : y + mXAxis.getTextSize() + mXAxis.getYOffset();
                canvas.rotate(mXAxis.getLabelRotationAngle(), x, ty);
                canvas.drawText(mXAxis.getFormattedLabel(v), x, ty, paint);
                canvas.restoreToCount(save);
            }
        }
    }

    /** Draws the data sets inside mContent. */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float xValue = getXValueAt(x);
        Highlight best = null;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float d = Math.abs(e.getX() - xValue);
                if (d < bestDist) {
                    bestDist = d;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return bestDist <= Math.max(0.5f, (mVisibleXMax - mVisibleXMin) / 20f) ? best : null;
    }

    @Override
    protected MPPointF getMarkerPosition(Highlight h) {
        return getPixelForValues(h.getX(), h.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragEnabled && !isEmpty()) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                lastTouchX = event.getX();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mContent.width() > 0) {
                // A drag scrolls only while the finger moves and stops dead on release, with no
                // fling deceleration as MPAndroidChart has by default.
                scrollX -= (event.getX() - lastTouchX) / mContent.width() * (mVisibleXMax - mVisibleXMin);
                lastTouchX = event.getX();
                invalidate();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}

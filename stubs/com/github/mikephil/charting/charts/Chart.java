// Stand-in for MPAndroidChart's Chart (library not served): a view that keeps its data, draws it
// (or the no-data text), its legend and description, selects the entry under a tap, tells its
// OnChartValueSelectedListener and shows its marker at the selected entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Only the lift of a finger is handled, and it selects the entry under it. The library's touch
 * listener also drags, zooms or rotates, and it clears the selection when the selected entry is
 * tapped again, which this stub does not do.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private Description description = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    private OnChartValueSelectedListener selectionListener;
    private MarkerView marker;
    protected float extraLeft, extraTop, extraRight, extraBottom;
    private float dragDecelerationFrictionCoef = 0.9f;
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected Highlight[] mIndicesToHighlight;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description desc) {
        description = desc;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        selectionListener = l;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = Utils.convertDpToPixel(left);
        extraTop = Utils.convertDpToPixel(top);
        extraRight = Utils.convertDpToPixel(right);
        extraBottom = Utils.convertDpToPixel(bottom);
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis);
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public void highlightValue(Highlight high) {
        highlightValue(high, false);
    }

    /** Selects the entry of the highlight (or nothing for null) and tells the listener. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null ? null : entryFor(high);
        mIndicesToHighlight = e == null ? null : new Highlight[]{high};
        if (callListener && selectionListener != null) {
            if (e == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(e, high);
            }
        }
        invalidate();
    }

    protected Entry entryFor(Highlight h) {
        if (mData == null || h.getDataSetIndex() >= mData.getDataSetCount()) {
            return null;
        }
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) {
                return e;
            }
        }
        return null;
    }

    /** The highlight of the entry under a touch point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Where the marker of the entry is drawn, in pixels. */
    protected abstract MPPointF getMarkerPosition(Highlight h);

    /** Draws the data into the content area. */
    protected abstract void drawChart(Canvas canvas, RectF content);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) Utils.convertDpToPixel(50f);
        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isEmpty()) {
            paint.setColor(noDataTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(Utils.convertDpToPixel(12f));
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float legendHeight = mLegend.isEnabled() ? mLegend.getTextSize() * 2f : 0f;
        RectF content = new RectF(getPaddingLeft() + extraLeft, getPaddingTop() + extraTop,
                getWidth() - getPaddingRight() - extraRight, getHeight() - getPaddingBottom() - extraBottom - legendHeight);
        mViewPortHandler.setContent(content.left, content.top, content.right, content.bottom);
        drawChart(canvas, content);
        if (mLegend.isEnabled()) {
            drawLegend(canvas, getHeight() - getPaddingBottom() - extraBottom - legendHeight / 4f);
        }
        if (description.isEnabled()) {
            paint.setColor(description.getTextColor());
            paint.setTextSize(description.getTextSize());
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - description.getXOffset(),
                    getHeight() - getPaddingBottom() - description.getYOffset(), paint);
        }
        if (marker != null && mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                Entry e = entryFor(h);
                if (e != null) {
                    MPPointF pos = getMarkerPosition(h);
                    marker.refreshContent(e, h);
                    marker.draw(canvas, pos.x, pos.y);
                }
            }
        }
    }

    /**
     * Always draws one square per labelled set, in a row from the left along the bottom. The
     * library lays the legend out by its form, alignment and orientation.
     */
    protected void drawLegend(Canvas canvas, float baseline) {
        paint.setTextSize(mLegend.getTextSize());
        paint.setTextAlign(Paint.Align.LEFT);
        float x = getPaddingLeft() + extraLeft + mLegend.getXOffset();
        float form = Utils.convertDpToPixel(mLegend.getFormSize());
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() == null) {
                continue;
            }
            paint.setColor(set.getColor(0));
            canvas.drawRect(x, baseline - form, x + form, baseline, paint);
            x += form + Utils.convertDpToPixel(mLegend.getXEntrySpace());
            paint.setColor(mLegend.getTextColor());
            canvas.drawText(set.getLabel(), x, baseline, paint);
            x += paint.measureText(set.getLabel()) + Utils.convertDpToPixel(mLegend.getXEntrySpace());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()), true);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

// Stand-in for the jaygoo RangeSeekBar library's RangeSeekBar (library not served): a bar with
// one thumb (or two, once a range of values is set) that keeps its range, steps and values,
// draws the track, the chosen part, the thumbs and the value text, follows drags, and calls its
// OnRangeChangedListener.
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quavoto.smartlight.R;

import java.text.DecimalFormat;

public class RangeSeekBar extends View {
    private float minProgress = 0f;
    private float maxProgress = 100f;
    private int steps = 0;
    private boolean rangeMode = false;
    private final SeekBar leftSeekBar = new SeekBar();
    private final SeekBar rightSeekBar = new SeekBar();
    private OnRangeChangedListener listener;
    private DecimalFormat indicatorTextDecimalFormat;
    private String indicatorTextDecimalPattern;
    private String indicatorTextStringFormat;
    private String indicatorText;
    private boolean touchingLeft = true;
    private boolean notifying = false;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The range and steps a layout gives (app:rsb_min, app:rsb_max, app:rsb_steps).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        minProgress = a.getFloat(R.styleable.RangeSeekBar_rsb_min, minProgress);
        maxProgress = a.getFloat(R.styleable.RangeSeekBar_rsb_max, maxProgress);
        steps = a.getInt(R.styleable.RangeSeekBar_rsb_steps, steps);
        a.recycle();
        leftSeekBar.progress = minProgress;
        rightSeekBar.progress = maxProgress;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * This stub accepts a max that is not above min; xOf then places every value at the left end
     * of the track. The library's setRange throws IllegalArgumentException when max <= min.
     */
    public void setRange(float min, float max) {
        minProgress = min;
        maxProgress = max;
        leftSeekBar.progress = clamp(leftSeekBar.progress);
        rightSeekBar.progress = rangeMode ? clamp(rightSeekBar.progress) : max;
        invalidate();
    }

    public float getMinProgress() {
        return minProgress;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getSteps() {
        return steps;
    }

    public void setProgress(float value) {
        leftSeekBar.progress = clamp(value);
        rightSeekBar.progress = maxProgress;
        changed(false);
    }

    public void setProgress(float leftValue, float rightValue) {
        // Calling this puts the stub into two-thumb range mode for good. In the library, the mode
        // comes from rsb_mode or setSeekBarMode, and setProgress does not change it.
        rangeMode = true;
        leftSeekBar.progress = clamp(Math.min(leftValue, rightValue));
        rightSeekBar.progress = clamp(Math.max(leftValue, rightValue));
        changed(false);
    }

    /** The value of the (left) thumb. */
    public float getProgress() {
        return leftSeekBar.progress;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public void setIndicatorTextDecimalFormat(String pattern) {
        indicatorTextDecimalPattern = pattern;
        indicatorTextDecimalFormat = new DecimalFormat(pattern);
        invalidate();
    }

    public String getIndicatorTextDecimalFormat() {
        return indicatorTextDecimalPattern;
    }

    public String getIndicatorTextStringFormat() {
        return indicatorTextStringFormat;
    }

    public void setIndicatorTextStringFormat(String format) {
        indicatorTextStringFormat = format;
        invalidate();
    }

    public void setIndicatorText(String text) {
        indicatorText = text;
        invalidate();
    }

    private float clamp(float v) {
        return Math.max(minProgress, Math.min(maxProgress, v));
    }

    private void changed(boolean fromUser) {
        invalidate();
        // A listener that sets the value again while it is told of a change is not told twice.
        if (listener != null && !notifying) {
            notifying = true;
            try {
                listener.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, fromUser);
            } finally {
                notifying = false;
            }
        }
    }

    private String label(float v) {
        String s = indicatorText != null ? indicatorText
                : indicatorTextDecimalFormat != null ? indicatorTextDecimalFormat.format(v) : String.valueOf(v);
        return indicatorTextStringFormat != null ? String.format(indicatorTextStringFormat, s) : s;
    }

    private float xOf(float v) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumb();
        float range = maxProgress - minProgress;
        return getPaddingLeft() + thumb() + (range == 0 ? 0 : (v - minProgress) / range * w);
    }

    private float valueAt(float x) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumb();
        float f = w <= 0 ? 0 : (x - getPaddingLeft() - thumb()) / w;
        float v = minProgress + Math.max(0f, Math.min(1f, f)) * (maxProgress - minProgress);
        if (steps > 0) {
            float step = (maxProgress - minProgress) / steps;
            v = minProgress + Math.round((v - minProgress) / step) * step;
        }
        return clamp(v);
    }

    private float thumb() {
        return 10 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() * 0.65f;
        paint.setStrokeWidth(thumb() / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(minProgress), cy, xOf(maxProgress), cy, paint);
        paint.setColor(isEnabled() ? Color.rgb(0x2f, 0x7c, 0xf6) : Color.GRAY);
        float from = rangeMode ? leftSeekBar.progress : minProgress;
        float to = rangeMode ? rightSeekBar.progress : leftSeekBar.progress;
        canvas.drawLine(xOf(from), cy, xOf(to), cy, paint);
        paint.setTextSize(thumb() * 1.2f);
        paint.setTextAlign(Paint.Align.CENTER);
        drawThumb(canvas, leftSeekBar.progress, cy);
        if (rangeMode) {
            drawThumb(canvas, rightSeekBar.progress, cy);
        }
    }

    private void drawThumb(Canvas canvas, float v, float cy) {
        canvas.drawCircle(xOf(v), cy, thumb(), paint);
        canvas.drawText(label(v), xOf(v), cy - thumb() * 1.6f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float v = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchingLeft = !rangeMode
                        || Math.abs(v - leftSeekBar.progress) <= Math.abs(v - rightSeekBar.progress);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, touchingLeft);
                }
                move(v);
                return true;
            case MotionEvent.ACTION_MOVE:
                move(v);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                move(v);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, touchingLeft);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(float v) {
        if (touchingLeft) {
            leftSeekBar.progress = rangeMode ? Math.min(v, rightSeekBar.progress) : v;
        } else {
            rightSeekBar.progress = Math.max(v, leftSeekBar.progress);
        }
        changed(true);
    }
}

// Stand-in for the AndroidPicker (gzuliyujiang) library's WheelView (library not served): a
// vertical wheel of items that keeps its items and the selected position, draws the selected
// item with its neighbours, follows vertical drags and calls its OnWheelChangedListener with the
// item it comes to rest on.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.contract.TextProvider;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    /**
     * Always shows five rows; the library's WheelView lets the visible item count be changed.
     */
    private static final int VISIBLE_ITEMS = 5;
    private List<?> data = new ArrayList<>();
    private int currentPosition = 0;
    private boolean cyclic = false;
    private boolean curtainEnabled = false;
    private boolean indicatorEnabled = false;
    private float indicatorSize;
    private int textColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private WheelFormatter formatter;
    private OnWheelChangedListener listener;
    private float downY;
    private int downPosition;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        indicatorSize = getResources().getDisplayMetrics().density;
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        currentPosition = Math.max(0, Math.min(currentPosition, this.data.size() - 1));
        invalidate();
    }

    public List<?> getData() {
        return data;
    }

    public int getItemCount() {
        return data.size();
    }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    public void setCyclicEnabled(boolean enabled) {
        cyclic = enabled;
        invalidate();
    }

    public void setCurtainEnabled(boolean enabled) {
        curtainEnabled = enabled;
        invalidate();
    }

    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
        invalidate();
    }

    public void setIndicatorSize(float size) {
        indicatorSize = size;
        invalidate();
    }

    public void setTextSize(float size) {
        paint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    /** Selects the item equal to the value, if the wheel holds it. */
    public void setDefaultValue(Object value) {
        int index = indexOf(value);
        if (index >= 0) {
            setDefaultPosition(index);
        }
    }

    public void setDefaultPosition(int position) {
        if (data.isEmpty()) {
            return;
        }
        currentPosition = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public int indexOf(Object value) {
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            if (item == null ? value == null : item.equals(value)
                    || (value != null && formatItem(item).equals(formatItem(value)))) {
                return i;
            }
        }
        return -1;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        if (data.isEmpty()) {
            return null;
        }
        return (T) data.get(currentPosition);
    }

    public String formatItem(Object item) {
        if (formatter != null) {
            return formatter.formatItem(item);
        }
        if (item instanceof TextProvider) {
            return ((TextProvider) item).provideText();
        }
        return String.valueOf(item);
    }

    public String formatItem(int position) {
        return formatItem(data.get(position));
    }

    private float itemHeight() {
        return paint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = paint.getTextSize() * 2;
        for (Object item : data) {
            maxWidth = Math.max(maxWidth, paint.measureText(formatItem(item)));
        }
        int w = (int) (maxWidth + paint.getTextSize()) + getPaddingLeft() + getPaddingRight();
        int h = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float ih = itemHeight();
        if (curtainEnabled) {
            paint.setColor(0x1A000000);
            canvas.drawRect(0, cy - ih / 2, getWidth(), cy + ih / 2, paint);
        }
        if (indicatorEnabled) {
            paint.setColor(Color.LTGRAY);
            paint.setStrokeWidth(indicatorSize);
            canvas.drawLine(0, cy - ih / 2, getWidth(), cy - ih / 2, paint);
            canvas.drawLine(0, cy + ih / 2, getWidth(), cy + ih / 2, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        int half = VISIBLE_ITEMS / 2;
        for (int i = -half; i <= half; i++) {
            int p = currentPosition + i;
            if (cyclic) {
                p = ((p % data.size()) + data.size()) % data.size();
            } else if (p < 0 || p >= data.size()) {
                continue;
            }
            paint.setColor(i == 0 ? selectedTextColor : textColor);
            canvas.drawText(formatItem(p), cx, cy + i * ih + paint.getTextSize() / 3f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = currentPosition;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The selection moves in whole-item steps and stops where the finger lifts, with
                // no fling or settling animation as in the library's WheelView.
                moveTo(downPosition - Math.round((event.getY() - downY) / itemHeight()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(downPosition - Math.round((event.getY() - downY) / itemHeight()));
                if (listener != null) {
                    listener.onWheelSelected(this, currentPosition);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(int position) {
        if (cyclic) {
            currentPosition = ((position % data.size()) + data.size()) % data.size();
        } else {
            currentPosition = Math.max(0, Math.min(position, data.size() - 1));
        }
        invalidate();
    }

    /** Scrolls to a position as a user would, and calls the listener. */
    public void smoothScrollTo(int position) {
        // Jumps to the position and calls the listener at once; the library's WheelView scrolls
        // there with an animation first.
        moveTo(position);
        if (listener != null) {
            listener.onWheelSelected(this, currentPosition);
        }
    }
}

/*
 * Touch coordinates are clamped to the view before use, so every reported rect lies inside the
 * view. A press records the start point, moves redraw the sorted box, and the release picks tap or
 * box by CLICK_SLOP. The listener then gets a copy of selectRect. clearDraw and showRecommendedBox
 * change only what is drawn.
 */
package com.quavoto.smartlight.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view on which the user taps a point or drags a box. On release the listener gets
 * CLICK (2) with the tap point as right/bottom of the rect, or SELECT (3) with the box, sorted so
 * that left <= right and top <= bottom.
 */
public class SelectView extends AppCompatImageView {
    public static final int CLICK = 0x02;
    public static final int SELECT = 0x03;
    /** A release within this many px of the press counts as a tap. */
    private static final int CLICK_SLOP = 20;

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by drawing and reporting; the listener gets a copy, so later touches do not change a
     * rect it keeps.
     */
    private final RectF selectRect = new RectF();
    private float startX;
    private float startY;
    private boolean drawBox;
    private selectViewListener selectViewListener;

    public SelectView(Context context) {
        this(context, null);
    }

    public SelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBoxPaint.setColor(Color.RED);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(3);
    }

    private float clampX(float x) {
        // For example, x = -15 on a 300 px wide view becomes 0, and 340 becomes 300.
        return Math.max(0, Math.min(x, getWidth()));
    }

    private float clampY(float y) {
        return Math.max(0, Math.min(y, getHeight()));
    }

    private void setBox(float x1, float y1, float x2, float y2) {
        selectRect.set(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawBox) {
            canvas.drawRect(selectRect, mBoxPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = clampX(event.getX());
        float y = clampY(event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only single-finger moves resize the box; while a second finger is down, the box
                // stays as it was.
                if (event.getPointerCount() == 1) {
                    setBox(startX, startY, x, y);
                    drawBox = true;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                int mode;
                // Both axes must stay under 20 px, so moving 10 px right and 25 px down counts as
                // a box, not a tap.
                if (Math.abs(x - startX) < CLICK_SLOP && Math.abs(y - startY) < CLICK_SLOP) {
                    // A tap is reported as a zero-size rect at the release point, not the press
                    // point, and no box is drawn.
                    selectRect.set(x, y, x, y);
                    drawBox = false;
                    mode = CLICK;
                } else {
                    // Recomputed from the release point, because the last ACTION_MOVE may have
                    // been somewhere else.
                    setBox(startX, startY, x, y);
                    drawBox = true;
                    mode = SELECT;
                }
                invalidate();
                if (selectViewListener != null) {
                    selectViewListener.imageSelect(mode, new RectF(selectRect));
                }
                return true;
        }
        // Other actions, such as ACTION_CANCEL, go to the image view and leave the last box drawn.
        return super.onTouchEvent(event);
    }

    /** Removes the drawn box. */
    public void clearDraw() {
        drawBox = false;
        selectRect.setEmpty();
        invalidate();
    }

    /** Draws a suggested box given in view coordinates, without calling the listener. */
    public void showRecommendedBox(float startX, float startY, float endX, float endY) {
        setBox(clampX(startX), clampY(startY), clampX(endX), clampY(endY));
        drawBox = true;
        invalidate();
    }

    public void setSelectViewListener(SelectView.selectViewListener selectViewListener) {
        this.selectViewListener = selectViewListener;
    }

    public interface selectViewListener {
        void imageSelect(int state, RectF rectF);
    }
}

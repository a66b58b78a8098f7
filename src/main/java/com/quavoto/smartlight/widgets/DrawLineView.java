/*
 * Lets the user drag a straight line across the image, with both endpoints clamped to the view's
 * bounds, and judges the line on release. Touch events store the points and call setState, which
 * clears upNotified, copies the points into selectRect and invalidates; onDraw then acts on the
 * stored state. In the UP state the line must be at least 250dp long and have its midpoint within
 * 150dp horizontally and 250dp vertically of the view centre. Otherwise a toast explains the
 * failure; if it passes, the line is drawn and the listener gets the state and rectangle once.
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

import com.quavoto.loglibrary.CHLogUtils;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.utils.ScreenUtils;
import com.quavoto.smartlight.utils.ToastMaker;

/**
 * 直线绘制View
 *
 */
public class DrawLineView extends AppCompatImageView {
    public static final int CLICK = 0x02;
    public static final int INIT = 0x01;
    public static final int MOVE = 0x03;
    public static final int UP = 0x04;
    private static final String TAG = "DrawLineView";

    private Paint mLinePaint;

    private float startX;//线段起点X坐标
    private float startY;//线段起点Y坐标
    private float endX;//线段结束点X坐标
    private float endY;//线段结束点Y坐标
    /**
     * Starts at 0, which matches no state constant, so onDraw draws nothing until the first touch.
     */
    private int state = 0;
    private selectViewListener selectViewListener;
    private final RectF selectRect = new RectF();
    /**
     * Set after the first UP redraw and cleared by setState, so later redraws in the same state do
     * not repeat the toast or the listener call.
     */
    private boolean upNotified;

    public DrawLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.RED);
        mLinePaint.setStyle(Paint.Style.STROKE);//画笔属性是空心
        mLinePaint.setStrokeWidth(3);//画笔宽度
        mLinePaint.setAlpha(180);//画笔透明度
    }

    /**
     * 设置结束点坐标
     *
     * @param endX
     * @param endY
     */
    private void setEndPoint(float endX, float endY) {
        // Clamps to 0..width, e.g. x = -12 becomes 0 and x = 1200 on a 1080-wide view becomes
        // 1080; y below is clamped the same way to 0..height.
        if (endX < 0) {
            this.endX = 0;
        } else if (endX > getWidth()) {
            this.endX = getWidth();
        } else {
            this.endX = endX;
        }

        if (endY < 0) {
            this.endY = 0;
        } else if (endY > getHeight()) {
            this.endY = getHeight();
        } else {
            this.endY = endY;
        }
    }

    /**
     * 设置起点坐标
     *
     * @param startX
     * @param startY
     */
    private void setStartPoint(float startX, float startY) {
        if (startX < 0) {
            this.startX = 0;
        } else if (startX > getWidth()) {
            this.startX = getWidth();
        } else {
            this.startX = startX;
        }

        if (startY < 0) {
            this.startY = 0;
        } else if (startY > getHeight()) {
            this.startY = getHeight();
        } else {
            this.startY = startY;
        }
    }

    /**
     * 计算两点之间的距离
     *
     * @return
     */
    public float calcDistance() {

        // Euclidean length of the segment, e.g. start (0,0) and end (300,400) give 500 px.
        return (float) Math.sqrt((endX - startX) * (endX - startX) + (endY - startY) * (endY - startY));
    }

    public int getState() {
        return state;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // INIT and CLICK draw nothing, so a new press or a short tap wipes the previous line on
        // the next redraw.
        switch (state) {
            case INIT:
                break;
            case CLICK:
                break;
            case MOVE:
                if (selectRect != null) {
                    canvas.drawLine(startX, startY, endX, endY, mLinePaint);
                }
                break;
            case UP:
                if (selectRect != null) {

                    // These checks run on every redraw while state is UP; the toast and the
                    // listener call fire only on the first one after the state is set.
                    CHLogUtils.saveAPPLog(TAG, "换算500 " + ScreenUtils.dp2px(getContext(), 500) + " 线段长度 " + calcDistance());

                    // The length is in pixels and is compared with 250dp after conversion by
                    // dp2px, which is much stricter than the 70 px drag threshold in onTouchEvent.
                    if (calcDistance() < ScreenUtils.dp2px(getContext(), 250)) {

                        if (!upNotified) ToastMaker.showMessage(getContext().getString(R.string.entrance_line_too_short));
                    } else {
                        float centerX = (startX + endX) / 2;
                        float centerY = (startY + endY) / 2;

                        // The int width is halved by integer division before it becomes a float,
                        // e.g. a width of 1081 gives 540.0.
                        float imageCenterWidth = getMeasuredWidth() / 2;
                        float imageCenterHeight = getMeasuredHeight() / 2;

                        CHLogUtils.saveAPPLog(TAG, "centerX " + centerX + " centerY " + centerY + " imageCenterWidth " + imageCenterWidth + " imageCenterHeight " + imageCenterHeight);

                        // The line is rejected if either axis alone is too far from the centre.
                        if (Math.abs(centerX - imageCenterWidth) > ScreenUtils.dp2px(getContext(), 150) || Math.abs(centerY - imageCenterHeight) > ScreenUtils.dp2px(getContext(), 250)) {
                            if (!upNotified) ToastMaker.showMessage(getContext().getString(R.string.entrance_line_not_in_center));
                        } else {

                            // The line stays visible in UP only when both checks pass; after a
                            // rejection the view redraws without it.
                            canvas.drawLine(startX, startY, endX, endY, mLinePaint);

                            //拖动结束后将绘制数据传出
                            if (selectViewListener != null && !upNotified) {
                                selectViewListener.imageSelect(state, selectRect);
                            }
                        }
                    }
                    // Set on every path through UP, so both the toast and the listener fire at
                    // most once per setState.
                    upNotified = true;
                }
                break;
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //单点触屏事件
                setStartPoint(event.getX(), event.getY());
                // Returning true for ACTION_DOWN claims the gesture for this view.
                setState(DrawLineView.INIT);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves with more than one pointer leave the end point and state unchanged.
                if (event.getPointerCount() == 1) {
                    //如果是移动，需要设置滑动的边界值和回调，这里需要加一个单点触屏的
                    setEndPoint(event.getX(), event.getY());
                    setState(DrawLineView.MOVE);
                }
                return false;
            case MotionEvent.ACTION_UP:
                //需要设置滑动的边界值
                setEndPoint(event.getX(), event.getY());
                // A release within 70 px of the start, e.g. 50 px, counts as a click and draws
                // nothing; longer drags go on to the UP checks in onDraw.
                if (calcDistance() > 70) {
                    setState(DrawLineView.UP);
                } else {
                    setState(DrawLineView.CLICK);
                }

                return true;
        }
        return super.onTouchEvent(event);
    }

    public void setSelectViewListener(DrawLineView.selectViewListener selectViewListener) {
        this.selectViewListener = selectViewListener;
    }

    public void setState(int state) {
        this.state = state;
        upNotified = false;

        // The raw points are stored as left, top, right and bottom without sorting, so a line
        // drawn right to left gives a rectangle with left greater than right.
        selectRect.set(startX, startY, endX, endY);

        invalidate();
    }

    public interface selectViewListener {
        void imageSelect(int state, RectF rectF);
    }
}

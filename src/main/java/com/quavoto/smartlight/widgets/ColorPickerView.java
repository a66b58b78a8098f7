/*
 * The hsv array is the shared state. Touches and setColor write it, and onDraw reads the hue and
 * saturation back to place the marker. The wheel drawing and the touch mapping use the same centre
 * and radius, which is half the smaller side, so a touch and the marker drawn for it agree.
 */
package com.quavoto.smartlight.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour wheel: the angle around the centre is the hue, the distance from the centre the
 * saturation (white in the middle, full colour at the rim). Touching or dragging picks the colour
 * under the finger and reports it as (color, red, green, blue). setColor moves the marker to a
 * colour without reporting it.
 */
public class ColorPickerView extends View {
    /**
     * Red appears at both ends, so the sweep closes without a seam. The sweep starts along the
     * positive x axis and turns clockwise on screen, which matches the atan2 angle that touches
     * use with y growing downward.
     */
    private static final int[] HUES = {0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF,
            0xFFFF00FF, 0xFFFF0000};

    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Touches always set the value to 1. A lower value from setColor stays stored but does not
     * move the marker.
     */
    private final float[] hsv = {0f, 0f, 1f};
    private int color = Color.WHITE;
    private OnColorPickerChangerListener listener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(4);
        markerPaint.setColor(Color.DKGRAY);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        if (r <= 0) {
            return;
        }
        wheelPaint.setShader(new SweepGradient(cx, cy, HUES, null));
        canvas.drawCircle(cx, cy, r, wheelPaint);
        whitePaint.setShader(new RadialGradient(cx, cy, r, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, r, whitePaint);
        double angle = Math.toRadians(hsv[0]);
        // The marker sits at saturation times radius along the hue angle. For example, hue 90 with
        // saturation 0.5 on a 200 px radius lands 100 px straight below the centre.
        float mx = cx + (float) (Math.cos(angle) * hsv[1] * r);
        float my = cy + (float) (Math.sin(angle) * hsv[1] * r);
        canvas.drawCircle(mx, my, r / 12f, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float r = radius();
                if (r <= 0) {
                    return true;
                }
                // Stops scrolling parents from taking the drag while the finger is down, and gives
                // the touch back on ACTION_UP.
                getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
                float dx = event.getX() - getWidth() / 2f;
                float dy = event.getY() - getHeight() / 2f;
                float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
                hsv[0] = hue < 0 ? hue + 360f : hue;
                // Touches outside the circle clamp to saturation 1 and pick the rim colour at that
                // angle.
                hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / r);
                hsv[2] = 1f;
                color = Color.HSVToColor(hsv);
                invalidate();
                if (listener != null) {
                    listener.onColorPickerChanger(color, Color.red(color), Color.green(color), Color.blue(color));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        // Converting into hsv is what moves the marker on the next draw; the listener is not
        // called.
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    public void setOnColorPickerChangerListener(OnColorPickerChangerListener listener) {
        this.listener = listener;
    }

    public interface OnColorPickerChangerListener {
        void onColorPickerChanger(int color, int red, int green, int blue);
    }
}

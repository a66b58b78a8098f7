/*
 * Turns touch events into a pan or pinch-zoom matrix for the image and, when fingers lift, maps
 * the framed area back onto the bitmap. A first finger snapshots the matrix and the start point, a
 * second finger more than 10 px away switches to zoom about the midpoint, and each move rebuilds
 * the matrix from that snapshot. Lifting any finger ends the gesture and calls report(), which
 * inverts the matrix and passes the clipped rectangle through unrotate(). The fields matrix,
 * savedMatrix, start, mid, oldDistance and mode carry the state between events.
 */
package com.quavoto.smartlight.hotmap.listener;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves (one finger) and zooms (two fingers) the floor plan in an ImageView drawn with its own
 * matrix. When a gesture ends, the part of the bitmap that shows inside the frame (the reference
 * image's area inside the padding) is reported in the coordinates of the bitmap before its
 * quarter turns: the corner at the frame's top left as (x, y), the one at its bottom right as
 * (x1, y1).
 */
public class MulitPointTouchListener implements View.OnTouchListener {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    private final ImageView imageView;
    private final ImageView frameView;
    private final int padding;
    private final Bitmap bitmap;
    private final int rotateNumber;
    private final setOnCoordinateListener listener;
    private final Matrix matrix = new Matrix();
    /**
     * Snapshot taken when a gesture starts; each move restarts from it, so offsets and scales are
     * measured from the gesture's start, not added up event by event.
     */
    private final Matrix savedMatrix = new Matrix();
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    /**
     * Set above 10 px whenever ZOOM starts, so the divisor of the scale is never zero while
     * zooming.
     */
    private float oldDistance = 1f;
    private int mode = NONE;

    public interface setOnCoordinateListener {
        void onCoordinateListener(float x, float y, float x1, float y1);
    }

    public MulitPointTouchListener(ImageView imageView, ImageView frameView, int padding, Bitmap bitmap,
                                   int rotateNumber, setOnCoordinateListener listener) {
        this.imageView = imageView;
        this.frameView = frameView;
        this.padding = padding;
        this.bitmap = bitmap;
        this.rotateNumber = rotateNumber;
        this.listener = listener;
        matrix.set(imageView.getImageMatrix());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = distance(event);
                if (oldDistance > 10f) {
                    savedMatrix.set(matrix);
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    // Example: a touch down at (100, 100) and a move to (130, 90) shift the
                    // snapshot by (30, -10).
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM && event.getPointerCount() > 1) {
                    float newDistance = distance(event);
                    if (newDistance > 10f) {
                        // Example: fingers 200 px apart at the start and 300 px apart now give a
                        // scale of 1.5.
                        float scale = newDistance / oldDistance;
                        matrix.set(savedMatrix);
                        matrix.postScale(scale, scale, mid.x - padding, mid.y - padding);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            // Lifting either of two fingers also ends the gesture, so the remaining finger does
            // nothing until a new first touch.
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                report();
                break;
            default:
                break;
        }
        imageView.setImageMatrix(matrix);
        return true;
    }

    private float distance(MotionEvent event) {
        // One pointer yields 0, which stays below the 10 px zoom threshold.
        if (event.getPointerCount() < 2) {
            return 0f;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /** Reports the bitmap area inside the frame, turned back by the rotation. */
    private void report() {
        if (bitmap == null || listener == null) {
            return;
        }
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return;
        }
        // The frame's inner rectangle, its size less the padding on each side, is mapped through
        // the inverse into bitmap pixels; a matrix that can't be inverted reports nothing.
        RectF area = new RectF(0, 0, frameView.getWidth() - padding * 2, frameView.getHeight() - padding * 2);
        inverse.mapRect(area);
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        // intersect clips area to the bitmap in place; no overlap at all means no report.
        if (!area.intersect(0, 0, w, h)) {
            return;
        }
        float[] topLeft = unrotate(area.left, area.top, w, h);
        float[] bottomRight = unrotate(area.right, area.bottom, w, h);
        listener.onCoordinateListener(topLeft[0], topLeft[1], bottomRight[0], bottomRight[1]);
    }

    private float[] unrotate(float x, float y, float w, float h) {
        // A negative rotateNumber leaves a negative remainder and falls to the unchanged default.
        switch (rotateNumber % 4) {
            case 1:
                // After a quarter turn the corners swap order on one axis: with w 400, (100, 50)
                // and (300, 250) become (50, 300) and (250, 100), so y can exceed y1.
                return new float[]{y, w - x};
            case 2:
                return new float[]{w - x, h - y};
            case 3:
                return new float[]{h - y, x};
            default:
                return new float[]{x, y};
        }
    }
}

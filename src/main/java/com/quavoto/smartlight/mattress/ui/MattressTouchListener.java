/*
 * Acts as one touch listener for three screens picked by mode: 0 forwards to
 * MarkAreaActivity.onScrollTouch, 1 forwards to ImageDetailActivity.onSelectViewTouch, and any
 * other value runs camera tap-to-focus and pinch handling inline. In the camera branch, down and
 * move events record tap state on the CameraScanner. A qualifying up event maps the touch through
 * the preview transform into a FocusPoint and asks the camera to focus and meter there.
 */
package com.quavoto.smartlight.mattress.ui;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Rational;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.quavoto.smartlight.databinding.ActivityImageDetailBinding;
import com.quavoto.smartlight.databinding.ActivityMarkAreaBinding;
import com.quavoto.smartlight.set.ui.ImageDetailActivity;

import kotlinx.coroutines.u_2;
import logging.LogUtils;
import metering.FocusAction;
import metering.FocusPoint;
import metering.FocusPointFactory;
import preview.PreviewFocusPointFactory;
import scan.CameraScanner;

public final class MattressTouchListener implements View.OnTouchListener {
    public final int mode;
    /**
     * Holds a MarkAreaActivity in mode 0, an ActivityImageDetailBinding in mode 1 and a
     * CameraScanner otherwise. The detector field likewise holds a binding, an activity or the
     * ScaleGestureDetector, so the constructor's argument order must match each branch's casts.
     */
    public final Object target;
    public final Object detector;

    public MattressTouchListener(int mode, Object target, Object detector) {
        this.mode = mode;
        this.target = target;
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0:
                return MarkAreaActivity.onScrollTouch(
                        (MarkAreaActivity) target, (ActivityMarkAreaBinding) detector, v, event);
            case 1:
                return ImageDetailActivity.onSelectViewTouch(
                        (ActivityImageDetailBinding) target, (ImageDetailActivity) detector, v, event);
            default:
                CameraScanner cameraScanner = (CameraScanner) target;
                ScaleGestureDetector scaleGestureDetector = (ScaleGestureDetector) detector;
                // a short single-finger tap focuses the camera there; all events also go to the zoom detector
                if (event.getPointerCount() == 1) {
                    // Read unmasked. With a single pointer, 0, 1 and 2 are ACTION_DOWN, ACTION_UP
                    // and ACTION_MOVE, and other actions such as cancel leave the tap state alone.
                    int action = event.getAction();
                    if (action != 0) {
                        if (action != 1) {
                            if (action == 2) {
                                // Recomputed on every move by comparing u_2.u of the down point
                                // and the current point with 20, so only the last move before the
                                // finger lifts decides the tap.
                                cameraScanner.isTap = u_2.u(cameraScanner.downX, cameraScanner.downY,
                                        event.getX(), event.getY()) < ((float) 20);
                            }
                        } else if (cameraScanner.isTap && cameraScanner.downTime + 150 > System.currentTimeMillis()) {
                            // Reached only if isTap is still true and the lift came within 150 ms
                            // of the down: with the down at 1000 ms, an up at 1100 ms passes
                            // because 1150 > 1100, but an up at 1200 ms does not.
                            float x = event.getX();
                            float y = event.getY();
                            if (cameraScanner.camera != null) {
                                FocusPointFactory pointFactory = cameraScanner.previewView.getMeteringPointFactory();
                                PreviewFocusPointFactory previewPointFactory = (PreviewFocusPointFactory) pointFactory;
                                float[] coords = {x, y};
                                PointF mapped;
                                synchronized (previewPointFactory) {
                                    Matrix transform = previewPointFactory.transform;
                                    if (transform == null) {
                                        // With no transform, the tap position is discarded and the
                                        // factory's FALLBACK_POINT is focused instead.
                                        mapped = PreviewFocusPointFactory.FALLBACK_POINT;
                                    } else {
                                        transform.mapPoints(coords);
                                        mapped = new PointF(coords[0], coords[1]);
                                    }
                                }
                                Rational rational = pointFactory.aspectRatio;
                                FocusPoint focusPoint = new FocusPoint();
                                focusPoint.x = mapped.x;
                                focusPoint.y = mapped.y;
                                focusPoint.aspectRatio = rational;
                                FocusAction focusAction = new FocusAction(new FocusAction.Builder(focusPoint));
                                // If the action is unsupported, or if camera was null above, the
                                // tap ends without a focus call or a log entry.
                                if (cameraScanner.camera.cameraInternal.cameraInfo.isFocusMeteringSupported(focusAction)) {
                                    cameraScanner.camera.cameraInternal.cameraControl.startFocusAndMetering(focusAction);
                                    LogUtils.debug("startFocusAndMetering:" + x + ',' + y);
                                }
                            }
                        }
                    } else {
                        cameraScanner.isTap = true;
                        cameraScanner.downX = event.getX();
                        cameraScanner.downY = event.getY();
                        cameraScanner.downTime = System.currentTimeMillis();
                    }
                }
                // Every camera-branch event ends here, whether single or multi-finger, and the
                // detector's result becomes onTouch's return value.
                return scaleGestureDetector.onTouchEvent(event);
        }
    }
}

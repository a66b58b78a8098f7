/*
 * Sends touch events through one View.OnTouchListener, chosen by action code. The target is held
 * as a KeyEvent.Callback, a type that both activities and views implement. Code 0 forwards to the
 * curtain screen's touch handler, and any other code treats the target as a ViewGroup panel.
 */
package com.quavoto.smartlight.device.ui;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public final class TouchDispatchListener implements View.OnTouchListener {
    // selects which callback runs
    public final int action;
    public final KeyEvent.Callback callback;

    public TouchDispatchListener(KeyEvent.Callback callback, int i) {
        this.action = i;
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.action) {
            case 0:
                // The handler's boolean goes straight back to the framework, so the handler
                // decides whether the touch is consumed.
                return CurtainControlActivity.onCurtainTouch((CurtainControlActivity) this.callback, view, motionEvent);
            default:
                return ((HuancaiParamScrollPicker.Companion) null).onPanelTouch((ViewGroup) this.callback, view, motionEvent);
        }
    }
}

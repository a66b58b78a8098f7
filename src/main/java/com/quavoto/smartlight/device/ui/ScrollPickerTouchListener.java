/*
 * Forwards touch events for the Huancai scroll pickers to one of two static handlers and returns
 * that handler's result. Android treats the result as whether the touch was consumed.
 */
package com.quavoto.smartlight.device.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.databinding.ActivityHuancaiParameterSettingBinding;

/**
 * Scroll picker touch listeners.
 */
public final class ScrollPickerTouchListener implements View.OnTouchListener {
    public final int type;
    /**
     * Its type depends on type: a RecyclerView for 0, otherwise the screen's
     * ActivityHuancaiParameterSettingBinding.
     */
    public final Object target;

    public ScrollPickerTouchListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // No break is needed here because each branch returns; any type other than 0 takes the
        // binding path.
        switch (type) {
            case 0:
                return HuancaiParamScrollPicker.Companion.onPickerTouch((RecyclerView) target, v, event);
            default:
                return HuancaiParameterSettingActivity.onScrollTouchEvent(
                    (ActivityHuancaiParameterSettingBinding) target, v, event);
        }
    }
}

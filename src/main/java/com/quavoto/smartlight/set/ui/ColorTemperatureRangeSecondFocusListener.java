/*
 * Second focus listener for the colour-temperature range screen, the same in shape as the first
 * but forwarding to a separate static handler, so two views can be given different focus handling.
 */
package com.quavoto.smartlight.set.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivityColorTemperatureRangeBinding;

public final class ColorTemperatureRangeSecondFocusListener implements View.OnFocusChangeListener {

    public final ActivityColorTemperatureRangeBinding binding;
    public final ColorTemperatureRangeActivity activity;

    public ColorTemperatureRangeSecondFocusListener(ColorTemperatureRangeActivity colorTemperatureRangeActivity, ActivityColorTemperatureRangeBinding activityColorTemperatureRangeBinding) {
        this.binding = activityColorTemperatureRangeBinding;
        this.activity = colorTemperatureRangeActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // Both focus gain and loss arrive here; the hasFocus flag tells the handler which one
        // occurred.
        ColorTemperatureRangeActivity.initView$lambda$4(this.binding, this.activity, view, hasFocus);
    }
}

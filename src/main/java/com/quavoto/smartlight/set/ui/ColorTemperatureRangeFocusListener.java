/*
 * Focus-change listener that hands the range screen's binding, its activity, the view and the new
 * focus state to a static handler, so the handler can react to both gaining and losing focus.
 */
package com.quavoto.smartlight.set.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivityColorTemperatureRangeBinding;

public final class ColorTemperatureRangeFocusListener implements View.OnFocusChangeListener {

    public final ActivityColorTemperatureRangeBinding binding;
    public final ColorTemperatureRangeActivity activity;

    public ColorTemperatureRangeFocusListener(ColorTemperatureRangeActivity colorTemperatureRangeActivity, ActivityColorTemperatureRangeBinding activityColorTemperatureRangeBinding) {
        this.binding = activityColorTemperatureRangeBinding;
        this.activity = colorTemperatureRangeActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // The argument order differs from the constructor's: binding comes first here, activity
        // first there.
        ColorTemperatureRangeActivity.initView$lambda$0(this.binding, this.activity, view, hasFocus);
    }
}

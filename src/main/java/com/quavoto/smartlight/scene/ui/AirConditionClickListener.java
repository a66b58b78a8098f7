/*
 * Click listener for the air-condition scene screen that hands the view binding, the activity and
 * the clicked view to one of two static handlers on SceneAirConditionActivity.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivitySceneAirConditionBinding;

public final class AirConditionClickListener implements View.OnClickListener {

    public final ActivitySceneAirConditionBinding binding;

    public final SceneAirConditionActivity activity;

    // Chooses which activity callback the click is forwarded to
    public final int mode;

    public AirConditionClickListener(ActivitySceneAirConditionBinding binding, SceneAirConditionActivity activity, int mode) {
        this.mode = mode;
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 routes to the open-position handler; 1 and any other value route to the close
        // handler.
        switch (mode) {
            case 0:
                SceneAirConditionActivity.onOpenPositionClick(binding, activity, view);
                break;
            default:
                SceneAirConditionActivity.onCloseClick(binding, activity, view);
                break;
        }
    }
}

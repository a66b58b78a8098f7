/*
 * Click listener for the single-RGB scene screen that hands the binding, the activity and the view
 * to one of three SceneRGBOneActivity handlers: preview toggle, custom mode or light decrease.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivitySceneRgbOneBinding;

public final class RgbOneClickListener implements View.OnClickListener {
    public final ActivitySceneRgbOneBinding binding;

    public final SceneRGBOneActivity activity;

    // Chooses which activity callback the click is forwarded to
    public final int mode;

    /**
     * Takes an explicit mode: 0 toggles the preview switch, 1 selects custom mode, and any other
     * value decreases the light.
     */
    public RgbOneClickListener(ActivitySceneRgbOneBinding binding, SceneRGBOneActivity activity, int mode) {
        this.mode = mode;
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Activity-first shortcut that fixes mode 2, which takes the default decrease-light branch.
     */
    public RgbOneClickListener(SceneRGBOneActivity activity, ActivitySceneRgbOneBinding binding) {
        mode = 2;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                SceneRGBOneActivity.toggleSwitchPreview(binding, activity, view);
                break;
            case 1:
                SceneRGBOneActivity.selectCustomMode(binding, activity, view);
                break;
            default:
                SceneRGBOneActivity.decreaseLight(binding, activity, view);
                break;
        }
    }
}

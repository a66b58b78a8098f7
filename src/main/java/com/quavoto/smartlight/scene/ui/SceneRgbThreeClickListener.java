/*
 * Forwards clicks to SceneRGBThreeActivity with the stored binding and activity: index 0 selects
 * the custom-mode handler and any other index toggles the preview switch.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivitySceneRgbThreeBinding;

public final class SceneRgbThreeClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final ActivitySceneRgbThreeBinding binding;
    public final SceneRGBThreeActivity activity;

    public SceneRgbThreeClickListener(ActivitySceneRgbThreeBinding binding, SceneRGBThreeActivity activity, int index) {
        this.caseIndex = index;
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Both handlers take the binding first, then the activity, then the clicked view, matching
        // the constructor's order.
        switch (this.caseIndex) {
            case 0:
                SceneRGBThreeActivity.selectCustomMode(this.binding, this.activity, view);
                break;
            default:
                SceneRGBThreeActivity.togglePreviewSwitch(this.binding, this.activity, view);
                break;
        }
    }
}

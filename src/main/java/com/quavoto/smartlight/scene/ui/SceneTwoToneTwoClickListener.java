/*
 * Forwards clicks to SceneTwoToneTwoActivity with the stored binding and activity: index 0 toggles
 * the preview switch and any other index selects the close mode.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivitySceneTwoToneTwoBinding;

public final class SceneTwoToneTwoClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final ActivitySceneTwoToneTwoBinding binding;
    public final SceneTwoToneTwoActivity activity;

    public SceneTwoToneTwoClickListener(ActivitySceneTwoToneTwoBinding binding, SceneTwoToneTwoActivity activity, int index) {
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
                SceneTwoToneTwoActivity.togglePreviewSwitch(this.binding, this.activity, view);
                break;
            default:
                SceneTwoToneTwoActivity.selectCloseMode(this.binding, this.activity, view);
                break;
        }
    }
}

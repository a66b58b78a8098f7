/*
 * Forwards clicks to SceneTwoToneActivity with the stored binding and activity: index 0 reaches
 * the preview-switch handler and any other index the close handler.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivitySceneTwoToneBinding;

public final class SceneTwoToneClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final ActivitySceneTwoToneBinding binding;
    public final SceneTwoToneActivity activity;

    public SceneTwoToneClickListener(ActivitySceneTwoToneBinding binding, SceneTwoToneActivity activity, int index) {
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
                SceneTwoToneActivity.onPreviewSwitchClick(this.binding, this.activity, view);
                break;
            default:
                SceneTwoToneActivity.onCloseClick(this.binding, this.activity, view);
                break;
        }
    }
}

/*
 * Forwards clicks to SceneDaliActivity together with the stored binding and activity: index 0
 * reaches the custom-button handler and any other index the preview-switch handler.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivitySceneDaliBinding;

public final class SceneDaliClickListener implements View.OnClickListener {
    /**
     * Chosen once in the constructor and final, so each listener instance sends every click to the
     * same one of the two handlers.
     */
    public final int caseIndex;
    public final ActivitySceneDaliBinding binding;
    public final SceneDaliActivity activity;

    public SceneDaliClickListener(ActivitySceneDaliBinding binding, SceneDaliActivity activity, int index) {
        this.caseIndex = index;
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                SceneDaliActivity.onCustomButtonClick(this.binding, this.activity, view);
                break;
            default:
                SceneDaliActivity.onPreviewSwitchClick(this.binding, this.activity, view);
                break;
        }
    }
}

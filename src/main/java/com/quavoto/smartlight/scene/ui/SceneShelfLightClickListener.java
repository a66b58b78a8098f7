/*
 * Forwards clicks to SceneShelfLightActivity with the stored binding and activity: index 0 reaches
 * the preview handler and any other index the custom-button handler.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivitySceneShelfLightBinding;

public final class SceneShelfLightClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final ActivitySceneShelfLightBinding binding;
    public final SceneShelfLightActivity activity;

    public SceneShelfLightClickListener(ActivitySceneShelfLightBinding binding, SceneShelfLightActivity activity, int index) {
        this.caseIndex = index;
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The index is final, so every click on a given instance reaches the same handler.
        switch (this.caseIndex) {
            case 0:
                SceneShelfLightActivity.onPreviewClick(this.binding, this.activity, view);
                break;
            default:
                SceneShelfLightActivity.onCustomButtonClick(this.binding, this.activity, view);
                break;
        }
    }
}

/*
 * Forwards clicks to SceneRGBTwoActivity with the stored binding and activity: index 0 reaches the
 * preview-switch handler and any other index the close handler.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivitySceneRgbTwoBinding;

public final class SceneRgbTwoClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final ActivitySceneRgbTwoBinding binding;
    public final SceneRGBTwoActivity activity;

    public SceneRgbTwoClickListener(ActivitySceneRgbTwoBinding binding, SceneRGBTwoActivity activity, int index) {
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
                SceneRGBTwoActivity.onPreviewSwitchClick(this.binding, this.activity, view);
                break;
            default:
                SceneRGBTwoActivity.onCloseClick(this.binding, this.activity, view);
                break;
        }
    }
}

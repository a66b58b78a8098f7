/*
 * Forwards clicks on a curtain scene view to SceneCurtainActivity's preview handler when built
 * with index 0, or to its custom handler for any other index, passing the stored binding and
 * activity along with the clicked view.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivitySceneCurtainBinding;

public final class SceneCurtainClickListenerB implements View.OnClickListener {
    public final int caseIndex;
    public final ActivitySceneCurtainBinding binding;
    public final SceneCurtainActivity activity;

    public SceneCurtainClickListenerB(ActivitySceneCurtainBinding binding, SceneCurtainActivity activity, int index) {
        this.caseIndex = index;
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The index is final and set only in the constructor, so one instance always routes to the
        // same handler.
        switch (this.caseIndex) {
            case 0:
                SceneCurtainActivity.onPreviewClick(this.binding, this.activity, view);
                break;
            default:
                SceneCurtainActivity.onCustomClick(this.binding, this.activity, view);
                break;
        }
    }
}

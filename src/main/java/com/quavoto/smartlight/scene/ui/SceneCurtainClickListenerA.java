/*
 * Holds a curtain scene binding and its activity, and forwards each click to
 * SceneCurtainActivity's open handler when built with index 0 or to its close handler otherwise.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivitySceneCurtainBinding;

public final class SceneCurtainClickListenerA implements View.OnClickListener {
    public final int caseIndex;
    public final ActivitySceneCurtainBinding binding;
    public final SceneCurtainActivity activity;

    public SceneCurtainClickListenerA(ActivitySceneCurtainBinding binding, SceneCurtainActivity activity, int index) {
        this.caseIndex = index;
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any index other than 0 takes the default branch, so only 0 selects the open handler.
        switch (this.caseIndex) {
            case 0:
                SceneCurtainActivity.onOpenClick(this.binding, this.activity, view);
                break;
            default:
                SceneCurtainActivity.onCloseClick(this.binding, this.activity, view);
                break;
        }
    }
}

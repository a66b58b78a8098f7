/*
 * Click listener for the QieXiang scene screen that forwards the binding, the activity and the
 * clicked view to either the custom-mode handler or the light-reduce handler on
 * SceneQieXiangActivity.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivitySceneQieXiangBinding;

public final class QieXiangFirstClickListener implements View.OnClickListener {
    public final ActivitySceneQieXiangBinding binding;
    public final SceneQieXiangActivity activity;

    // Set by the constructor used; chooses which activity callback the click is forwarded to
    public final int mode;

    /**
     * The binding-first argument order sets mode 1, so clicks go to onLightReduceClick.
     */
    public QieXiangFirstClickListener(ActivitySceneQieXiangBinding binding, SceneQieXiangActivity activity) {
        mode = 1;
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The activity-first argument order sets mode 0, so clicks go to onCustomClick; swapping the
     * argument order at a call site changes the behaviour.
     */
    public QieXiangFirstClickListener(SceneQieXiangActivity activity, ActivitySceneQieXiangBinding binding) {
        mode = 0;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                SceneQieXiangActivity.onCustomClick(binding, activity, view);
                break;
            default:
                SceneQieXiangActivity.onLightReduceClick(binding, activity, view);
                break;
        }
    }
}

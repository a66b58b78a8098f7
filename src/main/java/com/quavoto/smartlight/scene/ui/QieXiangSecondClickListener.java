/*
 * Second QieXiang click listener, forwarding the binding, the activity and the clicked view to
 * either the light-add handler or the preview-switch handler of SceneQieXiangActivity.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivitySceneQieXiangBinding;

public final class QieXiangSecondClickListener implements View.OnClickListener {
    public final ActivitySceneQieXiangBinding binding;

    public final SceneQieXiangActivity activity;
    // Set by the constructor used; chooses which activity callback the click is forwarded to
    public final int mode;

    /**
     * The binding-first order sets mode 1, which sends clicks to onPreviewSwitchClick.
     */
    public QieXiangSecondClickListener(ActivitySceneQieXiangBinding binding, SceneQieXiangActivity activity) {
        mode = 1;
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The activity-first order sets mode 0, which sends clicks to onLightAddClick. The two
     * constructors differ only in parameter order, so that order alone selects the behaviour.
     */
    public QieXiangSecondClickListener(SceneQieXiangActivity activity, ActivitySceneQieXiangBinding binding) {
        mode = 0;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                SceneQieXiangActivity.onLightAddClick(binding, activity, view);
                break;
            default:
                SceneQieXiangActivity.onPreviewSwitchClick(binding, activity, view);
                break;
        }
    }
}

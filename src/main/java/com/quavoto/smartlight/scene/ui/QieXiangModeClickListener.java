/*
 * Routes a click on the QieXiang scene screen to either the mode handler or the mode-option
 * handler of SceneQieXiangActivity, passing the binding, the activity and the view.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivitySceneQieXiangBinding;

public final class QieXiangModeClickListener implements View.OnClickListener {
    public final ActivitySceneQieXiangBinding binding;

    public final SceneQieXiangActivity activity;

    // Chooses which activity callback the click is forwarded to
    public final int mode;

    public QieXiangModeClickListener(ActivitySceneQieXiangBinding binding, SceneQieXiangActivity activity, int mode) {
        this.mode = mode;
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects onModeClick; 1 and every other value select onModeOptionClick.
        switch (mode) {
            case 0:
                SceneQieXiangActivity.onModeClick(binding, activity, view);
                break;
            default:
                SceneQieXiangActivity.onModeOptionClick(binding, activity, view);
                break;
        }
    }
}

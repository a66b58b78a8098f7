/*
 * Forwards clicks to SceneRGBOneActivity along with the stored binding and activity, and chooses
 * between the open-mode and increase-light handlers by which constructor built it.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivitySceneRgbOneBinding;

public final class SceneRgbOneClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final ActivitySceneRgbOneBinding binding;
    public final SceneRGBOneActivity activity;

    /**
     * The binding-first argument order fixes the index at 0, which selects the open-mode handler.
     */
    public SceneRgbOneClickListener(ActivitySceneRgbOneBinding binding, SceneRGBOneActivity activity) {
        this.caseIndex = 0;
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The activity-first order fixes the index at 1, so this constructor yields the increase-light
     * listener; swapping the arguments changes the behaviour.
     */
    public SceneRgbOneClickListener(SceneRGBOneActivity activity, ActivitySceneRgbOneBinding binding) {
        this.caseIndex = 1;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                SceneRGBOneActivity.selectOpenMode(this.binding, this.activity, view);
                break;
            default:
                SceneRGBOneActivity activity = this.activity;
                SceneRGBOneActivity.increaseLight(this.binding, activity, view);
                break;
        }
    }
}

/*
 * Forwards clicks to SceneLineLampActivity with the stored activity: index 0 goes to the open
 * handler and any other index to the AI-off handler.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

public final class SceneLineLampClickListenerA implements View.OnClickListener {
    public final int caseIndex;
    public final SceneLineLampActivity activity;

    public SceneLineLampClickListenerA(SceneLineLampActivity sceneLineLampActivity, int index) {
        this.caseIndex = index;
        this.activity = sceneLineLampActivity;
    }

    @Override
    public final void onClick(View view) {
        // All non-zero indices share the default branch, so the listener has just two behaviours.
        switch (this.caseIndex) {
            case 0:
                SceneLineLampActivity.onOpenClick(this.activity, view);
                return;
            default:
                SceneLineLampActivity.onAiOffClick(this.activity, view);
                return;
        }
    }
}

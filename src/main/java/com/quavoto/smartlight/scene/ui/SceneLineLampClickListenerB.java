/*
 * Forwards clicks to SceneLineLampActivity with the stored activity: index 0 reaches the close
 * handler and any other index the set-mode AI-off handler.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

public final class SceneLineLampClickListenerB implements View.OnClickListener {
    public final int caseIndex;
    public final SceneLineLampActivity activity;

    public SceneLineLampClickListenerB(SceneLineLampActivity sceneLineLampActivity, int index) {
        this.caseIndex = index;
        this.activity = sceneLineLampActivity;
    }

    @Override
    public final void onClick(View view) {
        // The index is final and set only in the constructor, so it picks the same branch on every
        // click.
        switch (this.caseIndex) {
            case 0:
                SceneLineLampActivity.onCloseClick(this.activity, view);
                return;
            default:
                SceneLineLampActivity.onSetModeAiOffClick(this.activity, view);
                return;
        }
    }
}

/*
 * Forwards clicks to SceneLineLampActivity with the stored activity: index 0 reaches the AI-on
 * handler and any other index the mode-row handler.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

public final class SceneLineLampClickListenerC implements View.OnClickListener {
    public final int caseIndex;
    public final SceneLineLampActivity activity;

    public SceneLineLampClickListenerC(SceneLineLampActivity sceneLineLampActivity, int index) {
        this.caseIndex = index;
        this.activity = sceneLineLampActivity;
    }

    @Override
    public final void onClick(View view) {
        // For example index 1 or 7 both open the mode-row handler, because only 0 has its own
        // case.
        switch (this.caseIndex) {
            case 0:
                SceneLineLampActivity.onAiOnClick(this.activity, view);
                return;
            default:
                SceneLineLampActivity.onModeRowClick(this.activity, view);
                return;
        }
    }
}

/*
 * Forwards clicks to SceneRecogniseActivity with the stored activity: index 0 goes to the open
 * handler and any other index to the set-mode row handler.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

public final class SceneRecogniseClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final SceneRecogniseActivity activity;

    public SceneRecogniseClickListener(SceneRecogniseActivity sceneRecogniseActivity, int index) {
        this.caseIndex = index;
        this.activity = sceneRecogniseActivity;
    }

    @Override
    public final void onClick(View view) {
        // The default branch absorbs every value other than 0, so indices 1 and 5 behave the same.
        switch (this.caseIndex) {
            case 0:
                SceneRecogniseActivity.onOpenClick(this.activity, view);
                break;
            default:
                SceneRecogniseActivity.onSetModeRowClick(this.activity, view);
                break;
        }
    }
}

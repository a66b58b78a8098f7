/*
 * Acts as a View click listener for SceneSettingContentActivity; actionIndex picks which static
 * handler receives the activity and the clicked view.
 */
package com.quavoto.smartlight.mattress.ui;

import android.view.View;

public final class SceneSettingContentClickListener implements View.OnClickListener {
    public final int actionIndex;
    public final SceneSettingContentActivity activity;

    public SceneSettingContentClickListener(SceneSettingContentActivity activity, int actionIndex) {
        this.actionIndex=actionIndex;
        this.activity=activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 opens the add-scene flow; any other index, negatives included, runs the
        // device-permission check.
        switch (actionIndex){
            case 0:
                SceneSettingContentActivity.openAddSceneProcess(activity,view);
                break;
            default:SceneSettingContentActivity.checkDevicePermission(activity,view);
        }
    }
}

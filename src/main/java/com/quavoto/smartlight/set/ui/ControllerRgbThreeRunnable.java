/*
 * Runnable that captures the ControllerRGBThreeActivity, its binding and a mesh group, then passes
 * all three to one of two static handlers chosen by mode.
 */
package com.quavoto.smartlight.set.ui;

import com.quavoto.smartlight.base.api.model.MeshGroupModel;
import com.quavoto.smartlight.databinding.ActivityControllerRgbThreeBinding;

public final class ControllerRgbThreeRunnable implements Runnable {
    public final ControllerRGBThreeActivity activity;

    public final ActivityControllerRgbThreeBinding binding;
    public final MeshGroupModel.GroupData group;
    /**
     * Picks the branch in run: 0 for the colour-update handler, any other value for the setData
     * handler.
     */
    public final int mode;

    public ControllerRgbThreeRunnable(ActivityControllerRgbThreeBinding activityControllerRgbThreeBinding, MeshGroupModel.GroupData groupData, ControllerRGBThreeActivity controllerRGBThreeActivity, int mode) {
        this.mode = mode;
        this.binding = activityControllerRgbThreeBinding;
        this.group = groupData;
        this.activity = controllerRGBThreeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both branches pass the three captured values in binding, group, activity order.
        switch (this.mode) {
            case 0:
                ControllerRGBThreeActivity.updateCurrentColor$lambda$22$lambda$21$lambda$19(this.binding, this.group, this.activity);
                return;
            default:
                ControllerRGBThreeActivity.setData$lambda$24$lambda$20(this.binding, this.group, this.activity);
                return;
        }
    }
}

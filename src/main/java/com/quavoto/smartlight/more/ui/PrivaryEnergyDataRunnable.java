/*
 * Has the same shape as the custom-color runnable but routes to the two-motion color handlers: it
 * keeps a binding and a group data record and, when run, passes both to a static method. Kind 0
 * selects the all-device handler; any other kind selects the group handler.
 */
package com.quavoto.smartlight.more.ui;

import com.quavoto.smartlight.base.api.model.MeshGroupModel;
import com.quavoto.smartlight.databinding.ActivityPrivaryEnergyBinding;

public final class PrivaryEnergyDataRunnable implements Runnable {
    public final int kind;
    public final ActivityPrivaryEnergyBinding binding;
    public final MeshGroupModel.GroupData data;

    public PrivaryEnergyDataRunnable(ActivityPrivaryEnergyBinding activityPrivaryEnergyBinding, MeshGroupModel.GroupData groupData, int i) {
        this.kind = i;
        this.binding = activityPrivaryEnergyBinding;
        this.data = groupData;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PrivaryEnergyActivity.applyAllDeviceTwoMotionColor(this.binding, this.data);
                return;
            default:
                PrivaryEnergyActivity.applyGroupTwoMotionColor(this.binding, this.data);
                return;
        }
    }
}

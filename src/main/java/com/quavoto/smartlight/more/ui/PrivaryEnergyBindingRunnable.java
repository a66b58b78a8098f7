/*
 * Applies a custom color from a group data record to PrivaryEnergyActivity views through the
 * binding, and holds no reference to the activity itself. Kind 0 applies it in the all-device form
 * and any other kind in the single-group form; both receive the same binding and data.
 */
package com.quavoto.smartlight.more.ui;

import com.quavoto.smartlight.base.api.model.MeshGroupModel;
import com.quavoto.smartlight.databinding.ActivityPrivaryEnergyBinding;

public final class PrivaryEnergyBindingRunnable implements Runnable {
    public final int kind;
    public final ActivityPrivaryEnergyBinding binding;
    public final MeshGroupModel.GroupData data;

    public PrivaryEnergyBindingRunnable(ActivityPrivaryEnergyBinding activityPrivaryEnergyBinding, MeshGroupModel.GroupData groupData, int i) {
        this.kind = i;
        this.binding = activityPrivaryEnergyBinding;
        this.data = groupData;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PrivaryEnergyActivity.applyAllDeviceCustomColor(this.binding, this.data);
                return;
            default:
                PrivaryEnergyActivity.applyGroupCustomColor(this.binding, this.data);
                return;
        }
    }
}

/*
 * Runnable that carries a colour-select binding and a mesh group into one of three static
 * handlers, chosen by mode, so the work can be handed to anything that runs Runnables.
 */
package com.quavoto.smartlight.set.ui;

import com.quavoto.smartlight.base.api.model.MeshGroupModel;
import com.quavoto.smartlight.databinding.ActivityColorSelectBinding;

public final class ColorSelectGroupRunnable implements Runnable {
    public final MeshGroupModel.GroupData group;

    public final ActivityColorSelectBinding binding;
    public final int mode;

    public ColorSelectGroupRunnable(ActivityColorSelectBinding activityColorSelectBinding, MeshGroupModel.GroupData groupData, int mode) {
        this.mode = mode;
        this.binding = activityColorSelectBinding;
        this.group = groupData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 goes to ColorSelectActivity; mode 1 and every other value go to two different
        // ColorSelectMeta2Activity handlers, so mode 7 runs the same code as mode 2.
        switch (this.mode) {
            case 0:
                ColorSelectActivity.initGroupColor$lambda$17$lambda$14$lambda$13(this.binding, this.group);
                return;
            case 1:
                ColorSelectMeta2Activity.sendSetColorMsg$lambda$15$lambda$22$lambda$17$lambda$16$lambda$15(this.binding, this.group);
                return;
            default:
                ColorSelectMeta2Activity.sendSetColorMsg$lambda$15$lambda$22$lambda$25$lambda$24$lambda$23(this.binding, this.group);
                return;
        }
    }
}

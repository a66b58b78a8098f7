/*
 * Runnable holding a BasePresenter and a classId; run casts the presenter to the subclass its
 * branch needs, so classId 0 requires a GroupPresenter and any other value a DevicesPresenter,
 * otherwise ClassCastException is thrown when it runs.
 */
package com.quavoto.smartlight.home.mvp.presenter;

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter;

public final class RefreshRunnable implements Runnable {
    // 选择要调用的回调
    public final int classId;
    public final BasePresenter target;

    public RefreshRunnable(BasePresenter target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                GroupPresenter$addMeshGroupSetting$1.refreshGroupData((GroupPresenter) this.target);
                break;
            default:
                DevicesPresenter.runPendingDirectConnect((DevicesPresenter) this.target);
                break;
        }
    }
}

/*
 * Runnable that calls the static stopRefreshing of the fragment type its classId selects: 0 casts
 * target to GoodsHeatFragment and any other value casts it to SceneFragment, so a mismatched
 * pairing throws ClassCastException when run.
 */
package com.quavoto.smartlight.home.ui;

import com.quavoto.smartlight.base.view.BaseFragmentWithPresenter;

public final class StopRefreshRunnable implements Runnable {
    // 选择要调用的回调
    public final int classId;
    public final BaseFragmentWithPresenter target;

    public StopRefreshRunnable(BaseFragmentWithPresenter target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                GoodsHeatFragment.stopRefreshing((GoodsHeatFragment) this.target);
                break;
            default:
                SceneFragment.stopRefreshing((SceneFragment) this.target);
                break;
        }
    }
}

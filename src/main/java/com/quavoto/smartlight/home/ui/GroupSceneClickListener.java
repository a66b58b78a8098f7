/*
 * Click listener that forwards the clicked View after casting target: classId 0 casts it to
 * GroupFragment and calls onAllDeviceClick, and any other id casts it to SceneFragment and calls
 * onAddSceneClick, so a mismatched target throws ClassCastException on click.
 */
package com.quavoto.smartlight.home.ui;

import android.view.View;

import com.quavoto.smartlight.base.view.BaseFragmentWithPresenter;

public final class GroupSceneClickListener implements View.OnClickListener {

    // 选择要调用的回调
    public final int classId;
    public final BaseFragmentWithPresenter target;

    public GroupSceneClickListener(BaseFragmentWithPresenter target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                GroupFragment.onAllDeviceClick((GroupFragment) this.target, view);
                break;
            default:
                SceneFragment.onAddSceneClick((SceneFragment) this.target, view);
                break;
        }
    }
}

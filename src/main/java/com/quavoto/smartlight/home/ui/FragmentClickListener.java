/*
 * Click listener holding a BaseFragmentWithPresenter, which it casts according to classId before
 * forwarding the click and its View: ids 0 and 1 need a GroupFragment, and any other id needs a
 * DevicesFragment, otherwise the click throws ClassCastException.
 */
package com.quavoto.smartlight.home.ui;

import android.view.View;

import com.quavoto.smartlight.base.view.BaseFragmentWithPresenter;

// Fragment 内的点击回调
public final class FragmentClickListener implements View.OnClickListener {
    // 选择要调用的回调
    public final int classId;
    public final BaseFragmentWithPresenter target;

    public FragmentClickListener(BaseFragmentWithPresenter target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                GroupFragment.onAllDeviceSetClick((GroupFragment) this.target, view);
                break;
            case 1:
                GroupFragment.onAddImageClick((GroupFragment) this.target, view);
                break;
            // The default covers id 2 and every other value.
            default:
                DevicesFragment.onInitDataViewTap((DevicesFragment) this.target, view);
                break;
        }
    }
}

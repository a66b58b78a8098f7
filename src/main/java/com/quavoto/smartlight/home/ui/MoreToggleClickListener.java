/*
 * Click listener that calls static MoreFragment handlers, passing both the fragment and the
 * clicked View, rather than instance methods as the other More listeners do; classId 0 goes to
 * openShopControl, 1 to openSpeakerAuth, 2 to openFeedBack, and any other value to
 * openUserSetting.
 */
package com.quavoto.smartlight.home.ui;

import android.view.View;

public final class MoreToggleClickListener implements View.OnClickListener {
    // 选择要调用的回调
    public final int classId;
    public final MoreFragment target;

    public MoreToggleClickListener(MoreFragment target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                MoreFragment.openShopControl(this.target, view);
                break;
            case 1:
                MoreFragment.openSpeakerAuth(this.target, view);
                break;
            case 2:
                MoreFragment.openFeedBack(this.target, view);
                break;
            default:
                MoreFragment.openUserSetting(this.target, view);
                break;
        }
    }
}

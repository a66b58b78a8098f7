/*
 * Lets one View.OnClickListener class serve two GroupDetailActivity buttons. Code 0 calls the
 * more-button handler and any other code calls the right-image handler, each receiving the
 * activity and the clicked view.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

public final class GroupDetailClickListener implements View.OnClickListener {
    public final int action;
    public final GroupDetailActivity activity;

    /**
     * Activity first, code second.
     */
    public GroupDetailClickListener(GroupDetailActivity activity, int param) {
        this.action = param;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch(this.action) {
            case 0:
                GroupDetailActivity.onMoreClick(activity, v);
                break;
            default:
                GroupDetailActivity.onRightImageClick(activity, v);
                break;
        }
    }
}

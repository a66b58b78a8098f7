/*
 * Click listener for the line-lamp settings screen that chooses among three static click handlers
 * by mode and passes them the stored activity and the clicked view.
 */
package com.quavoto.smartlight.set.ui;

import android.view.View;

public final class LineLampClickDispatcher implements View.OnClickListener {
    public final LineLampSettingActivity activity;
    public final int mode;

    public LineLampClickDispatcher(LineLampSettingActivity lineLampSettingActivity, int mode) {
        this.mode = mode;
        this.activity = lineLampSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 calls initView$lambda$16 and mode 1 calls initView$lambda$15, so the suffixes do
        // not follow the mode order; every other mode calls initView$lambda$17.
        switch (this.mode) {
            case 0:
                LineLampSettingActivity.initView$lambda$16(this.activity, view);
                return;
            case 1:
                LineLampSettingActivity.initView$lambda$15(this.activity, view);
                return;
            default:
                LineLampSettingActivity.initView$lambda$17(this.activity, view);
                return;
        }
    }
}

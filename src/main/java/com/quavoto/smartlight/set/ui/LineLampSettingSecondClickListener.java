/*
 * Second click router for LineLampSettingActivity. Kind 0 forwards the activity and the clicked
 * view to o, and every other kind forwards them to m.
 */
package com.quavoto.smartlight.set.ui;

import android.view.View;

public final class LineLampSettingSecondClickListener implements View.OnClickListener {
    public final int kind;
    public final LineLampSettingActivity activity;

    public LineLampSettingSecondClickListener(LineLampSettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LineLampSettingActivity.o(this.activity, view);
                return;
            default:
                LineLampSettingActivity.m(this.activity, view);
        }
    }
}

/*
 * Routes clicks on AiModeSettingActivity views to static handler m, q or v, passing the activity
 * and the clicked view. The kind fixed at construction picks the handler.
 */
package com.quavoto.smartlight.set.ui;

import android.view.View;

public final class AiModeSettingSecondClickListener implements View.OnClickListener {
    public final int kind;
    public final AiModeSettingActivity activity;

    public AiModeSettingSecondClickListener(AiModeSettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any kind besides 0 and 1 ends in v.
        switch (this.kind) {
            case 0:
                AiModeSettingActivity.m(this.activity, view);
                return;
            case 1:
                AiModeSettingActivity.q(this.activity, view);
                return;
            default:
                AiModeSettingActivity.v(this.activity, view);
        }
    }
}

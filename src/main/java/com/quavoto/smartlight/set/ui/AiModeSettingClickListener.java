/*
 * Routes clicks on AiModeSettingActivity views to static handler s, u or p, each receiving the
 * activity and the clicked view. The kind given at construction picks the handler.
 */
package com.quavoto.smartlight.set.ui;

import android.view.View;

public final class AiModeSettingClickListener implements View.OnClickListener {
    public final int kind;
    public final AiModeSettingActivity activity;

    public AiModeSettingClickListener(AiModeSettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any kind besides 0 and 1 ends in p.
        switch (this.kind) {
            case 0:
                AiModeSettingActivity.s(this.activity, view);
                return;
            case 1:
                AiModeSettingActivity.u(this.activity, view);
                return;
            default:
                AiModeSettingActivity.p(this.activity, view);
        }
    }
}

/*
 * Routes clicks on AiModeSettingActivity views to static handler k, r or n, passing the activity
 * and the clicked view. The kind fixed at construction picks the handler.
 */
package com.quavoto.smartlight.set.ui;

import android.view.View;

public final class AiModeSettingThirdClickListener implements View.OnClickListener {
    public final int kind;
    public final AiModeSettingActivity activity;

    public AiModeSettingThirdClickListener(AiModeSettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any kind besides 0 and 1 ends in n.
        switch (this.kind) {
            case 0:
                AiModeSettingActivity.k(this.activity, view);
                return;
            case 1:
                AiModeSettingActivity.r(this.activity, view);
                return;
            default:
                AiModeSettingActivity.n(this.activity, view);
        }
    }
}

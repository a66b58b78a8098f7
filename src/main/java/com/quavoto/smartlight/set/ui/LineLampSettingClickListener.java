/*
 * Sends clicks on LineLampSettingActivity views to static handler p, t or q, each receiving the
 * activity and the clicked view. The kind fixed at construction picks the handler.
 */
package com.quavoto.smartlight.set.ui;

import android.view.View;

public final class LineLampSettingClickListener implements View.OnClickListener {
    public final int kind;
    public final LineLampSettingActivity activity;

    public LineLampSettingClickListener(LineLampSettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Values other than 0 and 1, negatives included, all reach q.
        switch (this.kind) {
            case 0:
                LineLampSettingActivity.p(this.activity, view);
                return;
            case 1:
                LineLampSettingActivity.t(this.activity, view);
                return;
            default:
                LineLampSettingActivity.q(this.activity, view);
                return;
        }
    }
}

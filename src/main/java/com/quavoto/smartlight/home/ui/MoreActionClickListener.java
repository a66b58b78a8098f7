/*
 * Click listener on a MoreFragment that calls one of its instance methods with the clicked View:
 * classId 0 calls openUseInstruction, 1 calls openUpdate, and any other value calls openGoodsHeat.
 */
package com.quavoto.smartlight.home.ui;

import android.view.View;

public final class MoreActionClickListener implements View.OnClickListener {
    // 选择要调用的回调
    public final int classId;
    public final MoreFragment target;

    public MoreActionClickListener(MoreFragment target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                this.target.openUseInstruction(view);
                break;
            case 1:
                this.target.openUpdate(view);
                break;
            // Any id besides 0 and 1 lands here.
            default:
                this.target.openGoodsHeat(view);
                break;
        }
    }
}

/*
 * Click listener that passes the clicked View to one MoreFragment instance method picked by the
 * fixed classId: 0 calls openPersonalInfo, 1 openTest, 2 openLanguage, and any other value
 * openStoreManager.
 */
package com.quavoto.smartlight.home.ui;

import android.view.View;

public final class MoreOptionClickListener implements View.OnClickListener {
    // 选择要调用的回调
    public final int classId;
    public final MoreFragment target;

    public MoreOptionClickListener(MoreFragment target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                this.target.openPersonalInfo(view);
                break;
            case 1:
                this.target.openTest(view);
                break;
            case 2:
                this.target.openLanguage(view);
                break;
            // The default catches id 3 and every unlisted id, negatives included.
            default:
                this.target.openStoreManager(view);
                break;
        }
    }
}

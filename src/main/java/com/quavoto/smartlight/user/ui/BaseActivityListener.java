/*
 * Serves several screens both as a title-bar back handler and as a list item click handler,
 * holding one activity and an integer. The integer picks which screen's static back method onClick
 * calls. onItemClick ignores that integer and hands the adapter, view and position to
 * TransferMeshAdminActivity.
 */
package com.quavoto.smartlight.user.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.base.view.BaseActivity;
import com.quavoto.smartlight.widgets.TitleBar;

public final class BaseActivityListener implements TitleBar.BackImageClickListener, OnItemClickListener {
    public final int caseId;
    public final BaseActivity activity;

    public BaseActivityListener(BaseActivity baseActivity, int i) {
        this.caseId = i;
        this.activity = baseActivity;
    }

    @Override // com.quavoto.smartlight.widgets.TitleBar.BackImageClickListener
    public void onClick() {
        int i = this.caseId;
        BaseActivity baseActivity = this.activity;
        // Each branch casts the stored activity to the class it targets, so the id must match the
        // activity passed in. For example, id 1 with anything other than a ChangePwdActivity
        // throws ClassCastException. Ids other than 0, 1 and 2 go to RightPermissionActivity.
        switch (i) {
            case 0:
                AdministratorPermissionActivity.backClicked((AdministratorPermissionActivity) baseActivity);
                return;
            case 1:
                ChangePwdActivity.backClicked((ChangePwdActivity) baseActivity);
                return;
            case 2:
                NFCResetActivity.finishActivity((NFCResetActivity) baseActivity);
                return;
            default:
                RightPermissionActivity.onBackClick((RightPermissionActivity) baseActivity);
                return;
        }
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The same cast rule applies here: the stored activity must be a TransferMeshAdminActivity
        // whenever this object is registered as an item listener.
        TransferMeshAdminActivity.handleMemberItemClick((TransferMeshAdminActivity) this.activity, baseQuickAdapter, view, i);
    }
}

/*
 * Turns a view click on the permission-process screen into a call to one of two static
 * PermissionProcessActivity handlers, passing along the activity and the clicked view.
 */
package com.quavoto.smartlight.user.ui;

import android.view.View;

public final class PermissionProcessClickListener implements View.OnClickListener {
    public final int caseId;
    public final PermissionProcessActivity activity;

    public PermissionProcessClickListener(PermissionProcessActivity permissionProcessActivity, int i) {
        this.caseId = i;
        this.activity = permissionProcessActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        PermissionProcessActivity permissionProcessActivity = this.activity;
        // Id 0 goes to onRemoveUserClicked; every other id, not just 1, goes to
        // onDemoteUserClicked.
        switch (i) {
            case 0:
                PermissionProcessActivity.onRemoveUserClicked(permissionProcessActivity, view);
                return;
            default:
                PermissionProcessActivity.onDemoteUserClicked(permissionProcessActivity, view);
                return;
        }
    }
}

/*
 * Serves GroupProcessActivity both as a HintDialog confirm handler and as a list item click
 * handler. Each event is forwarded with the stored activity to the matching static method.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.dialog.HintDialog;

public final class GroupProcessListener 
    implements HintDialog.ConfirmListener, OnItemClickListener {

    public final GroupProcessActivity activity;

    public GroupProcessListener(GroupProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        // Confirm goes to GroupProcessActivity$markDialog$2, not to GroupProcessActivity itself.
        GroupProcessActivity$markDialog$2.onConfirm(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter, view and position pass through unchanged.
        GroupProcessActivity.onListItemClick(activity, adapter, view, position);
    }
}

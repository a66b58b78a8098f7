/*
 * Serves RelayDetailActivity as a list item click handler and as the AverageDialog second-button
 * handler, forwarding each event with the stored activity. RelayDetailDialogListener handles that
 * dialog's first button.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.dialog.AverageDialog;

public final class RelayDetailListener implements AverageDialog.TwoListener, OnItemClickListener {
   public final RelayDetailActivity activity;

   public RelayDetailListener(RelayDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      // The adapter, view and position pass through unchanged.
      RelayDetailActivity.onListItemClick(this.activity, adapter, view, position);
   }

   @Override
   public void two() {
      RelayDetailActivity$imageDialog$2.onTwoClick(this.activity);
   }
}

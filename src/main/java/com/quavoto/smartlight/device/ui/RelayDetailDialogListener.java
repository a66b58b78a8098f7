/*
 * Handles two dialogs of RelayDetailActivity, both with the stored activity. HintDialog confirm
 * goes to RelayDetailActivity.onHintConfirm, and the AverageDialog first button goes to
 * RelayDetailActivity$imageDialog$2.onOneClick.
 */
package com.quavoto.smartlight.device.ui;

import com.quavoto.smartlight.dialog.AverageDialog;
import com.quavoto.smartlight.dialog.HintDialog;

public final class RelayDetailDialogListener implements AverageDialog.OneListener, HintDialog.ConfirmListener {
   public final RelayDetailActivity activity;

   public RelayDetailDialogListener(RelayDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void confirm() {
      RelayDetailActivity.onHintConfirm(this.activity);
   }

   @Override
   public void one() {
      RelayDetailActivity$imageDialog$2.onOneClick(this.activity);
   }
}

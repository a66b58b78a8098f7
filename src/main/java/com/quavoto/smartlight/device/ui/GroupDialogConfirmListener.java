/*
 * Confirm listener for a HintDialog that passes a stored int value to the confirm handler of one
 * of three owners: GroupDetailActivity, MemberListActivity or GroupFragment.
 */
package com.quavoto.smartlight.device.ui;

import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.goodsheat.ui.MemberListActivity;
import com.quavoto.smartlight.home.ui.GroupFragment;

public final class GroupDialogConfirmListener implements HintDialog.ConfirmListener {
   /**
    * Forwarded unchanged to whichever handler runs.
    */
   public final int value;
   /**
    * Kept as Object so one class can serve all three owners; confirm casts it to the type its
    * index implies.
    */
   public final Object target;
   public final int caseIndex;

   /**
    * The caller must match index and target. 0 needs a GroupDetailActivity, 1 a MemberListActivity
    * and any other value a GroupFragment, or confirm throws ClassCastException.
    */
   public GroupDialogConfirmListener(int value, int caseIndex, Object target) {
      this.caseIndex = caseIndex;
      this.target = target;
      this.value = value;
   }

   /**
    * Typed shortcut that fixes index 1 for a MemberListActivity target.
    */
   public GroupDialogConfirmListener(int value, MemberListActivity target) {
      super();
      this.caseIndex = 1;
      this.value = value;
      this.target = target;
   }

   @Override
   public final void confirm() {
      switch (this.caseIndex) {
      case 0:
    	  GroupDetailActivity.onHintConfirm((GroupDetailActivity) this.target, this.value);
    	  break;
      case 1:
    	  // This handler takes the value first; the other two take the target first.
    	  MemberListActivity.onHintConfirm(this.value, (MemberListActivity) this.target);
    	  break;
      default:
    	  GroupFragment.onHintConfirm((GroupFragment) this.target, this.value);
      }

   }
}

/*
 * Continues the GroupSetActivity handler series, routing a click to the ninth through fourteenth
 * view handler according to a case number fixed at construction.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

public final class GroupSetSecondClickListener implements android.view.View.OnClickListener {
   public final GroupSetActivity activity;
   public final int caseIndex;

   public GroupSetSecondClickListener(GroupSetActivity activity, int caseIndex) {
      this.caseIndex = caseIndex;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Index 0 gives onNinthViewClick and each step up gives the next handler, so 4 gives
      // onThirteenthViewClick. 5 or any unlisted value gives onFourteenthViewClick.
      switch (this.caseIndex) {
      case 0:
    	  GroupSetActivity.onNinthViewClick(this.activity, view);
    	  break;
      case 1:
    	  GroupSetActivity.onTenthViewClick(this.activity, view);
    	  break;
      case 2:
    	  GroupSetActivity.onEleventhViewClick(this.activity, view);
    	  break;
      case 3:
    	  GroupSetActivity.onTwelfthViewClick(this.activity, view);
    	  break;
      case 4:
    	  GroupSetActivity.onThirteenthViewClick(this.activity, view);
    	  break;
      default:
    	  GroupSetActivity.onFourteenthViewClick(this.activity, view);
      }

   }
}

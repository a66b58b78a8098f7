/*
 * Routes a click on GroupSetActivity to its fifteenth through twenty-second view handler, chosen
 * by a case number set at construction.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

public final class GroupSetThirdClickListener implements android.view.View.OnClickListener {
   public final GroupSetActivity activity;
   public final int caseIndex;

   public GroupSetThirdClickListener(GroupSetActivity activity, int caseIndex) {
      this.caseIndex = caseIndex;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Index 0 maps to onFifteenthViewClick and each higher index to the next handler, so 6
      // reaches onTwentyFirstViewClick. 7 and every unlisted value, negatives included, reach
      // onTwentySecondViewClick.
      switch (this.caseIndex) {
      case 0:
    	  GroupSetActivity.onFifteenthViewClick(this.activity, view);
    	  break;
      case 1:
    	  GroupSetActivity.onSixteenthViewClick(this.activity, view);
    	  break;
      case 2:
    	  GroupSetActivity.onSeventeenthViewClick(this.activity, view);
    	  break;
      case 3:
    	  GroupSetActivity.onEighteenthViewClick(this.activity, view);
    	  break;
      case 4:
    	  GroupSetActivity.onNineteenthViewClick(this.activity, view);
    	  break;
      case 5:
    	  GroupSetActivity.onTwentiethViewClick(this.activity, view);
    	  break;
      case 6:
    	  GroupSetActivity.onTwentyFirstViewClick(this.activity, view);
    	  break;
      default:
    	  GroupSetActivity.onTwentySecondViewClick(this.activity, view);
      }

   }
}

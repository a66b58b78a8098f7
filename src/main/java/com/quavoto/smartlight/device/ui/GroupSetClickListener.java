/*
 * Forwards a click on GroupSetActivity to one of its first eight view handlers, picked by a case
 * number fixed at construction. GroupSetSecondClickListener and GroupSetThirdClickListener cover
 * the later handlers in the same way.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

public final class GroupSetClickListener implements android.view.View.OnClickListener {
   public final GroupSetActivity activity;
   public final int caseIndex;

   public GroupSetClickListener(GroupSetActivity activity, int caseIndex) {
      this.caseIndex = caseIndex;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Indices 0 to 6 map in order to the first through seventh handler. 7 and every other value,
      // including negatives, reach onEighthViewClick.
      switch (this.caseIndex) {
      case 0:
    	  GroupSetActivity.onFirstViewClick(this.activity, view);
    	  break;
      case 1:
    	  GroupSetActivity.onSecondViewClick(this.activity, view);
    	  break;
      case 2:
    	  GroupSetActivity.onThirdViewClick(this.activity, view);
    	  break;
      case 3:
    	  GroupSetActivity.onFourthViewClick(this.activity, view);
    	  break;
      case 4:
    	  GroupSetActivity.onFifthViewClick(this.activity, view);
    	  break;
      case 5:
    	  GroupSetActivity.onSixthViewClick(this.activity, view);
    	  break;
      case 6:
    	  GroupSetActivity.onSeventhViewClick(this.activity, view);
    	  break;
      default:
    	  GroupSetActivity.onEighthViewClick(this.activity, view);
      }

   }
}

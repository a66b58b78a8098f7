/*
 * Passes a click and its ColorAutoTestActivity to a static handler: index 0 selects
 * onSecondViewClick and every other value selects onThirdViewClick.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

public final class ColorAutoTestSimpleClickListener implements android.view.View.OnClickListener {
   public final ColorAutoTestActivity activity;
   public final int caseIndex;

   public ColorAutoTestSimpleClickListener(ColorAutoTestActivity activity, int caseIndex) {
      this.caseIndex = caseIndex;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // The clicked view is forwarded unchanged along with the activity.
      switch (this.caseIndex) {
      case 0:
    	  ColorAutoTestActivity.onSecondViewClick(this.activity, view);
    	  break;
      default:
    	  ColorAutoTestActivity.onThirdViewClick(this.activity, view);
      }

   }
}

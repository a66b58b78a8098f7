/*
 * Routes a click on a ColorAutoTestActivity to onFourthViewClick for index 0, or to
 * onFifthViewClick for any other index.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

public final class ColorAutoTestToggleClickListener implements android.view.View.OnClickListener {
   public final ColorAutoTestActivity activity;
   public final int caseIndex;

   public ColorAutoTestToggleClickListener(ColorAutoTestActivity activity, int caseIndex) {
      this.caseIndex = caseIndex;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Negative or large indices are not rejected; they take the default branch, the same as 1.
      switch (this.caseIndex) {
      case 0:
    	  ColorAutoTestActivity.onFourthViewClick(this.activity, view);
    	  break;
      default:
    	  ColorAutoTestActivity.onFifthViewClick(this.activity, view);
      }

   }
}

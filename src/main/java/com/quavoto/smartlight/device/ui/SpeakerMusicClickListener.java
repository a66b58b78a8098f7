/*
 * Forwards a click on SpeakerMusicControlActivity to one of three static view handlers, chosen by
 * a case number set at construction.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

public final class SpeakerMusicClickListener implements android.view.View.OnClickListener {
   public final SpeakerMusicControlActivity activity;
   public final int caseIndex;

   public SpeakerMusicClickListener(SpeakerMusicControlActivity activity, int caseIndex) {
      this.caseIndex = caseIndex;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // 0 gives onFirstViewClick, 1 gives onSecondViewClick, and 2 or any other value gives
      // onThirdViewClick; the view is forwarded unchanged.
      switch (this.caseIndex) {
      case 0:
    	  SpeakerMusicControlActivity.onFirstViewClick(this.activity, view);
    	  break;
      case 1:
    	  SpeakerMusicControlActivity.onSecondViewClick(this.activity, view);
    	  break;
      default:
    	  SpeakerMusicControlActivity.onThirdViewClick(this.activity, view);
      }

   }
}

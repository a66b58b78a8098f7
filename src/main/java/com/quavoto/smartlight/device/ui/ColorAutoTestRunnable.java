/*
 * Calls one of two static tasks on ColorAutoTestActivity when run: index 0 runs runFirstTask and
 * any other value runs runSecondTask.
 */
package com.quavoto.smartlight.device.ui;

public final class ColorAutoTestRunnable implements Runnable {
   public final ColorAutoTestActivity activity;
   public final int caseIndex;

   public ColorAutoTestRunnable(ColorAutoTestActivity activity, int caseIndex) {
      this.caseIndex = caseIndex;
      this.activity = activity;
   }

   @Override
   public final void run() {
      // The stored activity is passed to the task; this class adds no checks or state of its own.
      switch (this.caseIndex) {
      case 0:
    	  ColorAutoTestActivity.runFirstTask(this.activity);
    	  break;
      default:
    	  ColorAutoTestActivity.runSecondTask(this.activity);
      }

   }
}

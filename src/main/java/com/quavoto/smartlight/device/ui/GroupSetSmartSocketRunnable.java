/*
 * Calls a static task that takes no arguments: GroupSetActivity.runTask for index 0 and
 * SmartSocketMarkActivity.runTask for any other value.
 */
package com.quavoto.smartlight.device.ui;

public final class GroupSetSmartSocketRunnable implements Runnable {
   /**
    * No activity is held, because both tasks are static and take no arguments.
    */
   public final int caseIndex;

   public GroupSetSmartSocketRunnable(int caseIndex) {
      this.caseIndex = caseIndex;
   }

   @Override
   public final void run() {
      switch (this.caseIndex) {
      case 0:
    	  GroupSetActivity.runTask();
    	  break;
      default:
    	  SmartSocketMarkActivity.runTask();
      }

   }
}

/*
 * Sends a view click, plus ColorAutoTestActivity and its binding, to one of two static handlers.
 * The handler is chosen by the order of the constructor arguments rather than by an index the
 * caller passes.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivityColorTestBinding;

public final class ColorAutoTestClickListener implements android.view.View.OnClickListener {
   public final ActivityColorTestBinding binding;
   public final ColorAutoTestActivity activity;
   public final int caseIndex;

   /**
    * The activity-first argument order sets caseIndex to 1, so clicks go to onSecondBindingClick.
    */
   public ColorAutoTestClickListener(ColorAutoTestActivity activity, ActivityColorTestBinding binding) {
      this.caseIndex = 1;
      this.activity = activity;
      this.binding = binding;
   }

   /**
    * The binding-first argument order sets caseIndex to 0, so clicks go to onFirstBindingClick;
    * swapping the arguments at a call site changes the handler.
    */
   public ColorAutoTestClickListener(ActivityColorTestBinding binding, ColorAutoTestActivity activity) {
      this.caseIndex = 0;
      this.binding = binding;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.caseIndex) {
      case 0:
    	  ColorAutoTestActivity.onFirstBindingClick(this.binding, this.activity, view);
    	  break;
      default:
    	  ColorAutoTestActivity.onSecondBindingClick(this.binding, this.activity, view);
      }

   }
}

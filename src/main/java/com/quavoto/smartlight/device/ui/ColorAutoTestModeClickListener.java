/*
 * Forwards a click, the ColorAutoTestActivity and its binding to the sixth, seventh or eighth
 * binding handler, depending on a case number fixed at construction.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivityColorTestBinding;

public final class ColorAutoTestModeClickListener implements android.view.View.OnClickListener {
   public final ColorAutoTestActivity activity;
   public final ActivityColorTestBinding binding;
   public final int caseIndex;

   /**
    * The binding-first constructor fixes caseIndex at 0, which picks onSixthBindingClick.
    */
   public ColorAutoTestModeClickListener(ActivityColorTestBinding binding, ColorAutoTestActivity activity) {
      this.caseIndex = 0;
      this.binding = binding;
      this.activity = activity;
   }

   /**
    * The activity-first constructor takes any index: 0 also reaches onSixthBindingClick, 1 reaches
    * onSeventhBindingClick, and every other value reaches onEighthBindingClick.
    */
   public ColorAutoTestModeClickListener(ColorAutoTestActivity activity, ActivityColorTestBinding binding, int caseIndex) {
      super();
      this.caseIndex = caseIndex;
      this.activity = activity;
      this.binding = binding;
   }

   @Override
   public final void onClick(View view) {
      switch (this.caseIndex) {
      case 0:
    	  ColorAutoTestActivity.onSixthBindingClick(this.binding, this.activity, view);
    	  break;
      case 1:
    	  ColorAutoTestActivity.onSeventhBindingClick(this.binding, this.activity, view);
    	  break;
      default:
    	  ColorAutoTestActivity.onEighthBindingClick(this.binding, this.activity, view);
      }

   }
}

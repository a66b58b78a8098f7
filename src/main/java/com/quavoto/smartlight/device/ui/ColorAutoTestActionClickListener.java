/*
 * Forwards a view click, together with the activity and its view binding, to one of three static
 * handlers on ColorAutoTestActivity. The handler is chosen by a case number fixed at construction:
 * 0 selects the third binding handler, 1 the fourth, and any other value the fifth.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivityColorTestBinding;

public final class ColorAutoTestActionClickListener implements android.view.View.OnClickListener {
   public final ColorAutoTestActivity activity;
   public final ActivityColorTestBinding binding;
   public final int caseIndex;

   public ColorAutoTestActionClickListener(ColorAutoTestActivity activity, ActivityColorTestBinding binding, int caseIndex) {
      this.caseIndex = caseIndex;
      this.activity = activity;
      this.binding = binding;
   }

   @Override
   public final void onClick(View view) {
      // Each branch returns after its call, so one handler runs per click, and negative or large
      // indices are not rejected.
      switch (this.caseIndex){
         case 0:
            ColorAutoTestActivity.onThirdBindingClick(this.binding, this.activity, view);
            return;
         case 1:
            ColorAutoTestActivity.onFourthBindingClick(this.binding, this.activity, view);
            return;
         default:
            ColorAutoTestActivity.onFifthBindingClick(this.binding, this.activity, view);
            return;
      }
   }
}

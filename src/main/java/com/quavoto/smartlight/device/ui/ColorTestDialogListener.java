/*
 * Serves two unrelated dialogs with one listener object. RGB changes from CurrentLightDialog go to
 * ColorAutoTestActivity together with its view binding. A seekbar confirmation goes to
 * LightAutoAjustActivity together with the dialog itself.
 */
package com.quavoto.smartlight.device.ui;

import com.quavoto.smartlight.base.view.BaseActivity;
import com.quavoto.smartlight.databinding.ActivityColorTestBinding;
import com.quavoto.smartlight.dialog.CurrentLightDialog;
import com.quavoto.smartlight.dialog.LightAjustSeekbarDialog;

public final class ColorTestDialogListener implements LightAjustSeekbarDialog.ConfirmListener, CurrentLightDialog.RGBEnhancementListener {
  public final BaseActivity activity;
  /**
   * Holds an ActivityColorTestBinding when the instance is used for RGBChange, and a
   * LightAjustSeekbarDialog when it is used for confirm. Each method casts both fields, so the
   * pair must suit the one callback the instance is registered for.
   */
  public final Object binding;

  public ColorTestDialogListener(BaseActivity act, Object binding) {
    this.activity = act;
    this.binding = binding;
  }

  @Override
  public void RGBChange(int r, int g, int b, int w) {
    ColorAutoTestActivity.onRgbSetResult((ColorAutoTestActivity) this.activity, (ActivityColorTestBinding) this.binding, r, g, b, w);
  }

  @Override
  public void confirm(int value) {
    LightAutoAjustActivity$lightDialog$2.onThresholdSelected((LightAutoAjustActivity) this.activity, (LightAjustSeekbarDialog) this.binding, value);
  }
}

/*
 * Sends click handlers for four screens through one View.OnClickListener. It keeps two untyped
 * references whose meaning and order depend on the action code. onClick casts them to the binding
 * and activity types that the chosen screen's static handler takes, then forwards them with the
 * clicked view.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivityControllerDeviceTypeBinding;
import com.quavoto.smartlight.databinding.ActivityGoodsPositionProcessBinding;
import com.quavoto.smartlight.databinding.ActivityLookPositionBinding;
import com.quavoto.smartlight.databinding.ActivityOtaBinding;

public final class MultiActivityClickListener2 implements View.OnClickListener {
  // selects which callback runs
  public final int action;
  /**
   * For codes 0, 2 and the default this holds the view binding, but for code 1 it holds the
   * activity. Callers must pass the pair in the order their case casts it, or a ClassCastException
   * is thrown on click.
   */
  public final Object first;
  public final Object second;

  public MultiActivityClickListener2(int i, Object obj, Object obj2) {
    this.action = i;
    this.first = obj;
    this.second = obj2;
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        ControllerDeviceTypeActivity.selectTypeZero((ActivityControllerDeviceTypeBinding) this.first, (ControllerDeviceTypeActivity) this.second, view);
        return;
      case 1:
        GoodsPositionProcessActivity.onPreviewClick((GoodsPositionProcessActivity) this.first, (ActivityGoodsPositionProcessBinding) this.second, view);
        return;
      case 2:
        LookPositionActivity.onPreviewButtonClick((ActivityLookPositionBinding) this.first, (LookPositionActivity) this.second, view);
        return;
      // Any code other than 0 to 2, for example 3, is handled as the OTA screen's update button.
      default:
        OTAActivity.onUpdateButtonClick((ActivityOtaBinding) this.first, (OTAActivity) this.second, view);
        return;
    }
  }
}

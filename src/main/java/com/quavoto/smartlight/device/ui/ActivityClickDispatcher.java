/*
 * Sends clicks for nineteen handlers across nineteen screens through one View.OnClickListener
 * class. The action code given at construction picks one screen's static handler. onClick casts
 * the stored activity to that screen's class and forwards it with the clicked view. The activity
 * passed in must be an instance of the class that matches the code, or the first click throws
 * ClassCastException.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;

public final class ActivityClickDispatcher implements View.OnClickListener {
  // selects which callback runs
  public final int action;
  /**
   * Typed as the shared presenter-based base class so that one field can hold any of the screens;
   * the concrete class is checked only by the cast inside onClick.
   */
  public final BaseActivityWithPresenter activity;

  public ActivityClickDispatcher(BaseActivityWithPresenter baseActivityWithPresenter, int i) {
    this.action = i;
    this.activity = baseActivityWithPresenter;
  }

  @Override
  public final void onClick(View view) {
    // The code is read on every click rather than checked at construction, so a wrong pairing
    // shows up only when the view is tapped. For example, code 8 expects a MeshGroupOtaActivity
    // and runs its update-button handler.
    switch (this.action) {
      case 0:
        CurtainControlActivity.onOpenClick((CurtainControlActivity) this.activity, view);
        return;
      case 1:
        CustomFunctionActivity.onEyeProtectionClick((CustomFunctionActivity) this.activity, view);
        return;
      case 2:
        DeviceInfoActivity.onDeviceInfoClick((DeviceInfoActivity) this.activity, view);
        return;
      case 3:
        EyeProtectionActivity.openEyeProtectorPermission((EyeProtectionActivity) this.activity, view);
        return;
      case 4:
        GoodsHeatActivity.onWifiConfigurationClick((GoodsHeatActivity) this.activity, view);
        return;
      case 5:
        LampDurationActivity.openUnblockLamp((LampDurationActivity) this.activity, view);
        return;
      case 6:
        LightAutoAjustActivity.onThresholdClick((LightAutoAjustActivity) this.activity, view);
        return;
      case 7:
        MasterSlaveActivity.onConfirmButtonClick((MasterSlaveActivity) this.activity, view);
        return;
      case 8:
        MeshGroupOtaActivity.onUpdateButtonClick((MeshGroupOtaActivity) this.activity, view);
        return;
      case 9:
        MoreDevicesUpdateActivity.onUpdateClick((MoreDevicesUpdateActivity) this.activity, view);
        return;
      case 10:
        NewDeviceListActivity.onAddDeviceButtonClick((NewDeviceListActivity) this.activity, view);
        return;
      case 11:
        NoCameraOTAActivity.onUpgradeClick((NoCameraOTAActivity) this.activity, view);
        return;
      case 12:
        OTAActivity.onSelectWifiClick((OTAActivity) this.activity, view);
        return;
      case 13:
        SceneDeviceDectModeSettingActivity.onMiddleLevelClick((SceneDeviceDectModeSettingActivity) this.activity, view);
        return;
      case 14:
        SmartSocketLinkActivity.onProcessClick((SmartSocketLinkActivity) this.activity, view);
        return;
      case 15:
        SpeakerDeviceInfoActivity.showRenameDialog((SpeakerDeviceInfoActivity) this.activity, view);
        return;
      case 16:
        SpeakerSettingActivity.showDeleteDialog((SpeakerSettingActivity) this.activity, view);
        return;
      case 17:
        TransferGroupActivity.forwardCompleteClick((TransferGroupActivity) this.activity, view);
        return;
      // Any code other than 0 to 17, for example 18, lands here and sends the unblock command
      // through an UnblockLampActivity.
      default:
        UnblockLampActivity.sendUnblockCommand((UnblockLampActivity) this.activity, view);
        return;
    }
  }
}

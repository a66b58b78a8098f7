/*
 * Implements seven listener interfaces so that one object can be registered on dialogs, title
 * bars, a swipe-refresh layout and list adapters. Each callback casts the stored object to the
 * class it serves and calls that class's static handler. Only onClick and onItemClick read the
 * action code. onRefresh, confirm and one always target a fixed activity type.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.dialog.AverageDialog;
import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

public final class DialogAndListItemListener implements HintDialog.ConfirmListener, AverageDialog.OneListener, TitleBar.RightTextClickListener, TitleBar.BackImageClickListener, OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, TitleBar.RightImageClickListener {
  public final Object activity;
  /**
   * Read by onClick (2 to 9, 12 and 13, otherwise TransferGroupActivity) and by onItemClick (10,
   * otherwise WifiScanListActivity). A code meant for one of these methods lands in the other
   * method's default branch if that method is also called. The object is then cast to the wrong
   * class.
   */
  public final int action;

  /**
   * Takes the code first and the target second.
   */
  public DialogAndListItemListener(int action, Object act) {
    this.action = action;
    this.activity = act;
  }

  @Override
  public void onRefresh() {
    NewDeviceListActivity.restartScanAfterRefresh((NewDeviceListActivity) this.activity);
  }

  @Override
  public void confirm() {
    GoodsHeatActivity$wiFiHintDialog$2.openWifiConfigurationFromHint((GoodsHeatActivity) this.activity);
  }

  @Override
  public void onClick() {
    switch (this.action) {
      case 2:
        BulkDeleteActivity.completeHeartBeatAction((BulkDeleteActivity) this.activity);
        break;
      case 3:
        BulkTransActivity.startTransferOfChecked((BulkTransActivity) this.activity);
        break;
      case 4:
        CameraOTAActivity.closeActivity((CameraOTAActivity) this.activity);
        break;
      case 5:
        ControllerDeviceTypeActivity.closeScreen((ControllerDeviceTypeActivity) this.activity);
        break;
      case 6:
        GoodsPositionProcessActivity.onBackClick((GoodsPositionProcessActivity) this.activity);
        break;
      case 7:
        GroupProcessActivity.onBackClick((GroupProcessActivity) this.activity);
        break;
      case 8:
        HuancaiMusicSettingActivity.onBackClicked((HuancaiMusicSettingActivity) this.activity);
        break;
      case 9:
        HuancaiParameterSettingActivity.finishFromBackClick((HuancaiParameterSettingActivity) this.activity);
        break;
      case 12:
        RelayDetailActivity.dispatchInitDataFinish((RelayDetailActivity) this.activity);
        break;
      case 13:
        SpeakerMusicControlActivity.onSettingsClick((SpeakerMusicControlActivity) this.activity);
        break;
      default:
        TransferGroupActivity.forwardRightClick((TransferGroupActivity) this.activity);
        break;
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    switch (this.action) {
      // Code 10 targets an adapter rather than an activity, so the stored object must then be a
      // HuancaiPresetAdapter.
      case 10:
        HuancaiPresetAdapter.handlePresetItemClick((HuancaiPresetAdapter) this.activity, adapter, view, position);
        break;
      default:
        WifiScanListActivity.handleWifiItemClick((WifiScanListActivity) this.activity, adapter, view, position);
        break;
    }
  }

  @Override
  public void one() {
    SpeakerDeviceInfoActivity$imageDialog$2.launchCamera((SpeakerDeviceInfoActivity) this.activity);
  }
}

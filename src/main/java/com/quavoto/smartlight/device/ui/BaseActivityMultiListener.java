/*
 * One listener object that can be registered for several UI callback kinds on screens sharing the
 * BaseActivity base: dialog confirm and left buttons, an average dialog's second button, title bar
 * clicks, list item clicks and pull-to-refresh. The activity and a case number are fixed at
 * construction. Each callback casts the activity to a concrete screen type and calls that screen's
 * static handler. onItemClick, onClick and left switch on caseIndex, while onRefresh, confirm and
 * two ignore it and always use one fixed screen. The caller must pair the case number and activity
 * correctly, or the cast throws ClassCastException when the event fires.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.base.view.BaseActivity;
import com.quavoto.smartlight.dialog.AverageDialog;
import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

public final class BaseActivityMultiListener implements
    HintDialog.ConfirmListener,
    AverageDialog.TwoListener,
    TitleBar.BackImageClickListener,
    OnItemClickListener,
    HintDialog.LeftListener,
    TitleBar.RightImageClickListener,
    TitleBar.RightTextClickListener,
    SwipeRefreshLayout.OnRefreshListener {

   /**
    * Held as the common base type; each method downcasts it to the screen it targets.
    */
   public final BaseActivity activity;
   /**
    * The explicit indices do not overlap between methods: 12 for left; 2, 5 to 8, 10, 11, 13 to
    * 16, 19 and 20 for onClick; 3, 4, 9 and 17 for onItemClick. Each method's default takes every
    * other value.
    */
   public final int caseIndex;

   public BaseActivityMultiListener(BaseActivity activity, int caseIndex) {
      this.caseIndex = caseIndex;
      this.activity = activity;
   }

   @Override
   public void onRefresh() {
      // Requires activity to be a WifiScanListActivity, whatever caseIndex holds.
      WifiScanListActivity.onListRefresh((WifiScanListActivity)this.activity);
   }

   @Override
   public void confirm() {
      // Casts unconditionally, so the activity must be a SmartSocketMarkActivity.
      SmartSocketMarkActivity$markFailedDialog$2.onConfirm((SmartSocketMarkActivity)this.activity);
   }

   @Override
   public void left() {
      // Only 12 is handled explicitly, so caseIndex 0 or 5 both reach OTAActivity.onHintLeft and
      // need an OTAActivity.
      switch (this.caseIndex) {
      case 12:
    	  GoodsPositionProcessActivity.onHintLeft((GoodsPositionProcessActivity)this.activity);
    	  break;
      default:
    	  OTAActivity.onHintLeft((OTAActivity)this.activity);
      }

   }

   // Shared by the back, right image and right text listeners of the title bar
   @Override
   public void onClick() {
      // Any unlisted index, such as 0 or 12, reaches SelectAirConditionBranActivity, so the
      // activity passed in those cases must be of that type.
      switch (this.caseIndex) {
      case 2:
    	  AccountReleaseTimeLimitPermissionActivity.onTitleBarClick((AccountReleaseTimeLimitPermissionActivity)this.activity);
    	  break;
      case 5:
    	  ColorAutoTestActivity.onTitleBarClick((ColorAutoTestActivity)this.activity);
    	  break;
      case 6:
    	  CurtainControlActivity.onTitleBarClick((CurtainControlActivity)this.activity);
    	  break;
      case 7:
    	  CurtainDirectionSettingActivity.onTitleBarClick((CurtainDirectionSettingActivity)this.activity);
    	  break;
      case 8:
    	  CustomFunctionActivity.onTitleBarClick((CustomFunctionActivity)this.activity);
    	  break;
      case 10:
    	  DeviceTypeActivity.onTitleBarClick((DeviceTypeActivity)this.activity);
    	  break;
      case 11:
    	  EyeProtectionActivity.onTitleBarClick((EyeProtectionActivity)this.activity);
    	  break;
      case 13:
    	  HuancaiControllerSettingActivity.onTitleBarClick((HuancaiControllerSettingActivity)this.activity);
    	  break;
      case 14:
    	  HuancaiParameterSettingActivity.onTitleBarClick((HuancaiParameterSettingActivity)this.activity);
    	  break;
      case 15:
    	  LampDurationActivity.onTitleBarClick((LampDurationActivity)this.activity);
    	  break;
      case 16:
    	  LightAutoAjustActivity.onTitleBarClick((LightAutoAjustActivity)this.activity);
    	  break;
      case 19:
    	  PreviewGoodsPositionActivity.onTitleBarClick((PreviewGoodsPositionActivity)this.activity);
    	  break;
      case 20:
    	  SceneDeviceDectModeSettingActivity.onTitleBarClick((SceneDeviceDectModeSettingActivity)this.activity);
    	  break;
      default:
    	  SelectAirConditionBranActivity.onTitleBarClick((SelectAirConditionBranActivity)this.activity);
      }

   }

   @Override
   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      // The adapter, clicked view and position are forwarded unchanged. Any index other than 3, 4,
      // 9 or 17 goes to TransferGroupActivity.
      switch (this.caseIndex) {
      case 3:
    	  BulkDeleteActivity.onListItemClick((BulkDeleteActivity)this.activity, adapter, view, position);
    	  break;
      case 4:
    	  BulkTransActivity.onListItemClick((BulkTransActivity)this.activity, adapter, view, position);
    	  break;
      case 9:
    	  DeviceDetailActivity.onListItemClick((DeviceDetailActivity)this.activity, adapter, view, position);
    	  break;
      case 17:
    	  MasterSlaveActivity.onListItemClick((MasterSlaveActivity)this.activity, adapter, view, position);
    	  break;
      default:
    	  TransferGroupActivity.onListItemClick((TransferGroupActivity)this.activity, adapter, view, position);
      }

   }

   @Override
   public void two() {
      // Ignores caseIndex and needs a SpeakerDeviceInfoActivity.
      SpeakerDeviceInfoActivity$imageDialog$2.onTwoClick((SpeakerDeviceInfoActivity)this.activity);
   }
}

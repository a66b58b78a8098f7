/*
 * Click listener shared by many device screens. The creator supplies a case number and the object
 * that owns the click handler. onClick casts that object to the type for the case and calls its
 * static view handler with the clicked view. The target is held as Object because the cases span
 * many unrelated classes, so a mismatch between case and target is not caught until a click
 * arrives.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivityMeshGroupOtaBinding;

public final class MultiActivityClickListener implements View.OnClickListener {
   /**
    * 0 to 16 each name one target below; 17 and every other value go to SpeakerSettingActivity.
    */
   public final int caseIndex;
   /**
    * Must be an instance of the type its case casts to, or the click throws ClassCastException.
    */
   public final Object target;

   public MultiActivityClickListener(int caseIndex, Object target) {
      this.caseIndex = caseIndex;
      this.target = target;
   }

   // caseIndex selects the screen whose click handler receives the view
   @Override
   public final void onClick(View view) {
      switch (this.caseIndex) {
      case 0:
          CameraOTAActivity.onViewClick((CameraOTAActivity) this.target, view);
          break;
      case 1:
          ColorAutoTestActivity.onFirstViewClick((ColorAutoTestActivity) this.target, view);
          break;
      case 2:
          CurtainControlActivity.onViewClick((CurtainControlActivity) this.target, view);
          break;
      case 3:
          CurtainDirectionSettingActivity.onViewClick((CurtainDirectionSettingActivity) this.target, view);
          break;
      case 4:
          CustomFunctionActivity.onViewClick((CustomFunctionActivity) this.target, view);
          break;
      case 5:
          DeviceBindRelayActivity.onViewClick((DeviceBindRelayActivity) this.target, view);
          break;
      case 6:
          DeviceInfoActivity.onViewClick((DeviceInfoActivity) this.target, view);
          break;
      case 7:
          EyeProtectionActivity.onViewClick((EyeProtectionActivity) this.target, view);
          break;
      case 8:
          GoodsHeatActivity.onViewClick((GoodsHeatActivity) this.target, view);
          break;
      case 9:
          GoodsPositionProcessActivity.onViewClick((GoodsPositionProcessActivity) this.target, view);
          break;
      case 10:
          GroupProcessActivity.onViewClick((GroupProcessActivity) this.target, view);
          break;
      case 11:
          HuancaiMusicSettingActivity.onViewClick((HuancaiMusicSettingActivity) this.target, view);
          break;
      case 12:
          LampDurationActivity.onViewClick((LampDurationActivity) this.target, view);
          break;
      case 13:
          // Unlike the other cases, 13 expects the ActivityMeshGroupOtaBinding view binding as its
          // target, not an activity.
          MeshGroupOtaActivity.onViewClick((ActivityMeshGroupOtaBinding) this.target, view);
          break;
      case 14:
          SceneDeviceDectModeSettingActivity.onViewClick((SceneDeviceDectModeSettingActivity) this.target, view);
          break;
      case 15:
          SelectAirConditionBranActivity.onViewClick((SelectAirConditionBranActivity) this.target, view);
          break;
      case 16:
          SmartSocketMarkActivity.onViewClick((SmartSocketMarkActivity) this.target, view);
          break;
      default:
          // Reached by 17 or by any unlisted index, such as -1, so those callers must pass a
          // SpeakerSettingActivity.
          SpeakerSettingActivity.onViewClick((SpeakerSettingActivity) this.target, view);
      }

   }
}

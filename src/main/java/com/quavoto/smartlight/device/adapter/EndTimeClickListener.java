/*
 * Routes a click to one of many screen handlers, chosen by an integer code fixed at construction,
 * so one listener class serves buttons across many screens. The creator passes the code together
 * with two objects. For every code but 0 these are an activity and its view binding; code 0 takes
 * an adapter and a list item. onClick casts both objects to the types that case expects and
 * forwards them, with the clicked view, to a static handler. Nothing is kept between clicks and
 * the fields are final, so one instance always performs the same dispatch.
 */
package com.quavoto.smartlight.device.adapter;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivityAllLampHeatBinding;
import com.quavoto.smartlight.databinding.ActivityBrightSettingBinding;
import com.quavoto.smartlight.databinding.ActivityEnergySettingNewBinding;
import com.quavoto.smartlight.databinding.ActivityEnergySettingsBinding;
import com.quavoto.smartlight.databinding.ActivityEnergySettingsRkBinding;
import com.quavoto.smartlight.databinding.ActivityFeedBackBinding;
import com.quavoto.smartlight.databinding.ActivityForgetPwdPhoneBinding;
import com.quavoto.smartlight.databinding.ActivityGeneralEnergySettingsBinding;
import com.quavoto.smartlight.databinding.ActivityGoodsHeatJoinStoreBinding;
import com.quavoto.smartlight.databinding.ActivityGoodsLampHeatBinding;
import com.quavoto.smartlight.databinding.ActivityGroupControlBinding;
import com.quavoto.smartlight.databinding.ActivityGroupLampBinding;
import com.quavoto.smartlight.databinding.ActivityLampDurationSettingBinding;
import com.quavoto.smartlight.databinding.ActivityLightDetectionSettingBinding;
import com.quavoto.smartlight.databinding.ActivityLookPositionBinding;
import com.quavoto.smartlight.databinding.ActivityPanelLingHuoBtnSettingBinding;
import com.quavoto.smartlight.databinding.ActivityPassengerFlowHeatBinding;
import com.quavoto.smartlight.databinding.ActivityPowerSettingsBinding;
import com.quavoto.smartlight.databinding.ActivityPreviewGoodsPositionBinding;
import com.quavoto.smartlight.databinding.ActivityRadarSettingTimeLightBinding;
import com.quavoto.smartlight.databinding.ActivityRegisterBinding;
import com.quavoto.smartlight.databinding.ActivitySceneAirConditionBinding;
import com.quavoto.smartlight.databinding.ActivitySceneLampBinding;
import com.quavoto.smartlight.databinding.ActivitySceneProcessBinding;
import com.quavoto.smartlight.databinding.ActivitySceneRgbThreeBinding;
import com.quavoto.smartlight.databinding.ActivitySceneSocketBinding;
import com.quavoto.smartlight.databinding.ActivitySceneTwoToneBinding;
import com.quavoto.smartlight.databinding.ActivitySingleLampHeatBinding;
import com.quavoto.smartlight.databinding.ActivityStoreLampHeatBinding;
import com.quavoto.smartlight.device.bean.AirConditionBrandListItem;
import com.quavoto.smartlight.device.ui.LampDurationSettingActivity;
import com.quavoto.smartlight.device.ui.LightDetectionSettingActivity;
import com.quavoto.smartlight.device.ui.LookPositionActivity;
import com.quavoto.smartlight.device.ui.PreviewGoodsPositionActivity;
import com.quavoto.smartlight.goodsheat.ui.AllLampHeatActivity;
import com.quavoto.smartlight.goodsheat.ui.GoodsHeatJoinStoreActivity;
import com.quavoto.smartlight.goodsheat.ui.GoodsLampHeatActivity;
import com.quavoto.smartlight.goodsheat.ui.GroupLampActivity;
import com.quavoto.smartlight.goodsheat.ui.SingleLampHeatActivity;
import com.quavoto.smartlight.goodsheat.ui.StoreLampHeatActivity;
import com.quavoto.smartlight.login.ui.ForgetPwdPhoneActivity;
import com.quavoto.smartlight.login.ui.RegisterActivity;
import com.quavoto.smartlight.mattress.ui.EnergySettingsRKActivity;
import com.quavoto.smartlight.mattress.ui.PassengerFlowHeatActivity;
import com.quavoto.smartlight.more.ui.EnergySettingNewActivity;
import com.quavoto.smartlight.more.ui.EnergySettingsActivity;
import com.quavoto.smartlight.more.ui.FeedBackActivity;
import com.quavoto.smartlight.more.ui.GeneralEnergySettingsActivity;
import com.quavoto.smartlight.more.ui.GroupControlActivity;
import com.quavoto.smartlight.more.ui.PowerSettingsActivity;
import com.quavoto.smartlight.panel.ui.LingHuoPanelBtnSettingActivity;
import com.quavoto.smartlight.radar.ui.RadarSettingTimeLightActivity;
import com.quavoto.smartlight.scene.ui.SceneAirConditionActivity;
import com.quavoto.smartlight.scene.ui.SceneLampActivity;
import com.quavoto.smartlight.scene.ui.SceneProcessActivity;
import com.quavoto.smartlight.scene.ui.SceneRGBThreeActivity;
import com.quavoto.smartlight.scene.ui.SceneSocketActivity;
import com.quavoto.smartlight.scene.ui.SceneTwoToneActivity;
import com.quavoto.smartlight.set.ui.BrightSettingActivity;

/**
 * 按钮点击
 */
public final class EndTimeClickListener implements View.OnClickListener {
    /**
     * Selects the handler in onClick. Codes 0 to 28 each have their own case. Any other value,
     * negative ones included, runs the BrightSettingActivity handler.
     */
    public final int clickType;
    /**
     * Its expected type depends on clickType: the view binding for some codes, the activity for
     * others, and the adapter for code 0. A mismatch surfaces only at click time, as a
     * ClassCastException.
     */
    public final Object primaryTarget;
    /**
     * Holds the counterpart of primaryTarget. It is the activity when primaryTarget is the binding
     * and the binding when primaryTarget is the activity; for code 0 it is the list item.
     */
    public final Object secondaryTarget;

    /**
     * Takes the targets as Object so that one constructor serves every code. Nothing checks them
     * against clickType, so the caller must supply exactly the pair that the matching case casts
     * to.
     */
    public EndTimeClickListener(int clickType, Object primaryTarget, Object secondaryTarget) {
        this.clickType = clickType;
        this.primaryTarget = primaryTarget;
        this.secondaryTarget = secondaryTarget;
    }

    /**
     * Each case casts both targets and calls one static handler with them and the view. Casting
     * null succeeds, so a null target reaches the handler as null.
     */
    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            // Code 0 is the only case without an activity: the adapter and the clicked list item
            // go to the adapter's own handler.
            case 0:
                AirConditionBrandAdapter.handleBrandClick(
                        (AirConditionBrandAdapter) this.primaryTarget,
                        (AirConditionBrandListItem) this.secondaryTarget,
                        view
                );
                // Each case ends in break so that only one handler runs. Without it, the next case
                // would also cast the same targets to different types and fail.
                break;
            // Here the binding is primaryTarget and the activity is secondaryTarget, matching the
            // handler's parameter order.
            case 1:
                LampDurationSettingActivity.onConfirmClick(
                        (ActivityLampDurationSettingBinding) this.primaryTarget,
                        (LampDurationSettingActivity) this.secondaryTarget,
                        view
                );
                break;
            // For this code the activity is primaryTarget and the binding is secondaryTarget.
            // Across cases the order follows each handler's signature, so which target is which
            // varies by code.
            case 2:
                LightDetectionSettingActivity.onAmbientSwitchClick(
                        (LightDetectionSettingActivity) this.primaryTarget,
                        (ActivityLightDetectionSettingBinding) this.secondaryTarget,
                        view
                );
                break;
            case 3:
                LookPositionActivity.onCustomerButtonClick(
                        (ActivityLookPositionBinding) this.primaryTarget,
                        (LookPositionActivity) this.secondaryTarget,
                        view
                );
                break;
            // Codes 3 and 4 are binding-first, like code 1.
            case 4:
                PreviewGoodsPositionActivity.onClearClick(
                        (ActivityPreviewGoodsPositionBinding) this.primaryTarget,
                        (PreviewGoodsPositionActivity) this.secondaryTarget,
                        view
                );
                break;
            // Codes 5, 7, 8, 9 and 10 all put the activity in primaryTarget and its binding in
            // secondaryTarget, each going to a different activity's handler.
            case 5:
                AllLampHeatActivity.onEndTimeClick(
                        (AllLampHeatActivity) this.primaryTarget,
                        (ActivityAllLampHeatBinding) this.secondaryTarget,
                        view
                );
                break;
            case 6:
                // Code 6 is binding-first, unlike the activity-first cases around it.
                GoodsHeatJoinStoreActivity.onJoinClicked(
                        (ActivityGoodsHeatJoinStoreBinding) this.primaryTarget,
                        (GoodsHeatJoinStoreActivity) this.secondaryTarget,
                        view
                );
                break;
            case 7:
                GoodsLampHeatActivity.showEndTimePicker(
                        (GoodsLampHeatActivity) this.primaryTarget,
                        (ActivityGoodsLampHeatBinding) this.secondaryTarget,
                        view
                );
                break;
            case 8:
                GroupLampActivity.openEndTimePicker(
                        (GroupLampActivity) this.primaryTarget,
                        (ActivityGroupLampBinding) this.secondaryTarget,
                        view
                );
                break;
            case 9:
                SingleLampHeatActivity.openTimePickerFromEnd(
                        (SingleLampHeatActivity) this.primaryTarget,
                        (ActivitySingleLampHeatBinding) this.secondaryTarget,
                        view
                );
                break;
            case 10:
                StoreLampHeatActivity.handleClick(
                        (StoreLampHeatActivity) this.primaryTarget,
                        (ActivityStoreLampHeatBinding) this.secondaryTarget,
                        view
                );
                break;
            case 11:
                // The casts are swapped relative to the argument order: the handler gets
                // secondaryTarget as the binding and primaryTarget as the activity. The creator
                // for code 11 must therefore put the activity first.
                ForgetPwdPhoneActivity.onPwdAgainEyeClick(
                        (ActivityForgetPwdPhoneBinding) this.secondaryTarget,
                        (ForgetPwdPhoneActivity) this.primaryTarget,
                        view
                );
                break;
            case 12:
                // Code 12 is binding-first: primaryTarget is the binding and secondaryTarget is
                // the activity.
                RegisterActivity.onRegisterClick(
                        (ActivityRegisterBinding) this.primaryTarget,
                        (RegisterActivity) this.secondaryTarget,
                        view
                );
                break;
            // Codes 13 to 16 take the activity in primaryTarget and the binding in
            // secondaryTarget.
            case 13:
                EnergySettingsRKActivity.reduceAutoProcess(
                        (EnergySettingsRKActivity) this.primaryTarget,
                        (ActivityEnergySettingsRkBinding) this.secondaryTarget,
                        view
                );
                break;
            case 14:
                PassengerFlowHeatActivity.openPickerFromStart(
                        (PassengerFlowHeatActivity) this.primaryTarget,
                        (ActivityPassengerFlowHeatBinding) this.secondaryTarget,
                        view
                );
                break;
            case 15:
                EnergySettingNewActivity.onEnergySwitchClick(
                        (EnergySettingNewActivity) this.primaryTarget,
                        (ActivityEnergySettingNewBinding) this.secondaryTarget,
                        view
                );
                break;
            case 16:
                EnergySettingsActivity.onAddTimeClick(
                        (EnergySettingsActivity) this.primaryTarget,
                        (ActivityEnergySettingsBinding) this.secondaryTarget,
                        view
                );
                break;
            // Code 17 is binding-first like code 12. Codes 18 to 21 that follow are activity-first
            // again.
            case 17:
                FeedBackActivity.onCommitClick(
                        (ActivityFeedBackBinding) this.primaryTarget,
                        (FeedBackActivity) this.secondaryTarget,
                        view
                );
                break;
            case 18:
                GeneralEnergySettingsActivity.onTimeAddClick(
                        (GeneralEnergySettingsActivity) this.primaryTarget,
                        (ActivityGeneralEnergySettingsBinding) this.secondaryTarget,
                        view
                );
                break;
            case 19:
                GroupControlActivity.onSelectGroupClick(
                        (GroupControlActivity) this.primaryTarget,
                        (ActivityGroupControlBinding) this.secondaryTarget,
                        view
                );
                break;
            case 20:
                PowerSettingsActivity.onPowerAddClick(
                        (PowerSettingsActivity) this.primaryTarget,
                        (ActivityPowerSettingsBinding) this.secondaryTarget,
                        view
                );
                break;
            case 21:
                LingHuoPanelBtnSettingActivity.onSelectTypeClick(
                        (LingHuoPanelBtnSettingActivity) this.primaryTarget,
                        (ActivityPanelLingHuoBtnSettingBinding) this.secondaryTarget,
                        view
                );
                break;
            // Codes 22, 23 and 25 to 28 are binding-first. Code 24 is the one exception in this
            // run.
            case 22:
                RadarSettingTimeLightActivity.onDefinitionTimeClick(
                        (ActivityRadarSettingTimeLightBinding) this.primaryTarget,
                        (RadarSettingTimeLightActivity) this.secondaryTarget,
                        view
                );
                break;
            case 23:
                SceneAirConditionActivity.onOpenClick(
                        (ActivitySceneAirConditionBinding) this.primaryTarget,
                        (SceneAirConditionActivity) this.secondaryTarget,
                        view
                );
                break;
            case 24:
                // As with code 11, the casts are swapped against the call: primaryTarget must be
                // the SceneLampActivity and secondaryTarget its binding, even though the binding
                // is the first argument.
                SceneLampActivity.onLightReduceClick(
                        (ActivitySceneLampBinding) this.secondaryTarget,
                        (SceneLampActivity) this.primaryTarget,
                        view
                );
                break;
            case 25:
                SceneProcessActivity.onFinishClick(
                        (ActivitySceneProcessBinding) this.primaryTarget,
                        (SceneProcessActivity) this.secondaryTarget,
                        view
                );
                break;
            case 26:
                SceneRGBThreeActivity.selectOpenMode(
                        (ActivitySceneRgbThreeBinding) this.primaryTarget,
                        (SceneRGBThreeActivity) this.secondaryTarget,
                        view
                );
                break;
            case 27:
                SceneSocketActivity.onOpenClick(
                        (ActivitySceneSocketBinding) this.primaryTarget,
                        (SceneSocketActivity) this.secondaryTarget,
                        view
                );
                break;
            case 28:
                SceneTwoToneActivity.onCustomClick(
                        (ActivitySceneTwoToneBinding) this.primaryTarget,
                        (SceneTwoToneActivity) this.secondaryTarget,
                        view
                );
                break;
            // Catches every code not listed above, not just one value, so an unknown code runs
            // this handler instead of doing nothing. Its targets must then be an
            // ActivityBrightSettingBinding first and a BrightSettingActivity second, or the casts
            // throw.
            default:
                BrightSettingActivity.onLightAddClick(
                        (ActivityBrightSettingBinding) this.primaryTarget,
                        (BrightSettingActivity) this.secondaryTarget,
                        view);
        }
    }

}

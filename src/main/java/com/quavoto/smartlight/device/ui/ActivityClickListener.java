/*
 * Routes view clicks from many screens to static click handlers, choosing the target by an integer
 * code. Each instance carries the two objects the handler needs, a view binding and the activity
 * or fragment that owns it. onClick casts them back to the types the chosen case expects and
 * appends the clicked view as the last argument. Which slot holds the binding and which holds the
 * screen varies from case to case, so a creator must pick the code and the order of first and
 * second together.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivityAccountReleaseTimeLimitPermissionBinding;
import com.quavoto.smartlight.databinding.ActivityAllLampHeatBinding;
import com.quavoto.smartlight.databinding.ActivityCloseLightSettingBinding;
import com.quavoto.smartlight.databinding.ActivityControllerDeviceTypeBinding;
import com.quavoto.smartlight.databinding.ActivityEditConstantIlluminanceBinding;
import com.quavoto.smartlight.databinding.ActivityForgetPwdBinding;
import com.quavoto.smartlight.databinding.ActivityGoodsLampHeatBinding;
import com.quavoto.smartlight.databinding.ActivityGoodsNumberBinding;
import com.quavoto.smartlight.databinding.ActivityGroupControlBinding;
import com.quavoto.smartlight.databinding.ActivityGroupLampBinding;
import com.quavoto.smartlight.databinding.ActivityHuancaiControllerSettingBinding;
import com.quavoto.smartlight.databinding.ActivityLightAutoAjustBinding;
import com.quavoto.smartlight.databinding.ActivityLoginBinding;
import com.quavoto.smartlight.databinding.ActivityLookPositionBinding;
import com.quavoto.smartlight.databinding.ActivityPassengerFlowHeatBinding;
import com.quavoto.smartlight.databinding.ActivityPowerSettingsBinding;
import com.quavoto.smartlight.databinding.ActivityPrivaryEnergyBinding;
import com.quavoto.smartlight.databinding.ActivityRadarSettingTimeLightBinding;
import com.quavoto.smartlight.databinding.ActivityRegisterPhoneBinding;
import com.quavoto.smartlight.databinding.ActivitySceneDaliBinding;
import com.quavoto.smartlight.databinding.ActivitySceneEyeBrightBinding;
import com.quavoto.smartlight.databinding.ActivitySceneLampBinding;
import com.quavoto.smartlight.databinding.ActivitySceneMonochromeBinding;
import com.quavoto.smartlight.databinding.ActivitySceneRgbOneBinding;
import com.quavoto.smartlight.databinding.ActivitySceneRgbTwoBinding;
import com.quavoto.smartlight.databinding.ActivitySceneShelfLightBinding;
import com.quavoto.smartlight.databinding.ActivitySingleLampHeatBinding;
import com.quavoto.smartlight.databinding.ActivityStoreLampHeatBinding;
import com.quavoto.smartlight.databinding.ActivityWifiConfigurationBinding;
import com.quavoto.smartlight.databinding.FragmentDeviceBinding;
import com.quavoto.smartlight.goodsheat.ui.AllLampHeatActivity;
import com.quavoto.smartlight.goodsheat.ui.GoodsLampHeatActivity;
import com.quavoto.smartlight.goodsheat.ui.GoodsNumberActivity;
import com.quavoto.smartlight.goodsheat.ui.GroupLampActivity;
import com.quavoto.smartlight.goodsheat.ui.SingleLampHeatActivity;
import com.quavoto.smartlight.goodsheat.ui.StoreLampHeatActivity;
import com.quavoto.smartlight.goodsheat.ui.WifiConfigurationActivity;
import com.quavoto.smartlight.home.ui.DevicesFragment;
import com.quavoto.smartlight.login.ui.ForgetPwdActivity;
import com.quavoto.smartlight.login.ui.LoginActivity;
import com.quavoto.smartlight.login.ui.RegisterPhoneActivity;
import com.quavoto.smartlight.mattress.ui.PassengerFlowHeatActivity;
import com.quavoto.smartlight.more.ui.GroupControlActivity;
import com.quavoto.smartlight.more.ui.PowerSettingsActivity;
import com.quavoto.smartlight.more.ui.PrivaryEnergyActivity;
import com.quavoto.smartlight.radar.ui.EditConstanIIIuminanceActivity;
import com.quavoto.smartlight.radar.ui.RadarSettingTimeLightActivity;
import com.quavoto.smartlight.scene.ui.CloseLightSettingActivity;
import com.quavoto.smartlight.scene.ui.SceneDaliActivity;
import com.quavoto.smartlight.scene.ui.SceneEyeBrightActivity;
import com.quavoto.smartlight.scene.ui.SceneLampActivity;
import com.quavoto.smartlight.scene.ui.SceneMonochromeActivity;
import com.quavoto.smartlight.scene.ui.SceneRGBOneActivity;
import com.quavoto.smartlight.scene.ui.SceneRGBTwoActivity;
import com.quavoto.smartlight.scene.ui.SceneShelfLightActivity;

/**
 * 按 action 将视图点击事件分发给对应页面
 */
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; 0 to 28 have their own cases and every other value goes to the
     * default branch for SceneShelfLightActivity.
     */
    public final int action;
    /**
     * Untyped slot whose expected class depends on action: a binding for cases such as 0, 1, 4 and
     * 7, but the activity or fragment for cases such as 2, 3, 5, 12, 13 and 20.
     */
    public final Object first;
    /**
     * Holds the counterpart of first, so for case 0 it must be an
     * AccountReleaseTimeLimitPermissionActivity, while for case 2 it must be an
     * ActivityHuancaiControllerSettingBinding.
     */
    public final Object second;

    /**
     * Stores the objects without any type check, so a mismatch between action and the objects
     * passed surfaces only at click time, as a ClassCastException from the casts in onClick.
     */
    public ActivityClickListener(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        // Each branch casts first and second to fixed types before calling. A null slot passes the
        // cast and reaches the handler as null, while an object of the wrong class throws from the
        // cast. Every branch returns, so one click triggers exactly one handler.
        switch (this.action) {
            case 0:
                AccountReleaseTimeLimitPermissionActivity.onPermissionViewClick((ActivityAccountReleaseTimeLimitPermissionBinding) this.first, (AccountReleaseTimeLimitPermissionActivity) this.second, view);
                return;
            case 1:
                ControllerDeviceTypeActivity.selectTypeOne((ActivityControllerDeviceTypeBinding) this.first, (ControllerDeviceTypeActivity) this.second, view);
                return;
            case 2:
                // Order here is reversed relative to case 1: first is the activity and second the
                // binding, matching the parameter order of onColorTabClick.
                HuancaiControllerSettingActivity.onColorTabClick((HuancaiControllerSettingActivity) this.first, (ActivityHuancaiControllerSettingBinding) this.second, view);
                return;
            case 3:
                LightAutoAjustActivity.onSwitchClick((LightAutoAjustActivity) this.first, (ActivityLightAutoAjustBinding) this.second, view);
                return;
            case 4:
                LookPositionActivity.onGoodsButtonClick((ActivityLookPositionBinding) this.first, (LookPositionActivity) this.second, view);
                return;
            case 5:
                // Cases 5, 6, 8, 9, 10 and 11, all heat and goods screens, take the activity first
                // and the binding second.
                AllLampHeatActivity.onStartTimeClick((AllLampHeatActivity) this.first, (ActivityAllLampHeatBinding) this.second, view);
                return;
            case 6:
                GoodsLampHeatActivity.showStartTimePicker((GoodsLampHeatActivity) this.first, (ActivityGoodsLampHeatBinding) this.second, view);
                return;
            case 7:
                GoodsNumberActivity.onCompleteClick((ActivityGoodsNumberBinding) this.first, (GoodsNumberActivity) this.second, view);
                return;
            case 8:
                GroupLampActivity.openStartTimePicker((GroupLampActivity) this.first, (ActivityGroupLampBinding) this.second, view);
                return;
            case 9:
                SingleLampHeatActivity.onGoodsNumberClick((SingleLampHeatActivity) this.first, (ActivitySingleLampHeatBinding) this.second, view);
                return;
            case 10:
                StoreLampHeatActivity.onStoreLampViewClick((StoreLampHeatActivity) this.first, (ActivityStoreLampHeatBinding) this.second, view);
                return;
            case 11:
                WifiConfigurationActivity.onCompleteClicked((WifiConfigurationActivity) this.first, (ActivityWifiConfigurationBinding) this.second, view);
                return;
            case 12:
                // For cases 12, 13 and 20 first holds the fragment or activity, yet the handler
                // wants the binding first, so the screen is cast into a local and passed in second
                // position.
                DevicesFragment fragment = (DevicesFragment) this.first;
                DevicesFragment.onInitDataBindingTap((FragmentDeviceBinding) this.second, fragment, view);
                return;
            case 13:
                // Same swap as case 12: the ForgetPwdActivity stored in first is handed to
                // togglePwdVisibility after the binding taken from second.
                ForgetPwdActivity activity = (ForgetPwdActivity) this.first;
                ForgetPwdActivity.togglePwdVisibility((ActivityForgetPwdBinding) this.second, activity, view);
                return;
            case 14:
                LoginActivity.onLoginClick((ActivityLoginBinding) this.first, (LoginActivity) this.second, view);
                return;
            case 15:
                RegisterPhoneActivity.onVerifyCodeClick((ActivityRegisterPhoneBinding) this.first, (RegisterPhoneActivity) this.second, view);
                return;
            case 16:
                // Like cases 17, 18, 22 and 24, this case expects the activity in first and the
                // binding in second, unlike the login cases 14 and 15 just above.
                PassengerFlowHeatActivity.openPickerFromEnd((PassengerFlowHeatActivity) this.first, (ActivityPassengerFlowHeatBinding) this.second, view);
                return;
            case 17:
                GroupControlActivity.onSelectAllClick((GroupControlActivity) this.first, (ActivityGroupControlBinding) this.second, view);
                return;
            case 18:
                PowerSettingsActivity.onPowerReduceClick((PowerSettingsActivity) this.first, (ActivityPowerSettingsBinding) this.second, view);
                return;
            case 19:
                PrivaryEnergyActivity.onRightBarClick((ActivityPrivaryEnergyBinding) this.first, (PrivaryEnergyActivity) this.second, view);
                return;
            case 20:
                // As in cases 12 and 13, the stored activity is passed after the binding, which
                // comes from second.
                EditConstanIIIuminanceActivity activity2 = (EditConstanIIIuminanceActivity) this.first;
                EditConstanIIIuminanceActivity.onRepeatClick((ActivityEditConstantIlluminanceBinding) this.second, activity2, view);
                return;
            case 21:
                RadarSettingTimeLightActivity.onAllDayClick((ActivityRadarSettingTimeLightBinding) this.first, (RadarSettingTimeLightActivity) this.second, view);
                return;
            case 22:
                CloseLightSettingActivity.onSwitchClicked((CloseLightSettingActivity) this.first, (ActivityCloseLightSettingBinding) this.second, view);
                return;
            case 23:
                SceneDaliActivity.onCloseButtonClick((ActivitySceneDaliBinding) this.first, (SceneDaliActivity) this.second, view);
                return;
            case 24:
                // increaseBrightness takes the activity before the binding, unlike the
                // neighbouring scene cases 23 and 25, which expect the binding in first.
                SceneEyeBrightActivity.increaseBrightness((SceneEyeBrightActivity) this.first, (ActivitySceneEyeBrightBinding) this.second, view);
                return;
            case 25:
                SceneLampActivity.onPreviewSwitchClick((ActivitySceneLampBinding) this.first, (SceneLampActivity) this.second, view);
                return;
            case 26:
                SceneMonochromeActivity.onMonochromeViewClick((ActivitySceneMonochromeBinding) this.first, (SceneMonochromeActivity) this.second, view);
                return;
            case 27:
                SceneRGBOneActivity.selectCloseMode((ActivitySceneRgbOneBinding) this.first, (SceneRGBOneActivity) this.second, view);
                return;
            case 28:
                SceneRGBTwoActivity.onOpenClick((ActivitySceneRgbTwoBinding) this.first, (SceneRGBTwoActivity) this.second, view);
                return;
            // Catches 29 and any other unlisted code, so an unexpected action is still dispatched
            // to SceneShelfLightActivity, with first cast as its binding and second as the
            // activity.
            default:
                SceneShelfLightActivity.onShelfLightViewClick((ActivitySceneShelfLightBinding) this.first, (SceneShelfLightActivity) this.second, view);
                return;
        }
    }
}

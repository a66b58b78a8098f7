/*
 * One click listener class shared by ten scene screens: the index given at construction picks
 * which static handler receives the click, and the stored target is cast to that handler's
 * expected type before the call.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivitySceneTwoToneTwoYunshuBinding;

public final class SceneMultiClickListener implements View.OnClickListener {
    public final int caseIndex;
    /**
     * Its runtime type must match the index: an activity of the class named in the chosen case, or
     * an ActivitySceneTwoToneTwoYunshuBinding for the default case; a mismatch throws
     * ClassCastException on the first click, not at construction.
     */
    public final Object target;

    public SceneMultiClickListener(int index, Object targetObject) {
        this.caseIndex = index;
        this.target = targetObject;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                SceneAirConditionActivity.onOpenPositionSettingClick((SceneAirConditionActivity) this.target, view);
                break;
            case 1:
                SceneAirConditionSettingActivity.onTemperatureClick((SceneAirConditionSettingActivity) this.target, view);
                break;
            case 2:
                SceneAutoActivity.handleChooseRelayClick((SceneAutoActivity) this.target, view);
                break;
            case 3:
                SceneDeviceTypeActivity.openSingleDeviceList((SceneDeviceTypeActivity) this.target, view);
                break;
            case 4:
                SceneEnergyConservationActivity.onEditSceneClick((SceneEnergyConservationActivity) this.target, view);
                break;
            case 5:
                SceneHuancaiEffectActivity.chooseReverseDirection((SceneHuancaiEffectActivity) this.target, view);
                break;
            case 6:
                SceneRecogniseActivity.onCloseClick((SceneRecogniseActivity) this.target, view);
                break;
            case 7:
                SceneScheduleActivity.openRepeatPicker((SceneScheduleActivity) this.target, view);
                break;
            case 8:
                SceneSonosDetailActivity.onPickFieldClick((SceneSonosDetailActivity) this.target, view);
                break;
            default:
                // Every index outside 0 to 8, negative ones included, lands here, so index 9 and
                // index 42 both set the open mode on the stored binding.
                SceneTwoToneTwoYunShuActivity.setOpenMode((ActivitySceneTwoToneTwoYunshuBinding) this.target, view);
                break;
        }
    }
}

/*
 * A second shared click dispatcher, across nine scene screens: the construction index selects a
 * static handler, and the stored target is cast to that handler's type when a click arrives.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivitySceneTwoToneTwoYunshuBinding;

public final class SceneMultiClickListenerTwo implements View.OnClickListener {
    public final int caseIndex;
    /**
     * Must be the activity named by the chosen case for indices 0 to 7, or an
     * ActivitySceneTwoToneTwoYunshuBinding for any other index; the cast happens only on click, so
     * a wrong pairing fails there with ClassCastException.
     */
    public final Object target;

    public SceneMultiClickListenerTwo(int index, Object targetObject) {
        this.caseIndex = index;
        this.target = targetObject;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                SceneAirConditionSettingActivity.onModeClick((SceneAirConditionSettingActivity) this.target, view);
                break;
            case 1:
                SceneAutoActivity.handleAddRuleClick((SceneAutoActivity) this.target, view);
                break;
            case 2:
                SceneCurtainActivity.onCurtainModeClick((SceneCurtainActivity) this.target, view);
                break;
            case 3:
                SceneEnergyConservationActivity.onSaveClick((SceneEnergyConservationActivity) this.target, view);
                break;
            case 4:
                SceneHuancaiEffectActivity.chooseForwardDirection((SceneHuancaiEffectActivity) this.target, view);
                break;
            case 5:
                SceneProcessActivity.onAddDeviceClick((SceneProcessActivity) this.target, view);
                break;
            case 6:
                SceneScreenReadingWriteActivity.openSceneProcess((SceneScreenReadingWriteActivity) this.target, view);
                break;
            case 7:
                SceneSonosDetailActivity.onVolumeSwitchClick((SceneSonosDetailActivity) this.target, view);
                break;
            default:
                // The default branch serves every index above 7 and every negative one, and it
                // receives the binding, not an activity.
                SceneTwoToneTwoYunShuActivity.setCustomMode((ActivitySceneTwoToneTwoYunshuBinding) this.target, view);
                break;
        }
    }
}

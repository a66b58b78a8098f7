/*
 * A single View click listener shared by nine scene screens, forwarding the clicked view to a
 * static handler chosen by mode. Modes 0 to 7 cast the target to an activity, while the default
 * branch casts it to the YunShu screen's view binding instead, which is why the target is typed as
 * Object.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivitySceneTwoToneTwoYunshuBinding;

public final class SceneViewClickDispatcher implements View.OnClickListener {
    public final Object target;

    // Chooses which activity callback the click is forwarded to
    public final int mode;

    /**
     * Mode comes first here, unlike in the other dispatchers. The target must be the type its
     * mode's case casts to: an activity for modes 0 to 7, and an
     * ActivitySceneTwoToneTwoYunshuBinding for any other value.
     */
    public SceneViewClickDispatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                CloseLightSettingActivity.onKeepTimeClicked((CloseLightSettingActivity) target, view);
                break;
            case 1:
                SceneAirConditionSettingActivity.onWindClick((SceneAirConditionSettingActivity) target, view);
                break;
            case 2:
                SceneDeviceTypeActivity.openSceneGroupList((SceneDeviceTypeActivity) target, view);
                break;
            case 3:
                SceneHuancaiEffectActivity.showEffectPicker((SceneHuancaiEffectActivity) target, view);
                break;
            case 4:
                SceneProcessActivity.showPopupMenu((SceneProcessActivity) target, view);
                break;
            case 5:
                SceneRecogniseActivity.onSetModeClick((SceneRecogniseActivity) target, view);
                break;
            case 6:
                SceneScreenReadingWriteActivity.onSaveClick((SceneScreenReadingWriteActivity) target, view);
                break;
            case 7:
                SceneSonosDetailActivity.onCycleFieldClick((SceneSonosDetailActivity) target, view);
                break;
            default:
                SceneTwoToneTwoYunShuActivity.setCloseMode((ActivitySceneTwoToneTwoYunshuBinding) target, view);
                break;
        }
    }
}

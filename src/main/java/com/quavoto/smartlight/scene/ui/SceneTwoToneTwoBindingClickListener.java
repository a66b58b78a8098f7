/*
 * Click dispatcher shared by one scene screen and several settings and account screens: the
 * construction index picks the static handler, and the two stored objects are cast to that
 * handler's binding and activity types on each click.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivityBrightSettingBinding;
import com.quavoto.smartlight.databinding.ActivityChangePwdBinding;
import com.quavoto.smartlight.databinding.ActivityColorSelectBinding;
import com.quavoto.smartlight.databinding.ActivityColorTemperatureBinding;
import com.quavoto.smartlight.databinding.ActivityControllerRgbOneBinding;
import com.quavoto.smartlight.databinding.ActivitySceneTwoToneTwoBinding;
import com.quavoto.smartlight.databinding.ActivityShelfLightSettingBinding;
import com.quavoto.smartlight.set.ui.BrightSettingActivity;
import com.quavoto.smartlight.set.ui.ColorSelectMeta2Activity;
import com.quavoto.smartlight.set.ui.ColorTemperatureActivity;
import com.quavoto.smartlight.set.ui.ControllerRGBOneActivity;
import com.quavoto.smartlight.set.ui.ShelfLightSettingActivity;
import com.quavoto.smartlight.user.ui.ChangePwdActivity;

public final class SceneTwoToneTwoBindingClickListener implements View.OnClickListener {
    public final int caseIndex;
    /**
     * Which object of the pair is the binding depends on the case: the binding comes first for 0,
     * 1 and the default, and the activity comes first for 2 to 5.
     */
    public final Object first;
    public final Object second;

    public SceneTwoToneTwoBindingClickListener(int index, Object firstObject, Object secondObject) {
        this.caseIndex = index;
        this.first = firstObject;
        this.second = secondObject;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                SceneTwoToneTwoActivity.selectOpenMode((ActivitySceneTwoToneTwoBinding) this.first, (SceneTwoToneTwoActivity) this.second, view);
                return;
            case 1:
                BrightSettingActivity.onLightReduceClick((ActivityBrightSettingBinding) this.first, (BrightSettingActivity) this.second, view);
                return;
            case 2:
                // Here the first object is the activity and the second the binding, but the
                // handler still takes the binding first, so the two are reordered at the call.
                ColorSelectMeta2Activity colorSelectMeta2Activity = (ColorSelectMeta2Activity) this.first;
                ColorSelectMeta2Activity.invokeDiyClick((ActivityColorSelectBinding) this.second, colorSelectMeta2Activity, view);
                return;
            case 3:
                // Cases 3 to 5 pass the activity then the binding, the same order the pair was
                // stored in.
                ColorTemperatureActivity.onLightAddClick((ColorTemperatureActivity) this.first, (ActivityColorTemperatureBinding) this.second, view);
                return;
            case 4:
                ControllerRGBOneActivity.onLightReduceClicked((ControllerRGBOneActivity) this.first, (ActivityControllerRgbOneBinding) this.second, view);
                return;
            case 5:
                ShelfLightSettingActivity.onThreeNameClicked((ShelfLightSettingActivity) this.first, (ActivityShelfLightSettingBinding) this.second, view);
                return;
            default:
                // Any index other than 0 to 5 arrives here and needs a password-change binding and
                // activity; a mismatched pair throws ClassCastException only when clicked.
                ChangePwdActivity.updateClicked((ActivityChangePwdBinding) this.first, (ChangePwdActivity) this.second, view);
                return;
        }
    }
}

/*
 * Implements six listener interfaces for many scene screens at once and stores the screen as a
 * BaseActivity. Only the no-argument onClick and onItemClick consult the construction index; the
 * other callbacks each cast the activity to one fixed class and forward to it. A listener
 * therefore works only for callbacks whose cast matches the activity it was built with.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.base.view.BaseActivity;
import com.quavoto.smartlight.dialog.SelectDialog;
import com.quavoto.smartlight.widgets.TitleBar;

import r3.SchedulePickListener;

public final class SceneMultiSelectListener implements SelectDialog.ConfirmListener, TitleBar.RightTextClickListener, TitleBar.BackImageClickListener, SchedulePickListener, OnItemClickListener, OnItemChildClickListener {
    /**
     * Read only by onClick and onItemClick: onClick handles 1, 2, 4 to 8, 10 to 14, 17 and 18
     * explicitly, and onItemClick handles only 9.
     */
    public final int caseIndex;
    /**
     * Kept as the common base type; each handler downcasts it, so an activity of the wrong class
     * surfaces as ClassCastException when the event arrives.
     */
    public final BaseActivity activity;

    public SceneMultiSelectListener(BaseActivity baseActivity, int index) {
        this.caseIndex = index;
        this.activity = baseActivity;
    }

    @Override
    public void onTimeSelected(int first, int second, int third) {
        // Ignores the index: the activity must be a SceneDelaySelectTimeActivity, and the three
        // picked values are forwarded in the same order.
        SceneDelaySelectTimeActivity.handleTimeSelected((SceneDelaySelectTimeActivity) this.activity, first, second, third);
    }

    @Override
    public void confirm(Object selected) {
        // Also ignores the index and requires a SceneHuancaiEffectActivity; the selected object is
        // passed on as received.
        SceneHuancaiEffectActivity$selectDialog$2.onEffectSelected((SceneHuancaiEffectActivity) this.activity, selected);
    }

    @Override
    public void onClick() {
        // Serves both the title-bar right-text and back-image callbacks, since each declares a
        // no-argument onClick.
        switch (this.caseIndex) {
            case 1:
                CopySceneActivity.returnCheckedScene((CopySceneActivity) this.activity);
                return;
            case 2:
                SceneAirConditionSettingActivity.onBackClick((SceneAirConditionSettingActivity) this.activity);
                return;
            case 4:
                SceneEnergyConservationActivity.onBackClick((SceneEnergyConservationActivity) this.activity);
                return;
            case 5:
                SceneEyeBrightActivity.confirmAndFinish((SceneEyeBrightActivity) this.activity);
                return;
            case 6:
                SceneGroupListActivity.onConfirmClick((SceneGroupListActivity) this.activity);
                return;
            case 7:
                SceneLampActivity.onRightTextClick((SceneLampActivity) this.activity);
                return;
            case 8:
                SceneLineLampActivity.onSaveClick((SceneLineLampActivity) this.activity);
                return;
            case 10:
                SceneRGBThreeActivity.closeScreen((SceneRGBThreeActivity) this.activity);
                return;
            case 11:
                SceneRGBTwoActivity.postSceneResultAndFinish((SceneRGBTwoActivity) this.activity);
                return;
            case 12:
                SceneRecogniseActivity.submitCommand((SceneRecogniseActivity) this.activity);
                return;
            case 13:
                SceneRepeatActivity.onBackClick((SceneRepeatActivity) this.activity);
                return;
            case 14:
                SceneScheduleActivity.closeActivity((SceneScheduleActivity) this.activity);
                return;
            case 17:
                SceneSonosDetailActivity.onBackClick((SceneSonosDetailActivity) this.activity);
                return;
            case 18:
                SceneTwoToneTwoActivity.postResultAndClose((SceneTwoToneTwoActivity) this.activity);
                return;
            // Every index without its own case lands here, including 0, 3, 9, 15, 16 and anything
            // above 18, so the activity must then be a SingleDeviceListActivity.
            default:
                SingleDeviceListActivity.onBackClick((SingleDeviceListActivity) this.activity);
                return;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Ignores the index and requires a SceneSonosActivity.
        SceneSonosActivity.onModeItemChildClick((SceneSonosActivity) this.activity, baseQuickAdapter, view, position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (this.caseIndex) {
            case 9:
                // Only index 9 reaches the LingHuo panel toggle; all other indices go to
                // SceneSingleFireActivity.
                SceneLingHuoPanelActivity.onItemToggle((SceneLingHuoPanelActivity) this.activity, baseQuickAdapter, view, position);
                return;
            default:
                SceneSingleFireActivity.onItemClick((SceneSingleFireActivity) this.activity, baseQuickAdapter, view, position);
                return;
        }
    }
}

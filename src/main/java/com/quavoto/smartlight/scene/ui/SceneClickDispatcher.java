/*
 * Funnels title-bar back and right-text taps, list item clicks and swipe-menu clicks from many
 * scene activities into static handlers on those activities, so one class serves as their shared
 * listener. Each instance holds a BaseActivity and a mode. onClick and onItemClick use the mode to
 * pick both the handler and the concrete class the activity is cast to, while the swipe-menu
 * callback ignores the mode. The mode must therefore match the activity passed in, or the cast
 * throws ClassCastException.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.base.view.BaseActivity;
import com.quavoto.smartlight.widgets.TitleBar;

import u6.e_2;
import u6.g_2;

public final class SceneClickDispatcher implements TitleBar.BackImageClickListener, OnItemClickListener, TitleBar.RightTextClickListener, e_2 {
    /**
     * Stored as the common base type and cast in each callback to the concrete activity the mode
     * names.
     */
    public final BaseActivity activity;

    // Chooses which activity callback the event is forwarded to
    public final int mode;

    public SceneClickDispatcher(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void e(g_2 model, int menuPos) {
        SceneAutoActivity.handleDeleteClick((SceneAutoActivity) activity, model, menuPos);
    }

    @Override
    public void onClick() {
        // A single onClick satisfies both title-bar interfaces, so back and right-text taps share
        // this switch. Modes 1, 3 and 8 have no case and fall to the default, as does any value
        // above 23; for example, mode 12 routes to SceneMonochromeActivity.onTitleBarClick.
        switch (mode) {
            case 0:
                CloseLightSettingActivity.onBackSaveClicked((CloseLightSettingActivity) activity);
                break;
            case 2:
                SceneAirConditionSettingActivity.onSaveClick((SceneAirConditionSettingActivity) activity);
                break;
            case 4:
                SceneCurtainActivity.onTitleBarClick((SceneCurtainActivity) activity);
                break;
            case 5:
                SceneDaliActivity.finishActivity((SceneDaliActivity) activity);
                break;
            case 6:
                SceneDelaySelectTimeActivity.handleBackClick((SceneDelaySelectTimeActivity) activity);
                break;
            case 7:
                SceneDeviceTypeActivity.finishActivity((SceneDeviceTypeActivity) activity);
                break;
            case 9:
                SceneHuancaiControllerActivity.onSaveClick((SceneHuancaiControllerActivity) activity);
                break;
            case 10:
                SceneHuancaiEffectActivity.closeScreen((SceneHuancaiEffectActivity) activity);
                break;
            case 11:
                SceneLingHuoPanelActivity.closeActivity((SceneLingHuoPanelActivity) activity);
                break;
            case 12:
                SceneMonochromeActivity.onTitleBarClick((SceneMonochromeActivity) activity);
                break;
            case 13:
                SceneQieXiangActivity.onBackClick((SceneQieXiangActivity) activity);
                break;
            case 14:
                SceneRGBOneActivity.finishScene((SceneRGBOneActivity) activity);
                break;
            case 15:
                SceneRGBThreeActivity.confirmAndFinish((SceneRGBThreeActivity) activity);
                break;
            case 16:
                SceneRelayActivity.onBackClick((SceneRelayActivity) activity);
                break;
            case 17:
                SceneScheduleActivity.saveResultAndFinish((SceneScheduleActivity) activity);
                break;
            case 18:
                SceneShelfLightActivity.onBackPressedAction((SceneShelfLightActivity) activity);
                break;
            case 19:
                SceneSingleFireActivity.onBackClick((SceneSingleFireActivity) activity);
                break;
            case 20:
                SceneSocketActivity.finishActivity((SceneSocketActivity) activity);
                break;
            case 21:
                SceneSonosActivity.onBackClick((SceneSonosActivity) activity);
                break;
            case 22:
                SceneSonosDetailActivity.onConfirmClick((SceneSonosDetailActivity) activity);
                break;
            case 23:
                SceneTwoToneActivity.finishActivity((SceneTwoToneActivity) activity);
                break;
            default:
                SingleDeviceListActivity.onConfirmClick((SingleDeviceListActivity) activity);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only mode 1 selects CopySceneActivity. Every other mode treats the activity as a
        // SceneGroupListActivity and passes adapter, view and position on unchanged.
        switch (mode) {
            case 1:
                CopySceneActivity.selectMemberItem((CopySceneActivity) activity, adapter, view, position);
                break;
            default:
                SceneGroupListActivity.onGroupItemClick((SceneGroupListActivity) activity, adapter, view, position);
                break;
        }
    }
}

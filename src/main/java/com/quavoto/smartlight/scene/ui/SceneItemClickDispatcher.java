/*
 * Acts as the shared listener across many scene activities for title-bar taps, list item clicks, a
 * time-change callback and a scene-item callback, forwarding each event to a static handler on the
 * held activity. The mode set at construction picks the handler in onClick and onItemClick and
 * fixes the concrete class the activity is cast to. Methods a and b ignore the mode and always
 * target SceneScheduleActivity and SceneProcessActivity. Modes 6 and 17 have cases only in
 * onItemClick, and modes 12 and 18 have a case in neither switch.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.base.view.BaseActivity;
import com.quavoto.smartlight.widgets.TitleBar;

import u6.c_2;

public final class SceneItemClickDispatcher implements TitleBar.BackImageClickListener, TitleBar.RightTextClickListener, OnItemClickListener, c_2, r3.j_2 {
    public final BaseActivity activity;

    // Chooses which activity callback the event is forwarded to
    public final int mode;

    public SceneItemClickDispatcher(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void a(int hour, int minute, int second) {
        SceneScheduleActivity.onTimeChanged((SceneScheduleActivity) activity, hour, minute, second);
    }

    @Override
    public void b(int position, View view) {
        SceneProcessActivity.onSceneItemClick((SceneProcessActivity) activity, view, position);
    }

    @Override
    public void onClick() {
        // One onClick serves both back and right-text taps, and mode 7 is the only case that calls
        // an instance method rather than a static one. Modes 6, 12, 17, 18 and any value above 23
        // have no case and reach SceneTwoToneTwoYunShuActivity.finishActivity; for example, mode 9
        // goes to SceneLineLampActivity.onBackClick.
        switch (mode) {
            case 0:
                CopySceneActivity.finishActivity((CopySceneActivity) activity);
                break;
            case 1:
                SceneAirConditionActivity.onBackClick((SceneAirConditionActivity) activity);
                break;
            case 2:
                SceneDaliActivity.sendSceneResultAndFinish((SceneDaliActivity) activity);
                break;
            case 3:
                SceneDelaySelectTimeActivity.handleConfirmClick((SceneDelaySelectTimeActivity) activity);
                break;
            case 4:
                SceneEyeBrightActivity.exitPage((SceneEyeBrightActivity) activity);
                break;
            case 5:
                SceneGroupListActivity.onBackClick((SceneGroupListActivity) activity);
                break;
            case 7:
                ((SceneHuancaiEffectActivity) activity).confirmTapped();
                break;
            case 8:
                SceneLampActivity.onBackClick((SceneLampActivity) activity);
                break;
            case 9:
                SceneLineLampActivity.onBackClick((SceneLineLampActivity) activity);
                break;
            case 10:
                SceneLingHuoPanelActivity.submitSceneCommand((SceneLingHuoPanelActivity) activity);
                break;
            case 11:
                SceneMonochromeActivity.onTitleActionClick((SceneMonochromeActivity) activity);
                break;
            case 13:
                SceneQieXiangActivity.onConfirmClick((SceneQieXiangActivity) activity);
                break;
            case 14:
                SceneRGBOneActivity.postSceneResultAndFinish((SceneRGBOneActivity) activity);
                break;
            case 15:
                SceneRGBTwoActivity.finishActivity((SceneRGBTwoActivity) activity);
                break;
            case 16:
                SceneRecogniseActivity.onBackClick((SceneRecogniseActivity) activity);
                break;
            case 19:
                SceneScreenReadingWriteActivity.closeActivity((SceneScreenReadingWriteActivity) activity);
                break;
            case 20:
                SceneShelfLightActivity.onConfirmResult((SceneShelfLightActivity) activity);
                break;
            case 21:
                SceneSingleFireActivity.onConfirmClick((SceneSingleFireActivity) activity);
                break;
            case 22:
                SceneTwoToneActivity.postResultAndFinish((SceneTwoToneActivity) activity);
                break;
            case 23:
                SceneTwoToneTwoActivity.onBackClicked((SceneTwoToneTwoActivity) activity);
                break;
            default:
                SceneTwoToneTwoYunShuActivity.finishActivity((SceneTwoToneTwoYunShuActivity) activity);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only 6 and 17 have cases here; every other mode treats the activity as a
        // SingleDeviceListActivity.
        switch (mode) {
            case 6:
                SceneHuancaiControllerActivity.onItemClick((SceneHuancaiControllerActivity) activity, adapter, view, position);
                break;
            case 17:
                SceneRelayActivity.onItemClick((SceneRelayActivity) activity, adapter, view, position);
                break;
            default:
                SingleDeviceListActivity.onDeviceItemClick((SingleDeviceListActivity) activity, adapter, view, position);
                break;
        }
    }
}

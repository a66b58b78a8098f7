/*
 * Wraps one of two Huancai parameter screen actions as a Runnable so it can be posted for later
 * execution. The type chosen at construction picks the action.
 */
package com.quavoto.smartlight.device.ui;

/**
 * Huancai parameter setting helper runnables.
 */
public final class HuancaiSettingRunnable2 implements Runnable {
    public final int type;
    public final HuancaiParameterSettingActivity activity;

    public HuancaiSettingRunnable2(HuancaiParameterSettingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Type 0 runs runSaveSetting; any other value runs sendParamSettingQuery.
        switch (type) {
            case 0:
                HuancaiParameterSettingActivity.runSaveSetting(activity);
                break;
            default:
                HuancaiParameterSettingActivity.sendParamSettingQuery(activity);
                break;
        }
    }
}

/*
 * Forwards two HuancaiControllerSettingActivity events through one object: a title bar back click
 * goes to finishViewLater, and each color picker change goes to onColorPicked with its red, green,
 * blue and brightness values passed through unchanged.
 */
package com.quavoto.smartlight.device.ui;

import com.quavoto.smartlight.widgets.ColorPickerView;
import com.quavoto.smartlight.widgets.TitleBar;

/**
 * 将颜色选择和标题栏返回事件转发给 HuancaiControllerSettingActivity
 */
public final class HuancaiSettingListener implements ColorPickerView.OnColorPickerChangerListener, TitleBar.BackImageClickListener {

    public final HuancaiControllerSettingActivity activity;

    public HuancaiSettingListener(HuancaiControllerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        HuancaiControllerSettingActivity.finishViewLater(activity);
    }

    @Override
    public void onColorPickerChanger(int r, int g, int b, int brightness) {
        HuancaiControllerSettingActivity.onColorPicked(activity, r, g, b, brightness);
    }
}

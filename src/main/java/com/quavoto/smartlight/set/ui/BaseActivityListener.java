/*
 * Implements five callback interfaces for screens built on BaseActivity. Each event goes to a
 * static handler on the concrete activity, after casting the stored activity to the type that
 * handler needs. Kind matters only for item clicks and title bar clicks. The item child click
 * callback always casts to AiModeListActivity and the colour picker callback always casts to
 * ColorSelectRGBActivity. Nothing checks the pairing, so the activity passed in must be the class
 * that the chosen kind and callback expect, or a ClassCastException is thrown when the event
 * arrives.
 */
package com.quavoto.smartlight.set.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.base.view.BaseActivity;
import com.quavoto.smartlight.widgets.ColorPickerView;
import com.quavoto.smartlight.widgets.TitleBar;

public final class BaseActivityListener implements OnItemChildClickListener,
        TitleBar.RightTextClickListener, TitleBar.BackImageClickListener,
        OnItemClickListener, ColorPickerView.OnColorPickerChangerListener {
    public final int kind;
    public final BaseActivity activity;

    public BaseActivityListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override //com.chad.library.adapter.base.listener.OnItemChildClickListener
    public void onItemChildClick( BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Ignores kind, so this works only when activity is an AiModeListActivity.
        AiModeListActivity.k((AiModeListActivity) this.activity, baseQuickAdapter, view, i);
    }

    @Override //com.chad.library.adapter.base.listener.OnItemClickListener
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Kind 3 is the only special case; every other kind treats activity as a ResetNewActivity.
        switch (this.kind) {
            case 3:
                BusinessTimeActivity.m((BusinessTimeActivity) this.activity, baseQuickAdapter, view, i);
                return;
            default:
                ResetNewActivity.o((ResetNewActivity) this.activity, baseQuickAdapter, view, i);
        }
    }

    /**
     * Serves both the right-text and the back-image title bar callbacks, so one instance
     * registered for both runs the same handler for either tap.
     */
    @Override // com.quavoto.smartlight.widgets.TitleBar.RightTextClickListener, com.quavoto.smartlight.widgets.TitleBar.BackImageClickListener
    public void onClick() {
        // Kinds 0, 3, 4 and 11 have no case here. They, and any value above 13 or below 0, fall
        // through to ShelfLightSettingActivity.r.
        switch (this.kind) {
            case 1:
                AiModeSettingActivity.t((AiModeSettingActivity) this.activity);
                return;
            case 2:
                BrightSettingOldActivity.m((BrightSettingOldActivity) this.activity);
                return;
            case 5:
                ColorSelectTwoToneTwoYunShuActivity.k((com.quavoto.smartlight.set.ui.ColorSelectTwoToneTwoYunShuActivity) this.activity);
                return;
            case 6:
                ColorTemperatureRangeActivity.n((ColorTemperatureRangeActivity) this.activity);
                return;
            case 7:
                GoldenLightSettingActivity.m((GoldenLightSettingActivity) this.activity);
                return;
            case 8:
                LineLampSettingActivity.u((LineLampSettingActivity) this.activity);
                return;
            case 9:
                ManualActivity.k((ManualActivity) this.activity);
                return;
            case 10:
                ResetActivity.k((ResetActivity) this.activity);
                return;
            case 12:
                SceneGradientTimeSettingActivity.m((SceneGradientTimeSettingActivity) this.activity);
                return;
            case 13:
                SelectMonochromeActivity.k((com.quavoto.smartlight.set.ui.SelectMonochromeActivity) this.activity);
                return;
            default:
                ShelfLightSettingActivity.r((ShelfLightSettingActivity) this.activity);
                return;
        }
    }

    @Override // com.quavoto.smartlight.widgets.ColorPickerView.OnColorPickerChangerListener
    public void onColorPickerChanger(int i, int i1, int i2, int i3) {
        // Kind is not consulted, and the four ints are passed through unchanged.
        ColorSelectRGBActivity.m((ColorSelectRGBActivity) this.activity, i, i1, i2, i3);
    }
}

/*
 * Serves both as a title-bar back listener and as an adapter item click listener for several
 * presenter-backed screens.
 */
package com.quavoto.smartlight.mattress.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;
import com.quavoto.smartlight.widgets.TitleBar;

public final class MattressListClickListener implements TitleBar.BackImageClickListener, OnItemClickListener {
    public final int mode;
    public final BaseActivityWithPresenter presenter;

    public MattressListClickListener(BaseActivityWithPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public void onClick() {
        // Mode 1 has no case of its own, so it falls to the default along with every value above
        // 2, and those clicks go to ShopSettingContentActivity.
        switch (mode) {
            case 0:
                GuestureSettingActivity.onBackClick((GuestureSettingActivity) presenter);
                break;
            case 2:
                SceneSettingRadarActivity.onTitleBackClicked((SceneSettingRadarActivity) presenter);
                break;
            default:
                ShopSettingContentActivity.onShopContentBackClick((ShopSettingContentActivity) presenter);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Item clicks ignore mode and always cast to SceneSettingContentActivity, so this listener
        // only works as an item listener when it is built with that screen.
        SceneSettingContentActivity.onItemControlClick((SceneSettingContentActivity) presenter, adapter, view, position);
    }
}

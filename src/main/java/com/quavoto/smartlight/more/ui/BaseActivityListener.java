/*
 * Serves several screens as title-bar and list-item callback, choosing the target by a kind number
 * fixed at construction. The single onClick method satisfies the right-text, back-image and
 * right-image title-bar interfaces at once, so whichever of those it is registered with, the same
 * kind switch picks the handler. Item-child clicks ignore kind and always go to the shop control
 * screen.
 */
package com.quavoto.smartlight.more.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.quavoto.smartlight.base.view.BaseActivity;
import com.quavoto.smartlight.widgets.TitleBar;

public final class BaseActivityListener implements TitleBar.RightTextClickListener, TitleBar.BackImageClickListener, OnItemChildClickListener, TitleBar.RightImageClickListener {
    public final int kind;
    public final BaseActivity activity;

    public BaseActivityListener(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override
    public void onClick() {
        // There is no case 2, so kind 2, like any value other than 0, 1, 3 and 4, reaches
        // SpeakerListActivity.onSaveClicked; each branch casts the activity and throws
        // ClassCastException on a mismatch.
        switch (this.kind) {
            case 0:
                LanguageActivity.applyLanguageAndRestart((LanguageActivity) this.activity);
                return;
            case 1:
                PrivaryEnergyActivity.onBackClick((PrivaryEnergyActivity) this.activity);
                return;
            case 3:
                SpeakerAuthOperateActivity.closeActivity((SpeakerAuthOperateActivity) this.activity);
                return;
            case 4:
                SpeakerAuthUnbindActivity.onBackClicked((SpeakerAuthUnbindActivity) this.activity);
                return;
            default:
                SpeakerListActivity.onSaveClicked((SpeakerListActivity) this.activity);
                return;
        }
    }

    @Override // com.chad.library.adapter.base.listener.OnItemChildClickListener
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Adapter, child view and position pass through unchanged; the activity must be a
        // ShopControlActivity or the cast fails.
        ShopControlActivity.onShopItemChildClick((ShopControlActivity) this.activity, baseQuickAdapter, view, i);
    }
}

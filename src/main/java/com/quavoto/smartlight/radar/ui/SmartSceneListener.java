/*
 * Adapts one SmartSceneActivity to a title bar back click, forwarded to onBackClick, and an item
 * long click, forwarded to onItemLongClick, whose boolean is returned unchanged, so that method
 * decides whether the long press counts as handled.
 */
package com.quavoto.smartlight.radar.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.quavoto.smartlight.widgets.TitleBar;

public final class SmartSceneListener implements TitleBar.BackImageClickListener, OnItemLongClickListener {
    public final SmartSceneActivity activity;

    public SmartSceneListener(SmartSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        SmartSceneActivity.onBackClick(this.activity);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter parent, View view, int position) {
        return SmartSceneActivity.onItemLongClick(this.activity, parent, view, position);
    }
}

/*
 * Routes the title bar's back click and list item clicks for one MoreGoodsHeatActivity to that
 * activity's static handlers. The activity is passed first, and the adapter, view and position
 * follow unchanged.
 */
package com.quavoto.smartlight.goodsheat.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.widgets.TitleBar;

public final class MoreGoodsHeatClickListener implements TitleBar.BackImageClickListener, OnItemClickListener {
    public final MoreGoodsHeatActivity activity;

    public MoreGoodsHeatClickListener(MoreGoodsHeatActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick() {
        MoreGoodsHeatActivity.onBackClicked(this.activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The position i is forwarded as given; no bounds check is made here.
        MoreGoodsHeatActivity.onStoreItemClick(this.activity, baseQuickAdapter, view, i);
    }
}

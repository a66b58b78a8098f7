/*
 * Wraps a BaseFragmentWithPresenter as two listener types that need different fragment subclasses:
 * swipe-menu item changes cast it to GroupFragment, while list item clicks cast it to
 * GoodsHeatFragment.
 */
package com.quavoto.smartlight.home.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.base.view.BaseFragmentWithPresenter;

import swipemenu.ItemChangeListener;
import swipemenu.RelayItemModel;

// 列表项点击回调
public final class ItemClickListener implements OnItemClickListener, ItemChangeListener {

    public final BaseFragmentWithPresenter target;

    public ItemClickListener(BaseFragmentWithPresenter target) {
        this.target = target;
    }

    /**
     * Works only when target is a GroupFragment; a GoodsHeatFragment here throws
     * ClassCastException.
     */
    @Override // swipemenu.ItemChangeListener
    public void onItemChange(RelayItemModel relayItemModel, int position) {
        GroupFragment.onSwipeMenuItemClick((GroupFragment) this.target, relayItemModel, position);
    }

    /**
     * Needs a GoodsHeatFragment target, so a single instance can serve only the interface that
     * matches its fragment.
     */
    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        GoodsHeatFragment.onItemClick((GoodsHeatFragment) this.target, baseQuickAdapter, view, position);
    }
}

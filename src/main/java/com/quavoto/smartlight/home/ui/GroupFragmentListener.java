/*
 * Lets one GroupFragment serve as two callbacks at once: swipe-menu value changes go to
 * createSwipeMenu with both models and the position, and item-child clicks go to
 * onGroupSetImgClick with the adapter, view and position. No classId is kept, so every call on a
 * given interface takes the same route.
 */
package com.quavoto.smartlight.home.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import swipemenu.RelayValueChangeListener;
import swipemenu.RelayValueModel;

public final class GroupFragmentListener implements RelayValueChangeListener, OnItemChildClickListener {

    public final GroupFragment target;

    public GroupFragmentListener(GroupFragment target) {
        this.target = target;
    }

    @Override // swipemenu.RelayValueChangeListener
    public void onValueChange(RelayValueModel relayValueModel, RelayValueModel relayValueModel2, int position) {
        GroupFragment.createSwipeMenu(this.target, relayValueModel, relayValueModel2, position);
    }

    @Override // com.chad.library.adapter.base.listener.OnItemChildClickListener
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        GroupFragment.onGroupSetImgClick(this.target, baseQuickAdapter, view, position);
    }
}

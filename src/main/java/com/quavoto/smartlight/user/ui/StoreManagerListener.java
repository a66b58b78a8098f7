/*
 * Serves StoreManagerActivity both as the title-bar back listener and as a list item click
 * listener. There is no id to branch on, so each callback has a single fixed target.
 */
package com.quavoto.smartlight.user.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.widgets.TitleBar;

public final class StoreManagerListener implements TitleBar.BackImageClickListener, OnItemClickListener {
    public final StoreManagerActivity activity;

    public StoreManagerListener(StoreManagerActivity storeManagerActivity) {
        this.activity = storeManagerActivity;
    }

    @Override // com.quavoto.smartlight.widgets.TitleBar.BackImageClickListener
    public void onClick() {
        StoreManagerActivity.handleBackClick(this.activity);
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Adapter, view and position pass through unchanged, so the handler sees the position
        // exactly as the adapter reported it.
        StoreManagerActivity.handleMeshItemClick(this.activity, baseQuickAdapter, view, i);
    }
}

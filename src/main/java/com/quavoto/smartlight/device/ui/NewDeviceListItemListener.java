/*
 * Serves NewDeviceListActivity both as the adapter's whole-item click listener and as the title
 * bar's back-image listener. Back closes the screen, and an item click is forwarded with its
 * adapter, view and position.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.widgets.TitleBar;

public final class NewDeviceListItemListener implements OnItemClickListener, TitleBar.BackImageClickListener {
  public final NewDeviceListActivity activity;

  public NewDeviceListItemListener(NewDeviceListActivity newDeviceListActivity) {
    this.activity = newDeviceListActivity;
  }

  @Override
  public void onClick() {
    NewDeviceListActivity.closeView(this.activity);
  }

  @Override
  public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
    NewDeviceListActivity.onDeviceItemClick(this.activity, baseQuickAdapter, view, i);
  }
}

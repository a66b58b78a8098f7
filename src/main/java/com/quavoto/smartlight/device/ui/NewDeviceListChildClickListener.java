/*
 * Serves NewDeviceListActivity both as the adapter's child-view click listener and as the title
 * bar's right-image listener. The right image opens the radar sensor add flow. A click on a view
 * inside a list item is forwarded with its adapter, view and position.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.quavoto.smartlight.widgets.TitleBar;

public final class NewDeviceListChildClickListener implements OnItemChildClickListener, TitleBar.RightImageClickListener {
  public final NewDeviceListActivity activity;

  public NewDeviceListChildClickListener(NewDeviceListActivity newDeviceListActivity) {
    this.activity = newDeviceListActivity;
  }

  @Override
  public void onClick() {
    NewDeviceListActivity.openRadarSensorAdd(this.activity);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
    NewDeviceListActivity.onDeviceChildClick(this.activity, baseQuickAdapter, view, i);
  }
}

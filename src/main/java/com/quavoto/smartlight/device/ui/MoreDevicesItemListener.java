/*
 * Serves MoreDevicesUpdateActivity both as the adapter's item-click listener and as the title
 * bar's back-image listener. Back goes to the activity's back handler.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.widgets.TitleBar;

public final class MoreDevicesItemListener implements OnItemClickListener, TitleBar.BackImageClickListener {
  public final MoreDevicesUpdateActivity activity;

  public MoreDevicesItemListener(MoreDevicesUpdateActivity moreDevicesUpdateActivity) {
    this.activity = moreDevicesUpdateActivity;
  }

  @Override
  public void onClick() {
    MoreDevicesUpdateActivity.onBackClick(this.activity);
  }

  /**
   * No position check happens here; the adapter, the view and the position reach the activity's
   * handler exactly as the adapter reported them.
   */
  @Override
  public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
    MoreDevicesUpdateActivity.onDeviceItemClick(this.activity, baseQuickAdapter, view, i);
  }
}

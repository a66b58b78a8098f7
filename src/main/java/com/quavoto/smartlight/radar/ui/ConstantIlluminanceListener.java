package com.quavoto.smartlight.radar.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.widgets.TitleBar;

/**
 * Serves the title bar back button and list item clicks for one ConstantIIIuminanceActivity:
 * a back click finishes the activity, an item click goes to its static handler.
 */
public final class ConstantIlluminanceListener implements TitleBar.BackImageClickListener, OnItemClickListener {
    public final ConstantIIIuminanceActivity activity;

    public ConstantIlluminanceListener(ConstantIIIuminanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        this.activity.finishView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter parent, View view, int position) {
        ConstantIIIuminanceActivity.onItemClick(this.activity, parent, view, position);
    }
}

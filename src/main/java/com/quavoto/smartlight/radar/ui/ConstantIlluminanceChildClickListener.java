/*
 * Adapts one ConstantIIIuminanceActivity to the title bar right image callback and the adapter
 * item child click callback, forwarding each to the matching static method of that activity with
 * the activity first and the click arguments unchanged. Only the activity reference is kept.
 */
package com.quavoto.smartlight.radar.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.quavoto.smartlight.widgets.TitleBar;

public final class ConstantIlluminanceChildClickListener implements TitleBar.RightImageClickListener, OnItemChildClickListener {
    public final ConstantIIIuminanceActivity activity;

    public ConstantIlluminanceChildClickListener(ConstantIIIuminanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        ConstantIIIuminanceActivity.onRightClick(this.activity);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter parent, View view, int position) {
        ConstantIIIuminanceActivity.onItemChildClick(this.activity, parent, view, position);
    }
}

/*
 * Holds one untyped target and casts it in each callback: confirm to AddDeviceActivity, refresh to
 * GoodsHeatFragment, back click to AllDeviceSetActivity and item click to GroupFragment. An
 * instance therefore works only for the callback whose type matches its target, and calling any
 * other throws ClassCastException.
 */
package com.quavoto.smartlight.home.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

/**
 * Multi-role listener for Home screens. Forwards to AddDeviceActivity, GoodsHeatFragment,
 * AllDeviceSetActivity or GroupFragment, depending on the target it was made for.
 */
public final class HomeMultiListener
        implements HintDialog.ConfirmListener,
        TitleBar.BackImageClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        OnItemClickListener {

    public final Object target;

    public HomeMultiListener(Object target) {
        this.target = target;
    }

    /**
     * The cast happens at call time, not in the constructor, so a wrong target only shows up when
     * the add-device failure dialog is confirmed.
     */
    @Override
    public void confirm() {
        AddDeviceActivity$addDeviceFailDialog$2.onConfirm((AddDeviceActivity) target);
    }

    @Override
    public void onRefresh() {
        GoodsHeatFragment.restartRefreshTimer((GoodsHeatFragment) target);
    }

    @Override
    public void onClick() {
        AllDeviceSetActivity.onBackClick((AllDeviceSetActivity) target);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        GroupFragment.onGroupItemClick((GroupFragment) target, adapter, view, position);
    }
}

/*
 * Serves one DevicesFragment both as a hint dialog's confirm callback and as the adapter's
 * item-click callback, forwarding each to a static handler with the held fragment.
 */
package com.quavoto.smartlight.home.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.dialog.HintDialog;

/**
 * Multi-role item click listener for DevicesFragment.
 */
public final class DevicesFragmentItemListener
        implements HintDialog.ConfirmListener,
        OnItemClickListener {

    public final DevicesFragment fragment;

    public DevicesFragmentItemListener(DevicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void confirm() {
        DevicesFragment$locationDialog$2.openLocationSettings(fragment);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Adapter, view and position are passed on as received; the position is not checked here.
        DevicesFragment.onItemClick(fragment, adapter, view, position);
    }
}

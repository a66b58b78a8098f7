/*
 * Lets one DevicesFragment object answer four callbacks: the delete hint dialog's confirm, the
 * sort dialog's confirm with its A-to-Z flag, item child clicks and item long clicks. Each
 * callback forwards the held fragment and its own arguments to a static handler, so the class
 * holds no logic or state of its own.
 */
package com.quavoto.smartlight.home.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.dialog.SortDialog;

/**
 * Multi-role listener for DevicesFragment: delete and sort dialogs, item child clicks
 * and item long clicks.
 */
public final class DevicesFragmentListener
        implements HintDialog.ConfirmListener,
        SortDialog.ConfirmListener,
        OnItemChildClickListener,
        OnItemLongClickListener {

    public final DevicesFragment fragment;

    public DevicesFragmentListener(DevicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void confirm() {
        DevicesFragment$deleteDialog$2.confirmDeleteHeartBeat(fragment);
    }

    /**
     * The flag is passed to the handler unchanged.
     */
    @Override
    public void confirm(boolean isA_ZSort) {
        DevicesFragment.onSortByNameChanged(fragment, isA_ZSort);
    }

    /**
     * The handler's boolean is returned as is; for the adapter it says whether the long click was
     * consumed.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        return DevicesFragment.onItemLongClick(fragment, adapter, view, position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        DevicesFragment.onDeviceItemChildClick(fragment, adapter, view, position);
    }
}

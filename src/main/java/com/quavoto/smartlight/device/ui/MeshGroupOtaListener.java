/*
 * Serves MeshGroupOtaActivity as the title bar back handler and as the list item child click
 * handler. Each event is forwarded with the stored activity to a static method.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.quavoto.smartlight.widgets.TitleBar;

public final class MeshGroupOtaListener 
    implements TitleBar.BackImageClickListener, OnItemChildClickListener {

    public final MeshGroupOtaActivity activity;

    public MeshGroupOtaListener(MeshGroupOtaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // The title bar callback carries no view, so only the activity is passed.
        MeshGroupOtaActivity.onBackClick(activity);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child-click events fire for views inside a list item; the adapter, view and position are
        // passed unchanged.
        MeshGroupOtaActivity.onListItemChildClick(activity, adapter, view, position);
    }
}

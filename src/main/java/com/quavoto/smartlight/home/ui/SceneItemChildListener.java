/*
 * Lets one SceneFragment object act as the delete hint dialog's confirm callback and as the
 * adapter's item-child click callback, forwarding each to a static handler with the held fragment.
 */
package com.quavoto.smartlight.home.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.quavoto.smartlight.dialog.HintDialog;

/**
 * Multi-role listener for Scene fragment.
 */
public final class SceneItemChildListener
        implements HintDialog.ConfirmListener,
        OnItemChildClickListener {

    public final SceneFragment fragment;

    public SceneItemChildListener(SceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void confirm() {
        SceneFragment$deleteDialog$2.onDeleteConfirmed(fragment);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The child view and position go through unchanged, so the handler decides which child was
        // tapped.
        SceneFragment.onSceneSettingClick(fragment, adapter, view, position);
    }
}

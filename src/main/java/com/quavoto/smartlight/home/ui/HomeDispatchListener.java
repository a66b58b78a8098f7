/*
 * Holds one untyped target and casts it differently in each callback, so an instance is only
 * usable for the role that matches the object it was built with.
 */
package com.quavoto.smartlight.home.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.quavoto.smartlight.databinding.ActivityHomeBinding;
import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.HomeBar;

/**
 * Multi-role listener for Home. Forwards to AddDeviceActivity or SceneFragment, or turns
 * HomeActivity's view pager through its binding.
 */
public final class HomeDispatchListener
        implements HintDialog.ConfirmListener,
        HomeBar.TabSelectListener,
        OnItemLongClickListener {

    public final Object target;

    public HomeDispatchListener(Object target) {
        this.target = target;
    }

    /**
     * Valid only when target is an AddDeviceActivity; any other target throws ClassCastException
     * here.
     */
    @Override
    public void confirm() {
        AddDeviceActivity$dataUploadFailDialog$2.onConfirm((AddDeviceActivity) target);
    }

    /**
     * Requires target to be an ActivityHomeBinding; the tab position goes straight to its view
     * pager.
     */
    @Override
    public void tabSelect(int position) {
        ((ActivityHomeBinding) target).contentViewPager.setCurrentItem(position);
    }

    /**
     * Requires target to be a SceneFragment; the handler's result tells the adapter whether the
     * long click was consumed.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        return SceneFragment.onSceneItemLongClick((SceneFragment) target, adapter, view, position);
    }
}

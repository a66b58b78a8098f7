/*
 * Forwards a click to one of four screens chosen by id and casts the untyped target to match. Id 2
 * expects a FragmentMoreBinding rather than a fragment.
 */
package com.quavoto.smartlight.home.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.FragmentMoreBinding;

/**
 * Click listener that dispatches by id to AddDeviceActivity, DevicesFragment,
 * MoreFragment or SceneFragment.
 */
public final class MultiTargetClickListener implements View.OnClickListener {

    public final Object target;
    public final int id;

    public MultiTargetClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (id) {
            case 0: AddDeviceActivity.onViewClick((AddDeviceActivity) target, v); break;
            case 1: DevicesFragment.onInitDataViewClick((DevicesFragment) target, v); break;
            case 2: MoreFragment.toggleSwitchImage((FragmentMoreBinding) target, v); break;
            // Any id other than 0 to 2 calls the scene fragment's instance method and drops the
            // clicked view.
            default: ((SceneFragment) target).onAddDeviceClick(); break;
        }
    }
}

/*
 * Lets one object act as the device popup's menu-item and dismiss callback and as the
 * swipe-to-refresh listener for a DevicesFragment. Each callback forwards the held binding and
 * fragment to a static DevicesFragment handler, and the handlers take those two in different
 * orders.
 */
package com.quavoto.smartlight.home.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavoto.smartlight.databinding.FragmentDeviceBinding;
import com.quavoto.smartlight.widgets.popWindow.DevicePopWindow;

/**
 * Multi-role device popup listener for DevicesFragment.
 */
public final class DevicesPopWindowListener
        implements DevicePopWindow.MenuItemClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        DevicePopWindow.DismissListener {

    public final DevicesFragment fragment;
    public final FragmentDeviceBinding binding;

    public DevicesPopWindowListener(FragmentDeviceBinding binding, DevicesFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        DevicesFragment.onInitDataBindingSetup(binding, fragment);
    }

    @Override
    public void menuItem(int type) {
        DevicesFragment.onGroupPositionSelected(fragment, binding, type);
    }

    @Override
    public void onDismiss() {
        DevicesFragment.onBindingRefreshFinished(binding, fragment);
    }

    /**
     * Sets the same fields as the first constructor. Only the parameter order differs, and unlike
     * in the click listeners, that order selects no behaviour.
     */
    public DevicesPopWindowListener(DevicesFragment fragment, FragmentDeviceBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }
}

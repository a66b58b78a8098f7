/*
 * Forwards a click, with the held binding and fragment, to one of two DevicesFragment handlers.
 * The constructor used fixes which handler it is, because the two constructors differ only in
 * parameter order.
 */
package com.quavoto.smartlight.home.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.FragmentDeviceBinding;

/**
 * Binding-triggered click listeners for DevicesFragment.
 */
public final class DevicesFragmentBindingClickListener implements View.OnClickListener {

    public final DevicesFragment fragment;
    public final FragmentDeviceBinding binding;
    public final int kind;

    /**
     * Putting the binding first selects kind 0, the init-data binding handler. Swapping the
     * arguments changes the handler without any compile error.
     */
    public DevicesFragmentBindingClickListener(FragmentDeviceBinding binding, DevicesFragment fragment) {
        this.kind = 0;
        this.binding = binding;
        this.fragment = fragment;
    }

    public DevicesFragmentBindingClickListener(DevicesFragment fragment, FragmentDeviceBinding binding) {
        this.kind = 1;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: DevicesFragment.onInitDataBindingClick(binding, fragment, v); break;
            default: DevicesFragment.onBindingClick(binding, fragment, v); break;
        }
    }
}

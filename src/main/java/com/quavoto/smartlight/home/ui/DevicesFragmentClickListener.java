/*
 * Forwards a click, with the fragment and view, to DevicesFragment's init-data handler when kind
 * is 0, and to its action handler for every other kind.
 */
package com.quavoto.smartlight.home.ui;

import android.view.View;

/**
 * View-triggered click listeners for DevicesFragment.
 */
public final class DevicesFragmentClickListener implements View.OnClickListener {

    public final DevicesFragment fragment;
    public final int kind;

    public DevicesFragmentClickListener(DevicesFragment fragment, int outerId) {
        this.kind = outerId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: DevicesFragment.onInitDataClick(fragment, v); break;
            default: DevicesFragment.onActionClick(fragment, v); break;
        }
    }
}

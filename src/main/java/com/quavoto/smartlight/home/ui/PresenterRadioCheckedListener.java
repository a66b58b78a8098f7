/*
 * Forwards a radio group's checked change to DevicesFragment's filter handler for kind 0, or to
 * MoreFragment's language handler otherwise, casting the held fragment to match.
 */
package com.quavoto.smartlight.home.ui;

import android.widget.RadioGroup;

import com.quavoto.smartlight.base.view.BaseFragmentWithPresenter;

/**
 * Radio checked-change listener for DevicesFragment and MoreFragment.
 */
public final class PresenterRadioCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final BaseFragmentWithPresenter presenter;
    public final int kind;

    public PresenterRadioCheckedListener(BaseFragmentWithPresenter presenter, int outerId) {
        this.kind = outerId;
        this.presenter = presenter;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (kind) {
            // The fragment passed in must match the kind, or the cast throws ClassCastException
            // when the selection changes.
            case 0: DevicesFragment.onFilterChecked((DevicesFragment) presenter, group, checkedId); break;
            default: MoreFragment.onLanguageChecked((MoreFragment) presenter, group, checkedId); break;
        }
    }
}

/*
 * Serves three callbacks from one object whose stored activity is cast anew on each call: a dialog
 * confirm and an item long click treat it as a ConstantIIIuminanceActivity, while a title bar back
 * click treats it as a TriggerConditionActivity. The long click returns whatever boolean its
 * handler gives.
 */
package com.quavoto.smartlight.radar.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;
import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

public final class ConstantIlluminanceLongClickListener implements HintDialog.ConfirmListener, OnItemLongClickListener, TitleBar.BackImageClickListener {
    /**
     * Its real type is fixed only by the casts below; an instance must receive only callbacks
     * whose cast matches it, or the call throws ClassCastException.
     */
    public final BaseActivityWithPresenter presenter;

    public ConstantIlluminanceLongClickListener(BaseActivityWithPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void confirm() {
        ConstantIIIuminanceActivity$deleteDialog$2.onConfirmDelete((ConstantIIIuminanceActivity)this.presenter);
    }

    @Override
    public void onClick() {
        TriggerConditionActivity.onBackClicked((TriggerConditionActivity)this.presenter);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter parent, View view, int position) {
        return ConstantIIIuminanceActivity.onItemLongClick((ConstantIIIuminanceActivity)this.presenter, parent, view, position);
    }
}

/*
 * Adapts one TriggerConditionActivity to two callbacks: a title bar right image click calls
 * onConfirmSelection, and a list item click passes adapter, view and position unchanged to
 * onItemSelected. No state is held beyond the activity reference.
 */
package com.quavoto.smartlight.radar.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.widgets.TitleBar;

public final class TriggerConditionListener implements OnItemClickListener, TitleBar.RightImageClickListener {
    public final TriggerConditionActivity activity;

    public TriggerConditionListener(TriggerConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        TriggerConditionActivity.onConfirmSelection(this.activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter parent, View view, int position) {
        TriggerConditionActivity.onItemSelected(this.activity, parent, view, position);
    }
}

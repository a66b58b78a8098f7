/*
 * Lets one class act as the back-button, menu-item and relay-value listener for several
 * activities. It keeps the activity as a BaseActivity and casts it to the concrete type inside
 * each callback. The case number picks the branch in onRelayValueChanged and onClick, so the
 * activity passed in must match the type that branch casts to, or a ClassCastException follows.
 */
package com.quavoto.smartlight.goodsheat.ui;

import com.quavoto.smartlight.base.view.BaseActivity;
import com.quavoto.smartlight.widgets.TitleBar;
import com.quavoto.smartlight.widgets.popWindow.MenuPopWindow;

import relay.RelayValueChangeListener;
import relay.RelayValueModel;

public final class BackClickListener implements TitleBar.BackImageClickListener, MenuPopWindow.MenuItemClickListener, RelayValueChangeListener {
    public final BaseActivity activity;
    public final int caseIndex;

    public BackClickListener(BaseActivity baseActivity, int i) {
        this.caseIndex = i;
        this.activity = baseActivity;
    }

    @Override
    public void onRelayValueChanged(RelayValueModel relayValueModel, RelayValueModel relayValueModel2, int i) {
        switch (this.caseIndex) {
            case 3:
                GoodsSkuListActivity.createSwipeMenu((GoodsSkuListActivity) this.activity, relayValueModel, relayValueModel2, i);
                return;
            // Covers every index except 3, including 1 and 2, which only onClick treats
            // separately.
            default:
                MemberListActivity.createSwipeMenu((MemberListActivity) this.activity, relayValueModel, relayValueModel2, i);
                return;
        }
    }

    @Override
    public void menuItem(int i) {
        // Ignores caseIndex: every instance used as a menu listener casts the activity to
        // SingleLampHeatActivity and passes the clicked position on.
        SingleLampHeatActivity$appProductSkuList$1$1.selectGoodsNumberAt((SingleLampHeatActivity) this.activity, i);
    }

    @Override
    public void onClick() {
        switch (this.caseIndex) {
            case 1:
                ((CrossStoreCompareActivity) this.activity).finish();
                return;
            case 2:
                ((GoodsHeatJoinStoreActivity) this.activity).finish();
                return;
            default:
                GroupLampActivity.closeActivity((GroupLampActivity) this.activity);
                return;
        }
    }
}

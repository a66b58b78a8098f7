/*
 * Serves two click targets of a MoreGoodsHeatActivity with a single View.OnClickListener. Index 0
 * forwards to onCrossStoreCompareClick and any other index to onGroupControlClick, each with the
 * activity and the clicked view.
 */
package com.quavoto.smartlight.goodsheat.ui;

import android.view.View;

public final class MoreGoodsHeatViewClickListener implements View.OnClickListener {
    public final MoreGoodsHeatActivity activity;
    public final int caseIndex;

    public MoreGoodsHeatViewClickListener(MoreGoodsHeatActivity moreGoodsHeatActivity, int i) {
        this.caseIndex = i;
        this.activity = moreGoodsHeatActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                MoreGoodsHeatActivity.onCrossStoreCompareClick(this.activity, view);
                return;
            // Any nonzero index, negatives included, lands here.
            default:
                MoreGoodsHeatActivity.onGroupControlClick(this.activity, view);
                return;
        }
    }
}

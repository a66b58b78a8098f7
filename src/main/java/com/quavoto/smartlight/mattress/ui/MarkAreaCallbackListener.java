/*
 * Bridges two callbacks to MarkAreaActivity: a SelectView selection passes its width and rectangle
 * unchanged to onImageRectSelected, and the title-bar back image finishes the activity.
 */
package com.quavoto.smartlight.mattress.ui;

import android.graphics.RectF;

import com.quavoto.smartlight.widgets.SelectView;
import com.quavoto.smartlight.widgets.TitleBar;

public final class MarkAreaCallbackListener implements TitleBar.BackImageClickListener, SelectView.selectViewListener {
    public final MarkAreaActivity activity;

    public MarkAreaCallbackListener(MarkAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void imageSelect(int width, RectF point) {
        MarkAreaActivity.onImageRectSelected(activity, width, point);
    }

    @Override
    public void onClick() {
        MarkAreaActivity.finishActivity(activity);
    }
}

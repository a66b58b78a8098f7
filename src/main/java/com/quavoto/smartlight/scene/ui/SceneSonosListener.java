/*
 * Serves a SceneSonosActivity as list item click listener and title-bar right-text listener, and
 * forwards each event to the matching static handler with the activity first.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.widgets.TitleBar;

public final class SceneSonosListener implements OnItemClickListener, TitleBar.RightTextClickListener {
    public final SceneSonosActivity activity;

    public SceneSonosListener(SceneSonosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        SceneSonosActivity.onRightTextClick(this.activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Whole-item clicks arrive here, while child-view clicks for the same activity go through
        // SceneMultiSelectListener.
        SceneSonosActivity.onModeItemClick(this.activity, baseQuickAdapter, view, position);
    }
}

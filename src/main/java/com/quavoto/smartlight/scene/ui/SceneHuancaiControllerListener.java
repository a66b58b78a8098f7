/*
 * Serves a SceneHuancaiControllerActivity as both its title-bar back listener and a list adapter's
 * child-click listener, and forwards each event to the matching static handler with the activity
 * first.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.quavoto.smartlight.widgets.TitleBar;

public final class SceneHuancaiControllerListener implements TitleBar.BackImageClickListener, OnItemChildClickListener {
    public final SceneHuancaiControllerActivity activity;

    public SceneHuancaiControllerListener(SceneHuancaiControllerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        SceneHuancaiControllerActivity.onBackClick(this.activity);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The adapter, clicked child view and item position pass through unchanged.
        SceneHuancaiControllerActivity.onItemChildClick(this.activity, baseQuickAdapter, view, position);
    }
}

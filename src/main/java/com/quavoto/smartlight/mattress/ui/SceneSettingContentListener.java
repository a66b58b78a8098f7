/*
 * Handles the title bar's right-image click and list item-child clicks for
 * SceneSettingContentActivity by delegating to its static methods with the stored activity.
 */
package com.quavoto.smartlight.mattress.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.quavoto.smartlight.widgets.TitleBar;

public final class SceneSettingContentListener
        implements TitleBar.RightImageClickListener, OnItemChildClickListener {

    public final SceneSettingContentActivity activity;

    public SceneSettingContentListener(SceneSettingContentActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick() {
        // The right-image click carries no view or position, so only the activity reaches
        // openSceneProcessFromRoom.
        SceneSettingContentActivity.openSceneProcessFromRoom(activity);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        SceneSettingContentActivity.onItemChildClick(activity,adapter,view,position);
    }
}

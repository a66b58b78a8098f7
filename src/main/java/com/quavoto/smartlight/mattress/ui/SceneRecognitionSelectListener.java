/*
 * Connects SceneRecognitionSelectActivity's hint-dialog confirm and list item clicks to its static
 * handlers, passing the activity held since construction.
 */
package com.quavoto.smartlight.mattress.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.dialog.HintDialog;

public final class SceneRecognitionSelectListener
        implements HintDialog.ConfirmListener, OnItemClickListener {

    public final SceneRecognitionSelectActivity activity;

    public SceneRecognitionSelectListener(SceneRecognitionSelectActivity activity) {
        this.activity=activity;
    }

    @Override
    public void confirm() {
        // Confirm takes no argument, so anything the change-home handler acts on has to come from
        // the activity passed here.
        SceneRecognitionSelectActivity.confirmChangeHome(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        SceneRecognitionSelectActivity.onSceneItemClick(activity,adapter,view,position);
    }
}

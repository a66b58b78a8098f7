/*
 * Bridges three SceneRecognitionSceneActivity callbacks to static handlers on that activity:
 * pull-to-refresh, hint-dialog confirm and list item click. Each call passes the activity given at
 * construction as its first argument.
 */
package com.quavoto.smartlight.mattress.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.dialog.HintDialog;

public final class SceneRecognitionSceneDialogListener implements HintDialog.ConfirmListener, OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    public final SceneRecognitionSceneActivity activity;

    public SceneRecognitionSceneDialogListener(SceneRecognitionSceneActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onRefresh() {
        SceneRecognitionSceneActivity.refreshSceneLists(activity);
    }

    @Override
    public void confirm() {
        // The confirm callback carries no data, so whatever the delete handler acts on has to come
        // from the activity passed here.
        SceneRecognitionSceneActivity$deleteDialog$2.onDeleteConfirm(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        SceneRecognitionSceneActivity.onSceneItemClick(activity,adapter,view,position);
    }
}

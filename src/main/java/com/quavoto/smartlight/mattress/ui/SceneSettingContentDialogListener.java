/*
 * Attaches four SceneSettingContentActivity callbacks to the activity's static handlers:
 * pull-to-refresh, hint-dialog confirm, title-bar back click and item long-press. Each call passes
 * the activity supplied at construction, and only the long-press path returns a value.
 */
package com.quavoto.smartlight.mattress.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

public final class SceneSettingContentDialogListener
        implements HintDialog.ConfirmListener,
        TitleBar.BackImageClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        OnItemLongClickListener {
   public final SceneSettingContentActivity activity;

    public SceneSettingContentDialogListener(SceneSettingContentActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onRefresh() {
        SceneSettingContentActivity.refreshSceneList(activity);
    }

    @Override
    public void confirm() {
        // No position or view reaches the delete handler, so it can work only from the activity.
        SceneSettingContentActivity$deleteDialog$2.onDeleteConfirm(activity);
    }

    @Override
    public void onClick() {
        SceneSettingContentActivity.closeActivity(activity);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The handler's boolean is returned unchanged, so the handler decides whether the long
        // press is reported as handled.
        return SceneSettingContentActivity.onItemLongClick(activity,adapter,view,position);
    }
}

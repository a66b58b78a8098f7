/*
 * Forwards title-bar back clicks and list long-presses on SceneRecognitionSceneActivity to that
 * activity's static handlers.
 */
package com.quavoto.smartlight.mattress.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.quavoto.smartlight.widgets.TitleBar;

public final class SceneRecognitionSceneListener implements OnItemLongClickListener, TitleBar.BackImageClickListener {

    public final SceneRecognitionSceneActivity activity;

    public SceneRecognitionSceneListener(SceneRecognitionSceneActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick() {
        SceneRecognitionSceneActivity.onBackClick(activity);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The handler's boolean goes back to the adapter unchanged, so the handler alone decides
        // whether the long press counts as handled.
        return SceneRecognitionSceneActivity.onSceneItemLongClick(activity,adapter,view,position);
    }
}

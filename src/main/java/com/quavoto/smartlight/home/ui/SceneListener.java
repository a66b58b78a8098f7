/*
 * Lets a SceneFragment act as both a list item click listener and a pull-to-refresh listener:
 * refresh gestures call onMeshRefreshRequested, and item clicks pass the adapter, view and
 * position to onSceneExecuteClick.
 */
package com.quavoto.smartlight.home.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

// RecyclerView / SwipeRefreshLayout 的回调
public final class SceneListener implements OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final SceneFragment target;

    public SceneListener(SceneFragment target) {
        this.target = target;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        SceneFragment.onMeshRefreshRequested(this.target);
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        SceneFragment.onSceneExecuteClick(this.target, baseQuickAdapter, view, position);
    }
}

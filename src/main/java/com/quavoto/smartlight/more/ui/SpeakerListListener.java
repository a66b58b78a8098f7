/*
 * Serves the speaker list screen as both the title-bar back callback and the list item callback.
 * Back finishes the screen directly without calling any screen method; an item click forwards
 * adapter, view and position to the screen's static item handler.
 */
package com.quavoto.smartlight.more.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.widgets.TitleBar;

public final class SpeakerListListener implements TitleBar.BackImageClickListener, OnItemClickListener {
    public final SpeakerListActivity activity;

    public SpeakerListListener(SpeakerListActivity speakerListActivity) {
        this.activity = speakerListActivity;
    }

    @Override // com.quavoto.smartlight.widgets.TitleBar.BackImageClickListener
    public void onClick() {
        this.activity.finish();
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        SpeakerListActivity.onItemClicked(this.activity, baseQuickAdapter, view, i);
    }
}

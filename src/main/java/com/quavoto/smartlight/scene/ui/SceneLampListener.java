/*
 * Serves a SceneLampActivity as colour-picker change listener and list item click listener, and
 * forwards each event with the stored binding and activity to a static handler of that activity.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.databinding.ActivitySceneLampBinding;
import com.quavoto.smartlight.widgets.ColorPickerView;

public final class SceneLampListener implements OnItemClickListener, ColorPickerView.OnColorPickerChangerListener {
    public final ActivitySceneLampBinding binding;
    public final SceneLampActivity activity;

    public SceneLampListener(ActivitySceneLampBinding activitySceneLampBinding, SceneLampActivity sceneLampActivity) {
        this.binding = activitySceneLampBinding;
        this.activity = sceneLampActivity;
    }

    /**
     * Both constructors fill the same two fields, so either argument order yields an identical
     * listener.
     */
    public SceneLampListener(SceneLampActivity sceneLampActivity, ActivitySceneLampBinding activitySceneLampBinding) {
        this.activity = sceneLampActivity;
        this.binding = activitySceneLampBinding;
    }

    @Override
    public void onColorPickerChanger(int first, int second, int third, int fourth) {
        // The four picker values are passed on in the order received; the activity comes before
        // the binding here, while the item-click handler takes the binding first.
        SceneLampActivity.onColorPickerChanged(this.activity, this.binding, first, second, third, fourth);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        SceneLampActivity.onColorItemClick(this.binding, this.activity, baseQuickAdapter, view, position);
    }
}

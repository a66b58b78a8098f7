/*
 * Adapts one RadarSceneProcessActivity to two callbacks: a relay value change forwards both models
 * and the position to createActionSwipeMenu, and an item click forwards to onConditionItemClick
 * with the view placed before the position, as that method expects.
 */
package com.quavoto.smartlight.radar.ui;

import android.view.View;

import swipemenu.BackClickCallback;
import swipemenu.RelayValueChangeListener;
import swipemenu.RelayValueModel;

public final class RadarSceneProcessValueListener implements BackClickCallback, RelayValueChangeListener {
    public final RadarSceneProcessActivity activity;

    public RadarSceneProcessValueListener(RadarSceneProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRelayValueChange(RelayValueModel materialColor, RelayValueModel onPrimary, int position) {
        RadarSceneProcessActivity.createActionSwipeMenu(this.activity, materialColor, onPrimary, position);
    }

    @Override
    public void onItemClick(int position, View view) {
        RadarSceneProcessActivity.onConditionItemClick(this.activity, view, position);
    }
}

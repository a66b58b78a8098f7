/*
 * Adapts one MapActivity to two callbacks: a relay value change passes both models and the
 * position to the activity's static createSwipeMenu, and a title bar back click goes to its static
 * onBackClick.
 */
package com.quavoto.smartlight.panel.ui;

import com.quavoto.smartlight.widgets.TitleBar;

import swipemenu.RelayValueChangeListener;
import swipemenu.RelayValueModel;

public final class MapActivityListener implements TitleBar.BackImageClickListener, RelayValueChangeListener {
    public final MapActivity activity;

    public MapActivityListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRelayValueChange(RelayValueModel materialColor, RelayValueModel onPrimary, int position) {
        MapActivity.createSwipeMenu(this.activity, materialColor, onPrimary, position);
    }

    @Override
    public void onClick() {
        MapActivity.onBackClick(this.activity);
    }
}

/*
 * One object serves a SceneAutoActivity both as its title-bar back listener and as a
 * BackClickCallback, and forwards each event to a static handler of that activity.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

import com.quavoto.smartlight.widgets.TitleBar;

import u6.BackClickCallback;

public final class SceneAutoBackListener implements TitleBar.BackImageClickListener, BackClickCallback {
    public final SceneAutoActivity activity;

    public SceneAutoBackListener(SceneAutoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        // Position and view arrive in the opposite order from the handler's parameters, so they
        // are swapped here.
        SceneAutoActivity.handleItemClick(this.activity, view, position);
    }

    @Override
    public void onClick() {
        SceneAutoActivity.handleBackClick(this.activity);
    }
}

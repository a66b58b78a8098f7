/*
 * Forwards view clicks to one of three static SceneProcessActivity handlers, each given the
 * activity and the clicked view. The kind chosen when the listener is built decides which handler
 * runs.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

public final class SceneProcessClickListener implements View.OnClickListener {
    public final int kind;
    public final SceneProcessActivity activity;

    public SceneProcessClickListener(SceneProcessActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 or 1 reaches k, so an unexpected value still runs a handler
        // instead of being ignored.
        switch (this.kind) {
            case 0:
                SceneProcessActivity.o(this.activity, view);
                return;
            case 1:
                SceneProcessActivity.p(this.activity, view);
                return;
            default:
                SceneProcessActivity.k(this.activity, view);
        }
    }
}

/*
 * Routes a view click to one of two static handlers on SceneMonochromeActivity. Each handler
 * receives the stored binding, the activity and the clicked view. The kind fixed at construction
 * picks the handler, so one class can serve several buttons.
 */
package com.quavoto.smartlight.scene.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivitySceneMonochromeBinding;

// 单色Activity点击监听
public final class SceneMonochromeClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivitySceneMonochromeBinding binding;
    public final SceneMonochromeActivity activity;

    public SceneMonochromeClickListener(ActivitySceneMonochromeBinding binding, SceneMonochromeActivity activity, int kind) {
        this.kind = kind;
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes to p; every other kind, including negatives, falls through to l.
        switch (this.kind) {
            case 0:
                SceneMonochromeActivity.p(this.binding, this.activity, view);
                return;
            default:
                SceneMonochromeActivity.l(this.binding, this.activity, view);
                return;
        }
    }
}

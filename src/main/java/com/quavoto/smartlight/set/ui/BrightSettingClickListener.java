/*
 * Routes view clicks for several setting screens whose handlers need both the activity and its
 * view binding. Both are held as plain Objects and cast according to kind when a click arrives.
 */
package com.quavoto.smartlight.set.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivityBrightSettingOldBinding;
import com.quavoto.smartlight.databinding.ActivityColorSelectBinding;
import com.quavoto.smartlight.databinding.ActivityControllerRgbOneBinding;
import com.quavoto.smartlight.databinding.ActivitySceneGradientTimeSettingBinding;
import com.quavoto.smartlight.databinding.ActivityShelfLightSettingBinding;

public final class BrightSettingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * First and second must be the exact activity and binding types that the chosen kind casts to.
     * Otherwise the click throws ClassCastException, and it does so at click time, not here.
     */
    public BrightSettingClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BrightSettingOldActivity.l((BrightSettingOldActivity) this.first, (ActivityBrightSettingOldBinding) this.second, view);
                return;
            case 1:
                // Kind 1 expects the binding in first and the activity in second, the reverse of
                // every other kind.
                ColorSelectMeta2Activity.q((ActivityColorSelectBinding) this.first, (ColorSelectMeta2Activity) this.second, view);
                return;
            case 2:
                ControllerRGBOneActivity.m((ControllerRGBOneActivity) this.first, (ActivityControllerRgbOneBinding) this.second, view);
                return;
            case 3:
                SceneGradientTimeSettingActivity.k((SceneGradientTimeSettingActivity) this.first, (ActivitySceneGradientTimeSettingBinding) this.second, view);
                return;
            default:
                // Any kind outside 0 to 3 is treated as the shelf light screen.
                ShelfLightSettingActivity.k((ShelfLightSettingActivity) this.first, (ActivityShelfLightSettingBinding) this.second, view);
        }
    }
}

/*
 * Routes view clicks for several screens whose handlers take an activity and its view binding.
 * Both are held as Objects and cast according to kind. The fallback branch instead pairs a
 * Snackbar with NFCContetnActivity.
 */
package com.quavoto.smartlight.set.ui;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.quavoto.smartlight.databinding.ActivityBrightSettingOldBinding;
import com.quavoto.smartlight.databinding.ActivityColorTemperatureBinding;
import com.quavoto.smartlight.databinding.ActivityImageDetailBinding;
import com.quavoto.smartlight.databinding.ActivitySceneGradientTimeSettingBinding;
import com.quavoto.smartlight.databinding.ActivityShelfLightSettingBinding;
import com.quavoto.smartlight.nfc.ui.NFCContetnActivity;

//多个点击事件
public final class MultiPageClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * First and second must match the types the chosen kind casts to. A mismatch throws
     * ClassCastException on the first click, not at construction.
     */
    public MultiPageClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Every numbered case here takes the activity first and the binding second, unlike
                // kind 1 of BrightSettingClickListener.
                BrightSettingOldActivity.k((BrightSettingOldActivity) this.first, (ActivityBrightSettingOldBinding) this.second,
                        view);
                return;
            case 1:
                ColorTemperatureActivity.r((ColorTemperatureActivity) this.first, (ActivityColorTemperatureBinding) this.second,
                        view);
                return;
            case 2:
                ImageDetailActivity.l((ImageDetailActivity) this.first, (ActivityImageDetailBinding) this.second,
                        view);
                return;
            case 3:
                SceneGradientTimeSettingActivity.l((SceneGradientTimeSettingActivity) this.first,
                        (ActivitySceneGradientTimeSettingBinding) this.second, view);
                return;
            case 4:
                ShelfLightSettingActivity.o((ShelfLightSettingActivity) this.first, (ActivityShelfLightSettingBinding) this.second,
                        view);
                return;
            // Any kind above 4, or any negative kind, ends here. The activity's own onClick
            // handles the view first, and only afterwards is b(1) called on the snackbar, so the
            // snackbar is untouched while that handler runs.
            default:
                Snackbar snackbar = (Snackbar) this.first;
                ((NFCContetnActivity) this.second).onClick(view);
                ((BaseTransientBottomBar) snackbar).b(1);
        }
    }
}

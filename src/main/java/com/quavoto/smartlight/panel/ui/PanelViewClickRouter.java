/*
 * Routes view clicks to one of nine actions picked by a fixed integer given at construction,
 * casting the stored target to the type that action expects. Routes 0 to 7 forward the click to a
 * static handler of a settings, radar or dialog class, and every other value runs an inline toggle
 * on a CaptureActivity. The cast happens on each click, so the target must match its route or the
 * click throws ClassCastException.
 */
package com.quavoto.smartlight.panel.ui;

import android.view.View;

import androidx.camera.lifecycle.LifecycleCamera;

import com.king.zxing.CaptureActivity;
import com.quavoto.smartlight.mattress.dialog.LineArrorDialog;
import com.quavoto.smartlight.radar.ui.RadarInductionSettingActivity;
import com.quavoto.smartlight.set.ui.BusinessTimeActivity;
import com.quavoto.smartlight.set.ui.CameraActivity;
import com.quavoto.smartlight.set.ui.ColorTemperatureActivity;
import com.quavoto.smartlight.set.ui.LightSettingActivity;
import com.quavoto.smartlight.set.ui.ResetNewActivity;

import scan.CameraScanHelper;

public final class PanelViewClickRouter implements View.OnClickListener {
    /**
     * Fixed route; any value outside 0 to 7 takes the inline camera route.
     */
    public final int kind;
    public final Object target;

    public PanelViewClickRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                SingleFireSettingActivity.onTwoClicked((SingleFireSettingActivity)this.target, v);
                return;
            case 1:
                RadarInductionSettingActivity.onLowLevelClick((RadarInductionSettingActivity)this.target, v);
                return;
            case 2:
                BusinessTimeActivity.onEverydayTimeClick((BusinessTimeActivity)this.target, v);
                return;
            case 3:
                CameraActivity.onCloseClick((CameraActivity)this.target, v);
                return;
            case 4:
                ColorTemperatureActivity.onWwIconClick((ColorTemperatureActivity)this.target, v);
                return;
            case 5:
                LightSettingActivity.onLightClick((LightSettingActivity)this.target, v);
                return;
            case 6:
                ResetNewActivity.onResetClick((ResetNewActivity)this.target, v);
                return;
            case 7:
                LineArrorDialog.onConfirmClick((LineArrorDialog)this.target, v);
                return;
            default:
                // inverts the current camera state, applies it when the camera supports it and mirrors it on the view
                final Object target = this.target;
                // When the scan helper is absent the click does nothing, so a click before it is
                // set is ignored.
                final CameraScanHelper mController = ((CaptureActivity)target).k;
                if (mController != null) {
                    final LifecycleCamera camera = mController.camera;
                    // Starts false, so a missing camera counts as off and the click then requests
                    // on.
                    boolean selected = false;
                    // The state counts as on only when the integer read through this chain equals
                    // 1; any other value reads as off.
                    if (camera != null && ((Integer)camera.d.X.c().d()) == 1) {
                        selected = true;
                    }
                    final Object target2 = this.target;
                    final CameraScanHelper mController2 = ((CaptureActivity)target2).k;
                    // XOR with true flips the flag: on becomes off and off becomes on.
                    final boolean enable = selected ^ true;
                    final LifecycleCamera camera2 = mController2.camera;
                    // The new state reaches the camera only when the camera exists and this check
                    // passes; the view below is updated either way.
                    if (camera2 != null && camera2.d.X.h()) {
                        mController2.camera.d.S.h(enable);
                    }
                    final View stateView = ((CaptureActivity)target2).d;
                    // The view shows the requested state even when the camera did not receive it.
                    if (stateView != null) {
                        stateView.setSelected(enable);
                    }
                }
                break;
        }
    }
}

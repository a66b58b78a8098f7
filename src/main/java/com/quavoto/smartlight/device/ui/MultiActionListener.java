/*
 * Acts as a single callback object for many unrelated listener and camera future interfaces, each
 * instance carrying an integer code and two untyped objects. Whichever interface method is invoked
 * casts first and second to its own expected types. confirm, onClick, onItemClick, apply and
 * attachCompleter switch on the code to choose a target, while a, b and onTagClick ignore it. Each
 * method reads the code independently, so an instance is meaningful only through the interface it
 * was built for.
 */
package com.quavoto.smartlight.device.ui;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import androidx.camera.camera2.internal.CaptureSession;
import androidx.camera.core.CameraX;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.processing.util.GLUtils;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.lightblesdk.ble.ScanTimeoutRunnable;
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice;
import com.quavoto.smartlight.databinding.ActivityColorSelectBinding;
import com.quavoto.smartlight.databinding.ActivityColorSelectRgbBinding;
import com.quavoto.smartlight.databinding.ActivityGroupControlBinding;
import com.quavoto.smartlight.databinding.ActivityGuestureSettingBinding;
import com.quavoto.smartlight.databinding.ActivityImageDetailBinding;
import com.quavoto.smartlight.databinding.ActivitySceneAirConditionBinding;
import com.quavoto.smartlight.databinding.ActivitySceneLampBinding;
import com.quavoto.smartlight.databinding.ActivitySceneRgbThreeBinding;
import com.quavoto.smartlight.databinding.ActivitySceneTwoToneTwoYunshuBinding;
import com.quavoto.smartlight.device.ota.OtaFailNotifier;
import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.home.ui.AddDeviceActivity;
import com.quavoto.smartlight.mattress.ui.GuestureSettingActivity;
import com.quavoto.smartlight.more.ui.GroupControlActivity;
import com.quavoto.smartlight.scene.ui.SceneAirConditionActivity;
import com.quavoto.smartlight.scene.ui.SceneLampActivity;
import com.quavoto.smartlight.scene.ui.SceneRGBThreeActivity;
import com.quavoto.smartlight.scene.ui.SceneTwoToneTwoYunShuActivity;
import com.quavoto.smartlight.set.ui.ColorSelectMeta2Activity;
import com.quavoto.smartlight.set.ui.ColorSelectRGBActivity;
import com.quavoto.smartlight.set.ui.ImageDetailActivity;
import com.quavoto.smartlight.widgets.TitleBar;
import com.quavoto.smartlight.widgets.search.FlowLayout;
import com.quavoto.smartlight.widgets.search.TagFlowLayout;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class MultiActionListener implements HintDialog.ConfirmListener, TitleBar.RightTextClickListener, OnItemClickListener, TagFlowLayout.OnTagClickListener, SurfaceRequest.d_2, CallbackToFutureAdapter.Resolver, z.a_2, androidx.camera.core.impl.q0_2.a_2 {

    /**
     * Each method reads this on its own: confirm treats 0 specially, onClick 2, 4 and 7,
     * onItemClick 3, 6 and 8, apply 13 and attachCompleter 12, 14 and 16. Every other value takes
     * that method's default branch, so code 12 reaching confirm calls AddDeviceActivity.
     */
    public final int action;
    /**
     * Cast to a different class in almost every branch, from view bindings and activities to
     * camera objects, so what is stored must match both the code and the method that will later be
     * called.
     */
    public final Object first;
    public final Object second;

    public MultiActionListener(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    /**
     * Ignores action; first must be the e0.g_2 processor and second the SurfaceRequest it was
     * created for.
     */
    @Override // androidx.camera.core.SurfaceRequest.d_2
    public void a(SurfaceRequest.c_2 result) {
        e0.g_2 processor = (e0.g_2) this.first;
        SurfaceRequest request = (SurfaceRequest) this.second;
        // Starting from DEFAULT means a renderer currently on YUV is switched back when the
        // condition below fails.
        GLUtils.InputFormat format = GLUtils.InputFormat.DEFAULT;

        // 满足条件时渲染器改用 YUV 输入格式
        if (request.c.a() && result.e())
            format = GLUtils.InputFormat.YUV;

        e0.i_2 renderer = processor.a;
        GLUtils.d(renderer.a, true);
        GLUtils.c(renderer.c);

        // The format is written, and renderer.k called with renderer.m, only when it differs from
        // the current one, so repeated results with an unchanged format do no further work on the
        // renderer.
        if (renderer.l != format) {
            renderer.l = format;
            renderer.k(renderer.m);
        }
    }

    /**
     * Returns the follow-up future from whichever branch runs; the input is used only by case 13,
     * where it must be null, the only Void value, or the cast throws.
     */
    @Override // z.a_2
    public n5.a_2 apply(Object input) {
        switch (this.action) {
            case 13:
                CaptureSession captureSession = (CaptureSession) this.first;
                DeferrableSurface surface = (androidx.camera.core.impl.r0_2) this.second;

                Void ignored = (Void) input;
                // The session is closed and surface.a() called before captureSession.a() is
                // returned, so the returned value is obtained only after both steps.
                captureSession.close();
                surface.a();
                return captureSession.a();
            default:
                o.s_2.g_2 owner = (o.s_2.g_2) this.first;
                CallbackToFutureAdapter.c_2 futureHolder = (CallbackToFutureAdapter.c_2) this.second;

                // Three seconds becomes 3000 milliseconds, handed with the holder and owner.c to
                // the z.g_2 resolver.
                long timeoutMillis = TimeUnit.SECONDS.toMillis(3L);
                return CallbackToFutureAdapter.a(new z.g_2(futureHolder, owner.c, timeoutMillis));
        }
    }

    /**
     * Ignores action and the imageReader passed in: the stored listener is called with the reader
     * stored in first instead.
     */
    @Override // androidx.camera.core.impl.q0_2.a_2
    public void b(androidx.camera.core.impl.q0_2 imageReader) {
        w.s_2 reader = (w.s_2) this.first;
        androidx.camera.core.impl.q0_2.a_2 listener = (androidx.camera.core.impl.q0_2.a_2) this.second;

        listener.b(reader);
    }

    /**
     * Each branch hands the completer to other code that can finish the future later and returns a
     * label for it; no branch completes it here.
     */
    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.action) {
            case 12:
                f0.g_2 owner = (f0.g_2) this.first;
                u.p_2 activity = (u.p_2) this.second;
                Map map = Collections.EMPTY_MAP;

                OtaFailNotifier notifier = new OtaFailNotifier(owner, activity, completer);
                ScanTimeoutRunnable runnable = new ScanTimeoutRunnable(9);
                // The completer is reachable only through notifier, which owner.b receives
                // together with the runnable.
                owner.b(notifier, runnable);
                return "Init GlRenderer";
            case 14:
                o.s_2.g_2 owner2 = (o.s_2.g_2) this.first;
                AtomicReference reference = (AtomicReference) this.second;

                // The notifier built with code 7 runs on the executor from a4.b_2.S(), so when the
                // completer is resolved depends on that executor.
                Executor executor = a4.b_2.S();
                executor.execute(new OtaFailNotifier(owner2, reference, completer, 7));
                return "OnScreenFlashStart";
            case 16:
                CameraX cameraX = (CameraX) this.first;
                Context context = (Context) this.second;

                Executor executor2 = cameraX.d;
                // The timestamp is read here, before the task is queued, and passed to f_2 along
                // with the context, the CameraX instance, the completer and the executor.
                long updateTime = SystemClock.elapsedRealtime();
                androidx.camera.core.f_2 action = new androidx.camera.core.f_2(1, updateTime, context, cameraX, completer, executor2);
                executor2.execute(action);
                return "CameraX initInternal";
            default:
                AtomicReference reference2 = (AtomicReference) this.first;
                String tag = (String) this.second;

                // Storing the completer in the shared reference lets any other holder of that
                // AtomicReference reach the future later; the label is the tag plus a suffix, so
                // tag "preview" gives "preview-cancellation".
                reference2.set(completer);
                return tag + "-cancellation";
        }
    }

    @Override
    public void confirm() {
        // Code 0 expects a DeviceDetailActivity and a String; any other code expects an
        // AddDeviceActivity and an ExtendedBluetoothDevice.
        switch (this.action) {
            case 0:
                DeviceDetailActivity.onHintConfirmed((DeviceDetailActivity) this.first, (String) this.second);
                return;
            default:
                AddDeviceActivity.onDeviceHintConfirmed((AddDeviceActivity) this.first, (ExtendedBluetoothDevice) this.second);
        }
    }

    @Override
    public void onClick() {
        // Cases 2, 4 and 7 expect the binding in first, but the default branch expects the
        // ImageDetailActivity in first and its binding in second.
        switch (this.action) {
            case 2:
                GuestureSettingActivity.onSaveClick((ActivityGuestureSettingBinding) this.first, (GuestureSettingActivity) this.second);
                return;
            case 4:
                SceneAirConditionActivity.onConfirmClick((ActivitySceneAirConditionBinding) this.first, (SceneAirConditionActivity) this.second);
                return;
            case 7:
                SceneTwoToneTwoYunShuActivity.confirmAndSend((ActivitySceneTwoToneTwoYunshuBinding) this.first, (SceneTwoToneTwoYunShuActivity) this.second);
                return;
            default:
                ImageDetailActivity.restoreConfigAndSave((ImageDetailActivity) this.first, (ActivityImageDetailBinding) this.second);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every branch expects the binding in first and the activity in second, then passes the
        // adapter, view and position through unchanged.
        switch (this.action) {
            case 3:
                GroupControlActivity.onColorItemClick((ActivityGroupControlBinding) this.first, (GroupControlActivity) this.second, adapter, view, position);
                return;
            case 6:
                SceneRGBThreeActivity.onColorItemClicked((ActivitySceneRgbThreeBinding) this.first, (SceneRGBThreeActivity) this.second, adapter, view, position);
                return;
            case 8:
                ColorSelectMeta2Activity.invokeColorItemClick((ActivityColorSelectBinding) this.first, (ColorSelectMeta2Activity) this.second, adapter, view, position);
                return;
            default:
                ColorSelectRGBActivity.onColorItemClick((ActivityColorSelectRgbBinding) this.first, (ColorSelectRGBActivity) this.second, adapter, view, position);
        }
    }

    @Override // com.quavoto.smartlight.widgets.search.TagFlowLayout.OnTagClickListener
    public void onTagClick(View view, int position, FlowLayout parent) {
        // Ignores action and expects the activity in first, the reverse of the onItemClick
        // branches.
        SceneLampActivity.onTagClick((SceneLampActivity) this.first, (ActivitySceneLampBinding) this.second, view, position, parent);
    }

    /**
     * Fixes the code to 12, so when this object serves as a Resolver, attachCompleter takes its
     * first branch with first as f0.g_2 and second as u.p_2.
     */
    public MultiActionListener(f0.g_2 first, u.p_2 second) {
        this.action = 12;
        Map map = Collections.EMPTY_MAP;
        this.first = first;
        this.second = second;
    }
}

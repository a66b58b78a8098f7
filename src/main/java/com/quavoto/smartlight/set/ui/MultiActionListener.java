/*
 * Implements many callback interfaces in one class, selected by a kind set at construction and an
 * untyped target that each branch casts. Some callbacks forward setting-screen UI events to static
 * activity handlers. Others join CallbackToFutureAdapter chains: apply builds follow-up futures, c
 * hands a completer to the target and returns a label, and get reads a camera characteristic.
 * Apply's default branch creates a kind-20 instance, whose c then runs, which links the kinds of
 * different methods.
 */
package com.quavoto.smartlight.set.ui;

import android.hardware.camera2.CameraCharacteristics;
import android.view.View;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.impl.utils.executor.SequentialExecutor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.ColorPickerView;
import com.quavoto.smartlight.widgets.TitleBar;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import o.a1_2;
import o.d1;

//多个回调
public final class MultiActionListener implements TitleBar.BackImageClickListener,
        ColorPickerView.OnColorPickerChangerListener, HintDialog.ConfirmListener,
        OnItemClickListener, z.a_2, CallbackToFutureAdapter.b_2,
        r.c_2, androidx.lifecycle.r_2 {
    public final int kind;
    public final Object target;

    /**
     * Kind comes first and target second. Target is an Object, so depending on kind it can hold an
     * activity, a camera object, an AtomicReference or a future.
     */
    public MultiActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // z.a_2
    public n5.a_2 apply(Object obj) {
        // Every branch runs inside this try, so any Throwable, checked or not, leaves through
        // rethrow unchanged instead of being wrapped.
        try {
            switch (this.kind) {
                case 11:
                    // Kind 11 calls get() on the target and returns a() of that result. Anything
                    // thrown by get() passes out unchanged.
                    return ((w.j_2) ((n5.a_2) this.target).get()).a();
                case 17: {
                    o.s_2.d_2 task = (o.s_2.d_2) this.target;
                    n5.a_2 future;
                    // Boolean.TRUE.equals gives the same answer for null as for FALSE, so only an
                    // explicit TRUE takes this branch. Anything else returns the ready-made
                    // z.l_2.c_2.c value.
                    if (Boolean.TRUE.equals((Boolean) obj)) {
                        long timeoutNanos = task.g;
                        ScheduledExecutorService scheduler = task.c;
                        o.j_2 control = task.d;
                        o.n_2 checker = new o.n_2(2);
                        // The nanosecond timeout is truncated to whole milliseconds. For example,
                        // 1,500,000 ns becomes 1 ms, and anything below 1,000,000 ns becomes 0.
                        long timeoutMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos);
                        o.s_2.f_2 listener = new o.s_2.f_2(checker);
                        control.m(listener);
                        androidx.activity.m_2 removeListener = new androidx.activity.m_2(29, control, listener);
                        SequentialExecutor executor = control.c;
                        CallbackToFutureAdapter.c_2 completer = listener.b;
                        completer.c.b(removeListener, executor);
                        future = CallbackToFutureAdapter.a(new z.g_2(completer, scheduler, timeoutMillis));
                    } else {
                        future = z.l_2.c_2.c;
                    }
                    return future;
                }
                default: {
                    o.s_2.h_2 task = (o.s_2.h_2) this.target;
                    n5.a_2 future;
                    // When task.f is false, this returns the same ready-made value as kind 17's
                    // false branch. When it is true, a kind-20 instance around task.a.h becomes
                    // the resolver, so c's case 20 runs next.
                    if (task.f) {
                        a1_2 control = task.a.h;
                        future = CallbackToFutureAdapter.a(new MultiActionListener(20, control));
                    } else {
                        future = z.l_2.c_2.c;
                    }
                    return future;
                }
            }
        } catch (Throwable thrown) {
            // Rethrow always throws; writing throw before the call only lets Java accept that
            // apply ends here.
            throw rethrow(thrown);
        }
    }

    /**
     * Ignores kind and passes obj to target's j, so target must be an o.o_2.a_2 for every instance
     * registered as this callback.
     */
    @Override // r.c_2
    public void b(Object obj) {
        ((o.o_2.a_2) this.target).j(obj);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.b_2
    public Object c(CallbackToFutureAdapter.a_2 completer) {
        // Each case hands the completer to the target in some way and returns a label naming the
        // operation.
        switch (this.kind) {
            case 13: {
                Camera2CameraImpl camera2CameraImpl = (Camera2CameraImpl) this.target;
                try {
                    camera2CameraImpl.d.execute(new androidx.camera.camera2.internal.compat.k_2(28, camera2CameraImpl, completer));
                } catch (RejectedExecutionException e) {
                    // If the camera executor rejects the task, a RuntimeException is reported to
                    // the completer through b, and the label is still returned.
                    completer.b(new RuntimeException("Unable to check if MeteringRepeating is attached. Camera executor shut down."));
                }
                return "isMeteringRepeatingAttached";
            }
            case 16: {
                o.s_2.a_2 task = (o.s_2.a_2) this.target;
                task.a.h.f(completer);
                task.b.b = true;
                return "AePreCapture";
            }
            // Kind 18 stores a new a0.f_2 wrapping the completer in the AtomicReference target,
            // replacing any value it held before.
            case 18:
                ((AtomicReference) this.target).set(new a0.f_2(1, completer));
                return "OnScreenFlashUiApplied";
            case 20: {
                a1_2 control = (a1_2) this.target;
                // This branch is reached from apply's default branch. The completer is used on
                // control.b's executor rather than inline.
                control.b.execute(new androidx.camera.camera2.internal.compat.y_2(27, control, completer));
                return "triggerAePrecapture";
            }
            case 21: {
                t.b_2 options = (t.b_2) this.target;
                options.d.execute(new d1(1, options, completer));
                return "clearCaptureRequestOptions";
            }
            // Any kind without its own case stores the completer in the target's field f,
            // overwriting any earlier one, so the target must be a w.w_2.
            default:
                ((w.w_2) this.target).f = completer;
                return "RequestCompleteFuture";
        }
    }

    @Override // com.quavoto.smartlight.dialog.HintDialog.ConfirmListener
    public void confirm() {
        LineLampSettingActivity.n((LineLampSettingActivity) this.target);
    }

    @Override // androidx.lifecycle.r_2
    public Object get() {
        CameraCharacteristics.Key<Boolean> key = CameraCharacteristics.FLASH_INFO_AVAILABLE;
        return ((androidx.camera.camera2.internal.compat.q_2) this.target).a(key);
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ResetActivity.s((ResetActivity) this.target, baseQuickAdapter, view, i);
    }

    @Override // com.quavoto.smartlight.widgets.TitleBar.BackImageClickListener
    public void onClick() {
        // Kinds 2 and 6, any value above 7, and negatives fall through to LightSettingActivity.n.
        switch (this.kind) {
            case 0:
                AiModeSettingActivity.l((AiModeSettingActivity) this.target);
                return;
            case 1:
                BrightSettingActivity.l((BrightSettingActivity) this.target);
                return;
            case 3:
                ColorSelectRGBActivity.q((ColorSelectRGBActivity) this.target);
                return;
            case 4:
                ColorSelectTwoToneTwoActivity.k((com.quavoto.smartlight.set.ui.ColorSelectTwoToneTwoActivity) this.target);
                return;
            case 5:
                ControllerRGBOneActivity.k((ControllerRGBOneActivity) this.target);
                return;
            case 7:
                DeskLampSettingActivity.o((DeskLampSettingActivity) this.target);
                return;
            default:
                LightSettingActivity.n((LightSettingActivity) this.target);
                return;
        }
    }

    @Override // com.quavoto.smartlight.widgets.ColorPickerView.OnColorPickerChangerListener
    public void onColorPickerChanger(int i, int i1, int i2, int i3) {
        // Only kind 2 goes to ColorSelectActivity. Every other kind goes to
        // ControllerRGBThreeActivity, and the four ints pass through unchanged.
        switch (this.kind) {
            case 2:
                ColorSelectActivity.l((com.quavoto.smartlight.set.ui.ColorSelectActivity) this.target, i, i1, i2, i3);
                return;
            default:
                ControllerRGBThreeActivity.m((ControllerRGBThreeActivity) this.target, i, i1, i2, i3);
        }
    }

    // 不包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure means the cast to T is never checked at runtime. The original Throwable,
        // even a checked exception, is therefore thrown as is, without being declared or wrapped.
        throw (T) thrown;
    }
}

/*
 * Bundles many small callbacks behind one class. Each instance stores a mode code plus two untyped
 * objects, and every interface method casts them to whatever that callback needs. Two methods do
 * real work for camera futures. apply() either requests a snapshot from the capture pipeline (mode
 * 10) or validates the surfaces gathered for a capture session. attachCompleter() either starts
 * focus and metering on an executor (mode 12) or parks the completer in an AtomicReference. The
 * remaining methods forward to static screen handlers, several of which expect target and extra in
 * a specific order.
 */
package com.quavoto.smartlight.device.ui;

import android.graphics.RectF;
import android.view.View;

import androidx.camera.camera2.internal.q_2;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.a0_2;
import androidx.camera.core.impl.e0_2;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.emoji2.text.g_2;

import camera2control.FocusMeteringControl;
import camerautil.FocusMeteringRequest;
import camerautil.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.databinding.ActivityFloorPlanCompareBinding;
import com.quavoto.smartlight.databinding.ActivityGroupControlBinding;
import com.quavoto.smartlight.databinding.ActivityPreviewGoodsPositionBinding;
import com.quavoto.smartlight.databinding.ActivityPrivaryEnergyBinding;
import com.quavoto.smartlight.databinding.ActivitySceneCurtainBinding;
import com.quavoto.smartlight.databinding.ActivitySceneRgbThreeBinding;
import com.quavoto.smartlight.databinding.ActivitySceneSocketBinding;
import com.quavoto.smartlight.databinding.FragmentDeviceBinding;
import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.home.ui.AddDeviceActivity;
import com.quavoto.smartlight.home.ui.DevicesFragment;
import com.quavoto.smartlight.hotmap.ui.FloorPlanCompareActivity;
import com.quavoto.smartlight.more.ui.GroupControlActivity;
import com.quavoto.smartlight.more.ui.PrivaryEnergyActivity;
import com.quavoto.smartlight.scene.ui.SceneCurtainActivity;
import com.quavoto.smartlight.scene.ui.SceneRGBThreeActivity;
import com.quavoto.smartlight.scene.ui.SceneSocketActivity;
import com.quavoto.smartlight.widgets.ColorPickerView;
import com.quavoto.smartlight.widgets.SelectView;
import com.quavoto.smartlight.widgets.TitleBar;
import com.quavoto.smartlight.widgets.popWindow.DevicePopWindow;
import com.quavoto.smartlight.widgets.popWindow.StorePopWindow;
import concurrent.ListenableFuture;
import futures.AsyncFunction;
import futures.Futures;
import futures.ImmediateFuture;
import imagecapture.CapturePipeline;
import imagecapture.CaptureRequestHandler;
import signal.CancelSignal;
import surfaceprocessing.SnapshotResolver;
import task.CancellableTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class MultiActionListener3 implements SelectView.selectViewListener, HintDialog.ConfirmListener, HintDialog.LeftListener, DevicePopWindow.MenuItemClickListener, TitleBar.RightTextClickListener, StorePopWindow.MenuItemClickListener, OnItemClickListener, ColorPickerView.OnColorPickerChangerListener, AsyncFunction, CancelSignal.OnCancelListener, CallbackToFutureAdapter.Resolver {

    /**
     * Checked only by apply (10), attachCompleter (12), menuItem (3) and onClick (4 and 7); every
     * other method ignores it. An instance used for those other methods must still carry the
     * objects their casts expect.
     */
    public final int mode;
    /**
     * Usually the object whose handler runs. In onClick for modes other than 4, and in
     * onItemClick, it holds the view binding while extra holds the activity.
     */
    public final Object target;
    public final Object extra;

    public MultiActionListener3(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public ListenableFuture apply(Object input) {
        switch (mode) {
            // Mode 10 reads a retry count and a delay from the first capture config, then builds
            // the snapshot future from the pipeline's processor node using those settings.
            case 10: {
                CaptureRequestHandler self = (CaptureRequestHandler) target;
                ArrayList configs = (ArrayList) extra;
                Void v = (Void) input;
                e0_2 state = self.state;

                // an option missing from the first config keeps its default
                Object retriesValue = 100;
                // configs must hold at least one element, or get(0) throws
                // IndexOutOfBoundsException. Only the first config is consulted, so options set on
                // later ones have no effect here.
                try {
                    retriesValue = ((a0_2) configs.get(0)).b.a(a0_2.j);
                } catch (IllegalArgumentException e) {
                    // keep the default
                }
                Integer retriesOption = (Integer) retriesValue;
                // A config that maps the option to null fails here with NullPointerException; a
                // non-Integer value fails earlier at the cast.
                Objects.requireNonNull(retriesOption);
                int retries = retriesOption;
                // With neither option set, the resolver gets retries 100 and delayMs 0. If only
                // the retry option is set, to 3 for example, it gets 3 and 0.
                Object delayValue = 0;
                try {
                    delayValue = ((a0_2) configs.get(0)).b.a(a0_2.i);
                } catch (IllegalArgumentException e) {
                    // keep the default
                }
                Integer delayOption = (Integer) delayValue;
                Objects.requireNonNull(delayOption);
                int delayMs = delayOption;
                ListenableFuture future;

                // state.c must be a CapturePipeline, or the cast throws ClassCastException.
                CapturePipeline processor = (CapturePipeline) state.c;
                SurfaceProcessorNode node = processor.processorNode;
                // Without a processor node no work is started. The caller gets an already-failed
                // future instead of an exception thrown from apply.
                if (node != null) {
                    // SnapshotResolver receives node.a together with the retry count and delay
                    // read above.
                    future = Futures.wrap(CallbackToFutureAdapter.getFuture(new SnapshotResolver(node.a, retries, delayMs)));
                } else {
                    future = new ImmediateFuture.Failed<>(new Exception("Failed to take picture: pipeline is not ready."));
                }
                return future;
            }
            default: {
                // Default mode: input is the list of surfaces obtained for a capture session,
                // index-aligned with the DeferrableSurface entries in extra. The method turns that
                // list into a single success or failure future.
                q_2 session = (q_2) target;
                ArrayList derivedConfigs = (ArrayList) extra;
                List results = (List) input;
                // Logs the whole result list, nulls included, before any check, so failed lookups
                // still show in the debug output.
                Logger.debug("SyncCaptureSessionBase", "[" + session + "] getSurface done with results: " + results);

                ImmediateFuture future;
                // An empty list yields a failed future rather than an exception. This check runs
                // before the null check, so an empty list never reaches derivedConfigs.
                if (results.isEmpty()) {
                    future = new ImmediateFuture.Failed<>(new IllegalArgumentException("Unable to open capture session without surfaces"));
                } else if (results.contains(null)) {
                    // Only the first null is reported. For results [s1, null, null], indexOf
                    // returns 1, so the SurfaceClosedException carries derivedConfigs.get(1).
                    DeferrableSurface ds = (DeferrableSurface) derivedConfigs.get(results.indexOf(null));
                    future = new ImmediateFuture.Failed<>(new DeferrableSurface.SurfaceClosedException("Surface closed", ds));
                } else {
                    // Every surface resolved, so the same list is returned as an already-completed
                    // future.
                    future = Futures.immediateFuture(results);
                }
                return future;
            }
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Returns a label, which CallbackToFutureAdapter uses only to describe the future. Neither
        // branch completes the completer itself; both only hand it on.
        switch (mode) {
            case 12: {
                FocusMeteringControl self = (FocusMeteringControl) target;
                FocusMeteringRequest focusPoint = (FocusMeteringRequest) extra;
                // The work runs on self.executor rather than on the calling thread. The g_2 task
                // is built from self, the completer, the request and the value 2.
                self.executor.execute(new g_2(self, completer, focusPoint, 2));
                return "startFocusAndMetering";
            }
            default: {
                AtomicReference holder = (AtomicReference) target;
                String tag = (String) extra;
                // Publishes the completer through the shared AtomicReference so that code holding
                // the reference can complete the future. A second call with the same holder
                // overwrites the earlier completer.
                holder.set(completer);
                // The label is derived from extra. For the tag "preview" it reads
                // "preview-Surface", and a null tag gives "null-Surface".
                return tag + "-Surface";
            }
        }
    }

    // ---- selectViewListener ----
    @Override
    public void imageSelect(int index, RectF rect) {
        // Ignores mode; target must be a PreviewGoodsPositionActivity and extra its binding.
        PreviewGoodsPositionActivity.onImageSelected(
                (PreviewGoodsPositionActivity) target,
                (ActivityPreviewGoodsPositionBinding) extra,
                index, rect);
    }

    @Override
    public void confirm() {
        // confirm and left both ignore mode and pass extra as a String, but to different screens:
        // confirm goes to RelayDetailActivity and left to AddDeviceActivity.
        RelayDetailActivity.handleHintConfirm((RelayDetailActivity) target, (String) extra);
    }

    @Override
    public void left() {
        AddDeviceActivity.handleHintLeft((AddDeviceActivity) target, (String) extra);
    }

    @Override
    public void menuItem(int index) {
        // This one method serves both pop-window listener interfaces. Mode 3 sends the index to
        // DevicesFragment with its binding, and any other mode sends it to GroupControlActivity.
        switch (mode) {
            case 3:
                DevicesFragment.handleMenuItem((DevicesFragment) target,
                        (FragmentDeviceBinding) extra, index);
                break;
            default:
                GroupControlActivity.handleMenuItem((GroupControlActivity) target,
                        (ActivityGroupControlBinding) extra, index);
                break;
        }
    }

    @Override
    public void onCancel() {
        // target must be a CancellableTask and extra a Runnable. The task is cancelled first, then
        // the follow-up action runs synchronously on the thread that delivered the cancel signal.
        CancellableTask future = (CancellableTask) target;
        Runnable action = (Runnable) extra;
        future.cancel();
        action.run();
    }

    @Override
    public void onClick() {
        // Mode 4 keeps the usual order, with the activity in target and the binding in extra. Mode
        // 7 and the default swap them, so an instance built with the wrong order throws
        // ClassCastException on click.
        switch (mode) {
            case 4:
                FloorPlanCompareActivity.onRightTextClick((FloorPlanCompareActivity) target,
                        (ActivityFloorPlanCompareBinding) extra);
                break;
            case 7:
                SceneCurtainActivity.onRightTextClick((ActivitySceneCurtainBinding) target,
                        (SceneCurtainActivity) extra);
                break;
            default:
                SceneSocketActivity.onRightTextClick((ActivitySceneSocketBinding) target,
                        (SceneSocketActivity) extra);
                break;
        }
    }

    @Override
    public void onColorPickerChanger(int first, int second, int third, int fourth) {
        // Ignores mode and forwards the four picker values unchanged with the activity and its
        // binding.
        SceneRGBThreeActivity.onColorChanged(
                (SceneRGBThreeActivity) target,
                (ActivitySceneRgbThreeBinding) extra,
                first, second, third, fourth);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores mode; here target is the binding and extra the activity, the reverse of most
        // other methods.
        PrivaryEnergyActivity.handleItemClick(
                (ActivityPrivaryEnergyBinding) target,
                (PrivaryEnergyActivity) extra,
                adapter, view, position);
    }
}

/*
 * Routes callbacks from several screens and camera futures to static handlers. It picks the
 * handler by kind and casts the untyped target and payload to whatever that handler needs. Three
 * constructors set the fields once: the general one takes kind directly, and the other two fix it
 * at 9 and 8. Which object sits in target and which in payload differs between branches, so a
 * caller must match the layout each branch casts to, or the callback throws ClassCastException.
 * Tag click, dismiss and b ignore kind entirely.
 */
package com.quavoto.smartlight.home.ui;

import android.graphics.RectF;
import android.view.Surface;
import android.view.View;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.q0_2;
import androidx.camera.view.TextureViewImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.lightblesdk.ble.ScanTimeoutRunnable;
import com.quavoto.smartlight.databinding.ActivityAddDeviceBinding;
import com.quavoto.smartlight.databinding.ActivityColorSelectBinding;
import com.quavoto.smartlight.databinding.ActivityControllerRgbThreeBinding;
import com.quavoto.smartlight.databinding.ActivityImageDetailBinding;
import com.quavoto.smartlight.databinding.ActivityMarkAreaLineBinding;
import com.quavoto.smartlight.databinding.ActivityRadarSettingTimeLightBinding;
import com.quavoto.smartlight.databinding.ActivitySearchBinding;
import com.quavoto.smartlight.databinding.FragmentDeviceBinding;
import com.quavoto.smartlight.mattress.ui.MarkAreaLineActivity;
import com.quavoto.smartlight.radar.ui.RadarSettingTimeLightActivity;
import com.quavoto.smartlight.search.ui.SearchActivity;
import com.quavoto.smartlight.set.ui.ColorSelectActivity;
import com.quavoto.smartlight.set.ui.ControllerRGBThreeActivity;
import com.quavoto.smartlight.set.ui.ImageDetailActivity;
import com.quavoto.smartlight.widgets.DrawLineView;
import com.quavoto.smartlight.widgets.SelectView;
import com.quavoto.smartlight.widgets.TitleBar;
import com.quavoto.smartlight.widgets.popWindow.DevicePopWindow;
import com.quavoto.smartlight.widgets.search.FlowLayout;
import com.quavoto.smartlight.widgets.search.TagFlowLayout;

import processing.LampDurationPermissionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import control.ZoomController;

/**
 * Dispatches listener and future callbacks of several screens by kind
 * to their static handlers; target and payload carry the objects each kind needs.
 */
public final class TaggedCallbackDispatcher
        implements TitleBar.RightTextClickListener,
                   DevicePopWindow.DismissListener,
                   DrawLineView.selectViewListener,
                   TagFlowLayout.OnTagClickListener,
                   OnItemClickListener,
                   SelectView.selectViewListener,
                   CallbackToFutureAdapter.Resolver,
                   q0_2.a_2 {

    /**
     * Kinds read below: 0 and the default for right-text clicks, 5 and the default for item
     * clicks, 2 and the default for area selection, and 8, 9, 10, 11, 13 and the default for
     * futures.
     */
    public final Object      target;
    public final Object      payload;
    public final int         kind;

    public TaggedCallbackDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes kind 9 for the capture-result future, with the capture control in target and the
     * callback list in payload.
     */
    public TaggedCallbackDispatcher(androidx.camera.view.a_2 outer, ArrayList converters, camera.CaptureControl ui) {
        this.kind = 9;
        target = ui;
        payload = converters;
    }

    /**
     * Fixes kind 8 for the renderer-init future, with the listener in target and the renderer
     * config in payload.
     */
    public TaggedCallbackDispatcher(LampDurationPermissionListener outer, camera.RendererConfig action) {
        this.kind = 8;
        final Map<String, Object> details = Collections.emptyMap();
        target = outer;
        payload = action;
    }

    // --- listener callbacks ---

    @Override
    public void onClick() {
        // For kind 0, target is the activity and payload is its binding; the default branch
        // expects the reverse, with the binding in target and the activity in payload.
        switch (kind) {
            case 0: {
                final AddDeviceActivity ui = (AddDeviceActivity) target;
                final ActivityAddDeviceBinding b = (ActivityAddDeviceBinding) payload;
                AddDeviceActivity.onRightTextClick(ui, b);
                break;
            }
            default: {
                final RadarSettingTimeLightActivity ui = (RadarSettingTimeLightActivity) payload;
                final ActivityRadarSettingTimeLightBinding b = (ActivityRadarSettingTimeLightBinding) target;
                RadarSettingTimeLightActivity.onRightTextClick(b, ui);
                break;
            }
        }
    }

    @Override
    public void onTagClick(View view, int position, FlowLayout parent) {
        // Kind is not read here, so any instance registered as a tag listener must hold the search
        // binding in target and the activity in payload.
        final SearchActivity ui = (SearchActivity) payload;
        final ActivitySearchBinding b = (ActivitySearchBinding) target;
        SearchActivity.onSearchTagClick(b, ui, view, position, parent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Kind 5 goes to the colour selection screen, and any other kind is treated as the RGB
        // controller screen; both keep the binding in target.
        switch (kind) {
            case 5: {
                final ColorSelectActivity ui = (ColorSelectActivity) payload;
                final ActivityColorSelectBinding b = (ActivityColorSelectBinding) target;
                ColorSelectActivity.onColorItemClick(b, ui, adapter, view, position);
                break;
            }
            default: {
                final ControllerRGBThreeActivity ui = (ControllerRGBThreeActivity) payload;
                final ActivityControllerRgbThreeBinding b = (ActivityControllerRgbThreeBinding) target;
                ControllerRGBThreeActivity.onColorItemClick(b, ui, adapter, view, position);
                break;
            }
        }
    }

    @Override
    public void imageSelect(int type, RectF rectF) {
        // Here the activity is in target and the binding in payload, the opposite of the
        // item-click branches; kind 2 selects the mark-area screen.
        switch (kind) {
            case 2: {
                final MarkAreaLineActivity ui = (MarkAreaLineActivity) target;
                final ActivityMarkAreaLineBinding b = (ActivityMarkAreaLineBinding) payload;
                MarkAreaLineActivity.onAreaSelected(ui, b, type, rectF);
                break;
            }
            default: {
                final ImageDetailActivity ui = (ImageDetailActivity) target;
                final ActivityImageDetailBinding b = (ActivityImageDetailBinding) payload;
                ImageDetailActivity.onAreaSelected(ui, b, type, rectF);
                break;
            }
        }
    }

    @Override
    public void onDismiss() {
        // Kind is not read; target must be the device binding and payload the fragment.
        final DevicesFragment ui = (DevicesFragment) payload;
        final FragmentDeviceBinding b = (FragmentDeviceBinding) target;
        DevicesFragment.onMenuDismiss(b, ui);
    }


    // --- CallbackToFutureAdapter.Resolver ---

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Each branch hands the completer on to whatever finishes the future. It returns a label
        // that CallbackToFutureAdapter uses only to describe that future.
        switch (kind) {
            case 8: {
                final LampDurationPermissionListener ui = (LampDurationPermissionListener) target;
                final camera.RendererConfig init = (camera.RendererConfig) payload;
                final Map<String, Object> details = Collections.emptyMap();
                // Nothing in this branch completes the future; the completer goes into the
                // PendingTask with the listener and config.
                ui.runSafely(new com.quavoto.smartlight.device.ota.PendingTask(ui, init, completer),
                     new ScanTimeoutRunnable(9));
                return "Init GlRenderer";
            }
            case 9: {
                final camera.CaptureControl captureSession = (camera.CaptureControl) target;
                final ArrayList children = (ArrayList) payload;
                callback.CaptureResultCallback cb = new callback.CaptureResultCallback(completer, captureSession);
                // The callback joins the payload list before it is registered with the capture
                // session on the ExecutorSource executor.
                children.add(cb);
                ((androidx.camera.core.impl.u_2) captureSession).j(executor.ExecutorSource.get(), cb);
                return "waitForCaptureResult";
            }
            case 10: {
                final TextureViewImpl ui = (TextureViewImpl) target;
                final Surface surface = (Surface) payload;
                camera.Logger.debug("TextureViewImpl", "Surface set on Preview.");
                // Logs first, then passes the surface, the executor and a ResultConsumer wrapping
                // the completer to ui.h.a. The returned label embeds both ui.h and the surface.
                ui.h.a(surface, executor.ExecutorSource.get(), new callback.ResultConsumer(0, completer));
                return "provideSurface[request=" + ui.h + " surface=" + surface + "]";
            }
            case 11: {
                final ZoomController ui = (ZoomController) target;
                final zoom.ZoomRatioValue ratio = (zoom.ZoomRatioValue) payload;
                // The zoom change is queued on the controller's own executor, carrying the
                // completer and ratio, instead of running on the calling thread.
                ui.executor.execute(new com.quavoto.smartlight.device.ota.PendingTask(ui, completer, ratio, 8));
                return "setZoomRatio";
            }
            case 13: {
                final AtomicReference ref = (AtomicReference) target;
                final String tag = (String) payload;
                // The completer is only stored, and whatever reads the reference completes the
                // future; with payload "camera" the label is "camera-status".
                ref.set(completer);
                return tag + "-status";
            }
            default: {
                final SurfaceRequest request = (SurfaceRequest) target;
                final AtomicReference completerRef = (AtomicReference) payload;
                // Uses the same storage pattern for a SurfaceRequest, and the label carries the
                // request's hash code: hash 12345 gives SurfaceRequest-surface-recreation(12345).
                completerRef.set(completer);
                return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")";
            }
        }
    }

    // --- q0_2.a_2 ---

    @Override
    public void b(q0_2 proxy) {
        // Kind and the proxy argument are not read; the n_2 held in target is what gets passed to
        // the listener in payload.
        final androidx.camera.core.n_2 ui = (androidx.camera.core.n_2) target;
        final q0_2.a_2 listener = (q0_2.a_2) payload;
        // getClass() throws NullPointerException on a null target before the listener is reached.
        ui.getClass();
        listener.b(ui);
    }
}

/*
 * Packs an int id and up to three captured objects into one Runnable. run() casts first, second
 * and third to the types that id expects. Ids 0 and 1 forward to static helpers on
 * TelinkMeshOtaManager and WifiConfigurationActivity. Id 2 picks one of two Runnables by a flag,
 * and ids 3 and 4 make a call and report its outcome through a Completer. Ids 5 to 7 and the
 * default case work directly on fields of the captured objects. A caller that pairs an id with
 * objects of the wrong types gets a ClassCastException only when run() executes.
 */
package com.quavoto.smartlight.device.ota;

import android.util.Size;

import androidx.camera.core.CameraControl;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.l_2;
import androidx.camera.view.d_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.quavoto.lightblesdk.Constant.Constants;
import com.quavoto.smartlight.databinding.ActivityWifiConfigurationBinding;
import com.quavoto.smartlight.device.ui.MultiActionListener2;
import com.quavoto.smartlight.goodsheat.ui.WifiConfigurationActivity;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

import o.j_2;
import o.m1_2;
import o.s_2;

import u.a0_2;
import u.h0_2;
import u.p_2;

// Runs one of several deferred actions with up to three captured values, selected by id.
public final class OtaFailNotifier implements Runnable {

  public final int id;
  public final Object first;
  public final Object second;
  public final Object third;

  /**
   * Fixes id at 3. The parameter types make the casts in case 3 hold.
   */
  public OtaFailNotifier(e0.g_2 target, p_2 argument, CallbackToFutureAdapter.Completer completer) {
    this.id = 3;
    Map map = Collections.EMPTY_MAP;
    this.first = target;
    this.second = argument;
    this.third = completer;
  }

  public OtaFailNotifier(f0.g_2 target, p_2 argument, CallbackToFutureAdapter.Completer completer) {
    this.id = 4;
    Map map = Collections.EMPTY_MAP;
    this.first = target;
    this.second = argument;
    this.third = completer;
  }

  /**
   * The caller chooses id. Any value above 7 or below 0 reaches the default case.
   */
  public OtaFailNotifier(Object obj, Object obj2, Object obj3, int i) {
    this.id = i;
    this.first = obj;
    this.second = obj2;
    this.third = obj3;
  }

  @Override
  public final void run() {
    switch (this.id) {
      case 0:
        TelinkMeshOtaManager.notifyDeviceFail$lambda$0((TelinkMeshOtaManager) this.first, (ProvisionedMeshNode) this.second, (String) this.third);
        break;
      case 1:
        WifiConfigurationActivity.receiveMessage$lambda$16((WifiConfigurationActivity) this.first, (ActivityWifiConfigurationBinding) this.second, (Constants) this.third);
        break;
      case 2: {
        e0.g_2 target = (e0.g_2) this.first;
        Runnable whenSet = (Runnable) this.second;
        Runnable otherwise = (Runnable) this.third;
        // Exactly one of the two Runnables runs, chosen by target.j.
        if (target.j) {
          whenSet.run();
        } else {
          otherwise.run();
        }
        break;
      }
      case 3: {
        e0.g_2 target = (e0.g_2) this.first;
        p_2 argument = (p_2) this.second;
        Map map = Collections.EMPTY_MAP;
        CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.third;
        // A RuntimeException from the call fails the completer instead of escaping run(). On
        // success the future completes with null.
        try {
          target.a.e(argument);
          completer.set(null);
        } catch (RuntimeException e) {
          completer.setException(e);
        }
        break;
      }
      case 4: {
        f0.g_2 target = (f0.g_2) this.first;
        p_2 argument = (p_2) this.second;
        Map map = Collections.EMPTY_MAP;
        CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.third;
        try {
          target.a.e(argument);
          completer.set(null);
        } catch (RuntimeException e) {
          completer.setException(e);
        }
        break;
      }
      case 5: {
        d_2 view = (d_2) this.first;
        SurfaceRequest surfaceRequest = (SurfaceRequest) this.second;
        MultiActionListener2 listener = (MultiActionListener2) this.third;
        d_2.a_2 callback = view.f;
        callback.a();
        // If callback.g is set, it is cleared and the request's c() and i.a(null) run, and nothing
        // is stored.
        if (callback.g) {
          callback.g = false;
          surfaceRequest.c();
          surfaceRequest.i.a(null);
        } else {
          // Otherwise the request, listener and size are stored and f is reset.
          callback.b = surfaceRequest;
          callback.d = listener;
          Size size = surfaceRequest.b;
          callback.a = size;
          callback.f = false;
          // When callback.b() returns false, the holder's fixed size is set to the request's width
          // and height.
          if (!callback.b()) {
            h0_2.a("SurfaceViewImpl", "Wait for new Surface creation.");
            callback.this$0.e.getHolder().setFixedSize(size.getWidth(), size.getHeight());
          }
        }
        break;
      }
      case 6: {
        j_2 tracker = (j_2) this.first;
        Executor executor = (Executor) this.second;
        l_2 observer = (l_2) this.third;
        j_2.a_2 registry = tracker.z_3;
        // The observer is added to registry.a and also mapped to its executor in registry.b, so
        // the two stay in step.
        registry.a.add(observer);
        registry.b.put(observer, executor);
        break;
      }
      case 7: {
        s_2.g_2 task = (s_2.g_2) this.first;
        AtomicReference listenerReference = (AtomicReference) this.second;
        CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.third;
        h0_2.a("Camera2CapturePipeline", "ScreenFlashTask#preCapture: invoking applyScreenFlashUi");
        a0_2.i_2 screenFlash = task.d;
        long currentTimeMillis = System.currentTimeMillis();
        // Apply with a deadline three seconds from now.
        screenFlash.a(TimeUnit.SECONDS.toMillis(3L) + currentTimeMillis, (a0_2.j_2) listenerReference.get());
        // The completer is set right after screenFlash.a returns.
        completer.set(null);
        break;
      }
      default: {
        m1_2 control = (m1_2) this.first;
        CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.second;
        a0.a_2 state = (a0.a_2) this.third;
        // When control.f is false, control.c is reset to 1.0f under its own lock. The snapshot is
        // taken inside the lock and passed to control.b outside it, and then the future fails with
        // OperationCanceledException.
        if (!control.f) {
          a0.a_2 resetState;
          synchronized (control.c) {
            control.c.e(1.0f);
            resetState = a0.a_2.e(control.c);
          }
          control.b(resetState);
          completer.setException(new CameraControl.OperationCanceledException("Camera is not active."));
        } else {
          // The completer is not settled on this branch. It is handed to control.e with state.a.
          control.e.b(state.a, completer);
          control.a.x();
        }
        break;
      }
    }
  }
}

/*
 * Bundles many unrelated deferred actions into one Runnable. The constructor stores a selector b
 * and a target c, and run picks the action by b and casts c to the type that action needs. Whoever
 * posts the task must pair each selector with a target of the matching type, or the cast in run
 * throws ClassCastException when the task executes. Selector 0 is what CameraManagerCompat.a_2
 * posts for access-priority changes, and selector 21 binds camera use cases with the analyzer on
 * the shared static executor.
 */
package androidx.camera.camera2.internal.compat;

import android.content.Context;
import android.util.Log;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.impl.m0_2;
import androidx.camera.core.impl.w0_2;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.textfield.TextInputLayout;
import com.quavoto.smartlight.SmartLightApplication;
import com.quavoto.smartlight.bean.RKBean;
import com.quavoto.smartlight.device.mvp.presenter.NewDeviceListPresenter;
import com.quavoto.smartlight.device.mvp.presenter.NewDeviceListPresenter$scannerListener$1;
import com.quavoto.smartlight.device.mvp.presenter.NoCameraOTAPresenter;
import com.quavoto.smartlight.device.mvp.presenter.NoCameraOTAPresenter$scannerListener$1;
import com.quavoto.smartlight.device.mvp.presenter.OTAPresenter;
import com.quavoto.smartlight.device.mvp.presenter.OTAPresenter$scannerListener$1;
import com.quavoto.smartlight.home.mvp.presenter.AddDevicePresenter;
import com.quavoto.smartlight.home.mvp.presenter.AddDevicePresenter$connectCallBack$1;
import com.quavoto.smartlight.more.ui.EnergySettingsActivity;
import com.quavoto.smartlight.more.ui.FeedBackActivity;
import com.quavoto.smartlight.more.ui.GeneralEnergySettingsActivity;
import com.quavoto.smartlight.mqtt.MqttManager;
import com.quavoto.smartlight.panel.ui.LingHuoPanelBtnSettingActivity;
import com.quavoto.smartlight.panel.ui.PanelBtnDetailActivity;
import com.quavoto.smartlight.relay.ui.RelayListActivity;
import com.quavoto.smartlight.relay.ui.RelayUpgradeActivity;
import com.quavoto.smartlight.search.ui.SearchActivity;
import com.quavoto.smartlight.wifi.EspSoftApConnector;

import function.OneArgFunction;

import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Runs one of several posted actions, picked by {@link #b}, on the object held in {@link #c}. */
public final class x_2 implements Runnable {
  /**
   * Selects the action in run; values 0 to 27 have their own cases and any other value falls to
   * the default.
   */
  public final int b;

  public x_2(int type, Object target) {
    b = type;
    c = target;
  }

  @Override
  public final void run() {
    switch(b) {


      // Runs on the a_2 callback's SequentialExecutor, so the wrapped callback gets events in the
      // order they were posted.
      case (byte)0: {
        ((CameraManagerCompat.a_2) c).b.onCameraAccessPrioritiesChanged();
        return;
      }
      case (byte)1: {
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) c;
        int ignored = ContentLoadingProgressBar.d;
        progressBar.getClass();
        //noinspection ResultOfMethodCallIgnored
        System.currentTimeMillis();
        progressBar.setVisibility(0);
        return;
      }
      case (byte)2: {
        androidx.lifecycle.t_2 processOwner = (androidx.lifecycle.t_2) c;
        androidx.lifecycle.m_2 registry = processOwner.q;
        // ON_PAUSE is dispatched when field c is 0, and d is set along with it. ON_STOP then needs
        // b to be 0 and d to be true, so a run where only b is 0 and d is still false dispatches
        // nothing.
        if (processOwner.c == 0) {
          processOwner.d = true;
          registry.f(Lifecycle.Event.ON_PAUSE);
        }
        if (processOwner.b == 0 && processOwner.d) {
          registry.f(Lifecycle.Event.ON_STOP);
          processOwner.g = true;
        }
        return;
      }
      case (byte)3: {
        Context context = (Context) c;
        // With core size 0, at most one thread and a 0 ms keep-alive, the task runs on one
        // background thread that ends once the queue is empty.
        new ThreadPoolExecutor(0, 1, 0,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
            .execute(new androidx.appcompat.app.f_2(context, 1));
        return;
      }
      case (byte)4: {
        ((deferred.DeferredAction) c).finish(true);
        return;
      }
      case (byte)5: {
        ((TextInputLayout) c).g.requestLayout();
        return;
      }
      case (byte)6: {
        SmartLightApplication.resetSonosReAuthFlag((SmartLightApplication) c);
        return;
      }
      case (byte)7: {
        NewDeviceListPresenter$scannerListener$1.restartSearch((NewDeviceListPresenter) c);
        return;
      }
      case (byte)8: {
        NoCameraOTAPresenter$scannerListener$1.rescanAfterStop((NoCameraOTAPresenter) c);
        return;
      }
      case (byte)9: {
        OTAPresenter$scannerListener$1.restartSearch((OTAPresenter) c);
        return;
      }
      case (byte)10: {
        AddDevicePresenter$connectCallBack$1.onConnectFinished((AddDevicePresenter) c);
        return;
      }
      case (byte)11: {
        EnergySettingsActivity.finishAfterGroupSwitch((EnergySettingsActivity) c);
        return;
      }
      case (byte)12: {
        FeedBackActivity.runExportLogs((FeedBackActivity) c);
        return;
      }
      case (byte)13: {
        GeneralEnergySettingsActivity.finishActivity((GeneralEnergySettingsActivity) c);
        return;
      }
      case (byte)14: {
        MqttManager.notifyDeviceVersion((RKBean) c);
        return;
      }
      case (byte)15: {
        LingHuoPanelBtnSettingActivity.showBleNotConnectedOnSend((LingHuoPanelBtnSettingActivity) c);
        return;
      }
      case (byte)16: {
        PanelBtnDetailActivity.onControlSaveTimeout((PanelBtnDetailActivity) c);
        return;
      }
      case (byte)17: {
        RelayListActivity.onTimeout((RelayListActivity) c);
        return;
      }
      case (byte)18: {
        RelayUpgradeActivity.runNetworkRequest((RelayUpgradeActivity) c);
        return;
      }
      case (byte)19: {
        SearchActivity.onReplayTimeout((SearchActivity) c);
        return;
      }
      case (byte)20: {
        OneArgFunction callback = (OneArgFunction) c;
        EspSoftApConnector.notifyLegacyAddFailed(callback);
        return;
      }
      case (byte)21: {
        scanner.CameraScanner cameraScanner = (scanner.CameraScanner) c;
        cameraScanner.getClass();
        try {
          final androidx.camera.core.l_2 preview =
              cameraScanner.useCaseFactory.createPreview(new androidx.camera.core.l_2.a_2());
          camera.CameraSelection selector =
              cameraScanner.useCaseFactory.createSelector(new camera.CameraSelection.Builder());
          preview.D(cameraScanner.previewView.getSurfaceProvider());
          camera.FrameAnalysis.Builder analysisBuilder = new camera.FrameAnalysis.Builder();
          w0_2 options = analysisBuilder.options;
          options.S(m0_2.K, 1);
          options.S(m0_2.H, 0);
          final camera.FrameAnalysis analysis = cameraScanner.useCaseFactory.createAnalysis(analysisBuilder);
          // Every run reuses one shared single-thread executor for the analyzer.
          analysis.setAnalyzer(ANALYZER_EXECUTOR, new scanner.ScanAnalyzer(cameraScanner));
          // When a camera is already held, f is called on the provider before binding again, and
          // the result of the new binding replaces the camera field.
          if (cameraScanner.camera != null) {
            ((androidx.camera.lifecycle.e_2) cameraScanner.cameraProviderFuture.get()).f();
          }
          cameraScanner.camera = ((androidx.camera.lifecycle.e_2) cameraScanner.cameraProviderFuture.get())
              .c(cameraScanner.lifecycleOwner, selector, preview, analysis);
          return;
        } catch (Exception e) {
          Log.e(logging.LogTags.tag(), Log.getStackTraceString(e));
          return;
        }
      }
      case (byte)22: {
        Camera2CameraImpl camera2CameraImpl = (Camera2CameraImpl) c;
        // Both flags are cleared before the state is examined, so every branch below runs with
        // them false.
        camera2CameraImpl.C1 = false;
        camera2CameraImpl.B1 = false;
        camera2CameraImpl.u("OpenCameraConfigAndClose is done, state: " + camera2CameraImpl.k, null);
        // Ordinals 1 and 4 both check that M is empty and call v. Ordinal 6 calls x.b when H is
        // nonzero and K(false) otherwise, and any other ordinal is only logged. For example,
        // ordinal 6 with H equal to 0 reaches K(false).
        int ordinal = camera2CameraImpl.k.ordinal();
        if (ordinal != 1) {
          if (ordinal == 4) {
            check.StateChecks.checkState(null, camera2CameraImpl.M.isEmpty());
            camera2CameraImpl.v();
            return;
          } else if (ordinal != 6) {
            camera2CameraImpl.u("OpenCameraConfigAndClose finished while in state: " + camera2CameraImpl.k, null);
            return;
          } else if (camera2CameraImpl.H != 0) {
            camera2CameraImpl.u("OpenCameraConfigAndClose in error: ".concat(Camera2CameraImpl.w(camera2CameraImpl.H)), null);
            camera2CameraImpl.x.b();
            return;
          } else {
            camera2CameraImpl.K(false);
            return;
          }
        }
        check.StateChecks.checkState(null, camera2CameraImpl.M.isEmpty());
        camera2CameraImpl.v();
        return;
      }
      case (byte)23: {
        ((camera.ImageTracker.TrackedImages) c).clear();
        return;
      }
      case (byte)24: {
        // LinkedHashSet iteration follows insertion order, so each session's b().l is called in
        // the order the sessions were added.
        for (androidx.camera.camera2.internal.o_2 session
            : (LinkedHashSet<androidx.camera.camera2.internal.o_2>) c) {
          session.b().l(session);
        }
        return;
      }
      case (byte)25: {
        ((CarouselLayoutManager) c).k1();
        return;
      }
      case (byte)26: {
        androidx.camera.core.i_2 processor = (androidx.camera.core.i_2) c;
        // D1 is cleared and a pending C1 is taken under lock B1. C1 is set to null before f is
        // called, so the same pending item is not handed over twice.
        synchronized (processor.B1) {
          processor.D1 = null;
          androidx.camera.core.j_2 pending = processor.C1;
          if (pending != null) {
            processor.C1 = null;
            processor.f(pending);
          }
        }
        return;
      }
      case (byte)27: {
        androidx.camera.core.n_2 target = (androidx.camera.core.n_2) c;
        // A null target is allowed and makes the task do nothing.
        if (target != null) {
          target.b();
          return;
        }
        return;
      }
      // Any selector above 27 lands here. The completion is signalled only when the handle's entry
      // has a runner.
      default: {
        work.TaskHandle handle = (work.TaskHandle) c;
        work.TaskRunner runner = handle.entry.runner;
        if (runner != null) {
          runner.completion.signal();
        }
      }
    }
  }

  /**
   * Target of the chosen action; its runtime type must match what the case for b casts it to.
   */
  public final Object c;

  /**
   * Static, so it is created when x_2 is initialized, whether or not selector 21 ever runs.
   */
  private static final ExecutorService ANALYZER_EXECUTOR = Executors.newSingleThreadExecutor();
}

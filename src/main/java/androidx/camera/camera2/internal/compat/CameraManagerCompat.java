/*
 * Chooses a camera-manager implementation by API level and puts a per-id characteristics cache in
 * front of it. The factory a builds one of four d0_2 variants and hands it to the constructor.
 * Method b serves characteristics from the ArrayMap and asks the implementation's c only on a
 * cache miss. The nested a_2 callback relays availability events onto a SequentialExecutor as x_2,
 * y_2 or k_2 tasks, and drops them once its flag d is true.
 */
package androidx.camera.camera2.internal.compat;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.util.ArrayMap;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.impl.utils.executor.SequentialExecutor;

import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Wraps the framework {@link CameraManager} and caches camera characteristics per camera id.
 */
public final class CameraManagerCompat {

  /** Creates an instance backed by the implementation matching the running API level. */
  public static CameraManagerCompat a(Context context, Handler handler) {
    d0_2 cameraManagerCompatImpl;
    // The checks run from newest to oldest, so the first match wins: on API 29 the test for 30
    // fails and b0_2 is chosen. Only the pre-28 branch wraps the handler; the newer branches pass
    // null.
    if (Build.VERSION.SDK_INT >= 30) {
      cameraManagerCompatImpl = new c0_2(context, null);
    } else if (Build.VERSION.SDK_INT >= 29) {
      cameraManagerCompatImpl = new b0_2(context, null);
    } else if (Build.VERSION.SDK_INT >= 28) {
      cameraManagerCompatImpl = new a0_2(context, null);
    } else {
      cameraManagerCompatImpl = new d0_2(context, new d0_2.a_2(handler));
    }
    return new CameraManagerCompat(cameraManagerCompatImpl);
  }

  /** Forwards availability events to the wrapped callback on its executor until disabled. */
  public static final class a_2 extends CameraManager.AvailabilityCallback {
    public final SequentialExecutor a;
    public final Camera2CameraImpl.b_2 b;
    public boolean d = false;
    public final Object c = new Object();

    public a_2(SequentialExecutor sequentialExecutor,
        Camera2CameraImpl.b_2 callback) {
      a = sequentialExecutor;
      b = callback;
    }

    @Override
    public final void onCameraAccessPrioritiesChanged() {
      // The flag check and the hand-off to the executor share lock c, so no event is queued after
      // a change to d that was made under that lock.
      synchronized (c) {
        if (d) {
          return;
        }
        a.execute(new x_2(0, this));
      }
    }

    @Override
    public final void onCameraAvailable(String str) {
      synchronized (c) {
        if (d) {
          return;
        }
        a.execute(new k_2(2, this, str));
      }
    }

    @Override
    public final void onCameraUnavailable(String str) {
      synchronized (c) {
        if (d) {
          return;
        }
        a.execute(new y_2(0, this, str));
      }
    }
  }

  /**
   * Returns the characteristics for {@code cameraId}, loading and caching them on first use.
   *
   * @throws CameraAccessExceptionCompat if the characteristics cannot be created
   */
  public final q_2 b(
      String cameraId) throws CameraAccessExceptionCompat {
    // The map is also the lock, so concurrent first requests for one id load it once and all get
    // the same q_2. A failed load caches nothing, so the next call tries again.
    synchronized (b) {
      q_2 cameraCharacteristics = (q_2) b.get(cameraId);
      if (cameraCharacteristics == null) {
        try {
          CameraCharacteristics cameraCharacteristics1 = a.c(cameraId);
          cameraCharacteristics = new q_2(cameraCharacteristics1, cameraId);
          b.put(cameraId, cameraCharacteristics);
        } catch (AssertionError e) {
          throw new CameraAccessExceptionCompat(
              10002, e.getMessage(), e);
        }
      }
      return cameraCharacteristics;
    }
  }

  /**
   * Cache keyed by camera id, created with room for 4 entries; b reads and writes it only while
   * holding it as the lock.
   */
  public final ArrayMap b;
  public final d0_2 a;

  public CameraManagerCompat(d0_2 cameraManagerCompatImpl) {
    b = new ArrayMap<>(4);
    a = cameraManagerCompatImpl;
  }

  public interface b_2 {
    void a(SequentialExecutor executor,
        Camera2CameraImpl.b_2 availabilityCallback);

    void b(CameraManager.AvailabilityCallback availabilityCallback);

    CameraCharacteristics c(
        String cameraId) throws CameraAccessExceptionCompat;

    Set<Set<String>> d();

    void e(String cameraId, Executor executor,
        CameraDevice.StateCallback callback)
            throws CameraAccessExceptionCompat;
  }
}

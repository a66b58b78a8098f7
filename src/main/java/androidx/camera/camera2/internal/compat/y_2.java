/*
 * Two-operand counterpart of x_2. The constructor stores a selector b and two operands c and d,
 * and run casts both to the types the selected action expects and then calls it. Selector 0 is
 * what CameraManagerCompat.a_2 posts to relay onCameraUnavailable, with the camera id in d. A
 * second constructor fixes selector 2 and fills c and d in the order case 2 reads them, so callers
 * cannot swap the Bluetooth device and the address.
 */
package androidx.camera.camera2.internal.compat;

import android.bluetooth.BluetoothDevice;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;
import android.widget.SeekBar;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.impl.q0_2;
import androidx.camera.core.impl.t0_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.quavoto.lightblesdk.Constant.Constants;
import com.quavoto.lightblesdk.bean.EventBusSdkBean;
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice;
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl;
import com.quavoto.smartlight.TestWIFIActivity;
import com.quavoto.smartlight.TestWIFIActivity$startUpload$1;
import com.quavoto.smartlight.databinding.ActivityColorTemperatureBinding;
import com.quavoto.smartlight.databinding.ActivityColorTestBinding;
import com.quavoto.smartlight.databinding.ActivityOtaBinding;
import com.quavoto.smartlight.databinding.ActivityPrivaryEnergyBinding;
import com.quavoto.smartlight.device.ota.TelinkMeshOtaManager;
import com.quavoto.smartlight.device.ui.ColorAutoTestActivity;
import com.quavoto.smartlight.device.ui.DeviceBindRelayActivity;
import com.quavoto.smartlight.device.ui.DeviceDetailActivity;
import com.quavoto.smartlight.device.ui.GoodsPositionProcessActivity;
import com.quavoto.smartlight.device.ui.HuancaiControllerSettingActivity;
import com.quavoto.smartlight.device.ui.MeshGroupOtaActivity;
import com.quavoto.smartlight.device.ui.NewDeviceListActivity;
import com.quavoto.smartlight.device.ui.OTAActivity;
import com.quavoto.smartlight.home.bean.AddDeviceItemBean;
import com.quavoto.smartlight.home.ui.AddDeviceActivity;
import com.quavoto.smartlight.more.ui.PrivaryEnergyActivity;
import com.quavoto.smartlight.panel.ui.LingHuoPanelBtnSettingActivity;
import com.quavoto.smartlight.panel.ui.PanelBtnDetailActivity;
import com.quavoto.smartlight.scene.ui.SceneDaliActivity;
import com.quavoto.smartlight.scene.ui.SceneTwoToneActivity;
import com.quavoto.smartlight.set.ui.ColorTemperatureActivity;
import com.quavoto.smartlight.user.ui.NFCResetActivity;
import com.quavoto.smartlight.user.ui.NFCShelfLightElectricityActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

/** Runs one of several posted actions, picked by {@link #b}, on the two objects it holds. */
public final class y_2 implements Runnable {

  /**
   * Operands are stored as given, and each case decides what c and d mean. The roles are not
   * uniform: for example, case 11 takes the mesh node in c and the activity in d, while case 12
   * takes the activity in c.
   */
  public y_2(int type, Object first, Object second) {
    b = type;
    c = first;
    d = second;
  }

  @Override
  public final void run() {
    switch (b) {


      case (byte)0: {
        ((CameraManagerCompat.a_2) c).b.onCameraUnavailable((String) d);
        return;
      }
      case (byte)1: {
        t0_2 observable = (t0_2) c;
        observable.a.i((t0_2.a_2) d);
        return;
      }
      case (byte)2: {
        BleMeshManagerImpl.onDeviceDisconnected2((String) d, (BluetoothDevice) c);
        return;
      }
      case (byte)3: {
        TestWIFIActivity$startUpload$1.showUploadSuccess((TestWIFIActivity) c, (String) d);
        return;
      }
      case (byte)4: {
        TelinkMeshOtaManager.notifyDistributorFailure((TelinkMeshOtaManager) c, (String) d);
        return;
      }
      case (byte)5: {
        ColorAutoTestActivity.applyOnceLightOn((ActivityColorTestBinding) c, (ColorAutoTestActivity) d);
        return;
      }
      case (byte)6: {
        DeviceBindRelayActivity.invokeFindDevice((DeviceBindRelayActivity) c, (ExtendedBluetoothDevice) d);
        return;
      }
      case (byte)7: {
        DeviceDetailActivity.updateNodeInfo((DeviceDetailActivity) c, (ProvisionedMeshNode) d);
        return;
      }
      case (byte)8: {
        GoodsPositionProcessActivity.sendConnectDataOnUi((GoodsPositionProcessActivity) c, (Constants) d);
        return;
      }
      case (byte)9: {
        HuancaiControllerSettingActivity.applyKelvinThumbPadding((HuancaiControllerSettingActivity) c, (SeekBar) d);
        return;
      }
      case (byte)10: {
        MeshGroupOtaActivity.queryNordicVersions((MeshGroupOtaActivity) c, (MeshNetwork) d);
        return;
      }
      case (byte)11: {
        NewDeviceListActivity.querySwitchStatusAfterDelay((ProvisionedMeshNode) c, (NewDeviceListActivity) d);
        return;
      }
      case (byte)12: {
        NewDeviceListActivity.connectFoundDevice((NewDeviceListActivity) c, (ExtendedBluetoothDevice) d);
        return;
      }
      case (byte)13: {
        OTAActivity.showUpgradeCompleteDialog((OTAActivity) c, (ActivityOtaBinding) d);
        return;
      }
      case (byte)14: {
        AddDeviceActivity.handleDeviceItem((AddDeviceActivity) c, (AddDeviceItemBean) d);
        return;
      }
      case (byte)15: {
        PrivaryEnergyActivity.showOneListPopWindow((PrivaryEnergyActivity) c, (ActivityPrivaryEnergyBinding) d);
        return;
      }
      case (byte)16: {
        LingHuoPanelBtnSettingActivity.handlePanelSceneResult((EventBusSdkBean.PanelSceneResult) c, (LingHuoPanelBtnSettingActivity) d);
        return;
      }
      case (byte)17: {
        PanelBtnDetailActivity.dispatchPanelSceneResult((EventBusSdkBean.PanelSceneResult) c, (PanelBtnDetailActivity) d);
        return;
      }
      case (byte)18: {
        SceneDaliActivity.runProcessCommand((SceneDaliActivity) c, (String) d);
        return;
      }
      case (byte)19: {
        SceneTwoToneActivity.runCommand((SceneTwoToneActivity) c, (String) d);
        return;
      }
      case (byte)20: {
        ColorTemperatureActivity.onCircleLaidOut((ColorTemperatureActivity) c, (ActivityColorTemperatureBinding) d);
        return;
      }
      case (byte)21: {
        NFCResetActivity.logUnsupportedTag((NFCResetActivity) c, (String) d);
        return;
      }
      case (byte)22: {
        NFCShelfLightElectricityActivity.logUnsupportedTag((NFCShelfLightElectricityActivity) c, (String) d);
        return;
      }
      case (byte)23: {
        processing.OutputRouter router = (processing.OutputRouter) c;
        camera.OutputSurface output = (camera.OutputSurface) d;
        // The surface is requested with the router's executor and a DispatchConsumer for this
        // output. It is then attached to the processor and only after that recorded in surfaces,
        // keyed by the output.
        Surface surface = output.getSurface(router.executor, new dispatch.DispatchConsumer(1, router, output));
        router.processor.attachSurface(surface);
        router.surfaces.put(output, surface);
        return;
      }
      case (byte)24: {
        processing.OutputRequest request = (processing.OutputRequest) c;
        // The consumer is read from the AtomicReference when the task runs, not when it was
        // posted, so a consumer set in between receives the event.
        util.ValueConsumer consumer = (util.ValueConsumer) ((AtomicReference) d).get();
        consumer.accept(new camera.OutputEvent(request));
        return;
      }
      case (byte)25: {
        control.CaptureControl.SessionCallback callback = (control.CaptureControl.SessionCallback) c;
        TotalCaptureResult result = (TotalCaptureResult) d;
        // Listeners whose onCaptureResult returns true are collected and removed only after the
        // loop, so the iterator is not disturbed. For example, with listeners A, B and C where
        // only B returns true, all three see this result and only A and C see the next one.
        HashSet hashSet = new HashSet();
        Iterator iterator = callback.listeners.iterator();
        while (iterator.hasNext()) {
          control.CaptureControl.ResultListener next = (control.CaptureControl.ResultListener) iterator.next();
          if (next.onCaptureResult(result)) {
            hashSet.add(next);
          }
        }
        if (!hashSet.isEmpty()) {
          callback.listeners.removeAll(hashSet);
        }
        return;
      }
      case (byte)26: {
        final Camera2CameraImpl camera2CameraImpl = (Camera2CameraImpl) c;
        final ArrayList arrayList = (ArrayList) d;
        final control.CaptureControl captureControl = camera2CameraImpl.s;
        try {
          camera2CameraImpl.I(arrayList);
        } finally {
          captureControl.releaseUse();
        }
        return;
      }
      case (byte)27: {
        ((control.PendingOperation) c).attachCompleter((CallbackToFutureAdapter.a_2) d);
        return;
      }
      case (byte)28: {
        androidx.camera.camera2.internal.q_2 session = (androidx.camera.camera2.internal.q_2) c;
        androidx.camera.camera2.internal.o_2 state = (androidx.camera.camera2.internal.o_2) d;
        // Throws NullPointerException when the session has no f, before p is called.
        Objects.requireNonNull(session.f);
        session.f.p(state);
        return;
      }
      // Any selector above 28 lands here and forwards the q0_2.a_2 in d through the StateForwarder
      // in c.
      default: {
        camera.StateForwarder.forward((camera.StateForwarder) c, (q0_2.a_2) d);
      }
    }
  }

  /**
   * Fixes selector 2 and puts the address in d and the device in c, which is the order case 2
   * casts them in.
   */
  public y_2(String address, BluetoothDevice device) {
    b = 2;
    d = address;
    c = device;
  }

  /**
   * Selects the action in run; values 0 to 28 have their own cases and any other value falls to
   * the default.
   */
  public final int b;
  /**
   * First operand; its type, like that of d, depends on b.
   */
  public final Object c;
  public final Object d;
}

/*
 * Drives two whole home-screen jobs from the launcher onward in Robolectric, with a shared
 * StubServer answering the app's HTTP calls and MeshBench, SimulatedLights and LightRadio
 * supplying the lights. Each test first makes a fresh account through SmartHttp
 * (registerDirectly), signs in through the real launcher and login screens (loginToHome), then
 * creates a store through the more tab (makeStore). Screens are followed by taking the intent an
 * activity started and opening it with StartedScreen (next). Every wait goes through waitFor,
 * which moves the main looper and real time forward together so that background replies can reach
 * the UI thread.
 */
package com.quavoto.smartlight.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl;
import com.quavoto.lightblesdk.scan.ScanManager;
import com.quavoto.lightblesdk.util.MMKVUtils;
import com.quavoto.smartlight.LauncherActivity;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.SmartLightApplication;
import com.quavoto.smartlight.StartedScreen;
import com.quavoto.smartlight.base.api.SmartHttp;
import com.quavoto.smartlight.base.api.model.ConstantModel;
import com.quavoto.smartlight.base.api.model.MeshData;
import com.quavoto.smartlight.base.api.model.MeshGroupModel;
import com.quavoto.smartlight.dialog.SituationDialog;
import com.quavoto.smartlight.home.bean.AddDeviceItemBean;
import com.quavoto.smartlight.home.ui.AddDeviceActivity;
import com.quavoto.smartlight.home.ui.DevicesFragment;
import com.quavoto.smartlight.home.ui.GroupFragment;
import com.quavoto.smartlight.home.ui.HomeActivity;
import com.quavoto.smartlight.login.ui.LoginActivity;
import com.quavoto.smartlight.mesh.LightRadio;
import com.quavoto.smartlight.mesh.MeshBench;
import com.quavoto.smartlight.set.SettingsBackend;
import com.quavoto.smartlight.stub.server.StubServer;
import com.quavoto.smartlight.user.ui.CreateStoreActivity;
import com.quavoto.smartlight.user.ui.StoreManagerActivity;
import com.quavoto.smartlight.utils.MeshAppUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import no.nordicsemi.android.mesh.SimulatedLights;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Home-screen jobs from the start against the backend stand-in and the mesh stand-in: the devices
 * tab shows the stores (and the selected store) read from the server, with the store's lights
 * (devices tab) and groups (groups tab) as the server keeps them, and a light found by the
 * scan is added from the devices tab (and the add screen's next scan no longer lists it).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * The same StubServer instance serves every test, so each account gets a fresh phone number to
     * keep tests from seeing each other's data.
     */
    private StubServer server;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        ctx = ApplicationProvider.getApplicationContext();
        // Stored before any screen is built, so a read of DO_MAIN_URL during the test gets this
        // server's base URL.
        MMKVUtils.put(ConstantModel.DO_MAIN_URL, server.baseUrl());
        // Location and Bluetooth scan/connect are granted up front, so screens that check them
        // find them already granted when they scan.
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
    }

    /** Lets the requests the screens still have on the way come back in this test, not in the next one's app. */
    @After
    public void settle() {
        // 80 rounds of 25 ms of looper time plus 25 ms of real sleep come to about 2 s of each.
        // The sleep lets work on other threads finish, and the idle delivers its results on the
        // main thread.
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // a scan left running is on this test's Bluetooth adapter: the next test's app starts its own
        ScanManager.INSTANCE.stopScan(0);
    }

    @Test
    public void afterLogin_devicesTabShowsTheStoreFromTheServer() {
        String account = registerDirectly();
        Activity home = loginToHome(account);
        makeStore(home, "Main street");
        // A fresh account has made exactly one store just above, so the first admin mesh is that
        // store.
        int meshId = SettingsBackend.INSTANCE.call(SmartHttp.INSTANCE.queryAllMeshInfo()).getData().getAdmin().get(0).getId();
        // a lamp is added to the store's mesh and recorded with its node, as the add screen does,
        // and a group is made, as the groups tab does
        MeshBench.INSTANCE.start();
        ProvisionedMeshNode node = MeshBench.INSTANCE.add(SimulatedLights.add(UUID.fromString("dd00a1b2-c3d4-e560-0000-000000000060"), "Lamp", "A1:B2:C3:D4:E5:60"), 0x0060);
        node.setNodeName("Window lamp");
        HashMap<String, Object> device = new HashMap<>();
        device.put("uuid", MeshAppUtils.INSTANCE.getTwelveMacByte(node.getUuid()));
        device.put("meshId", meshId);
        device.put("deviceName", node.getNodeName());
        // The mesh network is exported as JSON and parsed, and the node with the lamp's UUID is
        // picked from it. The match ignores case. If no node matches, get() throws and the test
        // fails here.
        MeshData.MeshConfig config = new Gson().fromJson(BleMeshManagerImpl.INSTANCE.getMMeshManagerApi().exportMeshNetwork(), MeshData.MeshConfig.class);
        device.put("meshNode", new Gson().toJson(config.getNodes().stream().filter(n -> n.getUUID().equalsIgnoreCase(node.getUuid())).findFirst().get()));
        SettingsBackend.INSTANCE.call(SmartHttp.INSTANCE.appAddNewDevice(device));
        MeshGroupModel group = new MeshGroupModel();
        group.setGroupName("Shelves");
        group.setMeshId(meshId);
        // The group is stored with an empty GroupData serialized as its data.
        group.setGroupData(new Gson().toJson(new MeshGroupModel.GroupData()));
        SettingsBackend.INSTANCE.call(SmartHttp.INSTANCE.addNewGroup(group));

        // a new home screen takes the store, its lamp and its group from the server
        Activity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView meshName = again.findViewById(R.id.meshNameTv);
        waitFor(() -> "Main street".contentEquals(meshName.getText()));
        // tab() is evaluated on every poll and throws rather than returning false. The
        // DevicesFragment therefore has to be attached from the first check onward.
        waitFor(() -> shows(tab(again, DevicesFragment.class).findViewById(R.id.deviceRecyclerView), "Window lamp"));
        // Switching to the groups tab is what brings the GroupFragment in before tab() looks it
        // up.
        again.findViewById(R.id.groupBtn).performClick();
        waitFor(() -> shows(tab(again, GroupFragment.class).findViewById(R.id.groupRecyclerView), "Shelves"));
    }

    @Test
    public void addDevice_fromTheDevicesTab() {
        String account = registerDirectly();
        Activity home = loginToHome(account);
        makeStore(home, "Lab");
        // The controller is kept, not only the activity, so that pause() can be called on it
        // further down.
        ActivityController<HomeActivity> again = Robolectric.buildActivity(HomeActivity.class).setup();
        home = again.get();
        TextView meshName = home.findViewById(R.id.meshNameTv);
        waitFor(() -> "Lab".contentEquals(meshName.getText()));

        // a lamp (DD00) whose UUID characters 4..15 are its MAC advertises; Bluetooth and location are on
        LightRadio.INSTANCE.enableBluetooth();
        // GPS is enabled on the shadow LocationManager, so a check that location is on passes.
        shadowOf(ctx.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SimulatedLights.Light light = SimulatedLights.add(UUID.fromString("dd00a1b2-c3d4-e501-0000-000000000001"), "Spot", "A1:B2:C3:D4:E5:01");
        LightRadio.INSTANCE.advertiseUnprovisioned(ctx, light);
        home.findViewById(R.id.addDeviceBtn).performClick();
        Activity add = next(home, AddDeviceActivity.class);
        RecyclerView list = add.findViewById(R.id.deviceRecyclerView);
        // This is the adapter's live data list, so the polls below see scan results as the screen
        // adds them.
        List<AddDeviceItemBean> found = ((BaseQuickAdapter<AddDeviceItemBean, ?>) list.getAdapter()).getData();
        waitFor(() -> !found.isEmpty());
        // Without a measure and layout, the RecyclerView has made no view holders and
        // findViewHolderForAdapterPosition(0) would return null. 480×800 px is enough for the
        // first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // a tap connects to the light and checks its row; the title's add button then asks for its name
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> found.get(0).isCheck());
        add.findViewById(R.id.rightText).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SituationDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog situation = ShadowDialog.getLatestDialog();
        ((EditText) situation.findViewById(R.id.inputEt)).setText("Spot 1");
        situation.findViewById(R.id.confirmTv).performClick();
        waitFor(light::isProvisioned);
        // A unicast address above zero shows that provisioning gave the light an address.
        assertTrue(light.unicastAddress > 0);

        // the light comes back as a proxy; the app configures it and records it on the server under its name
        String[] named = new String[2];
        // Up to 60 s, that is 2400 polls. named[1] is set to "asking" while a query is in flight,
        // so at most one request is outstanding. Both success and error clear it, so the next poll
        // asks again. named[0] keeps the last name returned, or null when the server has no such
        // device.
        waitFor(60, () -> {
            if (named[1] == null) {
                named[1] = "asking";
                HashMap<String, Object> q = new HashMap<>();
                q.put("uuid", "A1B2C3D4E501");
                SmartHttp.INSTANCE.appQueryDevice(q).subscribe(m -> {
                    named[0] = m.getData() == null ? null : m.getData().getDeviceName();
                    named[1] = null;
                }, e -> named[1] = null);
            }
            return "Spot 1".equals(named[0]);
        });

        // the add screen's next scan lists a new light, not the one added
        SimulatedLights.Light other = SimulatedLights.add(UUID.fromString("dd00a1b2-c3d4-e502-0000-000000000002"), "Spot", "A1:B2:C3:D4:E5:02");
        LightRadio.INSTANCE.advertiseUnprovisioned(ctx, other);
        home.findViewById(R.id.addDeviceBtn).performClick();
        again.pause(); // the home's scan stops as the add screen covers it
        RecyclerView second = next(home, AddDeviceActivity.class).findViewById(R.id.deviceRecyclerView);
        List<AddDeviceItemBean> listed = ((BaseQuickAdapter<AddDeviceItemBean, ?>) second.getAdapter()).getData();
        // The first row to appear only shows that the scan is running. MeshBench.idle(3) then runs
        // before the count is checked, so that a row for the added light would also have time to
        // show up.
        waitFor(() -> !listed.isEmpty());
        MeshBench.INSTANCE.idle(3);
        assertEquals(1, listed.size());
        // The single row must be the second light, matched by its Bluetooth address.
        assertEquals(other.address(), listed.get(0).getDevice().getAddress());
    }

    // ------------------------------------------------------------------ helpers

    private static View tab(Activity home, Class<? extends Fragment> type) {
        // Returns the view of the first attached fragment of the given type. That view is null if
        // the fragment has not yet created it.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Whether a row of the list, laid out, shows the text. */
    private static boolean shows(RecyclerView list, String text) {
        // Only rows that fit in the fixed 480×800 px area get laid out, so text in a row further
        // down is not found. findViewsWithText matches case-insensitively on contained text.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Creates a store through the "more" tab: store management, then the create screen. */
    private void makeStore(Activity home, String name) {
        home.findViewById(R.id.moreBtn).performClick();
        // The idle lets the more tab's fragment build its views before layoutStore is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.layoutStore).performClick();
        Activity manager = next(home, StoreManagerActivity.class);
        manager.findViewById(R.id.createStoreTv).performClick();
        Activity create = next(manager, CreateStoreActivity.class);
        ((EditText) create.findViewById(R.id.storeNameEt)).setText(name);
        create.findViewById(R.id.confirmBtn).performClick();
        // The create screen finishes only after it has handled the server's reply, so waiting for
        // that makes the store exist before the caller goes on.
        waitFor(create::isFinishing);
    }

    private Activity loginToHome(String account) {
        // The launch intent is the one the package manager gives for the app's launcher entry, so
        // the start is the same as a tap on the app icon.
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        Activity login = next(launcher, LoginActivity.class);
        ((EditText) login.findViewById(R.id.accountTv)).setText(account);
        ((EditText) login.findViewById(R.id.passTv)).setText("Right123");
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(login::isFinishing);
        return next(login, HomeActivity.class);
    }

    private Activity next(Activity from, Class<? extends Activity> expected) {
        // peek waits without consuming the intent. getNextStartedActivity then takes it, so a
        // later call on the same activity sees the following intent.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return StartedScreen.open(expected, shadowOf(from).getNextStartedActivity());
    }

    private String registerDirectly() {
        // The prefix plus up to six digits of nanoTime keeps each run's account distinct on the
        // shared server.
        String phone = "5553" + (System.nanoTime() % 1000000);
        Object[] answer = new Object[1];
        SmartHttp.INSTANCE.getPhoneCode(phone, true).subscribe(m -> answer[0] = m);
        // The wait needs both the reply and the server's record of a code, because register below
        // sends that code.
        waitFor(() -> answer[0] != null && server.lastCode(phone) != null);
        // The slot is cleared, so the next wait sees only register's reply.
        answer[0] = null;
        SmartHttp.INSTANCE.register(phone, "1", "Tester", "Right123", server.lastCode(phone)).subscribe(m -> answer[0] = m);
        waitFor(() -> answer[0] != null);
        assertNotNull(server.account(phone));
        return phone;
    }

    public static void waitFor(BooleanSupplier condition) {
        // The default is 10 s, which is 400 rounds.
        waitFor(10, condition);
    }

    public static void waitFor(int seconds, BooleanSupplier condition) {
        // Each round advances the looper 25 ms, checks the condition, then sleeps 25 ms. So
        // seconds × 40 rounds give that many seconds of looper time. For example, 60 gives 2400
        // rounds. Even a condition that is already true gets one idle first.
        for (int i = 0; i < seconds * 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("condition not reached in " + seconds + " s");
    }
}

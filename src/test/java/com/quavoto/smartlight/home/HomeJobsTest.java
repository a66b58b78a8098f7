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
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.quavoto.lightblesdk.util.MMKVUtils;
import com.quavoto.smartlight.LauncherActivity;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.SmartLightApplication;
import com.quavoto.smartlight.base.api.SmartHttp;
import com.quavoto.smartlight.base.api.model.ConstantModel;
import com.quavoto.smartlight.home.ui.AddDeviceActivity;
import com.quavoto.smartlight.home.ui.HomeActivity;
import com.quavoto.smartlight.login.ui.LoginActivity;
import com.quavoto.smartlight.stub.server.StubServer;
import com.quavoto.smartlight.user.ui.CreateStoreActivity;
import com.quavoto.smartlight.user.ui.StoreManagerActivity;

import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import no.nordicsemi.android.mesh.SimulatedLights;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Home-screen jobs from the start against the backend stand-in and the mesh stand-in: the devices
 * tab shows the stores (and the selected store) read from the server, and a light found by the
 * scan is added from the devices tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private StubServer server;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        ctx = ApplicationProvider.getApplicationContext();
        MMKVUtils.put(ConstantModel.DO_MAIN_URL, server.baseUrl());
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
    }

    @Test
    public void afterLogin_devicesTabShowsTheStoreFromTheServer() {
        String account = registerDirectly();
        Activity home = loginToHome(account);
        makeStore(home, "Main street");

        Activity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView meshName = again.findViewById(R.id.meshNameTv);
        waitFor(() -> "Main street".contentEquals(meshName.getText()));
    }

    @Test
    public void addDevice_fromTheDevicesTab() {
        String account = registerDirectly();
        Activity home = loginToHome(account);
        makeStore(home, "Lab");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView meshName = home.findViewById(R.id.meshNameTv);
        waitFor(() -> "Lab".contentEquals(meshName.getText()));

        SimulatedLights.Light light = SimulatedLights.add(UUID.randomUUID(), "Spot", "A4:C1:38:00:00:01");
        home.findViewById(R.id.addDeviceBtn).performClick();
        Activity add = next(home, AddDeviceActivity.class);
        RecyclerView list = add.findViewById(R.id.deviceRecyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog situation = ShadowDialog.getLatestDialog();
        ((EditText) situation.findViewById(R.id.inputEt)).setText("Spot 1");
        situation.findViewById(R.id.confirmTv).performClick();
        waitFor(light::isProvisioned);
        assertTrue(light.unicastAddress > 0);
    }

    // ------------------------------------------------------------------ helpers

    /** Creates a store through the "more" tab: store management, then the create screen. */
    private void makeStore(Activity home, String name) {
        home.findViewById(R.id.moreBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.layoutStore).performClick();
        Activity manager = next(home, StoreManagerActivity.class);
        manager.findViewById(R.id.createStoreTv).performClick();
        Activity create = next(manager, CreateStoreActivity.class);
        ((EditText) create.findViewById(R.id.storeNameEt)).setText(name);
        create.findViewById(R.id.confirmBtn).performClick();
        waitFor(create::isFinishing);
    }

    private Activity loginToHome(String account) {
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
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(expected, i).setup().get();
    }

    private String registerDirectly() {
        String phone = "5553" + (System.nanoTime() % 1000000);
        Object[] answer = new Object[1];
        SmartHttp.INSTANCE.getPhoneCode(phone, true).subscribe(m -> answer[0] = m);
        waitFor(() -> answer[0] != null && server.lastCode(phone) != null);
        answer[0] = null;
        SmartHttp.INSTANCE.register(phone, "1", "Tester", "Right123", server.lastCode(phone)).subscribe(m -> answer[0] = m);
        waitFor(() -> answer[0] != null);
        assertNotNull(server.account(phone));
        return phone;
    }

    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("condition not reached in 10 s");
    }
}

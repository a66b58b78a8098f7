/*
 * Runs an end-to-end firmware-update flow. The test points the app at the stub HTTP server and a
 * local MQTT broker and logs in for a real token. It then opens SoftwareUpdateActivity for box
 * pk1/dk1, waits for the app's subscription, taps update and waits until the server has recorded
 * the upgrade request. An RKDeviceStandIn box then publishes progress and a version, and the test
 * checks the dialog text, the screen finishing and the success toast. Order matters: the URLs are
 * set before login, and the subscription is in place before anything is published.
 */
package com.quavoto.smartlight.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.quavoto.lightblesdk.util.MMKVUtils;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.SmartLightApplication;
import com.quavoto.smartlight.base.api.model.ConstantModel;
import com.quavoto.smartlight.mattress.ui.SoftwareUpdateActivity;
import com.quavoto.smartlight.mqtt.MqttManager;
import com.quavoto.smartlight.stub.server.RKDeviceStandIn;
import com.quavoto.smartlight.stub.server.StubServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import static com.quavoto.smartlight.home.HomeJobsTest.waitFor;

/**
 * MQTT job: an RK box reports firmware-update progress on the topic MqttManager subscribed to, and
 * the update screen the app dispatches it to (over EventBus) shows it and finishes on the new
 * version. Broker: Debian's mosquitto on 127.0.0.1; the MQTT_URL setting points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public class MqttDeviceMessageTest {

    @Test
    public void deviceProgressReachesTheUpdateScreen() throws Exception {
        StubServer server = StubServer.shared();
        Context ctx = ApplicationProvider.getApplicationContext();
        // Set before any HTTP call, so the login requests reach the stub server.
        MMKVUtils.put(ConstantModel.DO_MAIN_URL, server.baseUrl());
        try (RKDeviceStandIn.Broker broker = RKDeviceStandIn.startBroker()) {
            // Set before the update screen is built, so MqttManager connects to this broker.
            MMKVUtils.put(ConstantModel.MQTT_URL, broker.url());
            logIn(server);

            // as RKDeviceDetailActivity opens it for box pk1/dk1 with target version 2.0.0
            Intent i = new Intent(ctx, SoftwareUpdateActivity.class)
                    .putExtra(SoftwareUpdateActivity.PRODUCT_KEY, "pk1")
                    .putExtra(SoftwareUpdateActivity.DEVICE_KEY, "dk1")
                    .putExtra(SoftwareUpdateActivity.MAX_VERSION, "2.0.0");
            // setup() drives the activity through create, start and resume.
            Activity screen = Robolectric.buildActivity(SoftwareUpdateActivity.class, i).setup().get();
            waitFor(() -> broker.subscribed("pk1", "dk1")); // the subscription follows the connect callback

            // The tap sends the upgrade request. The wait ends when the server has recorded target
            // 2.0.0 for this exact product and device key.
            screen.findViewById(R.id.updateBtn).performClick();
            waitFor(() -> "2.0.0".equals(server.requestedUpgrade("pk1", "dk1")));

            try (RKDeviceStandIn box = new RKDeviceStandIn(broker.url(), "pk1", "dk1")) {
                box.publishProgress(40);
                // The dialog is fetched after the first publish and taken as the most recently
                // shown one. Progress reaches the screen off the test thread, so waitFor polls
                // until the text reads 40%.
                Dialog dialog = ShadowDialog.getLatestDialog();
                waitFor(() -> "40%".equals(((TextView) dialog.findViewById(R.id.hintTv)).getText().toString()));

                box.publishProgress(100);
                // The reported version equals MAX_VERSION, and the screen is then expected to
                // finish.
                box.publishVersion("2.0.0", null);
                waitFor(screen::isFinishing);
                // idleFor moves the paused main looper's clock forward, which lets the delayed
                // toast run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // ToastUtils shows after 200 ms
                assertEquals(ctx.getString(R.string.str_success), String.valueOf(ShadowToast.getTextOfLatestToast()));
            }
            // The screen is finished and the MQTT connection closed before the broker's try block
            // closes it.
            screen.finish();
            MqttManager.INSTANCE.forceDisconnect();
        }
    }

    /** A token as LoginPresenter stores it: the stand-in server's answer to a real login. */
    private static void logIn(StubServer server) throws Exception {
        // The phone number is built from nanoTime, so each run registers a new account on the
        // shared stub server. %06d pads to six digits, so a remainder of 1234 gives 5552001234.
        String phone = "5552" + String.format("%06d", System.nanoTime() % 1000000);
        // A one-element array lets the lambdas store the answer. It is reset to null before each
        // call, so each waitFor waits for that call's own answer.
        Object[] answer = new Object[1];
        com.quavoto.smartlight.base.api.SmartHttp.INSTANCE.getPhoneCode(phone, true).subscribe(m -> answer[0] = m);
        waitFor(() -> answer[0] != null);
        answer[0] = null;
        com.quavoto.smartlight.base.api.SmartHttp.INSTANCE
                .register(phone, "1", "Box owner", "Secret123", server.lastCode(phone)).subscribe(m -> answer[0] = m);
        waitFor(() -> answer[0] != null);
        answer[0] = null;
        com.quavoto.smartlight.base.api.SmartHttp.INSTANCE.loginAccount(phone, "Secret123").subscribe(m -> answer[0] = m);
        waitFor(() -> answer[0] != null);
        // Unchecked cast: loginAccount's answer is read as HttpModel<LoginInfo>, and its token is
        // taken from the data.
        String token = ((com.quavoto.smartlight.base.api.model.HttpModel<com.quavoto.smartlight.base.api.model.LoginInfo>) answer[0])
                .getData().getToken();
        // Stored in the same preferences key the app reads its token from, and flushed before
        // later requests.
        SmartLightApplication.Companion.getInstance().getPreferences().putString(ConstantModel.KEY_TOKEN, token).flush();
        // Confirms the stub server accepts the stored token, so later authenticated calls do not
        // fail on login.
        assertTrue(server.isTokenValid(token));
    }
}

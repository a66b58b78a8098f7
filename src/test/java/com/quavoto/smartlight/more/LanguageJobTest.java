/*
 * Drives the app end to end against the shared stub server. A fresh phone account is registered
 * straight through the HTTP API, then signed in through the launcher and login screens, and from
 * home the more tab and its store row are opened. Each screen is taken from the intent the
 * previous one started, and asynchronous work is awaited with HomeJobsTest.waitFor.
 */
package com.quavoto.smartlight.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.quavoto.lightblesdk.util.MMKVUtils;
import com.quavoto.smartlight.LauncherActivity;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.StartedScreen;
import com.quavoto.smartlight.base.api.SmartHttp;
import com.quavoto.smartlight.base.api.model.ConstantModel;
import com.quavoto.smartlight.home.ui.HomeActivity;
import com.quavoto.smartlight.login.ui.LoginActivity;
import com.quavoto.smartlight.user.ui.StoreManagerActivity;
import com.quavoto.smartlight.stub.server.StubServer;
import com.quavoto.smartlight.utils.MultiLanguageUtil;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static com.quavoto.smartlight.home.HomeJobsTest.waitFor;

/**
 * The language job from the start: this flavour supports simplified Chinese only, so the "more" tab
 * offers no language choice (its language row, with the two buttons, stays hidden), and the next
 * screen the tab opens is in simplified Chinese too (values-zh-rCN).
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageJobTest {

    private StubServer server;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        ctx = ApplicationProvider.getApplicationContext();
        // Stores the stub server's base URL as the domain the app's HTTP calls go to. It is done
        // before any test starts a screen or sends a request.
        MMKVUtils.put(ConstantModel.DO_MAIN_URL, server.baseUrl());
    }

    @Test
    public void moreTab_offersNoLanguage_andTheNextScreenStaysChinese() {
        Activity home = loginToHome(registerDirectly());
        home.findViewById(R.id.moreBtn).performClick();
        // Runs the work the tab switch posted to the main looper, so the visibility checks see the
        // more tab's final state.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.findViewById(R.id.layoutStore).isShown());
        assertFalse(home.findViewById(R.id.layoutLanguage).isShown());
        assertFalse(home.findViewById(R.id.chineseRb).isShown());
        assertFalse(home.findViewById(R.id.englishRb).isShown());
        // Drains every intent home has started so far, such as permission requests, so that next()
        // can only find the one the store row starts.
        while (shadowOf(home).getNextStartedActivity() != null) { }
        home.findViewById(R.id.layoutStore).performClick();
        Activity stores = next(home, StoreManagerActivity.class);

        assertEquals("LANGUAGE_SIMPLE_CHINESE", MultiLanguageUtil.INSTANCE.getSavedLanguageType());
        assertEquals("全部设备", stores.getString(R.string.all_device));
    }

    private Activity loginToHome(String account) {
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        Activity login = next(launcher, LoginActivity.class);
        ((EditText) login.findViewById(R.id.accountTv)).setText(account);
        ((EditText) login.findViewById(R.id.passTv)).setText("Right123");
        login.findViewById(R.id.loginBtn).performClick();
        // Waits for the login screen to finish itself, and only then takes the home screen it
        // started.
        waitFor(login::isFinishing);
        return next(login, HomeActivity.class);
    }

    private Activity next(Activity from, Class<? extends Activity> expected) {
        // Screens start their successor asynchronously, so this polls until an intent is queued
        // before taking it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        // the devices tab may first ask for the Bluetooth permissions (the system's dialog, no screen of the app)
        while (i != null && i.getComponent() == null) i = shadowOf(from).getNextStartedActivity();
        return StartedScreen.open(expected, i);
    }

    private String registerDirectly() {
        // Appends up to six digits of the clock to the prefix, so each run asks for a number the
        // server has not seen. For example, a nanoTime ending in 123456789 gives "5554456789". The
        // remainder is not zero-padded, so 42 would give "555442".
        String phone = "5554" + (System.nanoTime() % 1000000);
        // A one-slot array, because the lambdas below may only capture an effectively final local,
        // while its element can still be set.
        Object[] answer = new Object[1];
        SmartHttp.INSTANCE.getPhoneCode(phone, true).subscribe(m -> answer[0] = m);
        // Waits for both the app's answer and the code that the stub server recorded for this
        // number.
        waitFor(() -> answer[0] != null && server.lastCode(phone) != null);
        // Cleared so that the next wait can only succeed on the register call's answer.
        answer[0] = null;
        SmartHttp.INSTANCE.register(phone, "1", "Tester", "Right123", server.lastCode(phone)).subscribe(m -> answer[0] = m);
        waitFor(() -> answer[0] != null);
        assertNotNull(server.account(phone));
        return phone;
    }
}

/*
 * Runs account jobs through the real launcher, login, register, forgotten-password and settings
 * screens against the shared StubServer. The tests check the server's records and the token stored
 * in the app's preferences. Accounts needed only as a precondition are made straight through
 * SmartHttp (registerDirectly). Screens are followed by opening the intents they start with
 * StartedScreen. All waits use HomeJobsTest.waitFor, which advances the main looper together with
 * real time.
 */
package com.quavoto.smartlight.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.quavoto.lightblesdk.util.MMKVUtils;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.SmartLightApplication;
import com.quavoto.smartlight.StartedScreen;
import com.quavoto.smartlight.base.api.SmartHttp;
import com.quavoto.smartlight.base.api.model.ConstantModel;
import com.quavoto.smartlight.home.ui.HomeActivity;
import com.quavoto.smartlight.login.ui.ForgetPwdPhoneActivity;
import com.quavoto.smartlight.login.ui.LoginActivity;
import com.quavoto.smartlight.login.ui.RegisterPhoneActivity;
import com.quavoto.smartlight.stub.server.StubServer;
import com.quavoto.smartlight.user.ui.UserSettingActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import static com.quavoto.smartlight.home.HomeJobsTest.waitFor;

/**
 * Account jobs from the start, against the local backend stand-in: register by phone and log in,
 * a wrong password, an empty field, and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    private StubServer server;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        ctx = ApplicationProvider.getApplicationContext();
        // Stored before any screen is built, so the screens' requests go to this server.
        MMKVUtils.put(ConstantModel.DO_MAIN_URL, server.baseUrl());
    }

    @Test
    public void registerThenLogin_storesTokenAndReachesHome() {
        // The prefix and a six-digit zero-padded suffix make a ten-character number. For example,
        // a remainder of 42 gives "5550000042".
        String phone = "5550" + String.format("%06d", System.nanoTime() % 1000000);
        Activity login = openLogin();
        login.findViewById(R.id.registerTv).performClick();
        Activity register = next(login, RegisterPhoneActivity.class);
        type(register, R.id.phoneEt, phone);
        register.findViewById(R.id.getVerificationBtn).performClick();
        // The server records the code when the screen's request arrives, and the code is typed in
        // below.
        waitFor(() -> server.lastCode(phone) != null);
        type(register, R.id.passTv, "Secret123");
        type(register, R.id.passAgainTv, "Secret123");
        type(register, R.id.verifyTv, server.lastCode(phone));
        type(register, R.id.nickTv, "Tester");
        register.findViewById(R.id.registerBtn).performClick();
        waitFor(register::isFinishing);
        // the area code the screen shows by default went with the number
        assertEquals("+86", com.google.gson.JsonParser.parseString(server.account(phone)).getAsJsonObject().get("areacode").getAsString());
        // the screen's own EventBus hand-over put the new account into the login field
        assertEquals(phone, ((EditText) login.findViewById(R.id.accountTv)).getText().toString());

        type(login, R.id.passTv, "Secret123");
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(login::isFinishing);
        // The token defaults to the empty string, so a missing token fails isTokenValid.
        String token = prefs().getString(ConstantModel.KEY_TOKEN, "");
        assertTrue(server.isTokenValid(token));
        Intent home = shadowOf(login).getNextStartedActivity();
        Activity homeScreen = StartedScreen.open(HomeActivity.class, home);
        // One second of looper time lets the home screen run its start-up. It must still be open
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!homeScreen.isFinishing());
    }

    @Test
    public void wrongPassword_isRefusedWithTheServersMessage() {
        String phone = registerDirectly("Right123");
        Activity login = openLogin();
        type(login, R.id.accountTv, phone);
        type(login, R.id.passTv, "Wrong123");
        login.findViewById(R.id.loginBtn).performClick();
        // String.valueOf turns a missing toast into "null", which never matches, so the wait keeps
        // polling.
        waitFor(() -> "Wrong account or password".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After a refused login, the preferences hold no token.
        assertEquals("", prefs().getString(ConstantModel.KEY_TOKEN, ""));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void emptyPassword_isCaughtByTheScreen() {
        Activity login = openLogin();
        // The password check fails before any request, so the account text does not need to exist.
        type(login, R.id.accountTv, "someone@example.com");
        type(login, R.id.passTv, "");
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> ctx.getString(R.string.str_input_pwd).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Nothing was started, so the login screen did not move on.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgottenPassword_isReplacedByPhoneCode() {
        String phone = registerDirectly("Right123");
        Activity login = openLogin();
        type(login, R.id.accountTv, phone);
        login.findViewById(R.id.resetPwdTv).performClick();
        Activity forget = next(login, ForgetPwdPhoneActivity.class);
        type(forget, R.id.phoneEt, phone);
        forget.findViewById(R.id.getVerificationBtn).performClick();
        waitFor(() -> server.lastCode(phone) != null);
        type(forget, R.id.passTv, "Newer123");
        type(forget, R.id.passAgainTv, "Newer123");
        type(forget, R.id.verifyTv, server.lastCode(phone));
        // The forgotten-password screen's submit button has the id registerBtn.
        forget.findViewById(R.id.registerBtn).performClick();
        waitFor(forget::isFinishing);

        type(login, R.id.passTv, "Newer123");
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(login::isFinishing);
        assertTrue(server.isTokenValid(prefs().getString(ConstantModel.KEY_TOKEN, "")));
    }

    @Test
    public void logout_returnsToLogin() {
        String phone = registerDirectly("Right123");
        Activity login = openLogin();
        type(login, R.id.accountTv, phone);
        type(login, R.id.passTv, "Right123");
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(login::isFinishing);
        String token = prefs().getString(ConstantModel.KEY_TOKEN, "");
        assertTrue(server.isTokenValid(token));

        // The settings screen is built directly. It relies on the token saved by the login above.
        Activity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        settings.findViewById(R.id.logoutTv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirmTv).performClick();
        // The wait needs both the server-side invalidation and the local token clear, since they
        // can finish at different times.
        waitFor(() -> !server.isTokenValid(token) && "".equals(prefs().getString(ConstantModel.KEY_TOKEN, "")));
        Intent next = shadowOf((android.app.Application) ctx).getNextStartedActivity();
        // Application-level started intents are drained until one names LauncherActivity. If none
        // does, next is null.
        while (next != null && !next.getComponent().getClassName().endsWith("LauncherActivity")) {
            next = shadowOf((android.app.Application) ctx).getNextStartedActivity();
        }
        Activity launcher = StartedScreen.open(com.quavoto.smartlight.LauncherActivity.class, next);
        // With the token cleared, the launcher has to lead to the login screen.
        next(launcher, LoginActivity.class);
    }

    // ------------------------------------------------------------------ helpers

    /** Launches the launcher activity as Android does and follows it to the login screen. */
    private Activity openLogin() {
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Activity launcher = Robolectric.buildActivity(com.quavoto.smartlight.LauncherActivity.class, launch).setup().get();
        // The launcher starts the login screen on its own, so this waits for that intent before
        // next() opens it.
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        return next(launcher, LoginActivity.class);
    }

    /** Starts the activity that `from` started last, checking it is of the given class. */
    private Activity next(Activity from, Class<? extends Activity> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return StartedScreen.open(expected, shadowOf(from).getNextStartedActivity());
    }

    /** Registers an account through the server's own endpoints, as the register screen would. */
    private String registerDirectly(String password) {
        // The prefix differs from the one the register test uses, so accounts made here never
        // share a number with those.
        String phone = "5551" + String.format("%06d", System.nanoTime() % 1000000);
        Object[] answer = new Object[1];
        SmartHttp.INSTANCE.getPhoneCode(phone, true).subscribe(m -> answer[0] = m);
        waitFor(() -> answer[0] != null && server.lastCode(phone) != null);
        // The slot is cleared, so the next wait sees only the reply to register.
        answer[0] = null;
        SmartHttp.INSTANCE.register(phone, "1", "Tester", password, server.lastCode(phone)).subscribe(m -> answer[0] = m);
        waitFor(() -> answer[0] != null);
        assertNotNull(server.account(phone));
        return phone;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static com.quavoto.smartlight.utils.IPreferences prefs() {
        // These are the preferences the app instance uses, so reads here see the token the screens
        // saved.
        return SmartLightApplication.Companion.getInstance().getPreferences();
    }
}

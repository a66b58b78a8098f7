package com.quavoto.smartlight.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.quavoto.lightblesdk.util.MMKVUtils;
import com.quavoto.smartlight.LauncherActivity;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.StartedScreen;
import com.quavoto.smartlight.base.api.SmartHttp;
import com.quavoto.smartlight.base.api.model.ConstantModel;
import com.quavoto.smartlight.home.ui.HomeActivity;
import com.quavoto.smartlight.login.ui.LoginActivity;
import com.quavoto.smartlight.stub.server.StubServer;
import com.quavoto.smartlight.utils.MultiLanguageUtil;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static com.quavoto.smartlight.home.HomeJobsTest.waitFor;

/**
 * The language job from the start: this flavour opens in simplified Chinese, so on the "more" tab
 * English is chosen first (stored, the screen's strings turn English); choosing simplified Chinese
 * then restarts the home screen, whose devices tab shows the Chinese strings (values-zh-rCN).
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageJobTest {

    private StubServer server;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        ctx = ApplicationProvider.getApplicationContext();
        MMKVUtils.put(ConstantModel.DO_MAIN_URL, server.baseUrl());
    }

    @Test
    public void choosingChinese_homeShowsChineseStrings() {
        Activity home = loginToHome(registerDirectly());
        // a store, so that the devices tab shows its group line
        Object[] made = new Object[1];
        SmartHttp.INSTANCE.addMesh("Shop", null, 0, java.util.Collections.emptyList()).subscribe(m -> made[0] = m);
        waitFor(() -> made[0] != null);
        home.findViewById(R.id.moreBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.englishRb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("LANGUAGE_ENGLISH", MultiLanguageUtil.INSTANCE.getSavedLanguageType());
        assertEquals("All devices", home.getString(R.string.all_device));
        shadowOf(home).getNextStartedActivity();
        // BaseActivity lets the same screen start only once within 500 ms (double-tap guard)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        home.findViewById(R.id.chineseRb).performClick();
        Activity again = next(home, HomeActivity.class);

        assertEquals("LANGUAGE_SIMPLE_CHINESE", MultiLanguageUtil.INSTANCE.getSavedLanguageType());
        assertEquals("全部设备", again.getString(R.string.all_device));
        TextView group = again.findViewById(R.id.groupTv);
        waitFor(() -> "全部设备".contentEquals(group.getText()));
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
        // the devices tab may first ask for the Bluetooth permissions (the system's dialog, no screen of the app)
        while (i != null && i.getComponent() == null) i = shadowOf(from).getNextStartedActivity();
        return StartedScreen.open(expected, i);
    }

    private String registerDirectly() {
        String phone = "5554" + (System.nanoTime() % 1000000);
        Object[] answer = new Object[1];
        SmartHttp.INSTANCE.getPhoneCode(phone, true).subscribe(m -> answer[0] = m);
        waitFor(() -> answer[0] != null && server.lastCode(phone) != null);
        answer[0] = null;
        SmartHttp.INSTANCE.register(phone, "1", "Tester", "Right123", server.lastCode(phone)).subscribe(m -> answer[0] = m);
        waitFor(() -> answer[0] != null);
        assertNotNull(server.account(phone));
        return phone;
    }
}

/*
 * Robolectric checks of the app's start routing. Each test launches the manifest's launcher
 * activity, runs the main looper until it is idle and reads which activity was started next. With
 * no stored token that is LoginActivity, and with a KEY_TOKEN stored it is HomeActivity.
 */
package com.quavoto.smartlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.quavoto.smartlight.base.api.model.ConstantModel;
import com.quavoto.smartlight.home.ui.HomeActivity;
import com.quavoto.smartlight.login.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start as Android does it: the manifest's launcher, through SmartLightApplication, and the
 * screen LauncherActivity chooses for this build ("App").
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    private Intent launchAndGetNextScreen() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // getNextStartedActivity removes the Intent from the application's record of started
        // activities and returns null if none was started. The launcher scenario is closed once
        // that Intent is read.
        try (ActivityScenario<?> scenario = ActivityScenario.launch(launch)) {
            // Runs the tasks queued on the paused main looper, so a start the launcher posts
            // rather than makes at once is still caught.
            shadowOf(Looper.getMainLooper()).idle();
            return shadowOf(app).getNextStartedActivity();
        }
    }

    @Test
    public void freshInstallOpensLogin() {
        Intent next = launchAndGetNextScreen();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Launches the Intent the launcher produced, to check that the login screen comes up to
        // RESUMED.
        try (ActivityScenario<LoginActivity> login = ActivityScenario.launch(next)) {
            assertEquals(Lifecycle.State.RESUMED, login.getState());
        }
    }

    @Test
    public void storedTokenOpensHome() {
        SmartLightApplication app = ApplicationProvider.getApplicationContext();
        // Stored and flushed before launching, so the launcher finds the token when it decides.
        app.getPreferences().putString(ConstantModel.KEY_TOKEN, "token-1").flush();
        Intent next = launchAndGetNextScreen();
        assertTrue(next != null);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}

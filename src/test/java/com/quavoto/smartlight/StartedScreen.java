package com.quavoto.smartlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Follows a screen that the app started as a phone does: the Intent resolves through the manifest first (test helper). */
public final class StartedScreen {
    private StartedScreen() {}

    /** The started Intent, after checking that the package manager resolves it (an undeclared screen fails here). */
    public static Intent declared(Intent started) {
        assertNotNull("no screen was started", started);
        assertNotNull("not declared in the manifest: " + started.getComponent(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
        return started;
    }

    /** Builds the started screen (checked with {@link #declared}) as the expected activity, set up. */
    public static <T extends Activity> T open(Class<T> expected, Intent started) {
        assertEquals(expected.getName(), declared(started).getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    /** Runs the app's service for the app's bindService, as a phone does once the package manager resolves it (an undeclared service fails here). */
    public static void bindable(Class<? extends Service> service) {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, service);
        assertNotNull("not declared in the manifest: " + bind.getComponent(), app.getPackageManager().resolveService(bind, 0));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), Robolectric.setupService(service).onBind(bind));
    }
}

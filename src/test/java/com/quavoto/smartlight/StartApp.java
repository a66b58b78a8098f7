package com.quavoto.smartlight;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import com.quavoto.lightblesdk.util.MMKVUtils;
import com.quavoto.smartlight.base.api.model.ConstantModel;
import com.quavoto.smartlight.stub.server.StubServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * "Start the program": starts the backend stand-in on 127.0.0.1 and points the app's server setting
 * at it, launches the app's launcher activity (as declared in AndroidManifest.xml) inside
 * Robolectric, follows the screens it starts (printing the path), then writes
 * target/screenshots/StartApp.png and prints the visible views of the screen it ends on.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        MMKVUtils.put(ConstantModel.DO_MAIN_URL, StubServer.shared().baseUrl());
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (launch == null) throw new AssertionError("no launcher activity in manifest");
        ActivityScenario<?> scenario = ActivityScenario.launch(launch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The launcher decides and finishes; follow the screens it starts, as Android would.
        StringBuilder path = new StringBuilder(launch.getComponent().getShortClassName());
        Intent next;
        while ((next = shadowOf((android.app.Application) ctx).getNextStartedActivity()) != null) {
            path.append(" -> ").append(next.getComponent().getShortClassName());
            scenario = ActivityScenario.launch(next);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        System.out.println("Start path: " + path);
        try {
            scenario.onActivity(activity -> {
                try {
                    View root = activity.getWindow().getDecorView();
                    File png = new File("target/screenshots/StartApp.png");
                    ScreenDump.writePng(root, png);
                    String dump = "Launched " + activity.getComponentName().flattenToShortString()
                            + " (" + root.getWidth() + "x" + root.getHeight() + ")\n"
                            + ScreenDump.dumpVisible(root);
                    File txt = new File("target/screenshots/StartApp.txt");
                    Files.write(txt.toPath(), dump.getBytes(StandardCharsets.UTF_8));
                    System.out.println(dump);
                    System.out.println("Screenshot: " + png.getAbsolutePath());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } finally {
            scenario.close();
        }
    }
}

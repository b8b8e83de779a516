package com.garlavio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.devices.StandInDevices;
import stubs.server.CloudServer;

/**
 * The README's start command (`mvn -B -q test -Dtest=StartApp`): boots the app under Robolectric from the manifest,
 * the application and then the launcher activity, with the stand-in cloud server and devices running, follows the activities
 * it starts, prints which activity shows and saves a screenshot of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartApp {

    /** Starts the stand-in server and points the app at it (the setting that AppGlobals reads). */
    public static CloudServer startServer() throws IOException {
        CloudServer server = new CloudServer().start();
        System.setProperty("donner.api.url", server.url());
        return server;
    }

    /** Saves what the activity's window shows as target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        return screenshot(activity.getWindow(), name);
    }

    /** Saves what a window (an activity's or a dialog's) shows as target/screens/NAME.png. */
    public static File screenshot(Window window, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = window.getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        CloudServer server = startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            StandInDevices.start(app);
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                System.out.println("the manifest declares no launcher activity yet");
                return;
            }
            for (int screen = 1; intent != null && screen <= 5; screen++) {
                Class<? extends Activity> type;
                try {
                    type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                } catch (ClassNotFoundException e) {
                    System.out.println("the activity " + intent.getComponent().getClassName() + " is not in the build yet");
                    return;
                }
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                File shot = screenshot(activity, screen + "-" + type.getSimpleName());
                System.out.println("shows " + type.getName() + (activity.isFinishing() ? " (finishing)" : "") + ": " + shot);
                intent = shadowOf(app).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }
}

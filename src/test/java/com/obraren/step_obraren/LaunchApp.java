/*
 * A manual Robolectric run of the whole app rather than a check: it asserts nothing and only
 * prints and saves what the final screen holds. Control passes from the resolved launcher intent
 * through each explicit intent the current activity starts. The view dump and the screenshot
 * therefore describe the last activity reached.
 */
package com.obraren.step_obraren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.obraren.backend.BackendServer;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import static org.robolectric.Shadows.shadowOf;

/**
 * "Runs" the app under Robolectric: starts the manifest's MAIN/LAUNCHER activity, follows the activities
 * it opens, prints the last one's views, and writes a PNG of its window. Not picked up by plain `mvn test` (name doesn't end in Test).
 * The backend stand-in answers from backend-data/ (or -Dbackend.data=DIR) on a free loopback port.
 *   mvn -q test -Dtest=LaunchApp [-Dshot.file=target/launch.png] [-Dlaunch.seconds=5]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        BackendServer backend = BackendServer.start(new File(System.getProperty("backend.data", "backend-data")), 0);
        System.out.println("Backend stand-in at " + backend.url());
        Context app = RuntimeEnvironment.getApplication();
        // Precondition: the manifest must have a launcher activity, or this intent is null and the
        // next statement throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        System.out.println("Launched " + cls.getName() + " in " + app.getClass().getName());
        Intent next;
        // Each pass consumes the intent the current activity started. The chain stops when there
        // is none, or at one without a component, such as an implicit intent, which cannot be
        // built here.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
            cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
            System.out.println("Opened " + cls.getName());
        }

        // Defaults to 0, which skips the loop; 5 gives 50 rounds of 100 ms.
        long seconds = Long.getLong("launch.seconds", 0);   // let Handlers/coroutines run in "real" time
        for (long t = 0; t < seconds * 10; t++) {
            // Advancing the main looper clock and sleeping for the same 100 ms keeps posted delays
            // and work on other threads roughly in step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        dump(root, "");
        // createBitmap rejects a zero width or height, so this relies on setup() having laid out
        // the window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The parent directory must already exist for the stream to open.
        File out = new File(System.getProperty("shot.file", "target/launch.png"));
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /**
     * Prints one line per view, two spaces deeper per level. Text is shown only for TextViews, and
     * the id name only for positive ids, which skips views without one.
     */
    private static void dump(View v, String indent) {
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}

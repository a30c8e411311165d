package com.garmerex.arc.blood;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.garmerex.arc.ApiStandInSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app on the host: the API stand-in on 127.0.0.1, then BootActivity from the launcher's
 * intent, following each activity started and saving a screenshot of each screen under
 * target/screens/. Not part of `mvn test`; run it with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @BeforeClass
    public static void startApi() throws Exception {
        ApiStandInSession.startServer();
    }

    /**
     * Numbers screenshots in the order taken, as in "01-BootActivity.png".
     */
    private int screens;

    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), BootActivity.class);
        Activity activity = Robolectric.buildActivity(BootActivity.class, intent).setup().get();
        while (activity != null) {
            // Let the screen settle (the splash shows part way through its animation), then save it.
            run(Duration.ofMillis(1000));
            save(activity);
            // Run on (the splash for its delays) until the screen starts another or 10 s have passed.
            Intent next = null;
            // 100 rounds of 100 ms give the 10 s limit.
            for (int i = 0; i < 100 && next == null; i++) {
                run(Duration.ofMillis(100));
                next = shadowOf(activity).getNextStartedActivity();
            }
            // Stops at the first screen that starts nothing in time, or starts an intent without
            // an explicit component.
            activity = next == null || next.getComponent() == null ? null
                : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /** Runs the main looper for the given time, letting HTTP answers from other threads arrive. */
    private static void run(Duration time) throws InterruptedException {
        // Runs in 50 ms steps, rounding up: 120 ms gives 3 steps, that is 150 ms. Each step sleeps
        // 5 ms of real time so other threads can post.
        for (long ms = 0; ms < time.toMillis(); ms += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    private void save(Activity activity) throws Exception {
        View view = activity.getWindow().getDecorView();
        // The decor view must already be laid out; zero width or height makes createBitmap throw.
        // At w360dp-h640dp-xhdpi (scale 2) this gives 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory.
        File file = new File("target/screens", String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file);
    }
}

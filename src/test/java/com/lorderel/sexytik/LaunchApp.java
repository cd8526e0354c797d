/*
 * Starts the activity that the package's launch intent names, as a home screen would. launch() is
 * shared with AppTest. The start test then runs the main looper for a second so the ad stubs'
 * delayed answers arrive, draws the window's decor view into a bitmap, and writes it as a PNG.
 */
package com.lorderel.sexytik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app as a launcher does, under Robolectric, and saves a picture of its first screen
 * as target/first-screen.png. Run by name only: see the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    /** Starts the activity of the package's launch intent, as a launcher does. */
    static Activity launch() throws ClassNotFoundException {
        // Under Robolectric the application comes from the manifest, so the launch intent follows
        // its MAIN/LAUNCHER entry.
        Context context = RuntimeEnvironment.getApplication();
        // Returns null when no activity has a launcher entry; launch.getComponent() on the next
        // line would then throw NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> first =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, post-create, resume and making it
        // visible. Ads posted with a delay have not arrived yet, because the main looper has not
        // been advanced.
        return Robolectric.buildActivity(first, launch).setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        // Advances the main looper's clock by one second and runs what falls due, such as the
        // stubs' 100 ms answers to loads made at start, so the picture shows their ads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The decor view holds the whole window, so the picture includes the action bar as well as
        // the content.
        View screen = activity.getWindow().getDecorView();
        // Width and height come from the layout pass that setup() ran; a zero size would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // Resolved against the working directory; FileOutputStream throws if the target folder
        // does not exist.
        File file = new File("target/first-screen.png").getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Bitmap.compress ignores the quality of 100.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getClass().getName() + "; its screen: " + file);
    }
}

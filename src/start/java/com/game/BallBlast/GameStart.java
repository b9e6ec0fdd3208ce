/*
 * Runs as a plain Java program or as a JUnit test. main runs JUnit over this class and turns the
 * result into the exit status. The test finds the launcher activity class from the package's
 * launch intent and builds it through Robolectric's lifecycle. It then advances the paused main
 * looper so posted work runs before the decor view is inspected.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the game the way Android would, with Robolectric as the host: the package's launch intent from the
 * manifest, so GameApplication and then GameActivity. Runs the main looper for 4 s, then prints the view tree and
 * the log and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart {

    public static void main(String[] args) {
        // JUnit honours the @RunWith annotation, so the test runs under Robolectric even when
        // started from main.
        Result result = JUnitCore.runClasses(GameStart.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // The exit status is 0 only when every test passed, 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // which would make the next line throw.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> activityClass =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, post-create and resume and makes it
        // visible, so the view tree is attached and laid out.
        Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();
        // With Robolectric's paused looper, only tasks due within the idled time run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        View decor = activity.getWindow().getDecorView();
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Activity: " + activity.getClass().getName());
        print(decor, "");
        System.out.println("Log:");
        ShadowLog.getLogs().forEach(log -> System.out.println("  " + log.tag + ": " + log.msg));

        // The bitmap takes the decor view's size; a decor that was never laid out has zero size,
        // and createBitmap throws on that.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png");
    }

    /**
     * Depth-first print of each view with its size, indenting two more spaces per level and
     * marking any view that is not VISIBLE as hidden.
     */
    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getName() + " " + view.getWidth() + "x" + view.getHeight()
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}

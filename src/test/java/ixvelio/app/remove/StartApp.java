/*
 * main passes the optional PNG path to the Robolectric run through a system property, runs Launch
 * with JUnitCore, prints the trace of each failure and exits with 0 or 1. Launch starts the splash
 * activity with a launcher intent. It then keeps building whichever activity the current one
 * started, from that activity's recorded intent, until one starts nothing. The print methods walk
 * each screen's content view tree.
 */
package ixvelio.app.remove;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import ixvelio.app.remove.screen.splash.SplashScreenActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not a test): launches the app from the launcher under Robolectric, its host here, and
 * prints what each screen shows until the app settles; with --png FILE it also saves the last screen as a PNG.
 */
public final class StartApp {
    public static void main(String[] args) {
        // The path is set only when there are exactly two arguments and the first is --png;
        // anything else is ignored and no image is written.
        if (args.length == 2 && args[0].equals("--png")) {
            // A system property carries the path because JUnitCore creates the test class itself
            // and passes it no arguments.
            System.setProperty("start.png", args[1]);
        }
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // The exit code tells the caller whether the launch test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(application = IxveLioApplication.class)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity activity = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
            print(activity);
            // Two seconds of simulated main-looper time let the splash screen's delayed work post
            // the next activity before it is read.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            Intent next = shadowOf(activity).getNextStartedActivity();
            while (next != null) {
                // Robolectric only records started intents, so each next screen is built by class
                // name from its intent and given that intent.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                print(activity);
                next = shadowOf(activity).getNextStartedActivity();
            }
            String png = System.getProperty("start.png");
            if (png != null) {
                // Only the last screen is drawn. The decor view's laid-out size gives the bitmap
                // size, and NATIVE graphics mode makes draw produce real pixels.
                View root = activity.getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("saved " + png);
            }
        }

        private static void print(Activity activity) {
            System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
            print(activity.findViewById(android.R.id.content), "  ");
        }

        private static void print(View view, String indent) {
            // Ids print as resource entry names; a view with no id prints none.
            String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            // VISIBLE adds nothing, GONE prints as gone, and any other value prints as invisible.
            String shown = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " [gone]" : " [invisible]";
            System.out.println(indent + view.getClass().getSimpleName() + id + text + shown);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    // Each level of depth adds two spaces of indent.
                    print(group.getChildAt(i), indent + "  ");
                }
            }
        }
    }
}

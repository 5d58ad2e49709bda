/*
 * Robolectric tests for SplashScreenActivity check that a launcher start shows the splash and then
 * opens home, that resume starts AliveMonitorService only until the first_launch flag is stored as
 * false, and that a launcher start that is not the task root finishes at once.
 */
package ixvelio.app.remove.screen.splash;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.util.AliveMonitorService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    /**
     * Both the monitor test and the task-root test start the splash with this launcher intent.
     */
    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    @Test
    public void startShowsTheSplashThenOpensHome() {
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class, LAUNCHER).setup().get();
        assertNotNull(activity.findViewById(R.id.imvCopyright));
        assertNotNull(activity.findViewById(R.id.vAppName));
        // After one second the progress view is hidden, home has been started and the splash is
        // finishing.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.loading_progress).getVisibility());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumeStartsTheMonitorUntilFirstLaunchIsStored() {
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class, LAUNCHER).setup().get();
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(AliveMonitorService.class.getName(), service.getComponent().getClassName());

        // commit() stores first_launch as false before the second splash resumes and reads it.
        activity.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putBoolean("first_launch", false).commit();
        Robolectric.buildActivity(SplashScreenActivity.class, LAUNCHER).setup();
        // After the second start, no further service start is recorded.
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void secondLauncherStartEndsAtOnce() {
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class, LAUNCHER);
        // Marked as not the task root before create, so the activity behaves as if launched on top
        // of an existing task.
        shadowOf(controller.get()).setIsTaskRoot(false);
        SplashScreenActivity activity = controller.create().get();
        assertTrue(activity.isFinishing());
        // It finishes during create, before its layout is set, so the app name view is absent.
        assertNull(activity.findViewById(R.id.vAppName));
    }
}

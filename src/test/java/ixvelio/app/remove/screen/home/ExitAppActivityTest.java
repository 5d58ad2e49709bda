/*
 * Checks that ExitAppActivity inflates a layout and finishes itself after a delay of about one
 * second.
 */
package ixvelio.app.remove.screen.home;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExitAppActivityTest {
    @Test
    public void showsItsLayoutThenFinishesAfterOneSecond() {
        ExitAppActivity activity = Robolectric.buildActivity(ExitAppActivity.class).setup().get();
        assertTrue(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
        // Idling 900 ms leaves the activity running and another 200 ms (1100 ms in total) finishes
        // it, so the delay falls between 0.9 and 1.1 seconds.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }
}

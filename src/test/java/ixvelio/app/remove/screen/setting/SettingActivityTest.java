/*
 * Checks that the terms row opens the terms-of-service address in a browser and logs its event,
 * and that tapping the toggle row flips its switch each time.
 */
package ixvelio.app.remove.screen.setting;

import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ixvelio.app.remove.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Test
    public void termsOpenInTheBrowserAndARowTapFlipsItsSwitch() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.rowTerms).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The address comes from the terms_of_service_url string resource.
        assertEquals(activity.getString(R.string.terms_of_service_url), intent.getDataString());
        List<String> events = FirebaseAnalytics.getInstance(activity).a.events;
        assertEquals("SETTING_CLICK_TOS", events.get(events.size() - 1));

        // The switch starts off, and each row tap flips it: on, then off again.
        assertFalse(activity.binding.toggleSwitch.isChecked());
        activity.findViewById(R.id.rowToggle).performClick();
        assertTrue(activity.binding.toggleSwitch.isChecked());
        activity.findViewById(R.id.rowToggle).performClick();
        assertFalse(activity.binding.toggleSwitch.isChecked());
    }
}

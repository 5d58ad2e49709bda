package ixvelio.app.remove.screen.enhance;

import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ixvelio.app.remove.R;
import purchase.Tresure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnhanceImageActivityTest {
    private final EnhanceImageActivity activity = Robolectric.buildActivity(EnhanceImageActivity.class).setup().get();

    @After
    public void unpaid() {
        Tresure.setPurchasedForTest(false);
    }

    @Test
    public void zoom2SwapsTheButtonsAndAppliesFactor2() {
        activity.findViewById(R.id.zoom2Button).performClick();
        assertFalse(activity.binding.zoom2Button.isEnabled());
        assertTrue(activity.binding.zoom4Button.isEnabled());
        assertEquals(2, activity.getViewModel().getAction().factor);
    }

    @Test
    public void zoom4OpensPremiumForAFreeUserAndAppliesFactor4ForAPremiumOne() {
        activity.findViewById(R.id.zoom4Button).performClick();
        Intent premium = shadowOf(activity).getNextStartedActivity();
        assertEquals("select_enhance_quality", premium.getStringExtra("source"));
        assertTrue(activity.binding.zoom4Button.isEnabled());

        Tresure.setPurchasedForTest(true);
        activity.findViewById(R.id.zoom4Button).performClick();
        assertEquals(4, activity.getViewModel().getAction().factor);
        FirebaseAnalytics.Recorder log = FirebaseAnalytics.getInstance(activity).a;
        assertEquals("4", log.params.get(log.params.size() - 1).getString("zoom_factor"));
    }
}

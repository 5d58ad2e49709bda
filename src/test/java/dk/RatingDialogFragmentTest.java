/*
 * Drives RatingDialogFragment inside a SettingActivity and checks star selection, the three
 * outcomes of the rate button, close and exit, and when the ad row shows. Each test starts from a
 * dialog shown with ads allowed. The show helper wires counters to the dismiss and exit callbacks
 * and overwrites the binding field, so the helpers and assertions always read the latest dialog's
 * views. The submitted flag is read from the snap_edit shared preferences.
 */
package dk;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import bk.RatingDialogBinding;
import ixvelio.app.remove.R;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.setting.SettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogFragmentTest {
    private SettingActivity host;
    private RatingDialogFragment dialog;
    private RatingDialogBinding binding;
    /**
     * The counters outlive each shown dialog, so a second show in the same test adds to the same
     * totals.
     */
    private final AtomicInteger dismissed = new AtomicInteger();
    private final AtomicInteger exited = new AtomicInteger();

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        dialog = show(true);
    }

    private RatingDialogFragment show(boolean showAds) {
        RatingDialogFragment fragment = RatingDialogFragment.companion.newInstance(showAds);
        // Kotlin function-type listeners must return a value when written in Java; null is
        // returned because only the counters matter here.
        fragment.onDismissListener = () -> { dismissed.incrementAndGet(); return null; };
        fragment.onExitListener = () -> { exited.incrementAndGet(); return null; };
        fragment.show(host.getSupportFragmentManager(), "rating");
        // Runs the pending show transaction so the binding exists before it is read.
        ShadowLooper.idleMainLooper();
        binding = fragment.getBinding();
        return fragment;
    }

    private int highlighted() {
        int count = 0;
        for (ImageView star : new ImageView[] {binding.btnStar1, binding.btnStar2, binding.btnStar3, binding.btnStar4, binding.btnStar5}) {
            // A star counts as lit when its drawable was inflated from the highlight resource,
            // which Robolectric's drawable shadow records.
            if (shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.ic_star_highlight) {
                count++;
            }
        }
        return count;
    }

    private boolean submitted() {
        // Mode 0 is MODE_PRIVATE; a missing key reads as false.
        return host.getSharedPreferences("snap_edit", 0).getBoolean("submitted_rating", false);
    }

    @Test
    public void starsHighlightAsManyAsTapped() {
        View[] stars = {binding.btnStar1, binding.btnStar2, binding.btnStar3, binding.btnStar4};
        // Tapping star i+1 sets the rating to i+1 and lights exactly that many stars; for example,
        // the third tap lights three. The animated star stays visible throughout.
        for (int i = 0; i < stars.length; i++) {
            stars[i].performClick();
            assertEquals(i + 1, dialog.rating);
            assertEquals(i + 1, highlighted());
            assertEquals(View.VISIBLE, binding.lottieStar.getVisibility());
        }
        // Tapping the animated star lights all five, shows the static fifth star and hides the
        // animation.
        binding.lottieStar.performClick();
        assertEquals(5, highlighted());
        assertEquals(View.VISIBLE, binding.btnStar5.getVisibility());
        assertEquals(View.INVISIBLE, binding.lottieStar.getVisibility());
        binding.btnStar2.performClick();
        binding.btnStar5.performClick();
        // Tapping star two and then star five ends at 5, so the rating follows the last tap.
        assertEquals(5, dialog.rating);
    }

    @Test
    public void rateWithFiveOpensTheStoreListingAndStoresTheRating() {
        // Five stars take the store path.
        binding.lottieStar.performClick();
        binding.btnRate.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals("market://details?id=ixvelio.app.remove", intent.getDataString());
        assertTrue(submitted());
        // Rating calls the dismiss listener once, but the fragment is only removed after the
        // looper runs the dismissal.
        assertEquals(1, dismissed.get());
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void rateWithFewerStarsOpensTheFeedbackMail() {
        // Three stars, which is fewer than five, lead to a mail intent instead of the store.
        binding.btnStar3.performClick();
        binding.btnRate.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("support@mail.example", intent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(submitted());
    }

    @Test
    public void rateWithNoStarShowsTheToastAndStays() {
        // With no star tapped, rating shows a toast, saves no flag and leaves the dialog open.
        binding.btnRate.performClick();
        assertEquals(host.getString(R.string.popup_rating_toast_no_rating), ShadowToast.getTextOfLatestToast());
        assertFalse(submitted());
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isAdded());
    }

    @Test
    public void closeAndExitDoWhatTheirListenersSay() {
        binding.btnClose.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, dismissed.get());
        assertFalse(dialog.isAdded());
        // Closing is not a rating, so the flag stays false.
        assertFalse(submitted());

        // A second dialog with ads off is shown to check exit; the dismiss count from the close
        // above is not checked again.
        dialog = show(false);
        binding.btnExit.performClick();
        assertEquals(1, exited.get());
    }

    @Test
    public void theAdRowShowsOnlyWhenAskedForAndAnAdIsLoaded() {
        // The setUp dialog asked for ads, but none is loaded yet, so the row stays hidden.
        assertEquals(View.GONE, binding.nativeAd.getVisibility());
        // AdsService.nativeAd is static shared state; the finally block clears it so later tests
        // see no ad.
        AdsService.nativeAd = new ka.LoadedNativeAd();
        try {
            dialog.dismiss();
            // Here an ad is loaded but not asked for, so the row is still hidden. Both shows stack
            // dialogs on the same host, and binding points at the newest one.
            show(false);
            assertEquals(View.GONE, binding.nativeAd.getVisibility());
            show(true);
            assertEquals(View.VISIBLE, binding.nativeAd.getVisibility());
        } finally {
            AdsService.nativeAd = null;
        }
    }
}

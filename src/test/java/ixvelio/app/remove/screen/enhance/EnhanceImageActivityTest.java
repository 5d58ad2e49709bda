/*
 * Robolectric tests open EnhanceImageActivity on a small red PNG and check the zoom buttons, the
 * tier dialog and sheet, premium gating, the before/after slider and the retry-ad dialog. Premium
 * gating follows the static flag set by Tresure.setPurchasedForTest, which the @After hook clears
 * so one test's purchase cannot leak into the next. Analytics checks read the last entry of the
 * FirebaseAnalytics Recorder's params or events lists, so each one assumes the tapped control
 * logged the most recent event.
 */
package ixvelio.app.remove.screen.enhance;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import dialogs.EnhanceTierDialog;
import dialogs.TierSelectSheet;
import dk.AlertDialogFragment;
import ixvelio.app.remove.R;
import processing.ProcessState;
import purchase.Tresure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnhanceImageActivityTest {
    private EnhanceImageActivity activity;

    @Before
    public void openOnAPhoto() throws Exception {
        // The photo goes in the app cache dir so the activity can decode it from a file Uri; 8x8
        // keeps decoding cheap, and the solid red fill is what the enhance test compares against
        // at pixel (0,0).
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // Try-with-resources closes the stream before the activity is built, so the file is
        // complete when it is read; lossless PNG keeps the red exact.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setup() runs create, start and resume, so the bindings and the tier dialog already exist
        // when each test body starts.
        activity = Robolectric.buildActivity(EnhanceImageActivity.class, new Intent().setData(Uri.fromFile(photo))).setup().get();
    }

    @After
    public void unpaid() {
        // Resets the static purchased flag; without this, a test that sets it true would make
        // every later test see a premium user.
        Tresure.setPurchasedForTest(false);
    }

    @Test
    public void zoom2SwapsTheButtonsAndAppliesFactor2() {
        // The active zoom is shown by disabling its button, so after tapping 2x the 2x button is
        // off and 4x stays tappable.
        activity.findViewById(R.id.zoom2Button).performClick();
        assertFalse(activity.binding.zoom2Button.isEnabled());
        assertTrue(activity.binding.zoom4Button.isEnabled());
        assertEquals(2, activity.getViewModel().getAction().factor);
    }

    @Test
    public void zoom4OpensPremiumForAFreeUserAndAppliesFactor4ForAPremiumOne() {
        // For a free user the 4x tap only opens the premium screen with source
        // "select_enhance_quality"; 4x staying enabled shows the factor was not switched.
        activity.findViewById(R.id.zoom4Button).performClick();
        Intent premium = shadowOf(activity).getNextStartedActivity();
        assertEquals("select_enhance_quality", premium.getStringExtra("source"));
        assertTrue(activity.binding.zoom4Button.isEnabled());

        Tresure.setPurchasedForTest(true);
        activity.findViewById(R.id.zoom4Button).performClick();
        assertEquals(4, activity.getViewModel().getAction().factor);
        // The newest params bundle belongs to the 4x tap, so its zoom_factor must be the string
        // "4", not an int.
        FirebaseAnalytics.Recorder log = FirebaseAnalytics.getInstance(activity).a;
        assertEquals("4", log.params.get(log.params.size() - 1).getString("zoom_factor"));
    }

    /**
     * Drains the main looper so pending fragment transactions commit, then returns the first
     * attached fragment of the given type, or null when none is attached, which tests use to prove
     * a dialog was dismissed.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    @Test
    public void standardEnhancesAt2xPublishingTheUploadProgressThenTheResultInTheSliderThatFollowsTheSeekBar() throws Exception {
        // The tier dialog is found without any click, so it is shown on launch; picking Standard
        // applies 2x at once, as the disabled 2x button shows.
        shown(EnhanceTierDialog.class).requireView().findViewById(R.id.btnStandard).performClick();
        assertFalse(activity.binding.zoom2Button.isEnabled());
        // The enhancement runs off the main thread, so this waits by hand: when the main looper is
        // idle it sleeps 5 ms for background work to post, otherwise it runs a single task, so the
        // Uploading state is seen before a later state replaces it, which a full idle() could skip
        // past.
        while (!(activity.getViewModel().state.getValue() instanceof ProcessState.Uploading)) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(5); else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(100, ((ProcessState.Uploading) activity.getViewModel().state.getValue()).getProgress());

        ImageView after = activity.findViewById(R.id.afterImage);
        // Polls up to 500 times at 10 ms, about five seconds, and stops as soon as the result
        // drawable is set.
        for (int i = 0; i < 500 && after.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Color.RED, ((BitmapDrawable) after.getDrawable()).getBitmap().getPixel(0, 0));
        // A non-zero width keeps the clip checks below from passing trivially as 0 == 0.
        assertNotEquals(0, after.getWidth());
        // The result view's clip starts at half its width, and setting the seek bar to 2500 moves
        // it to a quarter; for a width of 400 that is 200, then 100.
        assertEquals(after.getWidth() / 2, after.getClipBounds().left);
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(2500);
        assertEquals(after.getWidth() / 4, after.getClipBounds().left);
    }

    @Test
    public void proOpensThePlansAndComingBackUnboughtOffersTheStandardSheet() {
        FirebaseAnalytics.Recorder log = FirebaseAnalytics.getInstance(activity).a;
        // Choosing Pro logs tier "pro" and dismisses the tier dialog before the plans screen
        // returns.
        shown(EnhanceTierDialog.class).requireView().findViewById(R.id.btnPro).performClick();
        assertEquals("pro", log.params.get(log.params.size() - 1).getString("tier"));
        assertNull(shown(EnhanceTierDialog.class));
        // Runs twice: each pass cancels the plans screen, which brings up the TierSelectSheet,
        // taps one of its buttons (close first, then the first option), checks the sheet is gone,
        // and taps 4x, which for a free user opens the plans screen read by the next pass.
        for (int button : new int[]{R.id.btnClose, R.id.btnFirst}) {
            assertTrue(activity.binding.zoom2Button.isEnabled());
            Intent premium = shadowOf(activity).getNextStartedActivityForResult().intent;
            shadowOf(activity).receiveResult(premium, Activity.RESULT_CANCELED, null);
            shown(TierSelectSheet.class).requireView().findViewById(button).performClick();
            assertNull(shown(TierSelectSheet.class));
            activity.findViewById(R.id.zoom4Button).performClick();
        }
        // Only the first-option pass applies a zoom, so 2x ends up disabled here while it stayed
        // enabled after the close pass.
        assertFalse(activity.binding.zoom2Button.isEnabled());
        assertTrue(log.events.contains("POPUP_SELECT_TIER_TAP"));
    }

    @Test
    public void watchAgainRetriesTheAdThenClosesAndCancelClosesTheScreen() {
        // retryWatchAd is called directly to show the retry dialog without running an ad.
        activity.retryWatchAd();
        DialogFragment first = shown(AlertDialogFragment.class);
        ((AlertDialog) first.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button retries, which removes the first dialog and shows a new instance
        // rather than reusing it.
        DialogFragment second = shown(AlertDialogFragment.class);
        assertFalse(first.isAdded());
        assertNotEquals(first, second);
        ((AlertDialog) second.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button dismisses the dialog and finishes the screen.
        assertNull(shown(AlertDialogFragment.class));
        assertTrue(activity.isFinishing());
    }
}

/*
 * Checks that Save in RestyleActivity logs the style and counts the save while free saves remain,
 * that it opens the download sheet once the configured free count is used up, and that only a
 * RESULT_OK return from premium refreshes the pro state.
 */
package ixvelio.app.remove.screen.restyle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ixvelio.app.remove.R;
import purchase.Tresure;
import viewmodel.RestyleViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RestyleActivityTest {
    /**
     * Both the purchased flag and the remote config defaults are static, and this test changes
     * both, so they are reset after it.
     */
    @After
    public void unpaid() {
        Tresure.setPurchasedForTest(false);
        FirebaseRemoteConfig.INSTANCE.setDefaultsAsync(Collections.emptyMap());
    }

    @Test
    public void saveLogsTheStyleAndSavesWhileSavesAreFreeAndAResultFromPremiumRefreshes() {
        RestyleActivity activity = Robolectric.buildActivity(RestyleActivity.class).setup().get();
        RestyleViewModel model = activity.getViewModel();
        // The state is set directly with the style id "cartoon" and a 4x4 bitmap, so Save has an
        // image without running a restyle.
        model.state.setValue(new RestyleViewModel.State("cartoon", null, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), false));
        activity.findViewById(R.id.btnSave).performClick();
        FirebaseAnalytics.Recorder log = FirebaseAnalytics.getInstance(activity).a;
        // lastIndexOf finds the save event, and the params bundle at the same index holds its
        // style_id.
        int save = log.events.lastIndexOf("EDITOR_RESTYLE_CLICK_SAVE");
        assertEquals("cartoon", log.params.get(save).getString("style_id"));
        assertEquals(1, activity.getSharedPreferences("snap_edit", 0).getInt("SAVED_IMAGE_COUNT", 0));

        // With the free saves used up, Save offers the download sheet instead of saving.
        FirebaseRemoteConfig.INSTANCE.setDefaultsAsync(Collections.singletonMap("CONFIG", "{\"maxFreeDownloadCount\":1}"));
        // With maxFreeDownloadCount 1 and one save already counted, Save shows the download sheet
        // and the count stays at 1.
        activity.findViewById(R.id.btnSave).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("DownloadEnhanceImageFragment") != null);
        assertEquals(1, activity.getSharedPreferences("snap_edit", 0).getInt("SAVED_IMAGE_COUNT", 0));

        activity.findViewById(R.id.btnPremium).performClick();
        Intent premium = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The flag is set before the results arrive, so only the result code decides whether the
        // state is refreshed: CANCELED leaves isPro false, OK makes it true.
        Tresure.setPurchasedForTest(true);
        shadowOf(activity).receiveResult(premium, Activity.RESULT_CANCELED, null);
        assertFalse(model.state.getValue().isPro());
        shadowOf(activity).receiveResult(premium, Activity.RESULT_OK, null);
        assertTrue(model.state.getValue().isPro());
    }
}

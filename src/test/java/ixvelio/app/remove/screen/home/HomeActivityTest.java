/*
 * Robolectric tests for HomeActivity check that each home button, the tools sheet and the settings
 * button start the right screen with the right extras, and that leaving goes through the rating
 * prompt or straight to the exit screen. Every test starts with the media-images permission
 * granted, so tool buttons open the picker directly; one test denies it to see the permission
 * request instead. Started intents are popped one at a time from the activity shadow, and
 * analytics are checked through the last event in the FirebaseAnalytics Recorder.
 */
package ixvelio.app.remove.screen.home;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;


import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import dk.RatingDialogFragment;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.BottomSheetToolsView;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.setting.SettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity activity;
    /**
     * Kept so tests can pop the intents the activity started, one per call.
     */
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built so tool taps skip the permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadow = shadowOf(activity);
    }

    /**
     * Returns null when the click started nothing.
     */
    private Intent clickAndGetStarted(int id) {
        activity.findViewById(id).performClick();
        return shadow.getNextStartedActivity();
    }

    /**
     * Throws if no event has been logged yet.
     */
    private String lastEvent() {
        List<String> events = FirebaseAnalytics.getInstance(activity).a.events;
        return events.get(events.size() - 1);
    }

    @Test
    public void proIconAndBannerOpenPremiumWithTheirSource() {
        Intent pro = clickAndGetStarted(R.id.btnPro);
        assertEquals(PremiumPlanActivity.class.getName(), pro.getComponent().getClassName());
        assertEquals("home_pro_icon", pro.getStringExtra("source"));
        assertEquals("home_banner", clickAndGetStarted(R.id.vBanner).getStringExtra("source"));
    }

    @Test
    public void toolButtonsOpenThePickerOfTheirToolOnceThePermissionIsGranted() {
        // The FEATURE extra tells the picker which tool opened it, and each tool button also logs
        // its own event.
        assertEquals("ENHANCE", clickAndGetStarted(R.id.btnEnhance).getStringExtra("FEATURE"));
        assertEquals("HOMEPAGE_CLICK_BUTTON_ENHANCE", lastEvent());
        assertEquals("REMOVAL", clickAndGetStarted(R.id.btnTryNow).getStringExtra("FEATURE"));
        assertEquals("HOMEPAGE_CLICK_TRY_NOW", lastEvent());
        assertEquals("RESTYLE", clickAndGetStarted(R.id.btnRestyle).getStringExtra("FEATURE"));
    }

    @Test
    public void withoutThePermissionItIsAskedForFirst() {
        // Denied after setup, so the permission is checked on each click rather than once at
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity.findViewById(R.id.btnEnhance).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        // A second null intent shows the picker was not started alongside the permission request.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void toolsSheetClosesAndOpensTheChosenTool() {
        BottomSheetToolsView sheet = activity.findViewById(R.id.toolsView);
        activity.findViewById(R.id.fabTools).performClick();
        assertEquals(View.VISIBLE, sheet.getVisibility());
        // Choosing a tool hides the sheet and opens the picker for that tool.
        sheet.findViewById(R.id.toolRemoveObject).performClick();
        assertEquals(View.GONE, sheet.getVisibility());
        assertEquals("REMOVAL", shadow.getNextStartedActivity().getStringExtra("FEATURE"));
        // The tools button turned back to closed, so one tap opens the sheet again.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.fabTools).performClick();
        assertEquals(View.VISIBLE, sheet.getVisibility());
        // Each sheet item maps to its own FEATURE, including ANIME, which has no button on the
        // home screen.
        assertEquals("ENHANCE", clickAndGetStarted(R.id.toolEnhance).getStringExtra("FEATURE"));
        assertEquals("RESTYLE", clickAndGetStarted(R.id.toolRestyle).getStringExtra("FEATURE"));
        assertEquals("ANIME", clickAndGetStarted(R.id.toolAnime).getStringExtra("FEATURE"));
    }

    @Test
    public void settingsOpensTheSettingsScreen() {
        assertEquals(SettingActivity.class.getName(), clickAndGetStarted(R.id.btnSetting).getComponent().getClassName());
    }

    @Test
    public void leavingOffersTheRatingPromptWhoseExitLeadsToTheExitScreen() {
        activity.onBackPressed();
        // The rating dialog is added by a fragment transaction, so the looper must run before it
        // can be found by its "rating" tag.
        ShadowLooper.idleMainLooper();
        RatingDialogFragment dialog = (RatingDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("rating");
        assertEquals(View.VISIBLE, dialog.getBinding().btnExit.getVisibility());
        // Exiting through the rating dialog both starts the exit screen and finishes home.
        dialog.getBinding().btnExit.performClick();
        assertEquals(ExitAppActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterARatingLeavingGoesStraightToTheExitScreen() {
        // commit() writes synchronously, so the flag is stored before the back press reads it, and
        // the rating dialog is skipped.
        activity.getSharedPreferences("snap_edit", 0).edit().putBoolean("submitted_rating", true).commit();
        activity.onBackPressed();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("rating"));
        assertEquals(ExitAppActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}

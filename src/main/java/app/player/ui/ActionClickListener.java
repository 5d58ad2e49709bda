/*
 * Routes a single View click to one of several actions picked by the integer type fixed at
 * construction, casting the stored target to the class that action expects. Type 0 forwards to the
 * player controls controller, types 1 and 2 dismiss a dialog or a bottom sheet, and type 3 either
 * opens the premium plan screen or switches the enhance screen to 4x zoom and logs an analytics
 * event. Any other type logs a terms-of-service click and opens that page in a browser. Both
 * analytics branches share one lazily created FirebaseAnalytics instance held in AnalyticsHolder.
 */
package app.player.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import analytics.AnalyticsHolder;

import com.google.firebase.analytics.FirebaseAnalytics;

import databinding.ActivityEnhanceImageBinding;

import dk.PromptDialog;

import enhance.EnhanceHelper;

import firebase.FirebaseApp;

import premium.PremiumCheck;

import kotlin.jvm.internal.Intrinsics;

import sheet.MenuBottomSheet;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.setting.SettingActivity;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.os.BundleKt;

/**
 * Click listener that dispatches to one of several screens, selected by {@code type}.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 3 have their own case, and every other value
     * falls into the settings branch, so target must be an instance of the class that branch casts
     * to or the click throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: // player controls click
                PlayerControlsController.handleClick((PlayerControlsController) target, v);
                break;
            case 1: // dismiss dialog
                PromptDialog dialog = (PromptDialog) target;
                // A null target passes the cast, but this check then throws before dismiss is
                // reached.
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                break;
            case 2: // dismiss bottom sheet
                MenuBottomSheet bottomSheet = (MenuBottomSheet) target;
                Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
                bottomSheet.dismiss();
                break;
            case 3: // select 4x zoom, premium only
                EnhanceImageActivity enhanceActivity = (EnhanceImageActivity) target;
                Intrinsics.checkNotNullParameter(enhanceActivity, "this$0");
                boolean isPro;
                try {
                    // runBlocking holds the calling thread until PremiumCheck returns its Boolean.
                    // An interrupted wait counts as non-premium, so the paywall is shown rather
                    // than the zoom being unlocked.
                    isPro = (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new PremiumCheck(null));
                } catch (InterruptedException e) {
                    isPro = false;
                }
                if (!isPro) {
                    // Non-premium users go to the premium plan screen through the activity's
                    // launcher, tagged with a source extra that names this entry point.
                    ActivityResultLauncher<Intent> launcher = enhanceActivity.premiumLauncher;
                    Intent intent = new Intent(enhanceActivity, PremiumPlanActivity.class);
                    intent.putExtra("source", "select_enhance_quality");
                    launcher.launch(intent, null);
                } else {
                    ActivityEnhanceImageBinding binding = enhanceActivity.binding;
                    Intrinsics.checkNotNull(binding);
                    // The chosen 4x button is disabled and 2x re-enabled, so only the other factor
                    // stays selectable; FeatureClickListener type 5 does the reverse.
                    binding.zoom4Button.setEnabled(false);
                    ActivityEnhanceImageBinding binding2 = enhanceActivity.binding;
                    Intrinsics.checkNotNull(binding2);
                    binding2.zoom2Button.setEnabled(true);
                    EnhanceHelper.applyZoom(enhanceActivity.getViewModel(), 4, false, 2);
                    Bundle bundle = new Bundle();
                    Pair[] pairArr = new Pair[1];
                    pairArr[0] = new Pair<>("zoom_factor", String.valueOf(4));
                    bundle.putAll(BundleKt.bundleOf(pairArr));
                    // Double-checked locking: the outer check skips the lock once the instance
                    // exists, and the inner check stops a second thread that waited on the lock
                    // from creating another one.
                    if (AnalyticsHolder.analytics == null) {
                        synchronized (AnalyticsHolder.lock) {
                            if (AnalyticsHolder.analytics == null) {
                                FirebaseApp app = FirebaseApp.getInstance();
                                app.checkNotDeleted();
                                AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(app.applicationContext);
                            }
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
                    Intrinsics.checkNotNull(firebaseAnalytics);
                    // Logs the zoom event with zoom_factor "4" taken from the bundle built above.
                    firebaseAnalytics.a.c(null, "EDITOR_ENHANCE_CLICK_ZOOM", bundle, false, true, null);
                }
                break;
            default: // open terms of service
                SettingActivity settingActivity = (SettingActivity) target;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                Bundle bundle2 = new Bundle();
                if (AnalyticsHolder.analytics == null) {
                    synchronized (AnalyticsHolder.lock) {
                        if (AnalyticsHolder.analytics == null) {
                            FirebaseApp app2 = FirebaseApp.getInstance();
                            app2.checkNotDeleted();
                            AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(app2.applicationContext);
                        }
                    }
                }
                FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                Intrinsics.checkNotNull(analytics);
                analytics.a.c(null, "SETTING_CLICK_TOS", bundle2, false, true, null);
                // The URL is read from a string resource at click time and sent as an ACTION_VIEW
                // intent.
                Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(settingActivity.getString(R.string.terms_of_service_url)));
                try {
                    // Any exception from startActivity, such as ActivityNotFoundException when no
                    // app can handle the intent, is swallowed, so the click then does nothing
                    // instead of crashing.
                    settingActivity.startActivity(browserIntent);
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}

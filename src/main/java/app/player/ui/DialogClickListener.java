/*
 * Runs one of six click actions, chosen by the type code fixed at construction, with target cast
 * to the class that code expects. Codes 0 to 4 have their own case, and any other value opens the
 * premium screen from HomeActivity. Branches 2 and 4 create the shared AnalyticsHolder.instance on
 * first use under AnalyticsHolder.lock before sending an event.
 */
package app.player.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AnalyticsHolder;

import androidx.core.os.BundleKt;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;

import dialogs.EnhanceTierDialog;
import dialogs.ToolDialog;

import firebase.FirebaseApp;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.customview.DetectedObjectsView;
import ixvelio.app.remove.network.model.ObjectType;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch; values outside 0 to 4 all open PremiumPlanActivity.
     */
    public final int type;
    public final Object target;

    public DialogClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                androidx.media3.ui.c_2.j_2 textAdapter = (androidx.media3.ui.c_2.j_2) this.target;
                Player player = textAdapter.this$0$.u0;
                if (player != null) {
                    TrackSelectionParameters params = player.getTrackSelectionParameters();
                    // Clears the overrides for track type 3 (text in media3's C constants); -3 has
                    // every bit set except the bit of value 2, so only that selection flag is
                    // still respected.
                    textAdapter.this$0$.u0.setTrackSelectionParameters(params.buildUpon().clearOverridesOfType(3).setIgnoredTextSelectionFlags(-3).build());
                    // P0 is dismissed only when a player was present; with none, the click has no
                    // effect.
                    textAdapter.this$0$.P0.dismiss();
                }
                return;
            }
            case 1: {
                DetectedObjectsView objectsView = (DetectedObjectsView) this.target;
                Intrinsics.checkNotNullParameter(objectsView, "this$0");
                ObjectType selectedType = objectsView.selectedType;
                ObjectType person = ObjectType.person;
                // Clicking person while person is already selected does nothing, so onTypeChanged
                // fires only on a real change and always before selectType.
                if (selectedType != person) {
                    Function0<Unit> onTypeChanged = objectsView.onTypeChanged;
                    if (onTypeChanged != null) {
                        onTypeChanged.invoke();
                    }
                    objectsView.selectType(person);
                }
                return;
            }
            case 2: {
                EnhanceTierDialog tierDialog = (EnhanceTierDialog) this.target;
                EnhanceTierDialog.Companion companion = EnhanceTierDialog.companion;
                Intrinsics.checkNotNullParameter(tierDialog, "this$0");
                Bundle bundle = new Bundle();
                // The tier "pro" goes with the event, so this tap can be told apart from the
                // standard tap in PlanClickListener, which sends the same event name.
                bundle.putAll(BundleKt.bundleOf(new Pair<>("tier", "pro")));
                if (AnalyticsHolder.instance == null) {
                    synchronized (AnalyticsHolder.lock) {
                        if (AnalyticsHolder.instance == null) {
                            FirebaseApp app = FirebaseApp.b();
                            app.a();
                            AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.a);
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.instance;
                Intrinsics.checkNotNull(firebaseAnalytics);
                // Sends POPUP_ENHANCE_SELECT_TIER_TAP through the instance's a.c call before
                // notifying anyone.
                firebaseAnalytics.a.c(null, "POPUP_ENHANCE_SELECT_TIER_TAP", bundle, false, true, null);
                EnhanceTierDialog.Listener listener = tierDialog.listener;
                if (listener != null) {
                    listener.onProSelected();
                }
                // close() runs whether or not a listener was set, and only after the listener has
                // heard the choice.
                tierDialog.close();
                return;
            }
            case 3: {
                ToolDialog toolDialog = (ToolDialog) this.target;
                Intrinsics.checkNotNullParameter(toolDialog, "this$0");
                Function0<Unit> secondaryAction = toolDialog.secondaryAction;
                // With no secondaryAction set, the click does nothing, and the dialog stays open
                // either way.
                if (secondaryAction != null) {
                    secondaryAction.invoke();
                }
                return;
            }
            case 4: {
                EditPhotoActivity editPhotoActivity = (EditPhotoActivity) this.target;
                Intrinsics.checkNotNullParameter(editPhotoActivity, "this$0");
                Bundle bundle = new Bundle();
                if (AnalyticsHolder.instance == null) {
                    synchronized (AnalyticsHolder.lock) {
                        if (AnalyticsHolder.instance == null) {
                            FirebaseApp app = FirebaseApp.b();
                            app.a();
                            AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.a);
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.instance;
                Intrinsics.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.a.c(null, "TUTORIAL_VIEW_AUTO_AI_CLICK_DISMISS", bundle, false, true, null);
                // The dismiss event is sent first, then the tutorial is taken down.
                editPhotoActivity.dismissAutoAiTutorial();
                return;
            }
            default: {
                Activity activity = (HomeActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, PremiumPlanActivity.class);
                // Passes home_pro_icon under the extra key "source", so the premium screen can
                // tell where it was opened from.
                intent.putExtra("source", "home_pro_icon");
                activity.startActivity(intent);
                return;
            }
        }
    }
}

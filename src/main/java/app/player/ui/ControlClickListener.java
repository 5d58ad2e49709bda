/*
 * Routes a click to one of eight actions, chosen by the type code given at construction, and casts
 * target to the class that code expects. Codes 0 to 6 each have a case, and any other value runs
 * the premium restore branch. Branch 6 and the default branch share AnalyticsHolder.instance,
 * which is created on first use under AnalyticsHolder.lock. Branches 1 to 6 and the default branch
 * check target with Kotlin's null check before using it.
 */
package app.player.ui;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AnalyticsHolder;

import billing.PremiumViewModel;
import billing.RestorePurchasesTask;

import dialogs.ConfirmDialog;
import dialogs.ToolDialog;

import firebase.FirebaseApp;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Objects;

import androidx.lifecycle.ViewModelKt;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Util;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import sheets.InfoBottomSheet;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.BottomSheetToolsView;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

public final class ControlClickListener implements View.OnClickListener {
    /**
     * Selects the branch; values outside 0 to 6 all go to the PremiumPlanActivity branch.
     */
    public final int type;
    /**
     * Receiver of the action; its runtime class must match the class used by the branch for type.
     */
    public final Object target;

    public ControlClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                androidx.media3.ui.c_2.b_2 adapter = (androidx.media3.ui.c_2.b_2) this.target;
                Player player = adapter.this$0$.u0;
                // With no player in u0, the click does nothing and nothing is dismissed.
                if (player != null) {
                    TrackSelectionParameters params = player.getTrackSelectionParameters();
                    Player player1 = adapter.this$0$.u0;
                    int sdkInt = Util.SDK_INT;
                    // Clears the overrides for track type 1 (audio in media3's C constants) and
                    // re-enables that type, so selection goes back to automatic.
                    player1.setTrackSelectionParameters(params.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build());
                    androidx.media3.ui.c_2 controlView = adapter.this$0$;
                    androidx.media3.ui.c_2.h_2 settingsAdapter = controlView.N0;
                    String string = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    // Slot 1 of the settings adapter's e array gets the localized auto label only
                    // after the new parameters have been applied.
                    settingsAdapter.e[1] = string;
                    adapter.this$0$.P0.dismiss();
                }
                return;
            case 1:
                BottomSheetToolsView bottomSheetToolsView = (BottomSheetToolsView) this.target;
                Intrinsics.checkNotNullParameter(bottomSheetToolsView, "this$0");
                // Same hide-then-notify order as the remove tool, but it reports RESTYLE.
                BottomSheetToolsView.Tool tool = BottomSheetToolsView.Tool.RESTYLE;
                bottomSheetToolsView.hide();
                BottomSheetToolsView.Listener listener = bottomSheetToolsView.listener;
                if (listener != null) {
                    listener.onToolSelected(tool);
                    return;
                }
                return;
            case 2:
                ConfirmDialog confirmDialog = (ConfirmDialog) this.target;
                Intrinsics.checkNotNullParameter(confirmDialog, "this$0");
                Function0<Unit> onConfirm = confirmDialog.onConfirm;
                // The confirm action runs before dismiss(). dismiss() is called even when
                // onConfirm is null.
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
                confirmDialog.dismiss();
                return;
            case 3:
                ToolDialog toolDialog = (ToolDialog) this.target;
                Intrinsics.checkNotNullParameter(toolDialog, "this$0");
                // With no primaryAction set, the click does nothing; unlike the confirm branch,
                // this branch never dismisses the dialog.
                Function0<Unit> primaryAction = toolDialog.primaryAction;
                if (primaryAction != null) {
                    primaryAction.invoke();
                    return;
                }
                return;
            case 4:
                BottomSheetDialogFragment bottomSheet = (InfoBottomSheet) this.target;
                Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
                // Closes the sheet and does nothing else.
                bottomSheet.dismiss();
                return;
            case 5:
                EditPhotoActivity editPhotoActivity = (EditPhotoActivity) this.target;
                Intrinsics.checkNotNullParameter(editPhotoActivity, "this$0");
                // All of the work is done in handleActionClick.
                editPhotoActivity.handleActionClick();
                return;
            case 6:
                HomeActivity homeActivity = (HomeActivity) this.target;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // Here the permission request for action 2 runs before the analytics event, the
                // reverse of the enhance button's order in ClickHandler.
                homeActivity.requestPermissionForAction(2);
                Bundle bundle = new Bundle();
                // Same double-checked creation of the shared analytics instance as in the other
                // branches.
                if (AnalyticsHolder.instance == null) {
                    Object obj = AnalyticsHolder.lock;
                    synchronized (obj) {
                        if (AnalyticsHolder.instance == null) {
                            FirebaseApp app = FirebaseApp.b();
                            app.a();
                            AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.a);
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.instance;
                Intrinsics.checkNotNull(firebaseAnalytics);
                // Sends HOMEPAGE_CLICK_TRY_NOW with an empty Bundle through the instance's a.c
                // call.
                firebaseAnalytics.a.c(null, "HOMEPAGE_CLICK_TRY_NOW", bundle, false, true, null);
                return;
            default:
                PremiumPlanActivity premiumPlanActivity = (PremiumPlanActivity) this.target;
                Intrinsics.checkNotNullParameter(premiumPlanActivity, "this$0");
                Bundle bundle2 = new Bundle();
                if (AnalyticsHolder.instance == null) {
                    Object obj2 = AnalyticsHolder.lock;
                    synchronized (obj2) {
                        if (AnalyticsHolder.instance == null) {
                            FirebaseApp app2 = FirebaseApp.b();
                            app2.a();
                            AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app2.a);
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics2 = AnalyticsHolder.instance;
                Intrinsics.checkNotNull(firebaseAnalytics2);
                // The restore event is sent before the purchase restore starts.
                firebaseAnalytics2.a.c(null, "PREMIUM_PLAN_CLICK_RESTORE_PURCHASE", bundle2, false, true, null);
                PremiumViewModel viewModel = premiumPlanActivity.getViewModel();
                // Throws NullPointerException if getViewModel returns null.
                Objects.requireNonNull(viewModel);
                // The restore runs as a coroutine in the view model's scope, so the click returns
                // at once and a running restore is cancelled together with that scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RestorePurchasesTask(viewModel, null));
                return;
        }
    }
}

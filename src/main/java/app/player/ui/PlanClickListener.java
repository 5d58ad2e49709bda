/*
 * Handles four click actions, chosen by the type code given at construction: an adapter row in
 * c_2, the standard tier of the enhance dialog, a premium banner in a tool dialog, and a step
 * forward in a picker. Codes 0 to 2 have their own case, and any other value runs the picker step.
 * The picker branch writes its new selection to the view model's MutableStateFlow in a
 * compareAndSet loop.
 */
package app.player.ui;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AnalyticsHolder;

import androidx.core.os.BundleKt;

import dialogs.EnhanceTierDialog;
import dialogs.ToolDialog;

import firebase.FirebaseApp;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Pair;

import java.util.List;

import picker.PickerFragment;
import picker.PickerItem;
import picker.PickerState;
import picker.PickerViewModel;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

public final class PlanClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public PlanClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                androidx.media3.ui.c_2.g_2 settingsAdapter = (androidx.media3.ui.c_2.g_2) this.target;
                androidx.media3.ui.c_2 controlView = settingsAdapter.this$0;
                // Position 0 passes O0 to f and position 1 passes T0; any other position,
                // including -1 (RecyclerView.NO_POSITION) for an unbound holder, dismisses P0.
                int position = settingsAdapter.getBindingAdapterPosition();
                if (position == 0) {
                    controlView.f(controlView.O0);
                } else if (position == 1) {
                    controlView.f(controlView.T0);
                } else {
                    controlView.P0.dismiss();
                }
                return;
            }
            case 1: {
                EnhanceTierDialog tierDialog = (EnhanceTierDialog) this.target;
                EnhanceTierDialog.Companion companion = EnhanceTierDialog.companion;
                Intrinsics.checkNotNullParameter(tierDialog, "this$0");
                Bundle bundle = new Bundle();
                // Same event name as the pro choice in DialogClickListener, told apart only by the
                // tier value "standard".
                bundle.putAll(BundleKt.bundleOf(new Pair<>("tier", "standard")));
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
                firebaseAnalytics.a.c(null, "POPUP_ENHANCE_SELECT_TIER_TAP", bundle, false, true, null);
                EnhanceTierDialog.Listener listener = tierDialog.listener;
                if (listener != null) {
                    listener.onStandardSelected();
                }
                // close() runs whether or not a listener was set, after onStandardSelected.
                tierDialog.close();
                return;
            }
            case 2: {
                androidx.fragment.app.Fragment fragment = (ToolDialog) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireContext throws IllegalStateException if the fragment is not attached;
                // download_image_banner is passed as the source.
                fragment.startActivity(PremiumPlanActivity.createIntent(fragment.requireContext(), "download_image_banner"));
                return;
            }
            default: {
                PickerFragment resultFragment = (PickerFragment) this.target;
                Intrinsics.checkNotNullParameter(resultFragment, "this$0");
                PickerViewModel viewModel = resultFragment.getViewModel();
                // With no selection, or a selection not found in items, the state is left
                // unchanged.
                PickerItem selectedItem = viewModel.state.getValue().selected;
                if (selectedItem != null) {
                    List<PickerItem> items = viewModel.state.getValue().items;
                    int indexOf = items.indexOf(selectedItem);
                    if (indexOf != -1) {
                        int nextIndex = indexOf + 1;
                        // Stops at the last item instead of wrapping: with 3 items and the
                        // selection at index 2, nextIndex 3 is past size - 1 = 2, so nothing
                        // changes.
                        if (nextIndex <= items.size() - 1) {
                            PickerItem nextItem = items.get(nextIndex);
                            MutableStateFlow state = viewModel.state;
                            Object value;
                            // Retry until the new selection is stored without a concurrent change.
                            while (!state.compareAndSet(value = state.getValue(),
                                    PickerState.copy((PickerState) value, null, nextItem, null, null, null, false, false, 0, false,
                                    false, false, 2045))) {}
                        }
                    }
                }
                return;
            }
        }
    }
}

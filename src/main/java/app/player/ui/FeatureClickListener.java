/*
 * Dispatches a View click to one of seven actions picked by the type fixed at construction,
 * casting the stored target to what that action needs. Types cover forwarding to the player
 * controls, toggling a rotating floating action button, dismissing a dialog or popup, and
 * regenerating an anime result. Type 5 selects 2x zoom on the enhance screen and logs it, and any
 * other type flips the settings toggle switch. The zoom branch shares the lazily created
 * FirebaseAnalytics instance in AnalyticsHolder with ActionClickListener.
 */
package app.player.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import analytics.AnalyticsHolder;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.analytics.FirebaseAnalytics;

import databinding.ActivityEnhanceImageBinding;
import databinding.ActivitySettingBinding;

import dialog.OptionDialog;
import dialog.PopupHelper;

import enhance.EnhanceHelper;

import firebase.FirebaseApp;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.customview.RotationFloatingActionButton;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.setting.SettingActivity;

import kotlin.Pair;

import androidx.core.os.BundleKt;

public final class FeatureClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public FeatureClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(final View v) {
        switch (type) {
            case 0: // player controls click
                PlayerControlsController.handleClick((PlayerControlsController) target, v);
                break;
            case 1: // rotation fab
                RotationFloatingActionButton fab = (RotationFloatingActionButton) target;

                Intrinsics.checkNotNullParameter(fab, "this$0");
                // Clicks during the rotation animation are dropped entirely, including the
                // forwarded one. State 1 moves to 2 with a +45 degree turn, and any other state
                // moves to 1 with a -45 degree turn, so repeated clicks swing the button back and
                // forth.
                if (!fab.isAnimating) {
                    if (fab.state == 1) {
                        fab.state = 2;
                        fab.rotateBy(45.0f);
                    } else {
                        fab.state = 1;
                        fab.rotateBy(-45.0f);
                    }
                    // The button's own listener is called after the state has changed, so it sees
                    // the new state.
                    View.OnClickListener listener = fab.clickListener;
                    if (listener != null) {
                        listener.onClick(fab);
                    }
                }
                break;
            case 2: // dismiss dialog
                OptionDialog dialog = (OptionDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                break;
            case 3: // dismiss popup
                PopupWindow popupWindow = (PopupWindow) target;
                PopupHelper helper = PopupHelper.INSTANCE;
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                popupWindow.dismiss();
                break;
            case 4: // anime result
                AnimeResultActivity result = (AnimeResultActivity) target;
                Intrinsics.checkNotNullParameter(result, "this$0");
                // The old result is cleared before the view model is asked to regenerate.
                result.clearResult();
                result.getViewModel().regenerate();
                break;
            case 5: // select 2x zoom
                EnhanceImageActivity enhanceActivity = (EnhanceImageActivity) target;
                Intrinsics.checkNotNullParameter(enhanceActivity, "this$0");
                ActivityEnhanceImageBinding binding = enhanceActivity.binding;
                Intrinsics.checkNotNull(binding);
                // Mirrors the 4x branch of ActionClickListener: 2x is disabled as the current
                // choice and 4x re-enabled, and no premium check is made here.
                binding.zoom2Button.setEnabled(false);
                ActivityEnhanceImageBinding binding2 = enhanceActivity.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.zoom4Button.setEnabled(true);
                EnhanceHelper.applyZoom(enhanceActivity.getViewModel(), 2, false, 2);
                Bundle bundle = new Bundle();
                Pair[] pairArr = new Pair[1];
                pairArr[0] = new Pair<>("zoom_factor", String.valueOf(2));
                bundle.putAll(BundleKt.bundleOf(pairArr));
                // Same double-checked lazy creation as in ActionClickListener, guarded by the
                // shared lock, so both listeners end up with one instance.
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
                // Logs the same event name as the 4x branch, told apart by zoom_factor "2".
                firebaseAnalytics.a.c(null, "EDITOR_ENHANCE_CLICK_ZOOM", bundle, false, true, null);
                break;
            default: // setting switch
                SettingActivity setting = (SettingActivity) target;
                Intrinsics.checkNotNullParameter(setting, "this$0");
                ActivitySettingBinding settings = setting.binding;
                // A binding that was never set raises Kotlin's
                // UninitializedPropertyAccessException naming "binding", not a plain
                // NullPointerException.
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SwitchMaterial toogle = settings.toggleSwitch;
                // setChecked notifies a checked-change listener registered on the switch, as a tap
                // would.
                toogle.setChecked(!toogle.isChecked());
                break;
        }
    }
}

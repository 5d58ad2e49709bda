/*
 * Runs one of several unrelated click actions, chosen by the type code fixed at construction, and
 * casts target to the class that code expects. Codes 0 to 4 each have their own case, and any
 * other value, including a negative one, runs the default branch, which expects a HomeActivity. If
 * the code and the target's class do not match, the failure is a ClassCastException when the view
 * is clicked, not when the listener is built. The default branch creates the shared
 * AnalyticsHolder.instance on first use under AnalyticsHolder.lock before sending an event.
 */
package app.player.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AnalyticsHolder;

import databinding.EditPhotoBinding;

import dk.RatingDialogFragment;
import dialogs.SimpleDialog;

import editor.RemoveObjectsCallback;

import firebase.FirebaseApp;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.BottomSheetToolsView;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Picks the branch in onClick; only 0 to 4 have their own case, so every other value runs the
     * home-screen branch.
     */
    public final int type;
    /**
     * Receiver of the action; its runtime class must match the class that the branch for type
     * casts it to.
     */
    public final Object target;

    public ClickHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Passes the control object and the clicked view to the static c_2.a; this branch
                // does nothing else.
                androidx.media3.ui.c_2.a((androidx.media3.ui.c_2) this.target, view);
                return;
            case 1:
                BottomSheetToolsView bottomSheetToolsView = (BottomSheetToolsView) this.target;
                // Kotlin's intrinsic check throws at once if target is null, before any state is
                // touched.
                Intrinsics.checkNotNullParameter(bottomSheetToolsView, "this$0");
                BottomSheetToolsView.Tool tool = BottomSheetToolsView.Tool.REMOVE_OBJECT;
                // The sheet is hidden before the listener hears REMOVE_OBJECT, so the listener
                // runs after the hide; with no listener set, the click only hides the sheet.
                bottomSheetToolsView.hide();
                BottomSheetToolsView.Listener listener = bottomSheetToolsView.listener;
                if (listener != null) {
                    listener.onToolSelected(tool);
                    return;
                }
                return;
            case 2:
                androidx.fragment.app.DialogFragment dialogFragment = (SimpleDialog) this.target;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // If getDialog() is null the click has no effect.
                Dialog dialog = dialogFragment.getDialog();
                if (dialog != null) {
                    // cancel() rather than dismiss(), so the dialog's cancel listener runs before
                    // the dialog closes.
                    dialog.cancel();
                    return;
                }
                return;
            case 3:
                RatingDialogFragment ratingDialog = (RatingDialogFragment) this.target;
                RatingDialogFragment.Companion companion = RatingDialogFragment.companion;
                Intrinsics.checkNotNullParameter(ratingDialog, "this$0");
                // The click always sets five stars, whichever view was clicked.
                ratingDialog.updateStars(5);
                return;
            case 4:
                EditPhotoActivity editPhotoActivity = (EditPhotoActivity) this.target;
                Intrinsics.checkNotNullParameter(editPhotoActivity, "this$0");
                String str = editPhotoActivity.logTag;
                Intrinsics.checkNotNullParameter(str, "tag");
                Timber.Forest tree = Timber.Forest;
                // A Timber tag applies only to the next log call, so it must be set right before
                // d().
                tree.tag(str);
                tree.d("vRemove click");
                String string = editPhotoActivity.getString(R.string.popup_loading_remove_objects);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.popup_loading_remove_objects)");
                // The loading message is shown before processing starts, so it is already visible
                // while RemoveObjectsCallback waits on the editor.
                editPhotoActivity.showLoading(string);
                EditPhotoBinding binding = editPhotoActivity.binding;
                if (binding != null) {
                    binding.editorView.process(new RemoveObjectsCallback(editPhotoActivity));
                    return;
                } else {
                    // If binding was never set, the Kotlin helper throws
                    // UninitializedPropertyAccessException; the throw null after it is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                HomeActivity homeActivity = (HomeActivity) this.target;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Bundle bundle = new Bundle();
                // Double-checked lazy creation: the outer test skips the lock once the instance
                // exists, and the inner test under AnalyticsHolder.lock stops two racing clicks
                // from both creating it.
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
                // Throws if the instance is still null after the block above.
                Intrinsics.checkNotNull(firebaseAnalytics);
                // Hands the event name HOMEPAGE_CLICK_BUTTON_ENHANCE and an empty Bundle to the
                // instance's a.c call.
                firebaseAnalytics.a.c(null, "HOMEPAGE_CLICK_BUTTON_ENHANCE", bundle, false, true, null);
                // The permission request for action code 3 runs only after the event call has
                // returned.
                homeActivity.requestPermissionForAction(3);
                return;
        }
    }
}

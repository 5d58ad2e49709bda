/*
 * Handles the rating dialog's rate button according to the number of stars chosen. Five stars
 * opens the app's store page and marks the rating as submitted. One to four stars marks it
 * submitted and opens a feedback email, and no stars shows a toast and leaves the dialog open.
 */
package dk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import fb.AnalyticsSource;
import fb.EmailIntents;

import kotlin.jvm.functions.Function0;

import md.AnalyticsHolder;

import p.Preferences;

import kotlin.Unit;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;

public final class RatingButtonListener implements View.OnClickListener {

    public final RatingDialogFragment fragment;

    public RatingButtonListener(RatingDialogFragment ratingDialogFragment) {
        this.fragment = ratingDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        RatingDialogFragment dialog = this.fragment;
        RatingDialogFragment.Companion companion = RatingDialogFragment.companion;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        int rating = dialog.rating;
        if (rating == 5) {
            AnalyticsHolder.getAnalytics(AnalyticsSource.INSTANCE).a.c(null, "POPUP_RATE_APP_CLICK_LIKE", new Bundle(), false, true, null);
            // Tries the store app's market URI first and falls back to the web page when no
            // activity can handle it.
            try {
                dialog.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=ixvelio.app.remove")));
            } catch (ActivityNotFoundException e) {
                dialog.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=ixvelio.app.remove")));
            }
            IxveLioApplication ixveLioApplication = IxveLioApplication.instance;
            if (ixveLioApplication != null) {
                // Stores the submitted flag in the snap_edit preferences with mode 0 before
                // dismissing; a missing application instance throws instead.
                Preferences.putBoolean(ixveLioApplication, "snap_edit", 0, "submitted_rating", true);
                Function0<Unit> dismissListener = dialog.onDismissListener;
                if (dismissListener != null) {
                    dismissListener.invoke();
                }
                dialog.dismiss();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        } else if (rating > 0) {
            AnalyticsHolder.getAnalytics(AnalyticsSource.INSTANCE).a.c(null, "POPUP_RATE_APP_CLICK_DISLIKE", new Bundle(), false, true, null);
            Function0<Unit> dismissListener = dialog.onDismissListener;
            if (dismissListener != null) {
                dismissListener.invoke();
            }
            IxveLioApplication ixveLioApplication = IxveLioApplication.instance;
            if (ixveLioApplication != null) {
                Preferences.putBoolean(ixveLioApplication, "snap_edit", 0, "submitted_rating", true);
                Context context = dialog.requireContext();
                // The subject resource is formatted with the version text, and the resulting
                // string is passed to sendEmail.
                String subject = dialog.getString(R.string.rating_email_subject, "3.3.2");
                Intrinsics.checkNotNullExpressionValue(subject, "getString(R.string.ratin\u2026BuildConfig.VERSION_NAME)");
                EmailIntents.sendEmail(context, "support@mail.example", subject);
                dialog.dismiss();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        } else {
            // Rating 0 is the value before any star is tapped; a long toast asks for a rating and
            // the dialog stays open.
            Toast.makeText(dialog.requireActivity(), R.string.popup_rating_toast_no_rating, 1).show();
        }
    }
}

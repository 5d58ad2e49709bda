/*
 * Click listener whose kind picks the action and the target type it casts to: switching detected
 * objects to the other type, dismissing the tier sheet, saving an anime result, answering a
 * tutorial button in the photo editor, or opening the premium screen from home. The editor case
 * records a preference and an analytics event before handing off to the activity. A target of the
 * wrong type for its kind throws ClassCastException.
 */
package app.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import bindings.TutorialBinding;

import com.google.firebase.analytics.FirebaseAnalytics;

import dialogs.TierSelectSheet;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.customview.DetectedObjectsView;
import ixvelio.app.remove.network.model.ObjectType;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;


public final class ViewClickListener2 implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public ViewClickListener2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0:
         DetectedObjectsView objectsView = (DetectedObjectsView)target;
         Intrinsics.checkNotNullParameter(objectsView, "this$0");
         ObjectType selectedType = objectsView.selectedType;
         ObjectType other = ObjectType.other;
         // Acts only on a change: the onTypeChanged callback runs before the new type is selected,
         // and clicking while other is already selected does nothing.
         if (selectedType != other) {
            kotlin.jvm.functions.Function0<kotlin.Unit> onTypeChange = objectsView.onTypeChanged;
            if (onTypeChange != null) {
               onTypeChange.invoke();
            }

            objectsView.selectType(other);
         }
         break;
      case 1:
         // Only dismisses the sheet; no callback or event runs here.
         com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet = (TierSelectSheet)target;
         Intrinsics.checkNotNullParameter(sheet, "this$0");
         sheet.dismiss();
         break;
      case 2:
         AnimeResultActivity animeActivity = (AnimeResultActivity)target;
         Intrinsics.checkNotNullParameter(animeActivity, "this$0");
         animeActivity.getViewModel().saveImage();
         break;
      case 3:
         EditPhotoActivity editActivity = (EditPhotoActivity)target;
         Intrinsics.checkNotNullParameter(editActivity, "this$0");
         // hintVisible is null when the tutorial binding or its auto AI hint view is missing, and
         // true only when the hint is VISIBLE (0).
         TutorialBinding tutorial = editActivity.tutorialBinding;
         Boolean hintVisible;
         if (tutorial != null) {
            View hint = tutorial.autoAiTutorial;
            if (hint != null) {
               hintVisible = hint.getVisibility() == 0;
            } else {
               hintVisible = null;
            }
         } else {
            hintVisible = null;
         }

         // The visible-hint branch marks SHOWN_AI_TUTORIAL true in the private snap_edit
         // preferences before sending its event and calling onAutoAiTutorialClick; the other
         // branch only sends the brush event and calls onBrushTutorialClick.
         if (bl.BooleanExtensions.orFalse(hintVisible)) {
            // Throws an uninitialized-property error if the application instance is unset.
            Context context = IxveLioApplication.instance;
            if (context == null) {
               Intrinsics.throwUninitializedPropertyAccessException("instance");
               throw null;
            }

            context.getSharedPreferences("snap_edit", 0).edit().putBoolean("SHOWN_AI_TUTORIAL", true).apply();
            Bundle bundle = new Bundle();
            // The analytics instance is created lazily: the null check is repeated inside the
            // lock, so a thread that waited there does not replace an instance another thread just
            // stored.
            if (md.a_2.a == null) {
               synchronized (md.a_2.b) {
                  if (md.a_2.a == null) {
                     gd.d_2 app = gd.d_2.b();
                     app.a();
                     md.a_2.a = FirebaseAnalytics.getInstance(app.a);
                  }
               }
            }
            FirebaseAnalytics analytics = md.a_2.a;
            Intrinsics.checkNotNull(analytics);
            // The event name goes out with an empty bundle.
            analytics.a.c(null, "TUTORIAL_VIEW_AUTO_AI_CLICK_BUTTON", bundle, false, true, null);
            editActivity.onAutoAiTutorialClick();
         } else {
            // Same lazy analytics setup as above, followed by the brush event.
            Bundle bundle = new Bundle();
            if (md.a_2.a == null) {
               synchronized (md.a_2.b) {
                  if (md.a_2.a == null) {
                     gd.d_2 app = gd.d_2.b();
                     app.a();
                     md.a_2.a = FirebaseAnalytics.getInstance(app.a);
                  }
               }
            }
            FirebaseAnalytics analytics = md.a_2.a;
            Intrinsics.checkNotNull(analytics);
            analytics.a.c(null, "TUTORIAL_VIEW_BRUSH_CLICK_BUTTON", bundle, false, true, null);
            editActivity.onBrushTutorialClick();
         }
         break;
      default:
         // Kinds above 3 reach here and need a HomeActivity; the source extra marks the pro icon
         // as the entry point.
         HomeActivity homeActivity = (HomeActivity)target;
         Intrinsics.checkNotNullParameter(homeActivity, "this$0");
         Intent intent = new Intent(homeActivity, PremiumPlanActivity.class);
         intent.putExtra("source", "home_pro_icon");
         homeActivity.startActivity(intent);
      }

   }
}

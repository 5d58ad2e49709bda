/*
 * Click listener whose kind picks one of six actions and the target type it casts to: closing the
 * detected-objects view, choosing the standard tier, picking an anime result option, leaving the
 * editor tutorial, opening the premium screen from the home banner, and saving a restyled image.
 * Several cases send an analytics event through a shared, lazily created analytics instance. The
 * restyle save may stop for an ad or a download prompt instead of saving. A target of the wrong
 * type for its kind throws ClassCastException.
 */
package app.custom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import databinding.EditPhotoBinding;

import com.google.firebase.analytics.FirebaseAnalytics;

import dialogs.DownloadEnhanceImageFragment;
import dialogs.TierSelectSheet;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.customview.DetectedObjectsView;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.restyle.RestyleActivity;

import util.SaveGate;

public final class ViewClickListener3 implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public ViewClickListener3(Object target, int kind) {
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
         // The close callback is optional; nothing else happens on this click.
         kotlin.jvm.functions.Function0<kotlin.Unit> onClose = objectsView.onClose;
         if (onClose != null) {
            onClose.invoke();
         }
         break;
      case 1:
         TierSelectSheet sheet = (TierSelectSheet)target;
         Intrinsics.checkNotNullParameter(sheet, "this$0");
         // A missing session id is sent as an empty string, and the tier is always standard.
         String sessionId = sheet.getSessionId();
         new Bundle();
         Bundle tierBundle = new Bundle();
         tierBundle.putString("session_id", sessionId == null ? "" : sessionId);
         tierBundle.putAll(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("tier", "standard")));
         // Lazy creation of the shared analytics instance, checked again inside the lock so a
         // waiting thread does not replace an instance already stored.
         if (md.a_2.a == null) {
            synchronized (md.a_2.b) {
               if (md.a_2.a == null) {
                  gd.d_2 app = gd.d_2.b();
                  app.a();
                  md.a_2.a = FirebaseAnalytics.getInstance(app.a);
               }
            }
         }
         FirebaseAnalytics tierAnalytics = md.a_2.a;
         Intrinsics.checkNotNull(tierAnalytics);
         tierAnalytics.a.c(null, "POPUP_SELECT_TIER_TAP", tierBundle, false, true, null);
         // The event is sent before the standard-tier callback runs, and the sheet is dismissed
         // even when no callback is set.
         kotlin.jvm.functions.Function0<kotlin.Unit> onStandardSelected = sheet.onStandardSelected;
         if (onStandardSelected != null) {
            onStandardSelected.invoke();
         }

         sheet.dismiss();
         break;
      case 2:
         AnimeResultActivity animeActivity = (AnimeResultActivity)target;
         Intrinsics.checkNotNullParameter(animeActivity, "this$0");
         // Passes option 1 to the anime result view model.
         animeActivity.getViewModel().selectOption(1);
         break;
      case 3:
         EditPhotoActivity editActivity = (EditPhotoActivity)target;
         Intrinsics.checkNotNullParameter(editActivity, "this$0");
         // The tutorial is closed first; the binding must be initialized by now, or an
         // uninitialized-property error is thrown before the spotlight is dismissed or the event
         // sent.
         editActivity.closeTutorial();
         EditPhotoBinding binding = editActivity.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         binding.tutorialSpotlight.dismiss();
         Bundle spotlightBundle = new Bundle();
         if (md.a_2.a == null) {
            synchronized (md.a_2.b) {
               if (md.a_2.a == null) {
                  gd.d_2 app = gd.d_2.b();
                  app.a();
                  md.a_2.a = FirebaseAnalytics.getInstance(app.a);
               }
            }
         }
         FirebaseAnalytics spotlightAnalytics = md.a_2.a;
         Intrinsics.checkNotNull(spotlightAnalytics);
         spotlightAnalytics.a.c(null, "TUTORIAL_VIEW_AUTO_AI_CLICK_SPOTLIGHT", spotlightBundle, false, true, null);
         break;
      case 4:
         HomeActivity homeActivity = (HomeActivity)target;
         Intrinsics.checkNotNullParameter(homeActivity, "this$0");
         Intent intent = new Intent(homeActivity, PremiumPlanActivity.class);
         // Opens the same premium screen as the pro icon click, told apart by the source extra.
         intent.putExtra("source", "home_banner");
         homeActivity.startActivity(intent);
         break;
      default:
         RestyleActivity restyleActivity = (RestyleActivity)target;
         Intrinsics.checkNotNullParameter(restyleActivity, "this$0");
         // When saving is locked and an ad is ready, the click only shows the ad and returns; when
         // no ad is ready, onAdUnavailable runs and the save path below still continues.
         if (restyleActivity.isSaveLocked()) {
            if (AdsService.INSTANCE.isAdReady()) {
               restyleActivity.showAd();
               return;
            }

            restyleActivity.onAdUnavailable();
         }

         String styleId = restyleActivity.getViewModel().state.getValue().styleId;
         // A null style id fails this check before any event is sent.
         Intrinsics.checkNotNullParameter(styleId, "styleId");
         Bundle styleBundle = new Bundle();
         styleBundle.putAll(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("style_id", styleId)));
         if (md.a_2.a == null) {
            synchronized (md.a_2.b) {
               if (md.a_2.a == null) {
                  gd.d_2 app = gd.d_2.b();
                  app.a();
                  md.a_2.a = FirebaseAnalytics.getInstance(app.a);
               }
            }
         }
         FirebaseAnalytics styleAnalytics = md.a_2.a;
         Intrinsics.checkNotNull(styleAnalytics);
         styleAnalytics.a.c(null, "EDITOR_RESTYLE_CLICK_SAVE", styleBundle, false, true, null);
         Boolean canSave;
         try {
            // The SaveGate check runs synchronously on the clicking thread, which waits until it
            // completes.
            canSave = (Boolean)kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new SaveGate.CanSaveBlock(null));
         } catch (InterruptedException e) {
            // On interrupt, the flag is restored and the click ends without saving or prompting.
            Thread.currentThread().interrupt();
            return;
         }
         // Saves when allowed; otherwise shows the download-enhance fragment under its class-name
         // tag.
         if (canSave) {
            restyleActivity.getViewModel().save();
         } else {
            DownloadEnhanceImageFragment.Companion.newInstance(DownloadEnhanceImageFragment.COMPANION, null, 1).show(restyleActivity.getSupportFragmentManager(), "DownloadEnhanceImageFragment");
         }
      }

   }
}

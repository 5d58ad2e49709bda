/*
 * Dispatches a click to one of five behaviours chosen by an integer action, casting the stored
 * target to the type that behaviour needs. Action 0 sets three rating stars and action 1 forwards
 * to an effect screen's view model. Action 2 redoes an edit, either from the view model's history
 * or on the drawing canvas. Action 3 opens settings, and any other action starts a subscription or
 * legacy purchase for the selected premium plan. The redo and purchase paths report analytics
 * events through a shared FirebaseAnalytics instance that is created once under a lock.
 */
package dk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelKt;

import databinding.EditPhotoBinding;

import kotlin.jvm.internal.Intrinsics;

import fb.AnalyticsSource;
import fb.DrawingBinding;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import gd.FirebaseApp;

import md.AnalyticsHolder;

import pk.EditPhotoViewModel;
import pk.RedoCoroutine;

import u5.BillingFlowParams;
import u5.BillingResult;
import u5.ProductDetails;

import vk.PremiumPlanAdapter;

import zj.ProductItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.error.LegacyPurchaseFailedException;
import ixvelio.app.remove.error.PurchaseFailedException;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.setting.SettingActivity;

/**
 * One listener class serves several screens, and whoever constructs it fixes the pairing of action
 * and target type; a mismatch fails with ClassCastException when onClick casts the target.
 */
public final class OnClickHandler implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 3 map to fixed cases, and every other value, negative
     * ones included, falls to the purchase branch.
     */
    public final int action;
    /**
     * The screen or dialog the chosen branch acts on; its runtime type must match the type that
     * the action's case casts it to.
     */
    public final Object target;

    public OnClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Shared fallback text: the redo branch uses it in place of a missing image id, and the
        // purchase branch holds the chosen offer token in it.
        String value = "";
        // Stays null unless the selected plan has offer details carrying a token; it decides which
        // offer token the billing params end up with.
        String offerToken = null;
        switch (this.action) {
            case 0:
                RatingDialogFragment dialog = (RatingDialogFragment) this.target;
                RatingDialogFragment.Companion companion = RatingDialogFragment.companion;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Rating dialog star three: updateStars records a rating of 3 and highlights the
                // first three star images.
                dialog.updateStars(3);
                return;
            case 1:
                EffectSelectionActivity effectActivity = (EffectSelectionActivity) this.target;
                EffectSelectionActivity.Companion effectCompanion = EffectSelectionActivity.companion;
                Intrinsics.checkNotNullParameter(effectActivity, "this$0");
                effectActivity.getViewModel().onButtonClick();
                return;
            case 2:
                EditPhotoActivity editActivity = (EditPhotoActivity) this.target;
                Intrinsics.checkNotNullParameter(editActivity, "this$0");
                // View-model redo takes priority; only when its history is empty does the click
                // fall through to redoing a stroke on the drawing canvas.
                if (!editActivity.getViewModel().redoHistory.isEmpty()) {
                    EditPhotoViewModel viewModel = editActivity.getViewModel();
                    String sessionId = viewModel.sessionId;
                    String imageId = viewModel.imageId;
                    Bundle bundle = new Bundle();
                    // Null ids become empty strings, so both keys are always present in the event
                    // bundle.
                    if (sessionId == null) {
                        sessionId = "";
                    }
                    bundle.putString("session_id", sessionId);
                    if (imageId != null) {
                        value = imageId;
                    }
                    bundle.putString("image_id", value);
                    // Double-checked lazy creation: the unlocked check skips the lock once the
                    // instance exists, and the second check inside the lock stops two threads from
                    // both creating it.
                    if (AnalyticsHolder.analytics == null) {
                        synchronized (AnalyticsHolder.lock) {
                            if (AnalyticsHolder.analytics == null) {
                                FirebaseApp app = FirebaseApp.getInstance();
                                app.checkNotDeleted();
                                AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(app.applicationContext);
                            }
                        }
                    }
                    FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                    Intrinsics.checkNotNull(analytics);
                    // Reports the redo click, with the session and image ids, through
                    // analytics.a.c before any redo work starts.
                    analytics.a.c(null, "EDITOR_CLICK_REDO", bundle, false, true, null);
                    if (!viewModel.redoHistory.isEmpty()) {
                        // The redo runs as a coroutine on the IO dispatcher in the view model's
                        // scope, so it is off the main thread and cancelled when the view model is
                        // cleared.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RedoCoroutine(viewModel, null));
                        return;
                    }
                    return;
                }
                // Canvas fallback: a null activity binding is reported as an uninitialized
                // property error, not ignored.
                EditPhotoBinding editBinding = editActivity.binding;
                if (editBinding != null) {
                    // Outside drawing mode there is nothing to redo on the canvas, so the click
                    // does nothing.
                    if (editBinding.drawingLayout.isDrawingMode()) {
                        EditPhotoBinding currentBinding = editActivity.binding;
                        if (currentBinding != null) {
                            DrawingBinding drawingBinding = currentBinding.drawingLayout.binding;
                            if (drawingBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            SnapDrawingView snapDrawingView = (SnapDrawingView) drawingBinding.drawingView;
                            // Moves the most recently undone path from the redo stack back onto
                            // the drawn paths, repaints, and runs the change callback if one is
                            // set; an empty stack makes the click a no-op.
                            if (!snapDrawingView.redoStack.isEmpty()) {
                                snapDrawingView.paths.add(snapDrawingView.redoStack.pop());
                                snapDrawingView.invalidate();
                                Function0<Unit> onChanged = snapDrawingView.onChanged;
                                if (onChanged != null) {
                                    onChanged.invoke();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 3:
                HomeActivity homeActivity = (HomeActivity) this.target;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // Opens the settings screen on top of home with an explicit intent.
                homeActivity.startActivity(new Intent(homeActivity, SettingActivity.class));
                return;
            // Premium purchase: the adapter must be set or an uninitialized property error is
            // thrown, and with no plan selected the click does nothing.
            default:
                PremiumPlanActivity premiumActivity = (PremiumPlanActivity) this.target;
                Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
                PremiumPlanAdapter premiumPlanAdapter = premiumActivity.adapter;
                if (premiumPlanAdapter != null) {
                    ProductItem productItem = premiumPlanAdapter.selectedItem;
                    if (productItem != null) {
                        String productId = productItem.getProductId();
                        Bundle clickBundle = new Bundle();
                        clickBundle.putAll(BundleKt.bundleOf(new Pair<>("product_id", productId)));
                        // The subscribe click is reported before the code checks which billing
                        // details the item carries, so it is counted even when the item has
                        // neither kind.
                        AnalyticsHolder.getAnalytics(AnalyticsSource.INSTANCE).a.c(null, "PREMIUM_PLAN_CLICK_SUBSCRIBE", clickBundle, false, true, null);
                        ProductDetails product = productItem.productDetails;
                        // Items with ProductDetails use the product-based billing flow; otherwise
                        // the legacy SkuDetails flow is tried, and an item with neither gets
                        // nothing beyond the click event.
                        if (product != null) {
                            ProductDetails.OfferDetails offerDetails = productItem.getOfferDetails();
                            if (offerDetails != null) {
                                offerToken = offerDetails.offerToken;
                            }
                            if (offerToken != null) {
                                value = offerToken;
                            }
                            // Builds params for exactly one product. Both null checks below throw
                            // NullPointerException before the flow starts, for example when the
                            // product has no one-time offer and the item has no subscription offer
                            // token.
                            BillingFlowParams.Builder builder = new BillingFlowParams.Builder();
                            BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
                            paramsBuilder.productDetails = product;
                            // A subscription offer token, when there is one, replaces the
                            // one-time offer token set here.
                            if (product.getOneTimePurchaseOfferDetails() != null) {
                                Objects.requireNonNull(product.getOneTimePurchaseOfferDetails());
                                paramsBuilder.offerToken = product.getOneTimePurchaseOfferDetails().offerToken;
                            }
                            if (offerToken != null) {
                                paramsBuilder.offerToken = value;
                            }
                            Objects.requireNonNull(paramsBuilder.productDetails,
                                    "ProductDetails is required for constructing ProductDetailsParams.");
                            Objects.requireNonNull(paramsBuilder.offerToken,
                                    "offerToken is required for constructing ProductDetailsParams.");
                            // The single ProductDetailsParams is wrapped in a list and copied into
                            // a new ArrayList on the builder.
                            List paramsList = CollectionsKt.listOf(new BillingFlowParams.ProductDetailsParams(paramsBuilder));
                            builder.productDetailsParamsList = new ArrayList<>(paramsList);
                            BillingFlowParams params = builder.build();
                            String purchasingId = product.productId;
                            Intrinsics.checkNotNullExpressionValue(purchasingId, "product.productId");
                            Bundle purchasingBundle = new Bundle();
                            purchasingBundle.putAll(BundleKt.bundleOf(new Pair<>("product_id", purchasingId)));
                            AnalyticsHolder.getAnalytics(AnalyticsSource.INSTANCE).a.c(null, "PREMIUM_PLAN_PURCHASING", purchasingBundle, false, true, null);
                            // Launches the purchase UI on the premium screen through its view
                            // model's billing client; only the immediate launch result is examined
                            // here.
                            BillingResult result = premiumActivity.getViewModel().billingHelper.billingClient.launchBillingFlow(premiumActivity, params);
                            int responseCode = result.responseCode;
                            // Response code 0 means the launch succeeded and nothing more happens
                            // here; any other code is logged and reported.
                            if (responseCode != 0) {
                                Throwable purchaseFailedException = new PurchaseFailedException("Unable to purchase product " + product.productId + ", error: " + result.debugMessage);
                                // Hands the failure, as an exception, to every planted Timber tree
                                // at priority 6, which is Android's error level.
                                Objects.requireNonNull(Timber.Forest);
                                List<Timber.Tree> trees = Timber.Forest.forest();
                                for (Timber.Tree tree : trees) {
                                    tree.log(6, purchaseFailedException);
                                }
                                String failedId = product.productId;
                                Intrinsics.checkNotNullExpressionValue(failedId, "product.productId");
                                Bundle failedBundle = new Bundle();
                                // Both values are stored as strings; for example, a response code
                                // of 7 is reported as "7" next to the product id.
                                failedBundle.putAll(BundleKt.bundleOf(new Pair<>("product_id", failedId), new Pair<>("response_code", String.valueOf(responseCode))));
                                if (AnalyticsHolder.analytics == null) {
                                    synchronized (AnalyticsHolder.lock) {
                                        if (AnalyticsHolder.analytics == null) {
                                            FirebaseApp app = FirebaseApp.getInstance();
                                            app.checkNotDeleted();
                                            AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(app.applicationContext);
                                        }
                                    }
                                }
                                FirebaseAnalytics failedAnalytics = AnalyticsHolder.analytics;
                                Intrinsics.checkNotNull(failedAnalytics);
                                failedAnalytics.a.c(null, "PREMIUM_PLAN_PURCHASED_FAILED", failedBundle, false, true, null);
                                return;
                            }
                            return;
                        } else {
                            // Legacy path: mirrors the product path with a one-element SkuDetails
                            // list and the id from skuDetails.a(), but sets no separate offer
                            // token.
                            SkuDetails skuDetails = productItem.skuDetails;
                            if (skuDetails != null) {
                                String skuId = skuDetails.a();
                                Intrinsics.checkNotNullExpressionValue(skuId, "sku.sku");
                                Bundle purchasingBundle = new Bundle();
                                purchasingBundle.putAll(BundleKt.bundleOf(new Pair<>("product_id", skuId)));
                                AnalyticsHolder.getAnalytics(AnalyticsSource.INSTANCE).a.c(null, "PREMIUM_PLAN_PURCHASING", purchasingBundle, false, true, null);
                                BillingFlowParams.Builder builder = new BillingFlowParams.Builder();
                                ArrayList<SkuDetails> skuList = new ArrayList<>();
                                skuList.add(skuDetails);
                                builder.skuDetailsList = skuList;
                                BillingResult result = premiumActivity.getViewModel().billingHelper.billingClient.launchBillingFlow(premiumActivity, builder.build());
                                int responseCode = result.responseCode;
                                // Failure handling matches the product path, but it logs a
                                // LegacyPurchaseFailedException instead.
                                if (responseCode != 0) {
                                    Throwable legacyPurchaseFailedException = new LegacyPurchaseFailedException("Unable to purchase product " + skuDetails.a() + ", error: " + result.debugMessage);
                                    Objects.requireNonNull(Timber.Forest);
                                    List<Timber.Tree> trees = Timber.Forest.forest();
                                    for (Timber.Tree tree : trees) {
                                        tree.log(6, legacyPurchaseFailedException);
                                    }
                                    String failedId = skuDetails.a();
                                    Intrinsics.checkNotNullExpressionValue(failedId, "sku.sku");
                                    Bundle failedBundle = new Bundle();
                                    failedBundle.putAll(BundleKt.bundleOf(new Pair<>("product_id", failedId), new Pair<>("response_code", String.valueOf(responseCode))));
                                    if (AnalyticsHolder.analytics == null) {
                                        synchronized (AnalyticsHolder.lock) {
                                            if (AnalyticsHolder.analytics == null) {
                                                FirebaseApp app = FirebaseApp.getInstance();
                                                app.checkNotDeleted();
                                                AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(app.applicationContext);
                                            }
                                        }
                                    }
                                    FirebaseAnalytics failedAnalytics = AnalyticsHolder.analytics;
                                    Intrinsics.checkNotNull(failedAnalytics);
                                    failedAnalytics.a.c(null, "PREMIUM_PLAN_PURCHASED_FAILED", failedBundle, false, true, null);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
        }
    }
}

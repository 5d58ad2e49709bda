/*
 * Shows a five-star rating dialog whose layout binding is inflated lazily on first use and reused
 * by every lifecycle method. onCreate reports the dialog launch, onCreateView styles the window
 * and returns the bound root, onResume sizes the window, and onViewCreated wires the close, exit,
 * rate and star buttons and may show a preloaded native ad. Star taps go through updateStars,
 * which stores the rating that the rate button reads later. It also swaps the fifth star for an
 * animation unless all five are selected. The companion builds instances so that the show-ads flag
 * travels in the arguments bundle.
 */
package dk;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.viewbinding.ViewBindings;

import bl.BooleanExtensions;

import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.os.BundleKt;

import kotlin.jvm.functions.Function0;

import gd.FirebaseApp;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import app.player.ui.ClickHandler;

import i3.StarFiveClickListener;

import ka.LoadedNativeAd;

import md.AnalyticsHolder;

import bk.RatingDialogBinding;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.Objects;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.NativeAdView;
import ixvelio.app.remove.repository.AdsService;

public final class RatingDialogFragment extends DialogFragment {

    /**
     * Holds the factory; building instances through it ensures the show-ads argument is set.
     */
    public static final Companion companion = new Companion(null);
    /**
     * The rate button invokes this before dismissing when a rating is submitted; it may be null.
     */
    public Function0<Unit> onDismissListener;
    /**
     * Only its presence is checked here: a null value hides the exit button in onViewCreated.
     */
    public Function0<Unit> onExitListener;
    /**
     * The last value passed to updateStars; it starts at 0 until a star is tapped.
     */
    public int rating;

    /**
     * Builds the view binding on the first getValue and returns the same instance afterwards;
     * Kotlin's default lazy is synchronized.
     */
    public final Lazy bindingDelegate = LazyKt.lazy(new BindingInflater());

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Stores the flag under BUNDLE_SHOW_ADS in the arguments, which the fragment keeps when it
         * is re-created.
         */
        public final RatingDialogFragment newInstance(boolean showAds) {
            RatingDialogFragment ratingDialogFragment = new RatingDialogFragment();
            ratingDialogFragment.setArguments(BundleKt.bundleOf(new Pair<>("BUNDLE_SHOW_ADS", Boolean.valueOf(showAds))));
            return ratingDialogFragment;
        }
    }

    /** Inflates the dialog layout and binds its views, failing on the first missing one. */
    private final class BindingInflater extends Lambda implements Function0 {
        BindingInflater() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Inflates with no parent and without attaching; the dialog provides the container
            // when onCreateView returns the root.
            View view = RatingDialogFragment.this.getLayoutInflater().inflate(R.layout.dialog_rating, null, false);
            // missingId is advanced before each lookup, so when a lookup fails the thrown message
            // names exactly that view's resource.
            int missingId = R.id.btnClose;
            ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnClose);
            if (btnClose != null) {
                missingId = R.id.btnExit;
                LinearLayout btnExit = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btnExit);
                if (btnExit != null) {
                    missingId = R.id.btnRate;
                    LinearLayout btnRate = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btnRate);
                    if (btnRate != null) {
                        missingId = R.id.btnStar1;
                        ImageView btnStar1 = (ImageView) ViewBindings.findChildViewById(view, R.id.btnStar1);
                        if (btnStar1 != null) {
                            missingId = R.id.btnStar2;
                            ImageView btnStar2 = (ImageView) ViewBindings.findChildViewById(view, R.id.btnStar2);
                            if (btnStar2 != null) {
                                missingId = R.id.btnStar3;
                                ImageView btnStar3 = (ImageView) ViewBindings.findChildViewById(view, R.id.btnStar3);
                                if (btnStar3 != null) {
                                    missingId = R.id.btnStar4;
                                    ImageView btnStar4 = (ImageView) ViewBindings.findChildViewById(view, R.id.btnStar4);
                                    if (btnStar4 != null) {
                                        missingId = R.id.btnStar5;
                                        ImageView btnStar5 = (ImageView) ViewBindings.findChildViewById(view, R.id.btnStar5);
                                        if (btnStar5 != null) {
                                            missingId = R.id.lottieStar;
                                            LottieAnimationView lottieStar = (LottieAnimationView) ViewBindings.findChildViewById(view,
                                                    R.id.lottieStar);
                                            if (lottieStar != null) {
                                                missingId = R.id.native_ad;
                                                NativeAdView nativeAd = (NativeAdView) ViewBindings.findChildViewById(view,
                                                        R.id.native_ad);
                                                if (nativeAd != null) {
                                                    missingId = R.id.tvCancel;
                                                    TextView tvCancel = (TextView) ViewBindings.findChildViewById(view,
                                                            R.id.tvCancel);
                                                    if (tvCancel != null) {
                                                        missingId = R.id.tvConfirm;
                                                        TextView tvConfirm = (TextView) ViewBindings.findChildViewById(view,
                                                                R.id.tvConfirm);
                                                        if (tvConfirm != null) {
                                                            missingId = R.id.tvRatingBody;
                                                            TextView tvRatingBody = (TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.tvRatingBody);
                                                            if (tvRatingBody != null) {
                                                                missingId = R.id.tvRatingTitle;
                                                                TextView tvRatingTitle = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.tvRatingTitle);
                                                                if (tvRatingTitle != null) {
                                                                    // All fourteen children were found; the root view
                                                                    // itself is cast to ConstraintLayout, which fails if
                                                                    // the layout's root is another type.
                                                                    return new RatingDialogBinding((ConstraintLayout) view,
                                                                            btnClose, btnExit, btnRate, btnStar1, btnStar2,
                                                                            btnStar3, btnStar4, btnStar5, lottieStar, nativeAd,
                                                                            tvCancel, tvConfirm, tvRatingBody, tvRatingTitle);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a failed lookup; for example, a layout without tvConfirm yields a
            // message ending in that id's full resource name.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Reports the launch with an empty bundle, first creating the shared analytics instance
        // under its lock if no earlier code has done so.
        Bundle launchBundle = new Bundle();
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
        analytics.a.c(null, "POPUP_RATE_APP_LAUNCH", launchBundle, false, true, null);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Window window;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Dialog dialog = getDialog();
        // The window background is set only when the fragment has a dialog with a window;
        // otherwise this step is skipped.
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
        }
        // In lifecycle order this is the first getBinding call, so the layout is inflated here.
        ConstraintLayout root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The width spans the screen minus margin_2 on each side; for example, 1080 px with a 32
        // px margin gives 1016 px. A height of -2 is WRAP_CONTENT.
        int width = getResources().getDisplayMetrics().widthPixels - (getResources().getDimensionPixelSize(R.dimen.margin_2) * 2);
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setLayout(width, -2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        getBinding().btnClose.setOnClickListener(new CloseClickListener(this, 0));
        View exitView = getBinding().btnExit;
        Intrinsics.checkNotNullExpressionValue(exitView, "binding.btnExit");
        // 0 is VISIBLE and 8 is GONE, so the exit button takes no space when no exit listener was
        // provided; it gets a click listener either way.
        exitView.setVisibility(this.onExitListener != null ? 0 : 8);
        getBinding().btnExit.setOnClickListener(new ExitClickListener(this, 0));
        getBinding().btnRate.setOnClickListener(new RatingButtonListener(this));
        getBinding().btnStar1.setOnClickListener(new StarOneClickListener(this, 0));
        getBinding().btnStar2.setOnClickListener(new StarTwoClickListener(this, 0));
        // Star three uses the shared OnClickHandler with action 0, which calls updateStars(3).
        getBinding().btnStar3.setOnClickListener(new OnClickHandler(this, 0));
        getBinding().btnStar4.setOnClickListener(new StarFourClickListener(this, 0));
        getBinding().btnStar5.setOnClickListener(new StarFiveClickListener(this, 2));
        getBinding().lottieStar.setOnClickListener(new ClickHandler(this, 3));
        // The ad view is shown only when the show-ads argument is true and AdsService already
        // holds a loaded native ad; in every other case it is hidden with GONE.
        if (BooleanExtensions.orFalse(getArguments() != null ? Boolean.valueOf(getArguments().getBoolean("BUNDLE_SHOW_ADS", false)) : null)) {
            Objects.requireNonNull(AdsService.companion);
            if (AdsService.nativeAd != null) {
                try {
                    NativeAdView nativeAdView = getBinding().nativeAd;
                    Intrinsics.checkNotNullExpressionValue(nativeAdView, "binding.nativeAd");
                    nativeAdView.setVisibility(0);
                    NativeAdView adView = getBinding().nativeAd;
                    LoadedNativeAd loadedAd = AdsService.nativeAd;
                    Intrinsics.checkNotNull(loadedAd);
                    adView.bind(loadedAd);
                } catch (Throwable th) {
                    kotlin.ResultKt.createFailure(th);
                }
            } else {
                NativeAdView hiddenAdView = getBinding().nativeAd;
                Intrinsics.checkNotNullExpressionValue(hiddenAdView, "binding.nativeAd");
                hiddenAdView.setVisibility(8);
            }
        } else {
            NativeAdView hiddenAdView = getBinding().nativeAd;
            Intrinsics.checkNotNullExpressionValue(hiddenAdView, "binding.nativeAd");
            hiddenAdView.setVisibility(8);
        }
    }

    /**
     * Every call returns the single binding held by the lazy delegate.
     */
    public final RatingDialogBinding getBinding() {
        return (RatingDialogBinding) this.bindingDelegate.getValue();
    }

    /**
     * For example, stars = 3 highlights the first three images and resets the other two, so
     * lowering the count also clears highlights.
     */
    public final void updateStars(int stars) {
        this.rating = stars;
        Iterator it = CollectionsKt.listOf(new ImageView[]{getBinding().btnStar1, getBinding().btnStar2, getBinding().btnStar3, getBinding().btnStar4, getBinding().btnStar5}).iterator();
        int index = 0;
        while (it.hasNext()) {
            ImageView imageView = (ImageView) it.next();
            int nextIndex = index + 1;
            // index only runs from 0 to 4 over the five stars, so the overflow branch is never
            // taken.
            if (index >= 0) {
                ImageView starView = imageView;
                if (index < stars) {
                    starView.setImageResource(R.drawable.ic_star_highlight);
                } else {
                    starView.setImageResource(R.drawable.ic_star_normal);
                }
                index = nextIndex;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        // Only a full five-star rating shows the static fifth star. Any other value, 0 included,
        // shows the Lottie view and sets the static star to INVISIBLE, which keeps its layout
        // space.
        if (stars == 5) {
            View lottieView = getBinding().lottieStar;
            Intrinsics.checkNotNullExpressionValue(lottieView, "binding.lottieStar");
            lottieView.setVisibility(4);
            View starFive = getBinding().btnStar5;
            Intrinsics.checkNotNullExpressionValue(starFive, "binding.btnStar5");
            starFive.setVisibility(0);
            return;
        }
        View lottieView = getBinding().lottieStar;
        Intrinsics.checkNotNullExpressionValue(lottieView, "binding.lottieStar");
        lottieView.setVisibility(0);
        View starFive = getBinding().btnStar5;
        Intrinsics.checkNotNullExpressionValue(starFive, "binding.btnStar5");
        starFive.setVisibility(4);
    }
}

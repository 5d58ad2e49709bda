/*
 * Holds the rating prompt's views as final fields of one object, so code that drives the dialog
 * reads them without lookups. It finds no views itself: whoever builds it passes each view in.
 */
package bk;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import ixvelio.app.remove.customview.NativeAdView;

/** Views of the rating prompt (dialog_rating). */
public final class RatingDialogBinding {
    public final ConstraintLayout root;
    public final ImageButton btnClose;
    public final LinearLayout btnExit;
    public final LinearLayout btnRate;
    /**
     * The stars are five separate fields rather than an array, so code that picks a rating
     * addresses each star by the number in its name.
     */
    public final ImageView btnStar1;
    public final ImageView btnStar2;
    public final ImageView btnStar3;
    public final ImageView btnStar4;
    public final ImageView btnStar5;
    public final LottieAnimationView lottieStar;
    public final NativeAdView nativeAd;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final TextView tvRatingBody;
    public final TextView tvRatingTitle;

    /**
     * Stores each argument as given with no checks, so any view passed as null stays null in its
     * field.
     */
    public RatingDialogBinding(ConstraintLayout root, ImageButton btnClose, LinearLayout btnExit, LinearLayout btnRate,
            ImageView btnStar1, ImageView btnStar2, ImageView btnStar3, ImageView btnStar4, ImageView btnStar5,
            LottieAnimationView lottieStar, NativeAdView nativeAd, TextView tvCancel, TextView tvConfirm,
            TextView tvRatingBody, TextView tvRatingTitle) {
        this.root = root;
        this.btnClose = btnClose;
        this.btnExit = btnExit;
        this.btnRate = btnRate;
        this.btnStar1 = btnStar1;
        this.btnStar2 = btnStar2;
        this.btnStar3 = btnStar3;
        this.btnStar4 = btnStar4;
        this.btnStar5 = btnStar5;
        this.lottieStar = lottieStar;
        this.nativeAd = nativeAd;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvRatingBody = tvRatingBody;
        this.tvRatingTitle = tvRatingTitle;
    }
}

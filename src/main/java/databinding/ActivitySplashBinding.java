package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.customview.ProgressView;

/** The views of the splash screen's layout. */
public final class ActivitySplashBinding {
    public final ConstraintLayout root;
    public final ImageView imvCopyright;
    public final ProgressView loadingProgress;
    public final LinearLayout vAppName;

    /**
     * Unlike the other bindings, this takes views that were already found; it stores them as given
     * and checks none for null.
     */
    public ActivitySplashBinding(ConstraintLayout root, ImageView imvCopyright, ProgressView loadingProgress, LinearLayout vAppName) {
        this.root = root;
        this.imvCopyright = imvCopyright;
        this.loadingProgress = loadingProgress;
        this.vAppName = vAppName;
    }
}

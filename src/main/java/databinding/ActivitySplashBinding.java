package androidx.fragment.app;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.customview.ProgressView;

/** The views of the splash screen's layout. */
public final class m0_2 {
    public final ConstraintLayout D;
    public final ImageView E;
    public final ProgressView F;
    public final LinearLayout G;

    public m0_2(ConstraintLayout root, ImageView imvCopyright, ProgressView loadingProgress, LinearLayout vAppName) {
        this.D = root;
        this.E = imvCopyright;
        this.F = loadingProgress;
        this.G = vAppName;
    }
}

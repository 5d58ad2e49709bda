/*
 * Looks up the enhance screen's views once from a given root: the image, the before-and-after
 * slider, the progress text, the two zoom buttons and save. Callers reach them through the public
 * final fields instead of repeating findViewById.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.BeforeAfterImageSlider;

/** Views of the enhance screen (activity_enhance_image). */
public final class ActivityEnhanceImageBinding {
    public final View root;
    public final ImageView imageView;
    public final BeforeAfterImageSlider slider;
    public final TextView tvProgress;
    public final View zoom2Button;
    public final View zoom4Button;
    public final View btnSave;

    /**
     * Private, so bind is the entry point; any id absent from the layout leaves its field null.
     */
    private ActivityEnhanceImageBinding(View root) {
        this.root = root;
        this.imageView = root.findViewById(R.id.imageView);
        this.slider = root.findViewById(R.id.slider);
        this.tvProgress = root.findViewById(R.id.tvProgress);
        this.zoom2Button = root.findViewById(R.id.zoom2Button);
        this.zoom4Button = root.findViewById(R.id.zoom4Button);
        this.btnSave = root.findViewById(R.id.btnSave);
    }

    public static ActivityEnhanceImageBinding bind(View root) {
        return new ActivityEnhanceImageBinding(root);
    }
}

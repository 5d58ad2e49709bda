/*
 * Looks up the settings screen's terms row, toggle row and SwitchMaterial once from a given root,
 * when bind runs; a field stays null for an id the layout lacks.
 */
package databinding;

import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ixvelio.app.remove.R;

/** Views of the settings screen (activity_setting). */
public final class ActivitySettingBinding {
    public final View root;
    public final View rowTerms;
    public final View rowToggle;
    public final SwitchMaterial toggleSwitch;

    private ActivitySettingBinding(View root) {
        this.root = root;
        this.rowTerms = root.findViewById(R.id.rowTerms);
        this.rowToggle = root.findViewById(R.id.rowToggle);
        this.toggleSwitch = root.findViewById(R.id.toggleSwitch);
    }

    /**
     * Only wraps the constructor, so each call makes a new binding and repeats the lookups.
     */
    public static ActivitySettingBinding bind(View root) {
        return new ActivitySettingBinding(root);
    }
}

/*
 * Inflates dialog_enhance_tier and gives the pro and standard buttons a DialogClickListener with 2
 * and a PlanClickListener with 1, each holding this dialog. listener is a public field for the
 * host to set.
 */
package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import app.player.ui.DialogClickListener;
import app.player.ui.PlanClickListener;

import ixvelio.app.remove.R;

/** Asks which enhance tier to use: pro or standard. */
public final class EnhanceTierDialog extends DialogFragment {
    public static final Companion companion = new Companion();

    /**
     * Not kept in the fragment's saved state, so a recreated dialog has it null until it is set
     * again.
     */
    public Listener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_enhance_tier, container, false);
        view.findViewById(R.id.btnPro).setOnClickListener(new DialogClickListener(this, 2));
        view.findViewById(R.id.btnStandard).setOnClickListener(new PlanClickListener(this, 1));
        return view;
    }

    /**
     * Public entry to dismiss for code that holds this dialog.
     */
    public void close() {
        dismiss();
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public interface Listener {
        void onProSelected();

        void onStandardSelected();
    }
}

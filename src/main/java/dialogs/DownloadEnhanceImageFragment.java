/*
 * Fills the shared dialog_choice layout with the download-limit message, a go-premium button that
 * opens PremiumPlanActivity with the stored source, and a close button. newInstance writes the
 * source into the arguments, so it survives the fragment being recreated.
 */
package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

/** Shown when the free downloads are used up: premium unlocks the download. */
public final class DownloadEnhanceImageFragment extends DialogFragment {
    public static final Companion COMPANION = new Companion();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choice, container, false);
        ((android.widget.TextView) view.findViewById(R.id.tvMessage)).setText(R.string.download_limit_message);
        android.widget.TextView premium = view.findViewById(R.id.btnFirst);
        premium.setText(R.string.download_go_premium);
        premium.setOnClickListener(v -> {
            // requireArguments throws if the fragment was made without newInstance's Bundle; the
            // activity starts before dismiss, while requireContext still has a host.
            startActivity(PremiumPlanActivity.createIntent(requireContext(), requireArguments().getString("source")));
            dismiss();
        });
        view.findViewById(R.id.btnClose).setOnClickListener(v -> dismiss());
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Bit 1 of mask takes the default source, "download_enhance_image". */
        public static DownloadEnhanceImageFragment newInstance(Companion companion, String source, int mask) {
            DownloadEnhanceImageFragment fragment = new DownloadEnhanceImageFragment();
            Bundle args = new Bundle();
            // Example: mask 1 stores download_enhance_image whatever source holds; mask 0 with
            // source "editor" stores "editor".
            args.putString("source", (mask & 1) != 0 ? "download_enhance_image" : source);
            fragment.setArguments(args);
            return fragment;
        }
    }
}

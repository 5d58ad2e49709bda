package dk

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/** Offers a reward ad once the free saves are used up: watch runs onConfirmCallback, close onDismissCallback. */
class RewardAdsDialog : DialogFragment() {
    var onConfirmCallback: (() -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null

    /**
     * onDismissCallback runs only from the close button; back or an outside tap closes without
     * either callback.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.reward_ads_title)
            .setMessage(R.string.reward_ads_message)
            .setPositiveButton(R.string.reward_ads_watch) { _, _ -> onConfirmCallback?.invoke() }
            .setNegativeButton(R.string.common_close) { _, _ -> onDismissCallback?.invoke() }
            .create()
}

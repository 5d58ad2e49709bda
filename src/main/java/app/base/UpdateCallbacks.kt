package app.base

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import dk.DialogButton
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.AdsService

/** Opens the update page; without one, the app's store page. */
private fun BaseActivity.openUpdate(url: String?) {
    // A null url falls back to the market: page of this app's package.
    val target = url ?: "market://details?id=$packageName"
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target)))
}

/** Button of the forced update: opens the update and leaves the dialog up. */
class CustomForceUpdateCallback(private val activity: BaseActivity, private val url: String?) : DialogButton {
    override fun getText(): String = activity.getString(R.string.common_update)

    /**
     * The dialog stays open, so the update cannot be skipped from here.
     */
    override fun onClick(dialog: Dialog?) {
        activity.openUpdate(url)
    }
}

/** Update button of the optional update: opens the update and closes the dialog. */
class CustomUpdateCallback(private val activity: BaseActivity, private val url: String?) : DialogButton {
    override fun getText(): String = activity.getString(R.string.common_update)

    override fun onClick(dialog: Dialog?) {
        activity.openUpdate(url)
        // A null dialog is skipped.
        dialog?.dismiss()
    }
}

/** Dismiss button of the optional update. */
class CustomUpdateDismissCallback(private val activity: BaseActivity) : DialogButton {
    override fun getText(): String = activity.getString(R.string.common_cancel)

    override fun onClick(dialog: Dialog?) {
        dialog?.dismiss()
    }
}

/** The optional update popup has closed. */
class UpdateDialogDismissListener(private val activity: BaseActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // Cleared on every dismissal, whether by button or otherwise.
        AdsService.isUpdatePopupShown = false
    }
}

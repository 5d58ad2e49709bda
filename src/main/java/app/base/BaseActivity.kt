/*
 * Base screen for the editing activities: it collects view-model events, errors and loading state,
 * shows every shared dialog, and chains tool and picker screens through result launchers. The
 * saved-image dialog sets shouldCloseOnResume when the user chooses a tool or a new image. When
 * the launched screen returns, the matching finishIfNot… check reads that flag, sets an
 * "extra_close" result and finishes this screen unless it is the same kind of screen. Most dialogs
 * that are shown are added to dialogFragments so that dismissDialogs can close them together. In
 * onCreate the collectors start first, then the sample-image flag is read, then either an update
 * popup is shown or onDelayedStart runs after a delay, and last the reward ad is preloaded.
 */
package app.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import bl.hideKeyboard
import bl.orFalse
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import dk.AlertDialogFragment
import dk.DialogButton
import dk.LoadingDialog
import dk.MessageDialog
import dk.ProgressDialogFragment
import dk.PromptDialog
import dk.RewardAdsDialog
import dk.SharingDialog
import dialogs.ToolDialog
import fb.ProcessFlags
import app.player.ui.ProInvoker
import app.remoteconfig.RemoteConfigRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import nk.ErrorType
import nk.LoadingState
import nk.UiEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import ixvelio.app.remove.screen.editor.EditPhotoActivity
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import zj.ImageData

/**
 * Open so that each editor screen inherits the dialog, launcher and lifecycle wiring; subclasses
 * customise it through the open hooks rather than by replacing onCreate.
 */
open class BaseActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    /**
     * Koin resolves this lazily, so it is created only if a subclass keeps the default viewModel_
     * getter.
     */
    private val viewModel: BaseViewModel by viewModel()

    /**
     * Every collector and opener in this class goes through this getter, so a subclass that
     * overrides it moves events, errors and loading state onto its own view model.
     */
    open val viewModel_: BaseViewModel
        get() = viewModel

    open fun onEvent(event: UiEvent) {
        // A tool chosen in the saved-image dialog opens that tool's screen on the image, through
        // the launcher whose result may close this screen.
        if (event is UiEvent.OpenTool) {
            val (launcher, screen) = when (event.tool) {
                ToolDialog.Tool.REMOVE_OBJECTS, ToolDialog.Tool.CLEAN_PAINTING -> removeLauncher to EditPhotoActivity::class.java
                ToolDialog.Tool.ENHANCE -> enhanceLauncher to EnhanceImageActivity::class.java
                ToolDialog.Tool.RESTYLE -> restyleLauncher to RestyleActivity::class.java
            }
            // The image URI travels as the intent data, not as an extra.
            launcher.launch(Intent(this, screen).setData(event.image))
        }
    }

    // Status callbacks of ObserveDataLoadingJob, for screens to override.
    open fun onSuccessfully() {}
    open fun onDismiss() {}
    open fun onOpenImage() {}
    open fun onOpenEditor() {}
    open fun onOpenAds() {}
    open fun onShowAds() {}

    /** The view model's simple dialog (ObserveDataLifecycleJob); its OK runs [action]. */
    fun showDialog(title: String?, message: String?, action: DialogActionCallback) {
        // A null title becomes an empty string; the cancel button keeps its default text and has
        // no handler.
        showMessageDialog(title = title.orEmpty(), message = message, onOk = action)
    }

    /**
     * Holds the LoadingDialog from showLoadingDialog; it is also closed when the loading state
     * turns Hidden.
     */
    private var titleDialog: DialogFragment? = null
    private var savedImageDialog: ToolDialog? = null
    private var promptDialog: PromptDialog? = null
    private var messageDialog: MessageDialog? = null
    private var progressDialog: ProgressDialogFragment? = null
    /**
     * Entries are nullable because savedImageDialog is added as-is; dismissDialogs skips null
     * entries and empties the list.
     */
    private val dialogFragments = mutableListOf<DialogFragment?>()

    /**
     * The launchers are registered as property initializers, which is before the activity is
     * created, as registerForActivityResult requires. Each one ignores the returned result and
     * only runs its finishIfNot… check.
     */
    private val removeLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        finishIfNotEditPhoto()
    }

    private val enhanceLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        finishIfNotEnhanceImage()
    }
    private val restyleLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        finishIfNotRestyle()
    }
    /**
     * Protected so subclasses can start screens whose return should close this one unless it is
     * itself an AnimeResultActivity.
     */
    protected val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        finishIfNotAnimeResult()
    }

    /**
     * Read from ARG_IS_SAMPLE_IMAGE in onCreate, forwarded by openEditPhoto and openEnhanceImage,
     * and used to exempt sample images from the free limit.
     */
    @JvmField var isSampleImage = false
    /**
     * Reset to false whenever the saved-image dialog opens and set to true when the user picks a
     * tool or a new image. While it is false, returning screens do not close this one and closing
     * the dialog may offer sharing.
     */
    private var shouldCloseOnResume = false

    // Starts loading the reward ad once the free download limit has been reached
    fun preloadRewardAdsIfNeeded() {
        // The ready check comes first, so no second load starts while an ad is already waiting.
        if (!AdsService.isRewardAdReady() && isFreeLimitReached()) {
            AdsService.loadRewardAd(AdsService.AdsPosition.MAX_FREE_REWARD_ADS)
        }
    }

    /**
     * Called before each prompt or loading dialog is shown, so the tracked dialogs are replaced
     * rather than stacked.
     */
    fun dismissDialogs() {
        dialogFragments.forEach { dialog ->
            dialog?.dismiss()
        }
        dialogFragments.clear()
    }

    fun dismissTitleDialog() {
        titleDialog?.dismiss()
    }

    /**
     * For example, with 3 saved images and a remote limit of 3, the limit counts as reached for a
     * non-pro user on a real image, while 2 saved images do not reach it. A missing remote limit
     * becomes Int.MAX_VALUE, which in practice never triggers.
     */
    fun isFreeLimitReached(): Boolean {
        val pref = IxveLioApplication.instance.getSharedPreferences(
            "snap_edit",
            Context.MODE_PRIVATE
        )
        val savedCount = pref.getInt(
            "SAVED_IMAGE_COUNT",
            0
        )
        val freeCount = RemoteConfigRepository.fetchConfig.maxFreeDownloadCount
        // ProInvoker.isPro is only evaluated once the count has reached the limit, because &&
        // short-circuits.
        return savedCount >= (freeCount ?: Int.MAX_VALUE) &&
            !ProInvoker.isPro(callback = null) && !isSampleImage
    }

    open fun onRewardGranted() {}

    /**
     * Turns LoadingState values into the progress dialog. Hidden closes both the progress dialog
     * and the title dialog; Showing either creates the dialog or, if one is already attached, only
     * swaps its message. Any other state leaves the dialogs as they are.
     */
    class LoadingStateSink(private val activity: BaseActivity) : FlowCollector<LoadingState> {
        override suspend fun emit(value: LoadingState) {
            when {
                value == LoadingState.Hidden -> {
                    activity.progressDialog?.dismiss()
                    activity.progressDialog = null
                    activity.dismissTitleDialog()
                }

                value is LoadingState.Showing -> {
                    val messageResId = value.messageResId
                    // When progressDialog is null, isAdded is null and orFalse turns it into
                    // false, so this branch creates the first dialog.
                    if (!activity.progressDialog?.isAdded.orFalse()) {
                        val title = activity.getString(messageResId)
                        activity.progressDialog = ProgressDialogFragment().apply {
                            arguments = Bundle().apply {
                                // The title is resolved from the resource once, here; later
                                // Showing values change only the message view.
                                putString("dialog_title", title)
                            }
                        }.also {
                            it.show(
                                activity.supportFragmentManager,
                                "ProgressDialogFragment"
                            )
                            activity.dialogFragments.add(it)
                        }
                    } else if (activity.progressDialog?.isAdded.orFalse()) {
                        activity.progressDialog?.let {
                            // Updates the existing dialog in place, so consecutive Showing states
                            // with different messages keep a single dialog on screen.
                            it.binding.tvMessage.setText(messageResId)
                        }
                    }
                }
            }
        }
    }

    /**
     * repeatOnLifecycle cancels collection when the screen stops and restarts it on start, so the
     * progress dialog is only shown or changed while started. Open so a screen can observe
     * differently.
     */
    open fun observeLoadingState() {
        lifecycleScope.launch(Dispatchers.Main) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel_.loadingState.collect(LoadingStateSink(activity = this@BaseActivity))
                }
            }
        }

    }

    /**
     * Runs 200 ms after onCreate, and only when no update popup was shown.
     */
    protected open fun onDelayedStart() {}
    /**
     * All four checks follow the same rule: the screen finishes with the close result only when
     * shouldCloseOnResume is set and the screen is not of the type that was launched, so that type
     * keeps running after its own tool returns.
     */
    open fun finishIfNotAnimeResult() {
        if (shouldCloseOnResume && this !is AnimeResultActivity) {
            setResultCloseExtra()
            finish()
        }
    }

    open fun finishIfNotEditPhoto(){
        if (shouldCloseOnResume && this !is EditPhotoActivity) {
            setResultCloseExtra()
            finish()
        }
    }

    open fun finishIfNotEnhanceImage() {
        if (shouldCloseOnResume && this !is EnhanceImageActivity) {
            setResultCloseExtra()
            finish()
        }
    }

    open fun finishIfNotRestyle() {
        if (shouldCloseOnResume && this !is RestyleActivity) {
            setResultCloseExtra()
            finish()
        }
    }

    protected open fun onBaseReady() {}

    /**
     * Gives the launching screen a RESULT_OK carrying extra_close = true; the base launcher
     * callbacks here do not read it.
     */
    protected fun setResultCloseExtra() {
        val intent = Intent().apply {
            putExtra("extra_close", true)
        }
        setResult(Activity.RESULT_OK, intent)

    }

    protected fun showInfoPrompt() {
        // Showing a fragment dialog after state has been saved throws, so it is skipped unless the
        // screen is at least STARTED.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        dismissDialogs() // Close any existing dialogs
        // Type 2 is the info variant here and type 1 in showAlertPrompt is the alert variant; the
        // reference is kept in promptDialog and in the tracked list.
        promptDialog = PromptDialog().apply { type = 2 }.also { dialog ->
            dialog.show(supportFragmentManager, "")
            dialogFragments.add(dialog) // Store dialog reference
        }
    }

    /**
     * Everything is derived from errorType: title, picture and button labels, and the body too
     * unless errorMessage is given. For example, NETWORK with a null message shows the
     * no-connection body with Retry and OK, while SERVER_OUTAGE shows OK and an empty second
     * label.
     */
    open fun showErrorDialog(
        errorType: ErrorType,
        errorMessage: String?,
        onRetry: ((Dialog?) -> Unit)?,
    ) {
        val titleRes = when (errorType) {
            ErrorType.NETWORK -> R.string.popup_error_no_connection_title
            ErrorType.API -> R.string.popup_error_unknown_title
            ErrorType.SERVER_OUTAGE -> R.string.popup_error_timeout_title
        }

        // A non-null errorMessage replaces the default body for every type, but the title still
        // comes from the type.
        val contentText = errorMessage ?: when (errorType) {
            ErrorType.NETWORK -> getString(R.string.popup_error_no_connection_body)
            ErrorType.API -> getString(R.string.popup_error_unknown_body)
            ErrorType.SERVER_OUTAGE -> getString(R.string.popup_error_timeout_body)
        }

        val imageRes = when (errorType) {
            ErrorType.NETWORK -> R.drawable.ic_connection_lost
            ErrorType.API -> R.drawable.ic_connectivity_error
            ErrorType.SERVER_OUTAGE -> R.drawable.ic_server_outage
        }

        val btnConfirmText = when (errorType) {
            ErrorType.NETWORK, ErrorType.API -> R.string.common_retry
            ErrorType.SERVER_OUTAGE -> R.string.common_ok
        }

        val btnDenyText = when (errorType) {
            ErrorType.NETWORK, ErrorType.API -> R.string.common_ok
            ErrorType.SERVER_OUTAGE -> R.string.empty
        }

        val errorTitle = getString(titleRes)

        val alertDialog = AlertDialogFragment()
        alertDialog.title = errorTitle
        alertDialog.message = contentText
        alertDialog.positiveButton = object : DialogButton {
            override fun getText(): String = getString(btnConfirmText)
            override fun onClick(dialog: Dialog?) {
                when (errorType) {
                    // Retry hands the dialog to onRetry, so the caller decides whether to close
                    // it; on a server outage the confirm button finishes the whole screen.
                    ErrorType.API, ErrorType.NETWORK -> onRetry?.invoke(dialog)
                    ErrorType.SERVER_OUTAGE -> finish()
                    else -> dialog?.dismiss()
                }
            }
        }
        alertDialog.negativeButton = object : DialogButton {
            override fun onClick(dialog: Dialog?) {
                dialog?.dismiss()
            }

            override fun getText(): String = getString(btnDenyText)
        }
        // Not cancelable, so it only closes through its buttons or the screen finishing.
        alertDialog.isCancelable = false
        alertDialog.imageRes = imageRes
        alertDialog.gravity = Gravity.CENTER
        alertDialog.onDismissListener = null

        alertDialog.show(supportFragmentManager, null)
    }

    protected fun showAlertPrompt() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        dismissDialogs() // Close any existing dialogs
        promptDialog = PromptDialog().apply { type = 1 }.also { dialog ->
            dialog.show(supportFragmentManager, "")
            dialogFragments.add(dialog) // Store dialog reference
        }
    }


    /**
     * The empty default title is still passed as "dialog_title".
     */
    fun showLoadingDialog(withTitle: String = "") {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        dismissDialogs() // Close any existing dialogs
        // Stored in titleDialog, so both dismissTitleDialog and a Hidden loading state close it.
        titleDialog = LoadingDialog().apply {
            arguments = Bundle().apply {
                putString("dialog_title", withTitle)
            }
        }.also { dialog ->
            dialog.show(supportFragmentManager, "")
            dialogFragments.add(dialog) // Store dialog reference
        }
    }

    /**
     * The grant hook runs from the ad's reward callback and also from the dialog's dismiss
     * callback, so subclasses receive onRewardGranted on both paths.
     */
    protected fun showRewardAdsDialog() {
        RewardAdsDialog().apply {
            onConfirmCallback = {
                AdsService.showRewardAd(
                    this@BaseActivity,
                    AdsService.AdsPosition.MAX_FREE_REWARD_ADS,
                    { onRewardGranted() },
                    { },
                    { },
                    false
                )
            }
            onDismissCallback = {
                onRewardGranted()
            }
        }.show(supportFragmentManager, null)
    }

    /**
     * Shows the post-save dialog and wires its five actions. Every action logs an analytics event,
     * and all but the tool choice send the session and image ids, with null ids sent as empty
     * strings. The callbacks are assigned right after show, and the dialog is tracked so that
     * dismissDialogs can close it.
     */
    fun showSavedImageDialog(
        image: ImageData?,
        sessionId: String?,
        requestId: String?,
    ) {
        // Skipped unless STARTED because the dialog is a fragment; in that case
        // shouldCloseOnResume keeps its previous value.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        hideKeyboard()
        Bundle().apply {
            putString("session_id", sessionId ?: "")
            putString("image_id", requestId ?: "")
        }.also {
            Firebase.analytics.logEvent(
                "POPUP_SAVED_IMAGE_LAUNCH",
                it
            )
        }
        // A fresh dialog starts with no pending close, so a close left over from an earlier dialog
        // cannot finish this screen.
        shouldCloseOnResume = false
        savedImageDialog = ToolDialog().apply {
            outputUri = image?.outputUri
            outputSizeImage = image?.outputUri?.let {
                // With inJustDecodeBounds only the header is read, so decodeStream returns no
                // bitmap and fills outWidth and outHeight. The pair is (width, height), and it
                // stays null when there is no URI or the stream cannot be opened.
                val opts = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                IxveLioApplication.instance.contentResolver.openInputStream(it)
                    ?.use { inputStream ->
                        BitmapFactory.decodeStream(
                            inputStream,
                            null,
                            opts
                        )
                        val height = opts.outHeight
                        val width = opts.outWidth
                        Pair(width, height)
                    }
            }
            // Preselects the current screen's tool; every screen that is neither the editor nor
            // the enhance screen gets RESTYLE.
            this.tool = when (this@BaseActivity) {
                is EditPhotoActivity -> ToolDialog.Tool.REMOVE_OBJECTS
                is EnhanceImageActivity -> ToolDialog.Tool.ENHANCE
                else -> ToolDialog.Tool.RESTYLE
            }
        }.also {
            it.show(supportFragmentManager, "")
        }
        // If the image or its output URI is null, nothing happens and the flag is not set. Only
        // the remove and enhance choices log a click event here.
        savedImageDialog?.onToolSelect = { tool ->
            image?.outputUri?.let {
                shouldCloseOnResume = true
                when (tool) {
                    ToolDialog.Tool.REMOVE_OBJECTS -> {
                        Bundle().also {
                            Firebase.analytics
                                .logEvent(
                                    "POPUP_SAVED_IMAGE_CLICK_REMOVE_OBJECT",
                                    it
                                )
                        }
                        // The view model opens the tool, and onEvent then starts it through the
                        // launcher whose return closes this screen.
                        viewModel_.openRemoveObjects(it)
                    }
                    ToolDialog.Tool.ENHANCE -> {
                        Bundle().also {
                            Firebase.analytics
                                .logEvent(
                                    "POPUP_SAVED_IMAGE_CLICK_ENHANCE_IMAGE",
                                    it
                                )
                        }
                        viewModel_.openEnhance(it)
                    }
                    ToolDialog.Tool.RESTYLE -> viewModel_.openRestyle(it)
                    ToolDialog.Tool.CLEAN_PAINTING -> viewModel_.openCleanPainting(it)
                }
            }
        }
        savedImageDialog?.onNewImage = {
            Bundle().apply {
                putString("session_id", sessionId ?: "")
                putString("image_id", requestId ?: "")
            }.also {
                Firebase.analytics.logEvent(
                    "POPUP_SAVED_IMAGE_CLICK_NEW_IMAGE",
                    it
                )
            }
            shouldCloseOnResume = true
            if (this@BaseActivity is EditPhotoActivity) {
                // The picker matches the current screen type, the same way the preselected tool
                // does.
                launchRemovalPicker()
            } else if (this@BaseActivity is EnhanceImageActivity) {
                launchEnhancePicker()
            } else {
                launchRestylePicker()
            }
            setResultCloseExtra()
            finish()
        }
        savedImageDialog?.onShare = {
            Bundle().apply {
                putString("session_id", sessionId ?: "")
                putString("image_id", requestId ?: "")
            }.also {
                Firebase.analytics.logEvent(
                    "POPUP_SAVED_IMAGE_CLICK_SHARE",
                    it
                )
            }
            image?.outputUri?.let {
                val share = Intent()
                share.action = Intent.ACTION_SEND
                share.putExtra(Intent.EXTRA_STREAM, it)
                share.type = "image/*"
                // Lets the app picked in the chooser read the content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(share, null))
            }
        }
        savedImageDialog?.onGoHome = {
            Bundle().apply {
                putString("session_id", sessionId ?: "")
                putString("image_id", requestId ?: "")
            }.also {
                Firebase.analytics.logEvent(
                    "POPUP_SAVED_IMAGE_CLICK_GO_HOME",
                    it
                )
            }
            setResultCloseExtra()
            finish()
        }
        savedImageDialog?.onCloseDialog = {
            Bundle().apply {
                putString("session_id", sessionId ?: "")
                putString("image_id", requestId ?: "")
            }.also {
                Firebase.analytics.logEvent(
                    "POPUP_SAVED_IMAGE_CLICK_CLOSE",
                    it
                )
            }
            if (!shouldCloseOnResume) {
                val pref = IxveLioApplication.instance.getSharedPreferences(
                    "snap_edit",
                    Context.MODE_PRIVATE
                )
                val isSubmittedSharing = pref.getBoolean(
                    "submitted_sharing",
                    false
                )
                // Shown only if the user has not already submitted sharing and it was not offered
                // before; the flag is set right after, so it is not offered again while it stays
                // true.
                if (!isSubmittedSharing && !ProcessFlags.sharingOffered) {
                    SharingDialog().apply {
                        onClose = { }
                    }.show(supportFragmentManager, "")
                    ProcessFlags.sharingOffered = true
                }
            }
        }
        dialogFragments.add(savedImageDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Events are handled until the activity is destroyed, even while it is in the background;
        // errors wait until it is started, since their dialog cannot be shown after state is saved.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel_.events.collect { onEvent(it) }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel_.errors.collect { showErrorDialog(it, null, null) } }
        }
        observeLoadingState()
        // Started after the view-model collectors and before the intent is read.
        lifecycleScope.launch { ObserveDataLifecycleJob(this@BaseActivity).run() }
        lifecycleScope.launch { ObserveDataLoadingJob(this@BaseActivity).run() }
        // A missing intent or extra gives false; this must run before preloadRewardAdsIfNeeded,
        // which reads the flag.
        isSampleImage = intent?.getBooleanExtra(
            "ARG_IS_SAMPLE_IMAGE",
            false
        ).orFalse()
        val config = RemoteConfigRepository.versionConfig
        if (config != null) {
            // A forced update wins over a normal update; it is shown on every screen, cannot be
            // cancelled and has no second button.
            if (RemoteConfigRepository.versionConfig?.isForceUpdate.orFalse()) {
                val title = config.title ?: getString(R.string.popup_force_update_title)
                val body = config.message ?: getString(R.string.popup_force_update_body)
                val updateUrl = config.url
                AdsService.isUpdatePopupShown = true
                val alertDialog = AlertDialogFragment()
                alertDialog.title = title
                alertDialog.message = body
                alertDialog.positiveButton = CustomForceUpdateCallback(this, updateUrl)
                alertDialog.negativeButton = null
                alertDialog.isCancelable = false
                alertDialog.imageRes = null
                alertDialog.gravity = Gravity.START
                alertDialog.onDismissListener = null
                alertDialog.show(supportFragmentManager, null)
            } else if (RemoteConfigRepository.versionConfig?.isNewUpdate.orFalse() && this is HomeActivity) {
                AdsService.isUpdatePopupShown = true
                val title: String = config.title ?: getString(R.string.popup_update_available_title)
                // The remote message replaces the whole body; otherwise the HTML resource is
                // formatted with the latest app version from the fetch config.
                val body: CharSequence =
                    config.message ?: HtmlCompat.fromHtml(
                        getString(
                            R.string.popup_update_available_body,
                            RemoteConfigRepository.fetchConfig.latestAppVersion
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                val updateUrl: String? = config.url
                val alertDialog = AlertDialogFragment()
                alertDialog.title = title
                alertDialog.message = body
                alertDialog.positiveButton = CustomUpdateCallback(this, updateUrl)
                alertDialog.negativeButton = CustomUpdateDismissCallback(this)
                alertDialog.isCancelable = true
                alertDialog.imageRes = null
                alertDialog.gravity = Gravity.START
                alertDialog.onDismissListener = UpdateDialogDismissListener(this)
                alertDialog.show(supportFragmentManager, null)
            } else {
                // The lifecycle scope cancels this delay if the screen is destroyed within the 200
                // ms, and then onDelayedStart never runs.
                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    delay(
                        timeMillis = 200
                    )
                    onDelayedStart()
                }
            }
        } else {
            lifecycle.coroutineScope.launch(Dispatchers.Main) {
                delay(
                    timeMillis = 200
                )
                onDelayedStart()
            }
        }
        // Runs last, after isSampleImage has been read, so sample images never start a preload.
        preloadRewardAdsIfNeeded()
    }

    /**
     * Unlike the prompts, this does not check the lifecycle state before showing. The OK label
     * defaults to a fixed "OK" while the cancel label comes from resources.
     */
    fun showMessageDialog(
        title: String = "",
        message: String?,
        cancelText: String = getString(R.string.common_cancel),
        okText: String = "OK",
        onOk: (() -> Unit)?,
        onCancel: (() -> Unit)? = null,
    ) {
        messageDialog = MessageDialog().apply {
            this.title = title
            this.message = message
            cancelBtn = cancelText
            okBtn = okText
            this.onOk = onOk
            this.onCancel = onCancel
        }.also {
            it.show(supportFragmentManager, "")
            dialogFragments.add(it)
        }
    }

    /**
     * Uses a plain startActivity rather than a launcher, so returning from this screen runs no
     * finishIfNot… check.
     */
    protected fun openEditPhoto() {
        val intent = Intent(
            this,
            EditPhotoActivity::class.java
        ).apply {
            putExtra(
                "ARG_IS_SAMPLE_IMAGE",
                isSampleImage
            )
        }
        startActivity(intent)
    }

    protected fun openEnhanceImage() {
        val intent = Intent(
            this,
            EnhanceImageActivity::class.java
        ).apply {
            putExtra(
                "ARG_IS_SAMPLE_IMAGE",
                isSampleImage
            )
        }
        startActivity(intent)
    }

    /**
     * The three picker launchers differ only in their FEATURE value and launcher. The picker's
     * return runs the matching finishIfNot… check, and singleSelection is passed as
     * SHOULD_SEND_RESULT.
     */
    fun launchEnhancePicker(singleSelection: Boolean = false) {
        enhanceLauncher.launch(Intent(this, ImagePickerActivity::class.java).apply {
            putExtra("FEATURE", "ENHANCE")
            putExtra("SHOULD_SEND_RESULT", singleSelection)
        })
    }

    fun launchRemovalPicker(singleSelection: Boolean = false) {
        removeLauncher.launch(Intent(this, ImagePickerActivity::class.java).apply {
            putExtra("FEATURE", "REMOVAL")
            putExtra("SHOULD_SEND_RESULT", singleSelection)
        })
    }

    fun launchRestylePicker(singleSelection: Boolean = false) {
        restyleLauncher.launch(
            Intent(this, ImagePickerActivity::class.java).apply {
                putExtra("FEATURE", "RESTYLE")
                putExtra("SHOULD_SEND_RESULT", singleSelection)
            }
        )
    }
}

/*
 * Robolectric tests of BaseActivity behavior, mostly through TestScreen, HomeActivity,
 * EditPhotoActivity and RestyleActivity: event, error and loading forwarding, update popups, the
 * free save limit, error and tracked dialogs, the reward-ad offer, and the saved-image dialog with
 * the screens it opens. Remote values are set through remote config defaults, and
 * AdsService.requests and screen.calls record what the screens asked for, so tests assert on those
 * lists. Main looper work runs by hand with idle or by advancing the clock, since dialogs and
 * delayed starts are posted.
 */
package app.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DialogEvent
import app.state.Status
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dialogs.ToolDialog
import dk.AlertDialogFragment
import dk.LoadingDialog
import dk.MessageDialog
import dk.ProgressDialogFragment
import dk.PromptDialog
import dk.RewardAdsDialog
import dk.SharingDialog
import fb.ProcessFlags
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.editor.EditPhotoActivity
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import java.io.File
import java.util.concurrent.TimeUnit
import nk.ErrorType
import nk.LoadingState
import nk.UiEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import purchase.Tresure
import zj.ImageData

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    /**
     * Runs before and after each test, clearing shared static state (remote defaults, purchase
     * flag, ad request log, sharing flag) so one test cannot leak into the next.
     */
    @Before
    @After
    fun reset() {
        FirebaseRemoteConfig.INSTANCE.setDefaultsAsync(emptyMap())
        Tresure.setPurchasedForTest(false)
        AdsService.requests.clear()
        ProcessFlags.sharingOffered = false
    }

    private fun remote(vararg values: Pair<String, Any>) = FirebaseRemoteConfig.INSTANCE.setDefaultsAsync(mapOf(*values))
    /**
     * The same preferences file and key SaveGate reads the saved-image count from.
     */
    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * setup drives the activity through create, start and resume, so the screen is showing when
     * this returns.
     */
    private fun launch(sample: Boolean = false) = Robolectric.buildActivity(
        TestScreen::class.java, Intent().putExtra("ARG_IS_SAMPLE_IMAGE", sample)
    ).setup().get()
    /**
     * Only fragments whose dialog is currently showing count, so dismissed fragments that are
     * still attached are left out.
     */
    private inline fun <reified T : DialogFragment> BaseActivity.shown() =
        supportFragmentManager.fragments.filterIsInstance<T>().filter { it.dialog?.isShowing == true }
    /**
     * Idles after the click so the dialog's dismissal and callbacks have run before the next
     * assertion.
     */
    private fun DialogFragment.click(which: Int) = (dialog as AlertDialog).getButton(which).performClick().also { idle() }

    @Test
    fun startUpForwardsEventsErrorsAndLoadingStatesThenRunsDelayedStart() {
        val screen = launch()
        screen.vm.event(UiEvent.OpenTool(ToolDialog.Tool.RESTYLE, Uri.EMPTY))
        screen.vm.error(ErrorType.API)
        screen.vm.loading(LoadingState.Showing(R.string.common_ok))
        idle()
        // Only the UI event is recorded in calls; the error and the loading state show dialogs
        // instead.
        assertEquals(listOf("event"), screen.calls)
        assertEquals(1, screen.shown<AlertDialogFragment>().size)
        val progress = screen.shown<ProgressDialogFragment>().single()
        screen.vm.loading(LoadingState.Showing(R.string.common_retry))
        idle()
        // A second Showing reuses the same progress dialog and only updates its message, here to
        // Retry.
        assertEquals(listOf(progress), screen.shown<ProgressDialogFragment>())
        assertEquals("Retry", progress.binding.tvMessage.text.toString())
        screen.vm.loading(LoadingState.Hidden)
        idle()
        assertTrue(screen.shown<ProgressDialogFragment>().isEmpty())
        // Advancing the clock 200 ms lets the posted delayed start run.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals(listOf("event", "delayedStart"), screen.calls)
        // An error sent while the screen is stopped shows once it starts again.
        val stopped = Robolectric.buildActivity(TestScreen::class.java).setup().pause().stop()
        stopped.get().vm.error(ErrorType.API)
        idle()
        assertTrue(stopped.get().shown<AlertDialogFragment>().isEmpty())
        stopped.start()
        idle()
        assertEquals(1, stopped.get().shown<AlertDialogFragment>().size)
    }

    @Test
    fun forcedUpdateCannotBeCancelledAndItsButtonOpensTheUpdate() {
        remote("VERSION_CONFIG" to """{"isForceUpdate":true,"url":"https://example.com/app"}""")
        val screen = launch()
        val dialog = screen.shown<AlertDialogFragment>().single()
        // Not cancelable, so back or an outside tap cannot close it.
        assertFalse(dialog.isCancelable)
        assertEquals(screen.getString(R.string.popup_force_update_title), dialog.title)
        dialog.click(AlertDialog.BUTTON_POSITIVE)
        assertEquals("https://example.com/app", shadowOf(screen).nextStartedActivity.dataString)
        // Opening the update link leaves the dialog showing, so the screen stays blocked.
        assertTrue(dialog.dialog!!.isShowing)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        // No delayed start runs while a forced update is pending.
        assertTrue(screen.calls.isEmpty())
    }

    @Test
    fun optionalUpdateShowsOnTheHomeScreenOnly() {
        remote("VERSION_CONFIG" to """{"isNewUpdate":true}""", "CONFIG" to """{"latestAppVersion":"4.0"}""")
        val other = launch()
        // The optional update is not shown on this screen, and the delayed start still runs.
        assertTrue(other.shown<AlertDialogFragment>().isEmpty())
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals(listOf("delayedStart"), other.calls)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val dialog = home.shown<AlertDialogFragment>().single()
        assertTrue(dialog.message.toString().contains("4.0"))
        // AdsService.isUpdatePopupShown is true while the popup is open and false again once the
        // negative button closes it.
        assertTrue(AdsService.isUpdatePopupShown)
        dialog.click(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(home.shown<AlertDialogFragment>().isEmpty())
        assertFalse(AdsService.isUpdatePopupShown)
    }

    @Test
    fun freeLimitNeedsTheRemoteLimitReachedUnpaidOnAUserImage() {
        prefs().edit().putInt("SAVED_IMAGE_COUNT", 3).commit()
        // Three saved images but no remote limit, so the limit is not reached.
        assertFalse(launch().isFreeLimitReached())
        remote("CONFIG" to """{"maxFreeDownloadCount":3}""")
        // With a limit of 3, a count of 3 is no longer under it, so the limit is reached and a
        // reward ad is loaded.
        assertTrue(launch().isFreeLimitReached())
        assertEquals(listOf("loadRewardAd MAX_FREE_REWARD_ADS"), AdsService.requests)
        // A sample image is exempt from the limit.
        assertFalse(launch(sample = true).isFreeLimitReached())
        // A sample picked in the editor's own picker is exempt too.
        val editor = Robolectric.buildActivity(EditPhotoActivity::class.java).setup().get()
        assertTrue(editor.isFreeLimitReached())
        val pick = shadowOf(editor).nextStartedActivityForResult.intent
        // The picker result carries the sample flag, which clears the limit for the editor.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, Intent().putExtra("ARG_IS_SAMPLE_IMAGE", true))
        assertFalse(editor.isFreeLimitReached())
        remote("CONFIG" to """{"maxFreeDownloadCount":4}""")
        // Raising the limit to 4 puts the count of 3 under it again, and a purchase lifts the
        // limit even at 3.
        assertFalse(launch().isFreeLimitReached())
        remote("CONFIG" to """{"maxFreeDownloadCount":3}""")
        Tresure.setPurchasedForTest(true)
        assertFalse(launch().isFreeLimitReached())
    }

    @Test
    fun errorDialogFollowsTheErrorType() {
        val screen = launch()
        var retried = 0
        screen.showErrorDialog(ErrorType.NETWORK, null) { retried++ }
        idle()
        val network = screen.shown<AlertDialogFragment>().single()
        assertEquals(screen.getString(R.string.popup_error_no_connection_title), network.title)
        assertEquals(screen.getString(R.string.popup_error_no_connection_body), network.message)
        assertEquals(R.drawable.ic_connection_lost, network.imageRes)
        // The positive button of the network error calls the retry callback; the negative one
        // closes the dialog.
        network.click(AlertDialog.BUTTON_POSITIVE)
        assertEquals(1, retried)
        network.click(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(screen.shown<AlertDialogFragment>().isEmpty())

        screen.showErrorDialog(ErrorType.SERVER_OUTAGE, "Down for maintenance", null)
        idle()
        val outage = screen.shown<AlertDialogFragment>().single()
        assertEquals("Down for maintenance", outage.message)
        // The outage dialog hides its negative button, and its positive button finishes the
        // screen.
        assertEquals(View.GONE, (outage.dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
        outage.click(AlertDialog.BUTTON_POSITIVE)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun trackedDialogsShowOneAtATimeAndCloseTogether() {
        val screen = launch()
        screen.showLoadingDialog("Saving")
        idle()
        assertEquals(1, screen.shown<LoadingDialog>().size)
        screen.infoPrompt()
        idle()
        // A tracked dialog replaces the one before it, so the loading dialog is gone once the
        // prompt shows.
        assertTrue(screen.shown<LoadingDialog>().isEmpty())
        assertEquals(2, screen.shown<PromptDialog>().single().type)
        screen.showMessageDialog(message = "Discard?", onOk = null)
        idle()
        assertEquals(1, screen.shown<MessageDialog>().size)
        // dismissDialogs closes every tracked dialog at once.
        screen.dismissDialogs()
        idle()
        assertTrue(screen.shown<DialogFragment>().isEmpty())
    }

    @Test
    fun rewardOfferAsksForTheAdOnConfirmAndGrantsOnDismiss() {
        val screen = launch()
        screen.rewardOffer()
        idle()
        screen.shown<RewardAdsDialog>().single().click(AlertDialog.BUTTON_POSITIVE)
        // Confirming asks AdsService to show a reward ad but grants nothing yet.
        assertEquals(listOf("showRewardAd MAX_FREE_REWARD_ADS"), AdsService.requests)
        assertTrue(screen.calls.isEmpty())
        screen.rewardOffer()
        idle()
        screen.shown<RewardAdsDialog>().single().click(AlertDialog.BUTTON_NEGATIVE)
        // Closing the offer with the negative button grants the reward.
        assertEquals(listOf("reward"), screen.calls)
    }

    /**
     * A 30 by 20 PNG in the cache dir, used as the input or saved image.
     */
    private fun png() = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png").apply {
        outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun savedImage(screen: BaseActivity): ToolDialog {
        screen.showSavedImageDialog(ImageData(Uri.fromFile(png()), "img-1"), "s", "r")
        idle()
        return screen.shown<ToolDialog>().single()
    }

    private fun ToolDialog.press(id: Int) = requireView().findViewById<View>(id)!!.performClick().also { idle() }

    @Test
    fun savedImageToolChoiceOpensThatToolOnTheSavedImageAndItsResultClosesTheScreen() {
        val screen = Robolectric.buildActivity(RestyleActivity::class.java, Intent().setData(Uri.fromFile(png()))).setup().get()
        screen.findViewById<RecyclerView>(R.id.styleList)!!.getChildAt(0).performClick()
        // RestyleViewModel runs the restyle on Dispatchers.IO, off the main looper, so the test
        // polls the state instead of idling.
        while (screen.getViewModel().state.value.result == null) Thread.sleep(10)
        screen.findViewById<View>(R.id.btnSave)!!.performClick()
        idle()
        val dialog = screen.shown<ToolDialog>().single()
        // The dialog reports the image as 30 by 20 and keeps the restyle tool.
        assertEquals(30 to 20, dialog.outputSizeImage)
        assertEquals(ToolDialog.Tool.RESTYLE, dialog.tool)
        dialog.press(R.id.btnRemoveObjects)
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(EditPhotoActivity::class.java.name, started.intent.component!!.className)
        // The editor is started for a result with the saved image's uri as its data.
        assertEquals(dialog.outputUri, started.intent.data)
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        // Even a canceled editor result finishes the screen with extra_close set.
        assertTrue(screen.isFinishing)
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("extra_close", false))
    }

    @Test
    fun savedImageDialogButtons() {
        val screen = launch()
        val dialog = savedImage(screen)
        dialog.press(R.id.btnShare)
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertNotNull(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // The share intent grants read access to the image uri for the receiving app.
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        dialog.press(R.id.btnClose)
        assertEquals(1, screen.shown<SharingDialog>().size)
        savedImage(screen).press(R.id.btnClose)
        // Closing a second saved-image dialog adds no second sharing dialog; the count stays at 1.
        assertEquals(1, screen.shown<SharingDialog>().size)
        savedImage(screen).press(R.id.btnNewImage)
        val picker = shadowOf(screen).nextStartedActivity
        assertEquals(ImagePickerActivity::class.java.name, picker.component!!.className)
        // New image opens the picker for the restyle feature and closes this screen with
        // extra_close.
        assertEquals("RESTYLE", picker.getStringExtra("FEATURE"))
        assertTrue(screen.isFinishing)
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("extra_close", false))
        val home = launch()
        savedImage(home).press(R.id.btnHome)
        assertTrue(home.isFinishing)
    }

    @Test
    fun pickerResultClosesTheScreenOnlyAfterASavedImageActionAskedForIt() {
        val screen = launch(sample = true)
        screen.launchEnhancePicker(singleSelection = true)
        val picker = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals("ENHANCE", picker.getStringExtra("FEATURE"))
        assertTrue(picker.getBooleanExtra("SHOULD_SEND_RESULT", false))
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, null)
        // A picker result alone does not finish the screen; only a saved-image action asks for
        // that.
        assertFalse(screen.isFinishing)
        screen.editPhoto()
        // editPhoto carries the screen's sample-image flag on to the editor.
        assertTrue(shadowOf(screen).nextStartedActivity.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false))
    }

    @Test
    fun observeDataJobsRunFromTheScreen() {
        val screen = launch()
        screen.vm.dialog(DialogEvent.Show("Title", "Body"))
        idle()
        val dialog = screen.shown<MessageDialog>().single()
        assertEquals("Title", dialog.title)
        dialog.click(AlertDialog.BUTTON_POSITIVE)
        // The positive button dismisses the message dialog.
        assertTrue(screen.shown<MessageDialog>().isEmpty())
        screen.vm.dialog(DialogEvent.Show(null, "Again"))
        screen.vm.dialog(DialogEvent.Dismiss)
        screen.vm.ads()
        Status.values().forEach { screen.vm.status(it) }
        idle()
        // A Show followed by Dismiss leaves no dialog showing, the ads job logs one showAd
        // request, and each Status name is recorded in order.
        assertTrue(screen.shown<MessageDialog>().isEmpty())
        assertEquals(listOf("showAd"), AdsService.requests)
        assertEquals(Status.values().map { it.name }, screen.calls)
    }
}

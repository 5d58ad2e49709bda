/*
 * Shows a small untitled dialog with a caption, which dismisses itself three seconds after it is
 * resumed. Callers use the companion show(), which stores the caption in the arguments bundle.
 * onViewCreated then reads the caption back into the text view. The window's background dim is
 * cleared in onStart, so the screen behind stays undimmed.
 */
package app.remove.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import ixvelio.app.remove.R
import views.SaveImageSuccessDialogBinding

internal class SaveImageSuccessDialogFragment : DialogFragment() {

    /**
     * Inflated once, on first access, without a parent view; onCreateView hands its root to the
     * dialog.
     */
    private val binding by lazy {
        val rootView = layoutInflater.inflate(
            R.layout.save_image_success_dialog,
            null,
            false
        )
        SaveImageSuccessDialogBinding.bind(rootView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.LoadingDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments or no caption entry, the text is set to an empty string.
        binding.vContent.text = arguments?.getString(STRING_TITLE).orEmpty()
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // The 3000 ms count starts once the view reaches RESUMED and pauses while the view is
            // below that state.
            delay(3000)
            dismiss()
        }
    }

    companion object {
        private const val STRING_TITLE = "bundle_title"
        fun show(fm: FragmentManager, title: String) {
            // The dialog is shown without a tag, so it cannot later be found by tag.
            SaveImageSuccessDialogFragment().apply {
                arguments = bundleOf(STRING_TITLE to title)
            }.show(fm, null)
        }
    }
}

/*
 * Binds the activity-scoped PickerViewModel to the picker layout: an album strip, an image grid, a
 * preview and navigation buttons. Taps on images and albums call select and selectAlbum. A
 * view-lifecycle collector pushes each new PickerState into both Epoxy controllers and the
 * preview. Use hands the selected item's Uri to the hosting ImagePickerActivity.
 */
package picker

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.custom.ViewClickListener
import app.player.ui.PlanClickListener
import coil.load
import extensions.launchInViewLifecycle
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.picker.AlbumPickerController
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.picker.ImagePickerController

/** The device's images: albums, a grid, and a preview of the selected one with previous/next. */
class PickerFragment : Fragment(R.layout.fragment_picker) {
    /**
     * Scoped to the activity, so every fragment in it gets the same instance, which survives this
     * fragment's view being rebuilt.
     */
    fun getViewModel(): PickerViewModel = ViewModelProvider(requireActivity()).get(PickerViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = getViewModel()
        val images = ImagePickerController { viewModel.select(it) }
        val albums = AlbumPickerController { viewModel.selectAlbum(it) }
        view.findViewById<RecyclerView>(R.id.albumList)!!.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = albums.adapter
        }
        val grid = view.findViewById<RecyclerView>(R.id.imageList)!!.apply { adapter = images.adapter }
        val preview = view.findViewById<ImageView>(R.id.preview)!!
        view.findViewById<View>(R.id.btnPrevious)!!.setOnClickListener(ViewClickListener(this, 3))
        view.findViewById<View>(R.id.btnNext)!!.setOnClickListener(PlanClickListener(this, 9))
        view.findViewById<View>(R.id.btnUse)!!.setOnClickListener {
            // Does nothing while no item is selected; the cast throws if the host is not
            // ImagePickerActivity.
            viewModel.state.value.selected?.let { (requireActivity() as ImagePickerActivity).onImagePicked(it.uri) }
        }
        launchInViewLifecycle {
            viewModel.state.collect { state ->
                grid.layoutManager = grid.layoutManager ?: GridLayoutManager(context, state.spanCount)
                images.setData(state)
                albums.setData(state.albums)
                // When selected becomes null the preview keeps its last image.
                state.selected?.let { preview.load(it.uri) }
            }
        }
    }
}

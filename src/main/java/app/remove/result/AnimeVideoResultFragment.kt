/*
 * Shows a result screen with a thumbnail image and a video played through ExoPlayer. The player is
 * built in onStart and released in onStop. Its item index, position and play-when-ready flag are
 * copied into fields so the next player resumes where the last one stopped. The view-model's state
 * flow, collected from onViewCreated, loads the thumbnail and gives the video URL to whatever
 * player exists at that moment. A nested listener logs playback errors, hides the thumbnail
 * background once playback starts and toggles the player controls.
 */
package app.remove.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import coil.imageLoader
import coil.request.ImageRequest
import common.AnimeVideoResultBinding
import extensions.launchInViewLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import timber.log.Timber

class AnimeVideoResultFragment :
    Fragment(R.layout.fragment_anime_video_result) {

    /**
     * Set in onCreateView and cleared in onDestroyView; getBinding throws if it is read outside
     * that span.
     */
    private var binding: AnimeVideoResultBinding? = null

    private val viewModel by viewModel<ResultViewModel>()

    private val getBinding: AnimeVideoResultBinding
        get() = requireNotNull(binding)

    private var player: ExoPlayer? = null

    /**
     * These three fields outlive each player instance: onStop copies them out of the player before
     * releasing it, and onStart seeds the new player with them.
     */
    private var playWhenReady = true

    private var savedWindowIndex = 0

    private var savedPosition = 0L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.let { binding = AnimeVideoResultBinding.bind(it) }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onStart() {
        super.onStart()
        getBinding.videoView.apply {
            setControllerAutoShow(false)
        }
        player = ExoPlayer.Builder(requireContext()).build().apply {
            getBinding.videoView.player = this
            playWhenReady = this@AnimeVideoResultFragment.playWhenReady
            seekTo(savedWindowIndex, savedPosition)
            addListener(ExoplayerPlayListener())
        }
    }

    override fun onStop() {
        super.onStop()
        player?.apply {
            savedPosition = currentPosition
            savedWindowIndex = currentMediaItemIndex
            this@AnimeVideoResultFragment.playWhenReady = playWhenReady
            release()
        }
        player = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchInViewLifecycle {
            viewModel.state.collectLatest {
                // load thumbnail
                val thumbnailUri = it.thumbnail?.url.orEmpty()
                getBinding.thumbnail.context.imageLoader.enqueue(
                    ImageRequest.Builder(getBinding.thumbnail.context)
                        .data(thumbnailUri)
                        .target(getBinding.thumbnail)
                        .build()
                )

                // The thumbnail stays visible for video results and when there is no URL; it is
                // hidden only for a non-video result that has a URL.
                getBinding.thumbnail.isVisible = it.isVideo || it.videoUrl.isEmpty()
                // load video
                if (it.videoUrl.isNotEmpty()) {
                    // If no player exists when a state is emitted, for example between onStop and
                    // onStart, that emission's URL is not applied.
                    player?.let { exoplayer ->
                        if (exoplayer.mediaItemCount <= 0) {
                            // Passing false keeps the index and position restored by seekTo in
                            // onStart instead of resetting to the start.
                            exoplayer.setMediaItem(MediaItem.fromUri(it.videoUrl), false)
                            exoplayer.prepare()
                        }
                    }
                }
            }
        }
        viewModel.start()
    }

    inner class ExoplayerPlayListener : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            Timber.e(error)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    // The controls stay up for 500 ms after playback starts, then hide;
                    // launchWhenStarted pauses this block while the view is below STARTED.
                    delay(500)
                    getBinding.videoView.hideController()
                }
                getBinding.thumbnailBackground.isVisible = false
            } else {
                // Any change to not-playing, such as a pause, buffering or the end of playback,
                // brings the controls back.
                getBinding.videoView.showController()
            }
        }
    }
}

/*
 * Covers the anime tool's route from the home screen to AnimeResultActivity, and then the result
 * screen itself. The first test follows started intents by hand, building each next activity from
 * the intent the previous one recorded, and gives the picker view model one photo once loading has
 * ended. The second builds the result activity from a real PNG and a video URI. It checks the
 * player's media item, a new player after stop and restart, how the thumbnail and controller react
 * to play state, and the save, option and regenerate buttons. Both use await, because several
 * results only arrive after real time has passed.
 */
package ixvelio.app.remove.screen.anime.result;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.remove.result.AnimeVideoResultFragment;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import picker.PickerItem;
import picker.PickerViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnimeResultActivityTest {
    /**
     * Polls up to 500 times, each time sleeping 10 ms and then running queued main-looper tasks,
     * so it waits about 5 s at most; the final assert fails the test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void homesAnimeToolPicksAPhotoWhoseEffectButtonOpensTheAnimeResultOnIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.toolAnime).performClick();
        // Robolectric records started intents instead of launching them, so each next screen is
        // built from the recorded intent.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        PickerViewModel pickerModel = new ViewModelProvider(picker).get(PickerViewModel.class);
        // Waits for the picker's own loading to finish before the items are replaced below.
        await(() -> !pickerModel.state.getValue().isLoading);
        Uri photo = Uri.parse("file:///photo.png");
        // A single item with a file URI. The Use button passes it on, and the result intent from
        // the effect button must carry it as its data.
        pickerModel.setItems(List.of(new PickerItem(photo, "x")));
        picker.findViewById(R.id.btnUse).performClick();
        EffectSelectionActivity effects = Robolectric.buildActivity(EffectSelectionActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        effects.findViewById(R.id.btnEffect).performClick();
        // The effect screen starts the result activity for a result, so the intent is read from
        // the for-result record.
        Intent result = shadowOf(effects).getNextStartedActivityForResult().intent;
        assertEquals(AnimeResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(photo, result.getData());
    }

    @Test
    public void theResultVideoPlaysWhileStartedAndSaveOption1AndRegenerateWork() throws Exception {
        // A real 4x4 PNG is written so that the activity has an image file it can decode.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // No file is written at this path; only the URI given to the player is checked.
        String video = Uri.fromFile(new File(image.getParent(), "result.mp4")).toString();
        Intent start = new Intent().setData(Uri.fromFile(image)).putExtra("video_url", video);
        ActivityController<AnimeResultActivity> controller = Robolectric.buildActivity(AnimeResultActivity.class, start).setup();
        AnimeResultActivity activity = controller.get();
        // The video view is not there right after setup, so the test waits for it instead of
        // reading it at once.
        await(() -> activity.findViewById(R.id.videoView) != null);
        PlayerView videoView = activity.findViewById(R.id.videoView);
        await(() -> videoView.getPlayer() != null && videoView.getPlayer().getMediaItemCount() == 1);
        Player player = videoView.getPlayer();
        assertEquals(video, player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.thumbnail).getVisibility());
        // After pause and stop the old player must be idle. Start and resume must then attach a
        // different player, again with one item.
        controller.pause().stop();
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        controller.start().resume();
        await(() -> videoView.getPlayer() != player && videoView.getPlayer().getMediaItemCount() == 1);

        // Once playback starts the thumbnail background goes and the controller hides; a stop shows it again.
        AnimeVideoResultFragment fragment = (AnimeVideoResultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.resultContainer);
        // A new instance of the fragment's inner listener drives the play-state handling directly
        // instead of waiting for real playback.
        AnimeVideoResultFragment.ExoplayerPlayListener listener = fragment.new ExoplayerPlayListener();
        listener.onIsPlayingChanged(false);
        await(videoView::isControllerFullyVisible);
        listener.onIsPlayingChanged(true);
        assertEquals(View.GONE, activity.findViewById(R.id.thumbnailBackground).getVisibility());
        await(() -> !videoView.isControllerFullyVisible());

        activity.findViewById(R.id.btnSave).performClick();
        // Save raises SAVED_IMAGE_COUNT in snap_edit from 0 to 1.
        assertEquals(1, activity.getSharedPreferences("snap_edit", 0).getInt("SAVED_IMAGE_COUNT", 0));
        activity.findViewById(R.id.btnOption1).performClick();
        assertEquals(1, (int) activity.getViewModel().getOption().getValue());
        // After option 1, anime_1.png appears in the cache dir; it is written later, so the test
        // waits for it.
        await(() -> new File(image.getParent(), "anime_1.png").exists());
        activity.findViewById(R.id.btnRegenerate).performClick();
        // Runs the pending transaction so the old fragment's removal shows at once; the new result
        // fragment only arrives later, hence the await.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.resultContainer));
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.resultContainer) instanceof AnimeVideoResultFragment);
    }
}

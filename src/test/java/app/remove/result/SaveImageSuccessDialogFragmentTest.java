/*
 * Writes a small PNG to the cache directory, opens AnimeResultActivity on its file Uri and waits
 * for the view model's result. It then taps save and checks that the success dialog shows the
 * saved message and is removed after three seconds. The result arrives off the main thread and the
 * dismissal delay runs on the coroutines' clock, so the code polls and sleeps in real time rather
 * than only idling the looper.
 */
package app.remove.result;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveImageSuccessDialogFragmentTest {
    @Test
    public void theAnimeResultsSaveShowsTheSavedMessageWhichClosesItselfAfterThreeSeconds() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 4×4 bitmap is enough for the activity to load; PNG is lossless, so the quality of
            // 100 does not change the output.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AnimeResultActivity activity = Robolectric.buildActivity(AnimeResultActivity.class, new Intent().setData(Uri.fromFile(image))).setup().get();
        while (activity.getViewModel().getResult().getValue() == null) Thread.sleep(10);
        activity.findViewById(R.id.btnSave).performClick();
        // Runs the click's posted work, including the transaction that adds the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the first fragment of the dialog's type; get() throws if the save added none.
        SaveImageSuccessDialogFragment dialog = (SaveImageSuccessDialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(SaveImageSuccessDialogFragment.class::isInstance).findFirst().get();
        TextView content = dialog.requireDialog().findViewById(R.id.vContent);
        assertEquals(activity.getString(R.string.anime_saved), content.getText().toString());
        assertTrue(dialog.requireDialog().isShowing());

        // launchWhenResumed's delay runs on the coroutines' own clock, not the looper's.
        Thread.sleep(3500);
        // The 3.5 s sleep covers the three-second delay; idling then runs the dismissal it posted,
        // after which the fragment is no longer added.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}

package app.remove.result;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ixvelio.app.remove.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveImageSuccessDialogFragmentTest {
    @Test
    public void showsTheTitleInItsDialogAndClosesItselfAfterThreeSeconds() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SaveImageSuccessDialogFragment.Companion.show(activity.getSupportFragmentManager(), "Saved");
        shadowOf(Looper.getMainLooper()).idle();
        SaveImageSuccessDialogFragment dialog = (SaveImageSuccessDialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        TextView content = dialog.requireDialog().findViewById(R.id.vContent);
        assertEquals("Saved", content.getText().toString());
        assertTrue(dialog.requireDialog().isShowing());

        // launchWhenResumed's delay runs on the coroutines' own clock, not the looper's.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}

/*
 * Drives ImagePickerActivity with three injected images to check that clicking selects an image,
 * that Next and Previous move the selection and stop at either end, and that Use returns the
 * chosen Uri as the activity result.
 */
package ixvelio.app.remove.screen.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ixvelio.app.remove.R;
import picker.PickerItem;
import picker.PickerViewModel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerActivityTest {
    @Test
    public void aClickedImageIsSelectedPreviousAndNextStepItAndUseSendsItBack() throws Exception {
        // With SHOULD_SEND_RESULT true, Use hands the pick back to the caller as the result.
        Intent start = new Intent().putExtra("FEATURE", "ENHANCE").putExtra("SHOULD_SEND_RESULT", true);
        ImagePickerActivity activity = Robolectric.buildActivity(ImagePickerActivity.class, start).setup().get();
        // A provider scoped to the activity returns the same view model the activity observes.
        PickerViewModel model = new ViewModelProvider(activity).get(PickerViewModel.class);
        while (model.state.getValue().isLoading) Thread.sleep(10);
        // Items are set only after the initial load finishes, so a finishing load cannot overwrite
        // them; the file Uris need not exist for selection.
        PickerItem[] items = {new PickerItem(Uri.parse("file:///a.png"), "x"), new PickerItem(Uri.parse("file:///b.png"), "x"),
                new PickerItem(Uri.parse("file:///c.png"), "x")};
        model.setItems(Arrays.asList(items));
        // Runs the posted UI work so the adapter receives the new list.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        RecyclerView grid = activity.findViewById(R.id.imageList);
        // The grid gets no real layout in Robolectric, so it is measured and laid out at 900x900
        // to create child views; child 1 is then the second item.
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 900, 900);

        grid.getChildAt(1).findViewById(R.id.image).performClick();
        assertEquals(items[1], model.state.getValue().selected);
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals(items[2], model.state.getValue().selected);
        // Next on the last item keeps it selected, and three Previous taps from index 2 go to 1,
        // then 0, then stay at 0.
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals(items[2], model.state.getValue().selected);
        activity.findViewById(R.id.btnPrevious).performClick();
        activity.findViewById(R.id.btnPrevious).performClick();
        activity.findViewById(R.id.btnPrevious).performClick();
        assertEquals(items[0], model.state.getValue().selected);

        // Use sets RESULT_OK with the selected item's Uri as the result data.
        activity.findViewById(R.id.btnUse).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(items[0].getUri(), shadowOf(activity).getResultIntent().getData());
    }
}

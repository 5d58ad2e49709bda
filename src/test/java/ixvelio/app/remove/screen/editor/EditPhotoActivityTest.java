/*
 * Drives EditPhotoActivity under Robolectric. It covers the auto-AI tutorial and its analytics
 * events, brush undo and redo, the image pick result, removal of a painted stroke through the view
 * model history, the auto-AI object list with its type chips, and the tool dialog behind the
 * action button. Helpers wait for a condition while running the main looper, and find a shown
 * fragment by class after idling. Tests read state straight from the activity's binding, the
 * drawing view's path list, EditPhotoViewModel's image, history and redo lists, and the last entry
 * in the analytics events list.
 */
package ixvelio.app.remove.screen.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ixvelio.app.remove.R;
import dialogs.ConfirmDialog;
import dialogs.InfoDialog;
import dialogs.ToolDialog;
import dk.LoadingDialog;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.network.ImageServer;
import ixvelio.app.remove.network.model.ObjectType;
import pk.EditPhotoViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditPhotoActivityTest {
    /**
     * setup() takes the activity through create, start and resume, so its first pick request is
     * already recorded when a test begins.
     */
    private final EditPhotoActivity activity = Robolectric.buildActivity(EditPhotoActivity.class).setup().get();

    @Test
    public void autoAiTutorialStoresTheHintAsShownLogsAndOpensDetectedObjects() {
        activity.findViewById(R.id.btnTutorial).performClick();
        assertTrue(activity.getSharedPreferences("snap_edit", 0).getBoolean("SHOWN_AI_TUTORIAL", false));
        // The last entry in events is the most recently logged event name.
        List<String> events = FirebaseAnalytics.getInstance(activity).a.events;
        assertEquals("TUTORIAL_VIEW_AUTO_AI_CLICK_BUTTON", events.get(events.size() - 1));
        assertEquals(View.VISIBLE, activity.binding.detectedObjects.getVisibility());
    }

    @Test
    public void inDrawingModeUndoTakesTheStrokeAndRedoRestoresItAsABrushChange() {
        // After a skip, the tutorial button leaves the layout in drawing mode.
        activity.findViewById(R.id.btnSkipAi).performClick();
        activity.findViewById(R.id.btnTutorial).performClick();
        assertTrue(activity.binding.drawingLayout.isDrawingMode());
        SnapDrawingView drawing = activity.binding.drawingLayout.binding.drawingView;
        Path stroke = new Path();
        // The stroke is added to the path list directly, so no touch events are needed. Remove is
        // disabled here to check that redo enables it again.
        drawing.paths.add(stroke);
        activity.binding.btnRemove.setEnabled(false);

        activity.findViewById(R.id.btnUndo).performClick();
        assertTrue(drawing.paths.isEmpty());
        // Redo restores the very same Path object and counts as a brush change: Remove becomes
        // enabled and the tutorial is hidden.
        activity.findViewById(R.id.btnRedo).performClick();
        assertEquals(stroke, drawing.paths.get(0));
        assertTrue(activity.binding.btnRemove.isEnabled());
        assertFalse(activity.binding.tutorial.getVisibility() == View.VISIBLE);
    }

    /**
     * At most 500 rounds of a 10 ms sleep followed by a main-looper idle, after which the
     * condition must hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Idles first so that pending show and dismiss transactions have run, then returns the first
     * attached fragment of the class, or null if there is none.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    @Test
    public void aCancelledPickClosesTheEditorAndAPickedUriReachesTheViewModel() throws Exception {
        // The pick request the editor starts on creation asks for the REMOVAL feature.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("REMOVAL", pick.getStringExtra("FEATURE"));
        // A cancelled pick finishes the editor.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The same recorded request is answered again, this time with a real 4x4 PNG. The image id
        // becomes the file name, and the sample flag comes from the extra.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)).putExtra("ARG_IS_SAMPLE_IMAGE", true));
        assertEquals("picked.png", activity.getViewModel().imageId);
        assertTrue(activity.isSampleImage);
        // The bitmap loads later, so the test waits for the image LiveData to be set.
        await(() -> activity.getViewModel().getImage().getValue() != null);
    }

    @Test
    public void removeShowsTheLoadingTextAsksToPaintFirstThenRemovesThePaintedStrokeAndRedoRedoesIt() throws Exception {
        EditPhotoViewModel model = activity.getViewModel();
        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        model.getImage().setValue(image);
        activity.findViewById(R.id.btnRemove).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        // The loading dialog is shown under the empty tag, and its title comes from the
        // dialog_title argument.
        Fragment loading = activity.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(loading instanceof LoadingDialog);
        assertEquals(activity.getString(R.string.popup_loading_remove_objects), loading.requireArguments().getString("dialog_title"));
        // With nothing painted, the removal ends in an info dialog. Its first button closes it and
        // turns on drawing mode.
        await(() -> shown(InfoDialog.class) != null);
        shown(InfoDialog.class).requireView().findViewById(R.id.btnFirst).performClick();
        assertNull(shown(InfoDialog.class));
        assertTrue(activity.binding.drawingLayout.isDrawingMode());

        SnapDrawingView drawing = activity.binding.drawingLayout.binding.drawingView;
        activity.binding.btnRemove.setEnabled(false);
        long now = SystemClock.uptimeMillis();
        // Down, move and up at x = 20 + action code (20 for down = 0, 22 for move = 2, 21 for up =
        // 1) make one stroke, so one Path ends up in the list and Remove is enabled again.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            drawing.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 20f + action, 20f, 0));
        }
        assertEquals(1, drawing.paths.size());
        assertTrue(activity.binding.btnRemove.isEnabled());
        // A red pixel on the brush bitmap gives the second Remove something painted. That removal
        // clears the strokes and pushes the old image onto history.
        drawing.getBrushBitmap().setPixel(20, 20, Color.RED);
        activity.findViewById(R.id.btnRemove).performClick();
        await(() -> drawing.paths.isEmpty());
        assertEquals(Arrays.asList(image), model.getHistory());

        // Undo moves that entry to the redo list. Redo logs its event, and once it finishes the
        // redo list is empty and history holds one entry again.
        activity.findViewById(R.id.btnUndo).performClick();
        assertEquals(1, model.redoHistory.size());
        activity.findViewById(R.id.btnRedo).performClick();
        List<String> events = FirebaseAnalytics.getInstance(activity).a.events;
        assertEquals("EDITOR_CLICK_REDO", events.get(events.size() - 1));
        await(() -> model.redoHistory.isEmpty() && model.getHistory().size() == 1);

        // Back opens a confirm dialog, and its first button finishes the editor.
        activity.onBackPressed();
        ConfirmDialog confirm = shown(ConfirmDialog.class);
        confirm.requireView().findViewById(R.id.btnFirst).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shown(ConfirmDialog.class));
    }

    @Test
    public void autoAiListsTheServersObjectsOfTheTypeAndRemovesTheSelectedOneWithoutPaint() throws Exception {
        EditPhotoViewModel model = activity.getViewModel();
        model.getImage().setValue(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        activity.findViewById(R.id.btnTutorial).performClick();
        android.view.ViewGroup list = activity.findViewById(R.id.objectList);
        // The object list fills later, so the test waits for it; at first it holds one checkbox
        // labelled other.
        await(() -> list.getChildCount() == 1 && ((CheckBox) list.getChildAt(0)).getText().equals("other"));
        list.getChildAt(0).performClick();
        assertTrue(model.getSelectedMasks().contains("other"));

        // The person chip switches the selected type and clears earlier selections, and the list
        // then reloads with one person entry.
        activity.findViewById(R.id.chipPerson).performClick();
        assertEquals(ObjectType.person, activity.binding.detectedObjects.selectedType);
        assertTrue(model.getSelectedMasks().isEmpty());
        await(() -> ((CheckBox) list.getChildAt(0)).getText().equals("person"));
        list.getChildAt(0).performClick();
        // Remove with no paint sends the selected name, and ImageServer's removed set must contain
        // only person.
        activity.findViewById(R.id.btnRemove).performClick();
        await(() -> model.getHistory().size() == 1);
        assertEquals(java.util.Collections.singleton("person"), ImageServer.removedObjects);

        // Closing the panel hides it and returns to drawing mode.
        activity.findViewById(R.id.btnClose).performClick();
        assertFalse(activity.binding.detectedObjects.getVisibility() == View.VISIBLE);
        assertTrue(activity.binding.drawingLayout.isDrawingMode());
    }

    @Test
    public void skipAndSpotlightCloseTheTutorialAndLogAndTheActionButtonSavesToTheToolDialog() {
        List<String> events = FirebaseAnalytics.getInstance(activity).a.events;
        // The skip and spotlight taps each log their own event and hide their tutorial views.
        activity.findViewById(R.id.btnSkipAi).performClick();
        assertEquals("TUTORIAL_VIEW_AUTO_AI_CLICK_DISMISS", events.get(events.size() - 1));
        assertFalse(activity.tutorialBinding.autoAiTutorial.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.tutorialSpotlight).performClick();
        assertEquals("TUTORIAL_VIEW_AUTO_AI_CLICK_SPOTLIGHT", events.get(events.size() - 1));
        assertFalse(activity.binding.tutorial.getVisibility() == View.VISIBLE);
        assertFalse(activity.binding.tutorialSpotlight.getVisibility() == View.VISIBLE);

        activity.getViewModel().getImage().setValue(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // With an image set, the action button shows a ToolDialog set to REMOVE_OBJECTS.
        activity.findViewById(R.id.btnAction).performClick();
        ToolDialog tools = shown(ToolDialog.class);
        assertEquals(ToolDialog.Tool.REMOVE_OBJECTS, tools.getTool());
        boolean[] closed = {false};
        tools.onCloseDialog = () -> { closed[0] = true; return kotlin.Unit.INSTANCE; };
        // Its close button calls the host's onCloseDialog and dismisses the dialog.
        tools.requireView().findViewById(R.id.btnClose).performClick();
        assertTrue(closed[0]);
        assertNull(shown(ToolDialog.class));
    }
}

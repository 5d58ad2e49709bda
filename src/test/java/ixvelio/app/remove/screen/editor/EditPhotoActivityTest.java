package ixvelio.app.remove.screen.editor;

import android.graphics.Path;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.SnapDrawingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditPhotoActivityTest {
    private final EditPhotoActivity activity = Robolectric.buildActivity(EditPhotoActivity.class).setup().get();

    @Test
    public void autoAiTutorialStoresTheHintAsShownLogsAndOpensDetectedObjects() {
        activity.findViewById(R.id.btnTutorial).performClick();
        assertTrue(activity.getSharedPreferences("snap_edit", 0).getBoolean("SHOWN_AI_TUTORIAL", false));
        List<String> events = FirebaseAnalytics.getInstance(activity).a.events;
        assertEquals("TUTORIAL_VIEW_AUTO_AI_CLICK_BUTTON", events.get(events.size() - 1));
        assertEquals(View.VISIBLE, activity.binding.detectedObjects.getVisibility());
    }

    @Test
    public void inDrawingModeUndoTakesTheStrokeAndRedoRestoresItAsABrushChange() {
        activity.findViewById(R.id.btnSkipAi).performClick();
        activity.findViewById(R.id.btnTutorial).performClick();
        assertTrue(activity.binding.drawingLayout.isDrawingMode());
        SnapDrawingView drawing = activity.binding.drawingLayout.binding.drawingView;
        Path stroke = new Path();
        drawing.paths.add(stroke);
        activity.binding.btnRemove.setEnabled(false);

        activity.findViewById(R.id.btnUndo).performClick();
        assertTrue(drawing.paths.isEmpty());
        activity.findViewById(R.id.btnRedo).performClick();
        assertEquals(stroke, drawing.paths.get(0));
        assertTrue(activity.binding.btnRemove.isEnabled());
        assertFalse(activity.binding.tutorial.getVisibility() == View.VISIBLE);
    }
}

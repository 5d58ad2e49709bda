/*
 * Shows a ToolDialog set to the ENHANCE tool in a bare FragmentActivity, with host actions that
 * append to a StringBuilder, and then clicks its buttons. The primary and secondary buttons must
 * call their actions in that order, and the download banner must start PremiumPlanActivity with a
 * source extra.
 */
package dialogs;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToolDialogTest {
    @Test
    public void hostActionsRunAndTheBannerOpensPremium() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ToolDialog dialog = new ToolDialog();
        dialog.setTool(ToolDialog.Tool.ENHANCE);
        StringBuilder calls = new StringBuilder();
        dialog.primaryAction = () -> { calls.append("primary "); return Unit.INSTANCE; };
        dialog.secondaryAction = () -> { calls.append("secondary"); return Unit.INSTANCE; };
        dialog.show(activity.getSupportFragmentManager(), null);
        // show() commits its transaction asynchronously; idling the main looper runs it so that
        // requireView() has a view.
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.requireView();

        view.findViewById(R.id.btnPrimary).performClick();
        view.findViewById(R.id.btnSecondary).performClick();
        assertEquals("primary secondary", calls.toString());

        view.findViewById(R.id.vDownloadBanner).performClick();
        Intent premium = shadowOf(activity).getNextStartedActivity();
        assertEquals(PremiumPlanActivity.class.getName(), premium.getComponent().getClassName());
        // The source extra must name this banner exactly.
        assertEquals("download_image_banner", premium.getStringExtra("source"));
    }
}

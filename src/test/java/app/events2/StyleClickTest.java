/*
 * Launches RestyleActivity and clicks the second entry of its style list. It then checks that the
 * click is logged to the analytics recorder with its style id and selected in the view model's
 * state.
 */
package app.events2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.restyle.RestyleActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StyleClickTest {
    @Test
    public void clickingAStyleLogsItAndSelectsIt() {
        RestyleActivity activity = Robolectric.buildActivity(RestyleActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.styleList);
        // An explicit measure and layout make the RecyclerView create its children, so
        // getChildAt(1) has a view to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 300);
        list.getChildAt(1).performClick();
        FirebaseAnalytics.Recorder log = FirebaseAnalytics.getInstance(activity).a;
        // Only the last logged event is checked, so anything logged earlier during launch does not
        // matter.
        int last = log.events.size() - 1;
        assertEquals("EDITOR_RESTYLE_CLICK_STYLE", log.events.get(last));
        assertEquals("cartoon", log.params.get(last).getString("style_id"));
        assertEquals("cartoon", activity.getViewModel().state.getValue().styleId);
    }
}

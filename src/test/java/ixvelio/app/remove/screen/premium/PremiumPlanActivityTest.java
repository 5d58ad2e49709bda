/*
 * Robolectric tests for PremiumPlanActivity check the empty plan list, launching a purchase for a
 * plan and logging its refusal, restoring with nothing to restore, and opening the stored
 * subscription-management address. The billing client records each launched flow, so a test can
 * read the offer token it was given. Events and params are read by the same index, so the params
 * bundle at the last event's index describes that event.
 */
package ixvelio.app.remove.screen.premium;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ixvelio.app.remove.R;
import purchase.Tresure;
import u5.BillingFlowParams;
import u5.ProductDetails;
import vk.PremiumPlanAdapter;
import zj.ProductItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PremiumPlanActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a freshly built activity.
     */
    private final PremiumPlanActivity activity = Robolectric.buildActivity(PremiumPlanActivity.class).setup().get();

    private List<String> events() {
        return FirebaseAnalytics.getInstance(activity).a.events;
    }

    @Test
    public void withoutPlansInTheRemoteConfigTheListIsEmptyAndSubscribeDoesNothing() {
        int logged = events().size();
        assertEquals(0, activity.adapter.getItemCount());
        activity.findViewById(R.id.btnSubscribe).performClick();
        assertEquals(logged, events().size());
    }

    @Test
    public void subscribeLaunchesTheFlowForTheSelectedPlanAndLogsTheRefusal() {
        ProductDetails details = new ProductDetails("premium_year", null,
                Collections.singletonList(new ProductDetails.OfferDetails("year-offer")));
        // Replacing the adapter lets the test supply its own single plan, which Subscribe then
        // buys.
        activity.adapter = new PremiumPlanAdapter(Collections.singletonList(new ProductItem(details, null)));
        activity.findViewById(R.id.btnSubscribe).performClick();

        // The flow carries the offer token from the plan's only offer.
        BillingFlowParams flow = activity.getViewModel().billingHelper.billingClient.launchedFlows.get(0);
        assertEquals("year-offer", flow.productDetailsParamsList.get(0).offerToken);
        List<String> events = events();
        // The click, the purchase start and the failure are logged in that order as the last three
        // events.
        assertEquals(List.of("PREMIUM_PLAN_CLICK_SUBSCRIBE", "PREMIUM_PLAN_PURCHASING", "PREMIUM_PLAN_PURCHASED_FAILED"),
                events.subList(events.size() - 3, events.size()));
        Bundle failed = FirebaseAnalytics.getInstance(activity).a.params.get(events.size() - 1);
        assertEquals("3", failed.getString("response_code"));
        // The failed flow leaves the app unpurchased.
        assertFalse(Tresure.appPurchase());
    }

    @Test
    public void restoreFindsNothingToRestore() {
        activity.findViewById(R.id.btnRestore).performClick();
        // Idling lets the restore result post to the restored value, which becomes false when
        // nothing is found.
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.FALSE, activity.getViewModel().getRestored().getValue());
        assertEquals("PREMIUM_PLAN_CLICK_RESTORE_PURCHASE", events().get(events().size() - 1));
    }

    @Test
    public void manageSubscriptionOpensTheStoredUrl() {
        // commit() stores the address synchronously, before the button reads it.
        activity.getSharedPreferences("snap_edit", 0).edit()
                .putString("SUBSCRIPTION_MANAGEMENT_URL", "https://play.example/subscriptions").commit();
        activity.findViewById(R.id.btnManageSubscription).performClick();
        // The button opens the stored address as a plain ACTION_VIEW intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.example/subscriptions", intent.getDataString());
    }
}

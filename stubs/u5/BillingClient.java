// Stands in for Play Billing's BillingClient: it knows the products asked about, but every purchase
// flow answers BILLING_UNAVAILABLE and no purchase is ever owned. The flows asked for are kept where a
// test can read them.
package u5;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
    public static final int BILLING_UNAVAILABLE = 3;

    public final List<BillingFlowParams> launchedFlows = new ArrayList<>();

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        launchedFlows.add(params);
        return new BillingResult(BILLING_UNAVAILABLE, "Billing is not available");
    }

    /** Subscription details for each product id, each with one offer. */
    public List<ProductDetails> queryProductDetails(List<String> productIds) {
        List<ProductDetails> details = new ArrayList<>();
        for (String productId : productIds) {
            // Every id is answered as a subscription; Play Billing omits unknown ids.
            details.add(new ProductDetails(productId, null,
                    Collections.singletonList(new ProductDetails.OfferDetails(productId + ":base"))));
        }
        return details;
    }

    /** The product ids the user owns: none. */
    public List<String> queryPurchases() {
        return new ArrayList<>();
    }
}

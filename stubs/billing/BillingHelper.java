// Stands in for the app's Play Billing connection: holds the billing client stand-in.
package billing;

import u5.BillingClient;

public final class BillingHelper {
    public final BillingClient billingClient = new BillingClient();
}

// Stands in for Play Billing's legacy product details (SkuDetails).
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;

    /**
     * Takes the product id; Play Billing's SkuDetails takes the product's JSON.
     */
    public SkuDetails(String sku) {
        this.sku = sku;
    }

    /** The product id. */
    public String a() {
        return sku;
    }
}

package zj;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import u5.ProductDetails;

/** One purchasable plan, with the product details billing gave for it (new or legacy form). */
public final class ProductItem {
    public final ProductDetails productDetails;
    public final SkuDetails skuDetails;

    public ProductItem(ProductDetails productDetails, SkuDetails skuDetails) {
        this.productDetails = productDetails;
        this.skuDetails = skuDetails;
    }

    public String getProductId() {
        // productDetails is preferred and SkuDetails is the fallback; one of the two must be
        // non-null.
        return productDetails != null ? productDetails.productId : skuDetails.a();
    }

    /** The subscription offer bought with this plan; null for a one-time product. */
    public ProductDetails.OfferDetails getOfferDetails() {
        List<ProductDetails.OfferDetails> offers = productDetails != null ? productDetails.getSubscriptionOfferDetails() : null;
        // The first offer is taken. Legacy details, null or empty offers give null.
        return offers == null || offers.isEmpty() ? null : offers.get(0);
    }
}

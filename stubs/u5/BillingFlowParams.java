// Stands in for Play Billing's BillingFlowParams: what a purchase is asked for.
package u5;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public final class BillingFlowParams {
    public final ArrayList<ProductDetailsParams> productDetailsParamsList;
    public final ArrayList<SkuDetails> skuDetailsList;

    BillingFlowParams(Builder builder) {
        productDetailsParamsList = builder.productDetailsParamsList;
        skuDetailsList = builder.skuDetailsList;
    }

    public static final class Builder {
        public ArrayList<ProductDetailsParams> productDetailsParamsList;
        public ArrayList<SkuDetails> skuDetailsList;

        /**
         * Checks nothing in this stub, while Play Billing's build throws when no product details
         * are given.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(this);
        }
    }

    public static final class ProductDetailsParams {
        public final ProductDetails productDetails;
        public final String offerToken;

        public ProductDetailsParams(Builder builder) {
            productDetails = builder.productDetails;
            offerToken = builder.offerToken;
        }

        public static final class Builder {
            public ProductDetails productDetails;
            public String offerToken;
        }
    }
}

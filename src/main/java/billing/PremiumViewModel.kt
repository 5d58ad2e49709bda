package billing

import androidx.lifecycle.ViewModel
import app.remoteconfig.RemoteConfigRepository
import kotlinx.coroutines.flow.MutableStateFlow
import zj.ProductItem

/** The premium plans screen's state: the plans on offer and the outcome of a restore. */
class PremiumViewModel : ViewModel() {
    @JvmField
    val billingHelper = BillingHelper()

    /** True when a restore found an owned plan, false when it found none; null before any restore. */
    val restored = MutableStateFlow<Boolean?>(null)

    /** The plans from the remote config, each with the product details billing has for it. */
    fun loadPlans(): List<ProductItem> {
        // A null plan list gives no ids, and plans without a product id are dropped.
        val ids = RemoteConfigRepository.getPremiumPlans().orEmpty().mapNotNull { it.productId }
        return billingHelper.billingClient.queryProductDetails(ids).map { ProductItem(it, null) }
    }

    fun restorePurchases() {
        restored.value = billingHelper.billingClient.queryPurchases().isNotEmpty()
    }
}

package billing

import kotlin.coroutines.Continuation

/** Coroutine body of "Restore purchase": asks billing for the plans the user owns. */
class RestorePurchasesTask(private val viewModel: PremiumViewModel, completion: Continuation<*>?) : (Any?, Any?) -> Any? {
    /**
     * Both arguments are ignored; it finishes with Unit without suspending.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        viewModel.restorePurchases()
        return Unit
    }
}

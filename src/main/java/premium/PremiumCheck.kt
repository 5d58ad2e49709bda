package premium

import app.player.ui.ProInvoker
import kotlin.coroutines.Continuation

/** Coroutine body that answers whether the user owns premium. */
class PremiumCheck(completion: Continuation<*>?) : (Any?, Any?) -> Any? {
    /**
     * Both arguments are ignored; the answer comes only from ProInvoker.isPro().
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? = ProInvoker.isPro()
}

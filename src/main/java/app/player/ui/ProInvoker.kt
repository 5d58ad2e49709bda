package app.player.ui

import purchase.Tresure

/** Answers whether the user owns premium, from the stored purchase state. */
object ProInvoker {
    fun isPro(callback: ((Boolean) -> Unit)? = null): Boolean {
        val pro = Tresure.appPurchase()
        // The callback, if given, runs synchronously with the same value before the return.
        callback?.invoke(pro)
        return pro
    }
}

package app.remoteconfig

import app.player.ui.ProInvoker

/** The user's subscription state, one instance for the whole app. */
class SubscriptionRepository {
    /**
     * Reads the stored purchase state on every call; nothing is cached here.
     */
    fun isSubscribed(): Boolean = ProInvoker.isPro()
}

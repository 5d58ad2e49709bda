package app.base

import android.content.Context
import app.remoteconfig.BitmapHandler
import app.remoteconfig.SubscriptionRepository
import hk.ServiceCall

/**
 * Base of the image tasks: they keep their bitmaps through [bitmapHandler] and call the server
 * through [call], with what the user's subscription allows.
 */
abstract class BaseTask(
    protected val bitmapHandler: BitmapHandler,
    protected val subscriptionRepository: SubscriptionRepository,
    protected val context: Context,
    protected val call: ServiceCall,
) {
    /** Whether the user was subscribed when the task was initialised. */
    var isSubscribed = false
        /**
         * Only initialize sets it, so it stays false until that has run.
         */
        private set

    /** Readies the bitmap folder and reads the subscription state. */
    fun initialize() {
        bitmapHandler.prepare(context)
        // Read once; a later subscription change is not seen until initialize runs again.
        isSubscribed = subscriptionRepository.isSubscribed()
    }
}

package app.base

/** Runs when an interstitial ad was shown or could not be; nothing waits for it. */
class AdsCallback : () -> Unit {
    /**
     * Does nothing, so it can fill a callback slot where no follow-up is wanted.
     */
    override fun invoke() {}

    companion object {
        @JvmField
        val INSTANCE = AdsCallback()
    }
}

package app.base

/** A view model's request to show an interstitial ad. */
sealed class AdsEvent {
    /**
     * The only event, so a when over AdsEvent needs no else branch.
     */
    object Show : AdsEvent()
}

// Stands in for the ad network (reward, interstitial and native ads): no ad is ever loaded or
// ready, so every show reports "no ad". Requests are kept where a test can read them.
package ixvelio.app.remove.repository

import android.app.Activity
import ka.LoadedNativeAd

object AdsService {
    @JvmField
    val companion = this

    @JvmField
    var nativeAd: LoadedNativeAd? = null

    enum class AdsPosition { MAX_FREE_REWARD_ADS }

    var isUpdatePopupShown = false

    /** What the app asked for, in order: "loadRewardAd <position>", "showRewardAd <position>", "showAd". */
    val requests = mutableListOf<String>()

    fun isRewardAdReady(): Boolean = false

    fun isAdReady(): Boolean = false

    fun loadRewardAd(position: AdsPosition) {
        requests.add("loadRewardAd $position")
    }

    fun showRewardAd(
        activity: Activity,
        position: AdsPosition,
        onRewarded: () -> Unit,
        onFailed: () -> Unit,
        onClosed: () -> Unit,
        showLoading: Boolean,
    ) {
        requests.add("showRewardAd $position")
        onFailed()
    }

    fun showAd(activity: Activity, placement: Any?, onFinished: () -> Unit) {
        requests.add("showAd")
        onFinished()
    }
}

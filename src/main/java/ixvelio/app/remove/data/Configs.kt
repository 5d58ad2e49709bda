package ixvelio.app.remove.data

// Remote config values, parsed from JSON with Gson. Every field may be missing from the JSON.

data class FetchConfig(
    val fetchIntervalInHours: Long? = null,
    val maxFreeDownloadCount: Int? = null,
    val latestAppVersion: String? = null,
    val requestTimeoutInSecond: Long? = null,
) {
    companion object {
        val defaultConfig = FetchConfig()
    }
}

data class VersionConfig(
    val title: String? = null,
    val message: String? = null,
    val url: String? = null,
    val isForceUpdate: Boolean? = null,
    val isNewUpdate: Boolean? = null,
)

class EnhanceImageConfig {
    companion object {
        val defaultConfig = EnhanceImageConfig()
    }
}

class AvailableTiersConfig {
    companion object {
        val defaultConfig = AvailableTiersConfig()
    }
}

data class RemoveObjectConfig(val standardDimension: Int? = null) {
    companion object {
        val default = RemoveObjectConfig()
    }
}

data class NativeAdsConfig(val enable: Boolean? = null)

data class AppOpenAdsConfig(val enable: Boolean? = null)

data class InterstitialAdsConfig(val enable: Boolean? = null)

class RestyleConfig

class PremiumPlan(val productId: String? = null)

data class Effect(val styleId: String? = null)

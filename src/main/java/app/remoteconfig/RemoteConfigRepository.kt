/*
 * Reads app settings stored as JSON strings under fixed keys and parses each one with Gson. fetch
 * sets the fetch interval, waits for the fetch to finish, then records four ad flags as
 * "true"/"false" strings. The ad-related getters all depend on isAdMobEnabled. Each getter looks
 * up and parses its key again on every access, and nothing parsed is cached. Values that fail to
 * parse become null, and most getters then fall back to a built-in default.
 */
package app.remoteconfig

import anime.AnimeTransformConfig
import bl.orFalse
import fb.sg0
import fb.VersionNumber
import purchase.Tresure

import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.tasks.await
import timber.log.Timber

import ixvelio.app.remove.data.AppOpenAdsConfig
import ixvelio.app.remove.data.AvailableTiersConfig
import ixvelio.app.remove.data.EnhanceImageConfig
import ixvelio.app.remove.data.FetchConfig
import ixvelio.app.remove.data.InterstitialAdsConfig
import ixvelio.app.remove.data.NativeAdsConfig
import ixvelio.app.remove.data.PremiumPlan
import ixvelio.app.remove.data.RemoveObjectConfig
import ixvelio.app.remove.data.RestyleConfig
import ixvelio.app.remove.data.VersionConfig

object RemoteConfigRepository {
    val gson = Gson()
    /**
     * Assigned once, when the object is first initialized, so later fetches do not change this
     * map.
     */
    val cachedValues: Map<String, nf.i_2> =
        f0.d_2.a(sg0.G).b()

    suspend fun fetch() {
        try {
            // Resolves the "firebase" remote config instance of the default app
            val app = gd.d_2.b()
            app.a()
            val firebase = (app.d.a(nf.m_2::class.java) as nf.m_2).b("firebase")
            val settingsBuilder = nf.h_2.b_2()
            // The interval comes from fetchConfig before the new fetch runs; for example, 12 hours
            // becomes 43200 seconds, and a null interval becomes 0.
            settingsBuilder.a(TimeUnit.HOURS.toSeconds(fetchConfig.fetchIntervalInHours ?: 0L))
            val settings = nf.h_2(settingsBuilder, null)
            // Applies the settings on the config's executor, then fetches and activates
            Tasks.call(firebase.c, sd.b_2(firebase, settings, 1)).await()
            firebase.a().await()
            // This is read after activation, so the recorded flags reflect the freshly fetched
            // values.
            val includeAdMob = isAdMobEnabled()
            // The three ad-format configs below are null whenever isAdMobEnabled is false, so
            // their flags follow the master ad flag.
            md.a_2
                .a(sg0.G)
                .a
                .a(null, "ads_enabled", includeAdMob.toString(), false)
            md.a_2
                .a(sg0.G)
                .a
                .a(null, "native_ads_enabled", nativeAdsConfig?.enable.orFalse().toString(), false)
            md.a_2
                .a(sg0.G)
                .a
                .a(
                    null,
                    "app_open_ads_enabled",
                    appOpenAdsConfig?.enable.orFalse().toString(),
                    false,
                )
            md.a_2
                .a(sg0.G)
                .a
                .a(
                    null,
                    "interstitial_ads_enabled",
                    interstitialAdsConfig?.enable.orFalse().toString(),
                    false,
                )
        } catch (e: Exception) {
            // Reports the exception to every planted tree at error priority (6)
            for (tree in Timber.forest()) {
                tree.log(6, e)
            }
            val message = "Something went wrong when setting up firebase, reason ${e.message}"
            val log = Timber.Forest
            log.tag("LogService")
            log.e(message)
        }
    }

    /**
     * Falls back to FetchConfig.defaultConfig when the stored JSON is missing or malformed.
     */
    val fetchConfig: FetchConfig
        get() =
            parseConfig(f0.d_2.a(sg0.G).d("CONFIG"), FetchConfig::class.java)
                ?: FetchConfig.defaultConfig

    fun getPremiumPlans(): List<PremiumPlan>? {
        val json = f0.d_2.a(sg0.G).d("PREMIUM_PLANS")
        return try {
            // A plain Class cannot carry the list's element type, so the token's type is passed
            // instead; a malformed array yields null.
            Gson().fromJson(json, PremiumPlansType().type)
        } catch (e: Exception) {
            null
        }
    }

    val restyleConfig: RestyleConfig?
        get() =
            parseConfig(f0.d_2.a(sg0.G).d("RESTYLE_IMAGE_CONFIG"), RestyleConfig::class.java)

    val enhanceImageConfig: EnhanceImageConfig
        get() =
            parseConfig(f0.d_2.a(sg0.G).d("ENHANCE_IMAGE_CONFIG"), EnhanceImageConfig::class.java)
                ?: EnhanceImageConfig.defaultConfig

    val availableTiersConfig: AvailableTiersConfig
        get() =
            parseConfig(f0.d_2.a(sg0.G).d("AVAILABLE_TIERS"), AvailableTiersConfig::class.java)
                ?: AvailableTiersConfig.defaultConfig

    val animeTransformConfig: AnimeTransformConfig
        get() =
            parseConfig(f0.d_2.a(sg0.G).d("ANIME_TRANSFORM_CONFIG"), AnimeTransformConfig::class.java)
                ?: AnimeTransformConfig(
                    standardDimension = 1280L,
                    availableStyles = listOf("super", "simple"),
                    showExemplary = false,
                )

    val versionConfig: VersionConfig?
        get() =
            parseConfig(f0.d_2.a(sg0.G).d("VERSION_CONFIG"), VersionConfig::class.java)

    val nativeAdsConfig: NativeAdsConfig?
        get() =
            if (isAdMobEnabled()) {
                parseConfig(f0.d_2.a(sg0.G).d("NATIVE_ADS"), NativeAdsConfig::class.java)
            } else {
                null
            }

    val appOpenAdsConfig: AppOpenAdsConfig?
        get() =
            if (isAdMobEnabled()) {
                parseConfig(f0.d_2.a(sg0.G).d("APP_OPEN_ADS"), AppOpenAdsConfig::class.java)
            } else {
                null
            }

    val interstitialAdsConfig: InterstitialAdsConfig?
        get() =
            if (isAdMobEnabled()) {
                parseConfig(f0.d_2.a(sg0.G).d("INTERSTITIAL_ADS"), InterstitialAdsConfig::class.java)
            } else {
                null
            }

    val removeObjectConfig: RemoveObjectConfig
        get() =
            parseConfig(f0.d_2.a(sg0.G).d("REMOVE_OBJECT_CONFIG"), RemoveObjectConfig::class.java)
                ?: RemoveObjectConfig.default

    /**
     * Falls back to 1200 when the config leaves standardDimension unset.
     */
    val standardDimension2: Int
        get() =
            removeObjectConfig.standardDimension ?: 1200

    // Ads stay on while this build's version is not above the remote threshold and nothing was purchased
    fun isAdMobEnabled(): Boolean =
        VersionNumber.of("3.3.2") <= VersionNumber.of(f0.d_2.a(sg0.G).d("VERSION_ENABLE_ADMOB")) &&
            !(Tresure.appPurchase() as Boolean)

    // Parses the JSON into the given type; null when parsing fails
    fun <T> parseConfig(json: String, type: Class<T>): T? =
        try {
            // A type mismatch or bad syntax throws, which is caught below so that callers can fall
            // back to their defaults.
            gson.fromJson(json, type)
        } catch (e: Exception) {
            null
        }
}

/*
 * Checks RemoteConfigRepository's getters against remote-config defaults set per test, first with
 * malformed or absent values and then after a fetch. The defaults and Tresure's purchase flag are
 * reset around every test because the config instance and the repository are shared singletons.
 * The fetch test also reads the analytics user properties the repository records for its ads
 * flags.
 */
package app.remoteconfig

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import purchase.Tresure

@RunWith(RobolectricTestRunner::class)
class RemoteConfigRepositoryTest {
    /**
     * Runs both before and after each test, so neither defaults nor the purchased flag carry into
     * another test.
     */
    @Before
    @After
    fun reset() {
        FirebaseRemoteConfig.INSTANCE.setDefaultsAsync(emptyMap())
        Tresure.setPurchasedForTest(false)
    }

    @Test
    fun gettersFallBackToTheirDefaults() {
        // With malformed CONFIG and no fetch yet, the getters give null or built-in values: 1280,
        // the two default styles, false and 1200, even though NATIVE_ADS here holds valid JSON.
        FirebaseRemoteConfig.INSTANCE.setDefaultsAsync(
            mapOf("CONFIG" to "{not json", "NATIVE_ADS" to """{"enable":true}""", "VERSION_ENABLE_ADMOB" to "3.3.1")
        )
        val repo = RemoteConfigRepository
        assertNull(repo.fetchConfig.maxFreeDownloadCount)
        assertNull(repo.versionConfig)
        assertEquals(1280L, repo.animeTransformConfig.standardDimension)
        assertEquals(listOf("super", "simple"), repo.animeTransformConfig.availableStyles)
        assertEquals(false, repo.animeTransformConfig.showExemplary)
        assertEquals(1200, repo.standardDimension2)
        assertNull(repo.nativeAdsConfig)
        assertNull(repo.getPremiumPlans())
    }

    @Test
    fun fetchAppliesTheIntervalAndRecordsTheAdsFlags() {
        FirebaseRemoteConfig.INSTANCE.setDefaultsAsync(
            mapOf(
                "CONFIG" to """{"fetchIntervalInHours":2,"maxFreeDownloadCount":5}""",
                "VERSION_ENABLE_ADMOB" to "3.3.2",
                "NATIVE_ADS" to """{"enable":true}""",
                "REMOVE_OBJECT_CONFIG" to """{"standardDimension":900}""",
                "PREMIUM_PLANS" to "[{},{}]",
            )
        )
        // fetch suspends; runBlocking waits for it on the test thread.
        runBlocking { RemoteConfigRepository.fetch() }
        // fetchIntervalInHours 2 becomes 2 × 3600 = 7200 seconds.
        assertEquals(7200L, FirebaseRemoteConfig.INSTANCE.settings.minimumFetchIntervalInSeconds)
        val properties = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).a.userProperties
        // Flags are stored as strings: with VERSION_ENABLE_ADMOB 3.3.2 and NATIVE_ADS enabled, ads
        // and native ads read "true" while app-open and interstitial, absent from the defaults,
        // read "false".
        assertEquals("true", properties["ads_enabled"])
        assertEquals("true", properties["native_ads_enabled"])
        assertEquals("false", properties["app_open_ads_enabled"])
        assertEquals("false", properties["interstitial_ads_enabled"])
        assertEquals(5, RemoteConfigRepository.fetchConfig.maxFreeDownloadCount)
        assertEquals(900, RemoteConfigRepository.standardDimension2)
        // "[{},{}]" parses to two plans even though both objects are empty.
        assertEquals(2, RemoteConfigRepository.getPremiumPlans()!!.size)
        assertTrue(RemoteConfigRepository.isAdMobEnabled())
        // With the purchase flag set, isAdMobEnabled turns false and nativeAdsConfig null under
        // the same config.
        Tresure.setPurchasedForTest(true)
        assertFalse(RemoteConfigRepository.isAdMobEnabled())
        assertNull(RemoteConfigRepository.nativeAdsConfig)
    }
}

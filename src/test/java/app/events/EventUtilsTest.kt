/*
 * Checks a mixed set of EventUtils helpers on small fixed inputs: flow wrappers and collectors,
 * media codec strings, clamped rounding, animator grouping, the Facebook event bundle and Koin
 * view model resolution. Each test calls the helpers directly and asserts their results.
 */
package app.events

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import com.facebook.appevents.AppEvent
import java.math.BigInteger
import java.security.MessageDigest
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventUtilsTest {
    class Sample : ViewModel()

    /**
     * Builds an AppEvent whose JSON holds only the name. Its checksum is the MD5 of that JSON text
     * as 32 hex digits, or "0" when valid is false, which can never equal a 32-digit hash.
     */
    private fun event(name: String, implicit: Boolean, valid: Boolean = true): AppEvent {
        val json = JSONObject().put("_eventName", name)
        val md5 = MessageDigest.getInstance("MD5").digest(json.toString().toByteArray())
        /**
         * Signum 1 reads the digest as positive, and %032x restores the leading zeros BigInteger
         * drops.
         */
        return AppEvent(json, implicit, if (valid) String.format("%032x", BigInteger(1, md5)) else "0")
    }

    @Test
    fun flowHelpers() = runBlocking {
        val state = MutableStateFlow(1)
        val readOnly = EventUtils.asStateFlow(state)
        state.value = 2
        assertEquals(2, readOnly.value)
        assertFalse(readOnly is MutableStateFlow<*>)
        assertEquals(listOf(1, 2, 3), EventUtils.buffer(flowOf(1, 2, 3), 0).toList())
        // A capacity of -3 is rejected, and so is -1 with DROP_LATEST, since a conflated buffer
        // only allows SUSPEND.
        assertThrows(IllegalArgumentException::class.java) { EventUtils.buffer(flowOf(1), -3) }
        assertThrows(IllegalArgumentException::class.java) { EventUtils.buffer(flowOf(1), -1, BufferOverflow.DROP_LATEST) }
        // first returns a leading null as is and throws on an empty flow.
        assertNull(EventUtils.first(flowOf(null, 2)))
        assertThrows(NoSuchElementException::class.java) { runBlocking { EventUtils.first(emptyFlow<Int>()) } }
        val done = mutableListOf<Int>()
        // Each new value cancels the running block, so with a 50 ms delay only the last value, 3,
        // gets through.
        EventUtils.collectTransformed(flowOf(1, 2, 3)) { delay(50); done.add(it) }
        assertEquals(listOf(3), done)
        val channel = Channel<Int>(3).apply { send(1); send(2); close() }
        val eager = EventUtils.eagerProducerFlow(channel)
        // The eager flow drains the channel on its first collection; collecting it again throws.
        assertEquals(listOf(1, 2), eager.toList())
        assertThrows(IllegalStateException::class.java) { runBlocking { eager.toList() } }
        assertEquals(listOf(4), EventUtils.lazyProducerFlow(Channel<Int>(1).apply { send(4); close() }).toList())
    }

    @Test
    fun collectSafelyReturnsUpstreamFailuresAndRethrowsTheCollectors() = runBlocking {
        val upstream = IllegalStateException("up")
        val seen = mutableListOf<Int>()
        // The upstream exception comes back as the result after the collector has seen 1. A flow
        // that finishes gives null, and a collector's own exception is rethrown as the same
        // instance.
        assertSame(upstream, EventUtils.collectSafely(flow { emit(1); throw upstream }, FlowCollector { seen.add(it) }))
        assertEquals(listOf(1), seen)
        assertNull(EventUtils.collectSafely(flowOf(1), FlowCollector { }))
        val downstream = IllegalArgumentException("down")
        val thrown = assertThrows(IllegalArgumentException::class.java) {
            runBlocking { EventUtils.collectSafely(flowOf(1), FlowCollector { throw downstream }) }
        }
        assertSame(downstream, thrown)
    }

    @Test
    fun codecStringsAndRounding() {
        // Profile 100, constraints 0 and level 40 become the hex bytes 64, 00 and 28.
        assertEquals("avc1.640028", EventUtils.avcCodecString(100, 0, 40))
        // Profile space 1 shows as A and tier false as L, and trailing zero constraint bytes are
        // dropped. Below, space 0 adds no letter and tier true gives H.
        assertEquals("hvc1.A1.6.L93.90", EventUtils.hevcCodecString(1, false, 1, 6, intArrayOf(0x90, 0, 0, 0, 0, 0), 93))
        assertEquals("hvc1.2.4.H153", EventUtils.hevcCodecString(0, true, 2, 4, intArrayOf(0, 0), 153))
        // Values outside the Int range clamp to its ends, -2.5 rounds up to -2, and NaN throws.
        assertEquals(Int.MAX_VALUE, EventUtils.roundToInt(3e9))
        assertEquals(Int.MIN_VALUE, EventUtils.roundToInt(-3e9))
        assertEquals(-2, EventUtils.roundToInt(-2.5))
        assertThrows(IllegalArgumentException::class.java) { EventUtils.roundToInt(Double.NaN) }
        assertEquals(0, EventUtils.INSTANCE.intValue)
    }

    @Test
    fun animatorsPlayTogetherForTheLongestEnd() {
        val delayed = ValueAnimator.ofInt(0, 1).apply { startDelay = 100; duration = 300 }
        val list = mutableListOf<android.animation.Animator>(delayed, ValueAnimator.ofInt(0, 1).apply { duration = 200 })
        val set = AnimatorSet()
        EventUtils.playAnimatorsTogether(set, list)
        // The delayed animator ends at 100 + 300 = 400 and the other at 200. The first animator's
        // duration becomes that latest end, 400, and the set gets the list in order.
        assertEquals(400, list[0].duration)
        assertEquals(list, set.childAnimations)
    }

    @Test
    fun eventBundleKeepsValidExplicitEventsOnly() {
        // Only a, explicit and with a matching checksum, is kept; b is implicit and c fails its
        // checksum. Without a, nothing is left and the bundle is null.
        val events = listOf(event("a", false), event("b", true), event("c", false, valid = false))
        val bundle = EventUtils.createEventBundle(EventService.Type.CUSTOM_APP_EVENTS, "app", events)!!
        assertEquals("CUSTOM_APP_EVENTS", bundle.getString("event"))
        assertEquals("app", bundle.getString("app_id"))
        assertEquals("[{\"_eventName\":\"a\"}]", bundle.getString("custom_events"))
        assertNull(EventUtils.createEventBundle(EventService.Type.CUSTOM_APP_EVENTS, "app", events.drop(1)))
    }

    @Test
    @OptIn(KoinInternalApi::class)
    fun resolveDependencyKeepsOneViewModelPerStoreAndQualifier() {
        // Both factories give a fresh Sample on each call, one unqualified and one named q, so any
        // sameness below comes from the ViewModelStore.
        val scope = koinApplication {
            modules(module {
                factory { Sample() }
                factory(named("q")) { Sample() }
            })
        }.koin.scopeRegistry.rootScope
        val store = ViewModelStore()
        val resolve = { qualifier: org.koin.core.qualifier.Qualifier? ->
            with(EventUtils) { scope.resolveDependency(qualifier, null, { ViewModelOwner(store, null) }, Sample::class, null) }
        }
        val plain = resolve(null)
        // One store with one qualifier returns the cached instance, while another qualifier gets
        // its own.
        assertSame(plain, resolve(null))
        assertNotSame(plain, resolve(named("q")))
        assertSame(resolve(named("q")), resolve(named("q")))
    }
}

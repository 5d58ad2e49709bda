/*
 * Groups unrelated static helpers on one class that also acts as a ValueSource: coroutine flow
 * utilities (buffer checks and fusion, taking the first element, exception-aware collection,
 * channel-backed flows), media codec string builders, app-event bundle building, ViewModel lookup
 * from a dependency scope, animator grouping and clamped rounding. The event path runs from
 * createEventBundle through the shared INSTANCE into serializeEvents, with each stage guarded by
 * CrashShield so that a failure gives null instead of throwing. The remaining helpers share no
 * state and can be called in any order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)

package app.events

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import config.ConfigStore
import crash.CrashShield
import org.koin.androidx.viewmodel.factory.DefaultViewModelFactory
import org.koin.androidx.viewmodel.factory.StateViewModelFactory
import filter.EventFilter
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import org.json.JSONArray
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import androidx.media3.common.util.Util
import values.ValueSource
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import java.util.ArrayList
import java.util.NoSuchElementException

/**
 * Each instance answers getIntValue from ConfigStore, and the companion holds the static helpers
 * used across the app.
 */
class EventUtils : ValueSource {
    companion object {
        /**
         * createEventBundle serializes through this shared instance, so the CrashShield checks on
         * this inside serializeEvents apply to INSTANCE.
         */
        @JvmField val INSTANCE: EventUtils = EventUtils()
        @JvmField val NAL_START_CODE: ByteArray = byteArrayOf(0, 0, 0, 1)
        /**
         * Indexed directly by colorSpace in hevcCodecString, so only indexes 0 to 3 are valid and
         * any other value throws ArrayIndexOutOfBoundsException; for example, index 2 gives "B".
         */
        @JvmField val SPACE_LABELS: Array<String> = arrayOf("", "A", "B", "C")
        @JvmField val FALLBACK_INSTANCE: EventUtils = EventUtils()

        @JvmStatic
        fun <T : Any?> asStateFlow(flow: MutableStateFlow<T>): StateFlow<T> = flow.asStateFlow()

        /**
         * The sentinel capacities -2 and -1 stand for BUFFERED and CONFLATED, as the error message
         * shows. A flow that can fuse takes the new settings itself; any other flow is wrapped in
         * ChannelFlowOperatorImpl.
         */
        @JvmStatic
        fun <T : Any?> buffer(
            flow: Flow<T>,
            capacity: Int = -2,
            onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
        ): Flow<T> {
            var cap = capacity
            var onBufferOverflow = onBufferOverflow
            // Any non-negative size passes, as do -2 and -1; -3 throws.
            if (!(cap >= 0 || cap == -2 || cap == -1)) {
                throw IllegalArgumentException(
                    "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $cap"
                )
            } else if (cap == -1 && onBufferOverflow != BufferOverflow.SUSPEND) {
                // Passing -1 with DROP_LATEST is rejected, while -1 with SUSPEND is rewritten
                // below to capacity 0 with DROP_OLDEST.
                throw IllegalArgumentException(
                    "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                )
            } else {
                // CONFLATED is expressed as a zero-sized buffer that drops the oldest value
                if (cap == -1) {
                    onBufferOverflow = BufferOverflow.DROP_OLDEST
                    cap = 0
                }
                return if (flow is FusibleFlow<T>) (flow as FusibleFlow<T>).fuse(
                    EmptyCoroutineContext,
                    cap,
                    onBufferOverflow
                ) else ChannelFlowOperatorImpl(flow, capacity = cap, onBufferOverflow = onBufferOverflow)
            }
        }

        /**
         * Each field is printed as at least two uppercase hex digits, so (100, 0, 40) gives
         * "avc1.640028"; a value above 255 produces more than two digits.
         */
        @JvmStatic
        fun avcCodecString(profileIdc: Int, constraintFlags: Int, levelIdc: Int): String {
            return String.format("avc1.%02X%02X%02X", profileIdc, constraintFlags, levelIdc)
        }

        @JvmStatic
        fun createEventBundle(
            eventType: EventService.Type,
            applicationId: String,
            appEvents: List<AppEvent>
        ): Bundle? {
            // A class that CrashShield has already flagged gets null at once; any throwable raised
            // later is reported to CrashShield, and null is returned.
            if (CrashShield.isObjectCrashing(EventUtils::class.java)) {
                return null
            }
            return try {
                val bundle = Bundle()
                bundle.putString("event", eventType.value)
                bundle.putString("app_id", applicationId)
                // Only custom app events carry a custom_events entry; every other type returns a
                // bundle holding just the event and app_id.
                if (EventService.Type.CUSTOM_APP_EVENTS == eventType) {
                    val eventsJson: JSONArray? = INSTANCE.serializeEvents(appEvents, applicationId)
                    // A null result from serializeEvents throws here and falls into the catch, so
                    // the call returns null. An empty array also returns null, so no bundle is
                    // built when no event survives serialization.
                    if (eventsJson!!.length() == 0) {
                        return null
                    }
                    bundle.putString("custom_events", eventsJson.toString())
                }
                bundle
            } catch (th: Throwable) {
                CrashShield.handleThrowable(th, EventUtils::class.java)
                null
            }
        }

        /**
         * For example, colorSpace 1, transfer 1, matrix 6, limited range, level 93 and bitDepth
         * [0x90, 0, 0, 0, 0, 0] give "hvc1.A1.6.L93.90". The matrix field is printed in hex, and
         * the other numbers in decimal.
         */
        @JvmStatic
        fun hevcCodecString(
            colorSpace: Int,
            colorUsesFullRange: Boolean,
            colorTransferFunction: Int,
            colorMatrixCoefficients: Int,
            bitDepth: IntArray,
            level: Int
        ): String {
            val builder = StringBuilder(
                Util.formatInvariant(
                    "hvc1.%s%d.%X.%c%d",
                    SPACE_LABELS[colorSpace],
                    Integer.valueOf(colorTransferFunction),
                    Integer.valueOf(colorMatrixCoefficients),
                    Character.valueOf(if (colorUsesFullRange) 'H' else 'L'),
                    Integer.valueOf(level)
                )
            )
            // Trailing zero bytes are left out of the codec string
            var length = bitDepth.size
            // When every entry is zero, length drops to 0 and no byte fields are appended.
            while (length > 0 && bitDepth[length - 1] == 0) {
                length--
            }
            for (index in 0 until length) {
                builder.append(String.format(".%02X", bitDepth[index]))
            }
            return builder.toString()
        }

        /**
         * Returns an upstream failure instead of throwing it, rethrows failures raised by the
         * collector itself, and returns null when collection completes normally.
         */
        @JvmStatic
        suspend fun <T : Any?> collectSafely(
            flow: Flow<T>,
            collector: FlowCollector<T>
        ): Throwable? {
            // Remembers a failure of the downstream collector to tell it apart from upstream failures
            var fromDownstream: Throwable? = null
            try {
                flow.collect { value ->
                    try {
                        collector.emit(value)
                    } catch (e: Throwable) {
                        fromDownstream = e
                        throw e
                    }
                }
            } catch (e: Throwable) {
                val downstream = fromDownstream
                // When the caught exception is the collector's own failure, the check is skipped
                // and the exception is rethrown as it is.
                if (!(downstream != null && downstream == e)) {
                    val job = coroutineContext[Job]
                    // If the job was cancelled with exactly this exception, the exception is
                    // rethrown and not returned.
                    val cancelled = job != null && job.isCancelled && job.getCancellationException() == e
                    if (!cancelled) {
                        if (downstream == null) {
                            // No collector failure was recorded, so e came from upstream and is
                            // handed back to the caller.
                            return e
                        }
                        // When upstream throws after the collector has failed, the collector's
                        // failure wins over a cancellation; any other upstream error is thrown
                        // instead, with the collector's error attached as suppressed.
                        if (e is CancellationException) {
                            downstream.addSuppressed(e)
                            throw downstream
                        }
                        e.addSuppressed(downstream)
                        throw e
                    }
                }
                throw e
            }
            return null
        }

        /**
         * mapLatest cancels a running action when a newer value arrives. Capacity 0 with SUSPEND
         * means values are not queued ahead of the action, and collect() only drives the flow.
         */
        @JvmStatic
        suspend fun <T : Any?> collectTransformed(
            flow: Flow<T>,
            action: suspend (T) -> Unit
        ) {
            buffer(flow.mapLatest(action), 0).collect()
        }

        @JvmStatic
        suspend fun <T : Any?> first(flow: Flow<T>): T {
            // The NULL sentinel tells "nothing emitted" apart from a null first element.
            var result: Any? = NULL
            val collector = object : FlowCollector<T> {
                override suspend fun emit(value: T) {
                    result = value
                    // Throwing here stops upstream right after the first value, so later elements
                    // are never produced.
                    throw AbortFlowException(this)
                }
            }
            try {
                flow.collect(collector)
            } catch (e: AbortFlowException) {
                // Only the abort raised by this collector ends the collection quietly
                if (e.owner !== collector) {
                    throw e
                }
            }
            if (result === NULL) {
                // An empty flow ends here.
                throw NoSuchElementException("Expected at least one element")
            }
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        /**
         * Builds the ViewModel parameters from the owner and uses StateViewModelFactory only when
         * both a registry owner and an initial state exist. Otherwise it falls back to
         * DefaultViewModelFactory.
         */
        @JvmStatic
        fun <T : ViewModel> Scope.resolveDependency(
            qualifier: Qualifier?,
            state: (() -> Bundle)?,
            owner: () -> ViewModelOwner,
            clazz: KClass<T>,
            parameters: (() -> org.koin.core.parameter.ParametersHolder)?
        ): T {
            val viewModelOwner = owner()
            val parameter = ViewModelParameter(
                clazz,
                qualifier,
                parameters,
                state?.invoke(),
                viewModelOwner.store,
                viewModelOwner.stateRegistry
            )
            val viewModelProvider = ViewModelProvider(
                parameter.viewModelStore,
                if (parameter.registryOwner != null && parameter.initialState != null) {
                    StateViewModelFactory(this, parameter)
                } else {
                    DefaultViewModelFactory(this, parameter)
                }
            )
            val javaClass = parameter.clazz.java
            return if (parameter.qualifier != null) {
                // The qualifier text is used as the store key, so instances of one class under
                // different qualifiers are stored separately.
                viewModelProvider.get(parameter.qualifier.toString(), javaClass)
            } else {
                viewModelProvider.get(javaClass)
            }
        }

        @JvmStatic
        fun playAnimatorsTogether(animatorSet: AnimatorSet, animatorList: MutableList<Animator>) {
            // The set's length is the latest end time among the animators; for example, (delay
            // 100, duration 300) and (delay 0, duration 250) give 400.
            val size = animatorList.size
            var i = 0
            var totalDuration = 0L
            while (i < size) {
                val animator = animatorList[i]
                val startDelay = animator.startDelay + animator.duration
                i++
                totalDuration = kotlin.math.max(totalDuration, startDelay)
            }
            // A no-op animator spanning the whole set keeps its total duration
            val ofInt = ValueAnimator.ofInt(*intArrayOf(0, 0))
            ofInt.duration = totalDuration
            // Inserting the placeholder animator at index 0 changes the caller's list. An empty
            // list gets a single animator of duration 0.
            animatorList.add(0, ofInt)
            animatorSet.playTogether(animatorList)
        }

        @JvmStatic
        fun <T : Any?> eagerProducerFlow(channel: ReceiveChannel<T>): Flow<T> {
            // consumeAsFlow can be collected only once and cancels the channel when that
            // collection ends.
            return channel.consumeAsFlow()
        }

        @JvmStatic
        fun <T : Any?> lazyProducerFlow(channel: ReceiveChannel<T>): Flow<T> {
            // receiveAsFlow can be collected by several collectors, each element going to only one
            // of them, and the channel is not cancelled when a collector stops.
            return channel.receiveAsFlow()
        }

        /**
         * Values beyond the Int range are clamped, so 3e9 gives Int.MAX_VALUE. Inside the range,
         * Math.round rounds halves upward: 2.5 gives 3, and -2.5 gives -2.
         */
        @JvmStatic
        fun roundToInt(d: Double): Int {
            if (d.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return if (d > 2.147483647E9) {
                Integer.MAX_VALUE
            } else if (d < -2.147483648E9) {
                Integer.MIN_VALUE
            } else {
                Math.round(d).toInt()
            }
        }
    }

    /**
     * Filtering works on a copy, so the caller's list is left unchanged. Any throwable is reported
     * to CrashShield, and null is returned.
     */
    fun serializeEvents(events: List<AppEvent>, applicationId: String): JSONArray? {
        if (CrashShield.isObjectCrashing(this)) {
            return null
        }
        try {
            val jsonArray = JSONArray()
            val eventList: MutableList<AppEvent> = ArrayList(events)
            EventFilter.filterEvents(eventList)
            // Implicit events are kept only when app settings are found and report
            // supportsImplicitLogging; a missing settings object, a thrown error or a flagged
            // object all turn them off.
            val includeImplicitEvents = if (!CrashShield.isObjectCrashing(this)) {
                try {
                    val appSettings = FetchedAppSettingsManager.queryAppSettings(applicationId, false)
                    if (appSettings != null) appSettings.supportsImplicitLogging else false
                } catch (th: Throwable) {
                    CrashShield.handleThrowable(th, this)
                    false
                }
            } else {
                false
            }
            for (event in eventList) {
                if (event.isChecksumValid()) {
                    val implicit = event.isImplicit
                    // Non-implicit events with a valid checksum are always kept, and implicit ones
                    // only when includeImplicitEvents is true.
                    if (!implicit || (implicit && includeImplicitEvents)) {
                        jsonArray.put(event.jsonObject)
                    }
                } else {
                    // Events with an invalid checksum are skipped
                    val stringBuilder = StringBuilder("Event with invalid checksum: ")
                    stringBuilder.append(event)
                }
            }
            // The array can be empty, and createEventBundle treats an empty array as nothing to
            // send.
            return jsonArray
        } catch (th: Throwable) {
            CrashShield.handleThrowable(th, this)
            return null
        }
    }

    /**
     * The flag is read from ConfigStore on every call, converted to Int and returned boxed as Any.
     */
    override fun getIntValue(): Any = ConfigStore.INSTANCE.get().flagValue().toInt()
}

package app.flow7

import app.network.NetworkStateHolder
import app.network.NetworkStrategyLambda
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.flow.transformLatest

/**
 * Utility to wait for sticker sources with sampling and optional timeout.
 */
abstract class StickerReadiness {
    companion object {
        /**
         * Suspends until the network sticker source reports ready, sampling every 100 ms.
         */
        suspend fun awaitReady(holder: NetworkStateHolder) {
            // Returns on the first sampled true, or quietly if the flow ends first; a true lasting
            // under one 100 ms period can be missed.
            holder.networkFlow
                .transformLatest(NetworkStrategyLambda(holder))
                .distinctUntilChanged()
                .sample(100.milliseconds)
                .filter { it }
                .firstOrNull()
        }

        /**
         * Suspends until the first sampled value arrives or the timeout passes.
         * @return the first sampled value, or false on timeout.
         */
        @JvmStatic @JvmName("awaitReadyWithin")
        suspend fun awaitReadyWithin(
            holder: NetworkStateHolder,
            timeout: Duration,
            sampleDuration: Duration
        ): Boolean {
            // Null here means the timeout passed, and it becomes false below.
            val result = withTimeoutOrNull(timeout) {
                val networkFlow = holder.networkFlow
                    .transformLatest(NetworkStrategyLambda(holder))
                    .distinctUntilChanged()
                    .sample(sampleDuration)
                // Takes the first sample even when it is false, so this does not wait for
                // readiness; an empty flow also gives false.
                networkFlow.firstOrNull() ?: false
            }
            return result ?: false
        }

        /**
         * Waits with a 1 second timeout and 100 ms sampling.
         */
        suspend fun awaitReadyDefault(holder: NetworkStateHolder): Boolean =
            awaitReadyWithin(holder, 1.seconds, 100.milliseconds)
    }
}

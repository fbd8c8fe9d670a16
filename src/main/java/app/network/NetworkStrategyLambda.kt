package app.network

import app.connectivity.ProbeLoop
import app.facebook.auth.UserStateHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll

/**
 * A transformLatest step; [kind] picks it and [owner] is what it reads.
 * 0: from "a network is there" to "the connection is ready": without a network it answers false;
 * with one, the answers of the probe of the holder's settings ([NetworkStateHolder]), for as long
 * as that network lasts.
 * 1: the deep-link sign-in service's links: while no screen waits for a link of its own (the
 * [UserStateHolder]'s count, as "some wait", is false), every sign-in link the holder receives.
 */
class NetworkStrategyLambda<T, R>(private val kind: Int, private val owner: Any, unused: Any?) :
    suspend (FlowCollector<R>, T) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<R>, value: T) {
        if (kind == 1) {
            if (!(value as Boolean)) {
                collector.emitAll((owner as UserStateHolder).sharedState as Flow<R>)
            }
            return
        }
        if (!(value as Boolean)) {
            collector.emit(false as R)
            return
        }
        val probe = ProbeLoop((owner as NetworkStateHolder).settings)
        (collector as FlowCollector<Boolean>).emitAll(channelFlow { with(probe) { run() } })
    }
}

/** Kind 0 on [holder]. */
fun NetworkStrategyLambda(holder: NetworkStateHolder): NetworkStrategyLambda<Boolean, Boolean> =
    NetworkStrategyLambda(0, holder, null)

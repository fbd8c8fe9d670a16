package app.network

import app.connectivity.ProbeLoop
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll

/**
 * The transformLatest step from "a network is there" to "the connection is ready": without a
 * network it answers false; with one, the answers of the probe of the holder's settings, for as
 * long as that network lasts.
 */
class NetworkStrategyLambda(private val holder: NetworkStateHolder) :
    suspend (FlowCollector<Boolean>, Boolean) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Boolean>, networkAvailable: Boolean) {
        if (!networkAvailable) {
            collector.emit(false)
            return
        }
        val probe = ProbeLoop(holder.settings)
        collector.emitAll(channelFlow { with(probe) { run() } })
    }
}

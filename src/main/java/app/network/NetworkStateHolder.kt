package app.network

import app.connectivity.ConnectivityCheckSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn

/**
 * The app's view of its connection. [networkFlow] tells whether the device has a network; the
 * callers turn that into "ready" with NetworkStrategyLambda, which probes the address of
 * [settings] while a network is there.
 */
class NetworkStateHolder(
    networkStrategy: NetworkStrategy,
    val settings: StateFlow<ConnectivityCheckSettings>,
    scope: CoroutineScope,
) {
    /** Shared by every caller while one collects; a new collector gets the latest answer first. */
    val networkFlow: SharedFlow<Boolean> =
        networkStrategy.networkAvailable.shareIn(scope, SharingStarted.WhileSubscribed(), replay = 1)
}

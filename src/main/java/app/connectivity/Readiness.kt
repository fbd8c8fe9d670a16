package app.connectivity

import app.flow7.StickerReadiness
import app.network.NetworkStateHolder
import app.network.NetworkStrategyLambda
import arrow.fx.coroutines.Resource
import arrow.fx.coroutines.resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest

/** Suspends until the connection is ready (StickerReadiness.awaitReady). */
suspend fun NetworkStateHolder.awaitReady() = StickerReadiness.awaitReady(this)

/** Whether the connection is ready within a second (StickerReadiness.awaitReadyDefault). */
suspend fun NetworkStateHolder.awaitReadyDefault(): Boolean = StickerReadiness.awaitReadyDefault(this)

/** The connection's readiness for as long as the resource that [createFlowFrom] gives is held. */
class ConnectionHandle(val statusFlow: Flow<Boolean>)

/**
 * One readiness watch shared by every step of a job: the probe runs while the resource is held and
 * stops when it is released.
 */
fun NetworkStateHolder.createFlowFrom(): Resource<ConnectionHandle> = resource {
    val scope = install({ CoroutineScope(currentCoroutineContext() + SupervisorJob()) }) { s, _ -> s.cancel() }
    ConnectionHandle(
        networkFlow.transformLatest(NetworkStrategyLambda(this@createFlowFrom)).distinctUntilChanged()
            .shareIn(scope, SharingStarted.Eagerly, replay = 1)
    )
}

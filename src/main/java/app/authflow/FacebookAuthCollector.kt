/*
 * For each value, suspends until the network holder is ready, then runs the Facebook authorization
 * check. The value is forwarded downstream only when writeChunk returns false.
 */
package app.authflow

import app.flow7.StickerReadiness
import app.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

class FacebookAuthCollector(
    val downstream: FlowCollector<Any?>,
    val owner: ConnectionWatcher
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        Logger2.log(2, "Awaiting connection...", "FacebookAuthService")
        StickerReadiness.awaitReady(owner.connectionManager)
        Logger2.log(2, "Has connection.", "FacebookAuthService")
        val hasAccess = owner.facebookAuthManager.writeChunk()
        if (!hasAccess)
            Logger2.log(2, "Facebook authorization expired", "FacebookAuthService")
        else
            Logger2.log(2, "Facebook authorization is ok", "FacebookAuthService")
        // When access is granted, handling ends here, so downstream sees only values that failed
        // the check.
        if (hasAccess)
            return
        downstream.emit(value)
    }
}

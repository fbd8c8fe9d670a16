/*
 * Emits one DeviceToken into the collector, built from the session key it gets from the source's
 * token provider.
 */
package app.download

import app.network.model.LiftDeviceToken as DeviceToken
import kotlinx.coroutines.flow.FlowCollector

class StoryMusicFlow(
    private val source: MediaDataSource2,
) {
    suspend fun collect(collector: FlowCollector<DeviceToken>) {
        val sessionKey = source.tokenProvider.getSessionKey()
        collector.emit(DeviceToken(sessionKey))
    }
}

/*
 * Rendezvous-channel event source: emit suspends until a collector of events takes the session,
 * and with several collectors each session reaches only one of them.
 */
package events.channel

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class ChannelEventBus : EventSource {
    val channel = Channel<Session>(Channel.RENDEZVOUS)

    override fun events(): Flow<Session> = channel.receiveAsFlow()

    override suspend fun emit(session: Session) {
        channel.send(session)
    }
}

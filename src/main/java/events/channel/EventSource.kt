package events.channel

import kotlinx.coroutines.flow.Flow

/**
 * Where an intent source puts its sessions and MainActivity takes them (ChannelEventBus).
 */
interface EventSource {
    fun events(): Flow<Session>

    suspend fun emit(session: Session)
}

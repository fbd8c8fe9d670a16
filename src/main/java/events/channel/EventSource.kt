package events.channel

import kotlinx.coroutines.flow.Flow

/**
 * Where an intent source puts its sessions and MainActivity takes them (ChannelEventBus); the graph's
 * own buses (the billing manager, index 80's) are intent sources of the activity themselves.
 */
interface EventSource : IntentResults {
    fun events(): Flow<Session>

    suspend fun emit(session: Session)

    override fun intents(): Flow<Any?> = events()
}

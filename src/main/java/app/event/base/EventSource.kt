package app.event.base

import app.event.AppScope

/**
 * An event: it names the queue it goes to. The Kotlin form of EventSource.java (left out), since
 * the Kotlin events give their queue as a property, which a Java getter can't take.
 */
interface EventSource {
    val queue: AppScope

    companion object {
        /** Every source shares one hub. */
        @JvmField
        val hub: EventHub = EventHub.INSTANCE
    }
}

/*
 * An event listener that ignores every event it receives.
 */
package app.event.base

object NoOpListener : EventListener {
    override fun onEvent(event: EventSource) {
        // NO-OP
    }
}

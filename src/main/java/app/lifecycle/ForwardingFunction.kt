package app.lifecycle

import app.analytics.EventTracker

/**
 * Adapts trackEvent to a plain function type; null params pass through unchanged.
 */
internal class ForwardingFunction(
    private val receiver: EventTracker,
) : (String, Map<String, String>?) -> Unit {
    override fun invoke(event: String, params: Map<String, String>?) {
        // Remaining parameters of the tracker keep their defaults
        receiver.trackEvent(event, params)
    }
}

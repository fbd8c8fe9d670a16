/*
 * Screen state before templates arrive, holding only the event sink.
 */
package app.onboarding.analyzing

import app.reel.sink.Sink

data class LoadingState(
    override val sink: Sink
) : PageScopeProvider {
    override fun toString(): String = "Loading(sink=$sink)"
}

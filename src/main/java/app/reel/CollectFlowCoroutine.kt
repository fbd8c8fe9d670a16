/*
 * Suspends while a SwitchingCollector, built with 0, the notifier and the state, collects the
 * whole flow.
 */
package app.reel

import app.ui4.MessageNotifier
import app.ui4.StateHolder
import kotlinx.coroutines.flow.Flow

suspend fun collectFlow(
    flow: Flow<Any>,
    messageNotifier: MessageNotifier,
    state: StateHolder
) {
    flow.collect(SwitchingCollector(0, messageNotifier, state))
}

/*
 * Collects every flow value with a mode-0 PremiumEventCollector, so each value must be a
 * FlowState.
 */
package app.premium

import app.ui4.MessageNotifier
import app.ui.NavigatorImpl
import kotlinx.coroutines.flow.Flow

suspend fun Flow<Any?>.collectPremiumEvents(snackbarHost: MessageNotifier, navigator: NavigatorImpl) {
    this@collectPremiumEvents.collect(PremiumEventCollector(snackbarHost, navigator, 0))
}

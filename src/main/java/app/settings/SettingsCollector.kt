/*
 * Builds a coroutine block that feeds every emission of the flow into a PremiumEventCollector
 * bound to this notifier and controller.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import app.premium.PremiumEventCollector
import app.ui4.CountingDialogController
import app.ui4.MessageNotifier

fun MessageNotifier.settingsCollector(
  flow: Flow<*>,
  settings: CountingDialogController,
): suspend CoroutineScope.() -> Unit = {
  flow.collect(PremiumEventCollector(this@settingsCollector, settings, 1))
}

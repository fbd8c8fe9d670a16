/*
 * Launches process() for each EventPlugin in its config's scope and dispatcher; any other Plugin
 * is ignored.
 */
package app.analytics4

import app.plugins.EventPlugin
import kotlinx.coroutines.launch
import telemetry.Plugin

private object LaunchOnEventLambda: (Plugin) -> Unit {
	override fun invoke(p1: Plugin) {
		val event = p1 as? EventPlugin
		if (event != null) {
			event.eventConfig().scope.launch(event.eventConfig().dispatcher) {
				event.process()
			}
		}
	}
}

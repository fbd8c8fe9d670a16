/*
 * At setup, resolves the connector for the instance name and adds an AmplitudeEvent built from the
 * two halves of composeNode to that connector's store.
 */
package analytics.amplitude2

import analytics2.EventConfig
import connector.AmplitudeConnector
import connector.AmplitudeEvent
import telemetry2.BasePlugin
import telemetry2.Plugin

/** Copies the instance's user and device ids into the identity store of its connector. */
internal class IdentifyPlugin() : BasePlugin(), Plugin {
    override lateinit var amplitude: EventConfig

    private lateinit var connector: AmplitudeConnector

    override fun setup(amplitude: EventConfig) {
        // Names the Plugin interface's setup explicitly instead of BasePlugin's.
        super<Plugin>.setup(amplitude)
        val instance = amplitude.info.instanceName

        connector = AmplitudeConnector.forInstance(instance)

        connector.store.add(
            AmplitudeEvent(
                userId = amplitude.composeNode.first as String?,
                deviceId = amplitude.composeNode.second as String?,
            ),
        )
    }
}
